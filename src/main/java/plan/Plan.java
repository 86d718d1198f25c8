/*
 * Holds a plan's name, its dimensions and the list of support objects placed on it.
 */
package plan;

import java.util.ArrayList;

import objet.ObjetSupport;

public class Plan {
	
	protected String nom = "";
	protected int x = 0; //Dimensions du plan
	protected int y = 0;
	protected ArrayList<ObjetSupport> objetsSupport = new ArrayList<ObjetSupport>();
	
	public String getNom() {
		return nom;
	}

	public void setNom(String nom) {
		this.nom = nom;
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

	/**
	 * Returns the list itself, not a copy, so callers add or remove support objects on the plan
	 * directly.
	 */
	public ArrayList<ObjetSupport> getObjetsSupport() {
		return objetsSupport;
	}
	
}
