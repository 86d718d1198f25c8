/*
 * Holds a placed object's identifier, x/y position and name, all with empty or zero defaults.
 */
package objet;

import data.ReferenceImage;

import javax.swing.ImageIcon;

public class Objet {
	
	protected String id = ""; //Identifiant unique dans le plan (nom du label à l'écran)
	protected int x = 0;
	protected int y = 0;
	protected String fixedFeatureNom = "";
	
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int getX() {
		return x;
	}

	public void setX(int x) {
		this.x = x;
	}

	public int getY() {
		return y;
	}

	public void setY(int y) {
		this.y = y;
	}

	public String getNom() {
		return fixedFeatureNom;
	}

	public void setNom(String nom) {
		this.fixedFeatureNom = nom;
	}
	
	/**
	 * Looks up the name's PNG in the object folders on every call; a name with no readable image
	 * gives a 20 by 20 gray square rather than null.
	 */
	public ImageIcon getImageIcon() {
		return ReferenceImage.getImageIcon(fixedFeatureNom);
	}
	
}
