/*
 * Subclass of ObjetSupport that declares no members of its own.
 */
package objet;

public class Socle extends ObjetSupport {
	
}
