/*
 * Empty subclass of Objet, shared as the parent of Perche and Socle.
 */
package objet;

public class ObjetSupport extends Objet {
	
}
