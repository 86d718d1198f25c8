/*
 * Empty subclass of Objet, shared as the parent of Gradin and ItemSalle.
 */
package objet;

public class ObjetSalle extends Objet {
	
}
