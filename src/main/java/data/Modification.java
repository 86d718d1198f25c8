package data;

import objet.Objet;

/**
 * Une entrée de l'historique d'un plan : l'état d'un objet (à une position, ou supprimé).
 * Chaque action écrit deux entrées, l'état d'avant puis l'état d'après.
 */
public class Modification {
	
	public static final int POSITION = 0;
	public static final int SUPPRESSION = 1;
	
	private Objet objet;
	private int type;
	private int x;
	private int y;
	
	public Modification(Objet objet, int type, int x, int y){
		this.objet = objet;
		this.type = type;
		this.x = x;
		this.y = y;
	}

	public Objet getObjet() {
		return objet;
	}

	public int getType() {
		return type;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}
}
