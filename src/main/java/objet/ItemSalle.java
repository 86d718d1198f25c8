/*
 * Subclass of ObjetSalle that declares no members of its own.
 */
package objet;

public class ItemSalle extends ObjetSalle {
	
}
