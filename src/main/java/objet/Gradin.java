/*
 * Extends ObjetSalle with one integer, nombrePlace, which starts at zero and has a plain getter
 * and setter.
 */
package objet;

public class Gradin extends ObjetSalle {
	
	protected int movableFeatureNombrePlace = 0;

	public int getNombrePlace() {
		return movableFeatureNombrePlace;
	}

	public void setNombrePlace(int nombrePlace) {
		this.movableFeatureNombrePlace = nombrePlace;
	}

}
