/*
 * Subclass of ObjetFeu that declares no members of its own.
 */
package objet;

public class ItemFeu extends ObjetFeu {
	
}
