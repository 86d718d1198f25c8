/*
 * Support object with one integer limit, poidsMaxi, defaulting to zero, plus getter and setter.
 */
package objet;

public class Perche extends ObjetSupport {

	protected int movableFeaturePoidsMaxi;
	
	public int getPoidsMaxi() {
		return movableFeaturePoidsMaxi;
	}

	public void setPoidsMaxi(int poidsMaxi) {
		this.movableFeaturePoidsMaxi = poidsMaxi;
	}
	
}
