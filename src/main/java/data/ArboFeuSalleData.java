/*
 * Rebuilds a Plan from the XML written by PrincipaleData.sauverXml. The root element gives the
 * class, name, size and the attribute specific to the plan type. Each objet element becomes an
 * object added through PlanData.ajouterObjet. An object's base features come from its own object
 * file when one exists for its name, and the id, position and features stored in the plan are
 * applied over them.
 */
package data;

import java.io.File;
import java.io.IOException;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import objet.Objet;
import plan.Plan;
import plan.PlanFeu;
import plan.PlanSalle;

/**
 * Lecture des fichiers de plans écrits par PrincipaleData.sauverXml
 */
public class ArboFeuSalleData {
	
	public static PlanSalle chargerPlanSalle(String chemin) throws IOException{
		// If the file's classe attribute names a class that is not a PlanSalle, the cast throws
		// ClassCastException.
		return (PlanSalle)chargerPlan(chemin);
	}
	
	public static PlanFeu chargerPlanFeu(String chemin) throws IOException{
		return (PlanFeu)chargerPlan(chemin);
	}
	
	/**
	 * Lit le plan et ses objets, chacun complété par son fichier d'objet (trouvé par son nom)
	 */
	private static Plan chargerPlan(String chemin) throws IOException{
		Element racine = PrincipaleData.lireDocument(new File(chemin));
		// The classe attribute names the class to build through its no-argument constructor.
		Plan plan = (Plan)PrincipaleData.instancier(racine.getAttribute("classe"));
		plan.setNom(racine.getAttribute("nom"));
		plan.setX(Integer.parseInt(racine.getAttribute("x")));
		plan.setY(Integer.parseInt(racine.getAttribute("y")));
		// A fire plan always reads planSalle; for a room plan puissanceMax is optional, and
		// without it the constructor's value stays.
		if(plan instanceof PlanFeu){
			((PlanFeu)plan).setPlanSalle(racine.getAttribute("planSalle"));
		}else if(racine.hasAttribute("puissanceMax")){
			((PlanSalle)plan).setPuissanceMax(Integer.parseInt(racine.getAttribute("puissanceMax")));
		}
		
		// getElementsByTagName matches objet elements at any depth, not only direct children.
		NodeList elements = racine.getElementsByTagName("objet");
		for(int i = 0; i < elements.getLength(); i++){
			Element element = (Element)elements.item(i);
			// Null when no object file matches the name; the object is then built from the class
			// and name stored in the plan.
			Objet objet = ObjetData.chargerObjet(element.getAttribute("nom"));
			if(objet == null){
				objet = (Objet)PrincipaleData.instancier(element.getAttribute("classe"));
				objet.setNom(element.getAttribute("nom"));
			}
			objet.setId(element.getAttribute("id"));
			objet.setX(Integer.parseInt(element.getAttribute("x")));
			objet.setY(Integer.parseInt(element.getAttribute("y")));
			// Features stored in the plan element are applied last and override those read from
			// the object file.
			PrincipaleData.lireFeatures(element, objet);
			// Sent to the support, fire or room list according to the object's class.
			PlanData.ajouterObjet(plan, objet);
		}
		return plan;
	}
}
