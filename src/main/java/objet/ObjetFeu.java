/*
 * Empty subclass of Objet, used as the parent of ItemFeu.
 */
package objet;

public class ObjetFeu extends Objet {
	
}
