package data;

import java.util.ArrayList;
import java.util.HashMap;

import objet.Objet;
import objet.ObjetFeu;
import objet.ObjetSalle;
import objet.ObjetSupport;
import plan.Plan;
import plan.PlanFeu;
import plan.PlanSalle;

/**
 * Les plans ouverts (par nom) et leur historique de modifications
 */
public class PlanData {
	
	private static HashMap<String, Plan> plans = new HashMap<String, Plan>();
	private static HashMap<String, ArrayList<Modification>> modifications = new HashMap<String, ArrayList<Modification>>();
	private static HashMap<String, Integer> currentModifications = new HashMap<String, Integer>();
	private static int lastPositionDraggedX = 0;
	private static int lastPositionDraggedY = 0;
	
	public static void ajouterPlan(Plan plan){
		plans.put(plan.getNom(), plan);
		modifications.put(plan.getNom(), new ArrayList<Modification>());
		currentModifications.put(plan.getNom(), -1);
	}
	
	public static void retirerPlan(String nom){
		plans.remove(nom);
		modifications.remove(nom);
		currentModifications.remove(nom);
	}
	
	/**
	 * Ajoute une entrée à l'historique du plan, qui devient l'entrée courante
	 * @param nomPlan Nom du plan
	 * @param idObjet Identifiant de l'objet dans le plan
	 * @param type Modification.POSITION ou Modification.SUPPRESSION
	 */
	public static void saveModification(String nomPlan, String idObjet, int type, int x, int y){
		ArrayList<Modification> liste = modifications.get(nomPlan);
		liste.add(new Modification(getObjet(plans.get(nomPlan), idObjet), type, x, y));
		currentModifications.put(nomPlan, liste.size() - 1);
	}
	
	public static int getCurrentModification(String nomPlan){
		return currentModifications.get(nomPlan);
	}
	
	public static void setCurrentModification(String nomPlan, int index){
		currentModifications.put(nomPlan, index);
	}
	
	/**
	 * Retourne l'objet d'identifiant id du plan (support, feu ou salle)
	 */
	public static Objet getObjet(Plan plan, String id){
		for(Objet o : plan.getObjetsSupport()){
			if(o.getId().equals(id)) return o;
		}
		if(plan instanceof PlanFeu) return ((PlanFeu)plan).getObjetFeu(id);
		return ((PlanSalle)plan).getObjetSalle(id);
	}
	
	/**
	 * Ajoute l'objet à la liste du plan que désigne sa classe
	 */
	public static void ajouterObjet(Plan plan, Objet objet){
		if(objet instanceof ObjetSupport){
			plan.getObjetsSupport().add((ObjetSupport)objet);
		}else if(objet instanceof ObjetFeu){
			((PlanFeu)plan).addObjetFeu((ObjetFeu)objet);
		}else{
			((PlanSalle)plan).addObjetSalle((ObjetSalle)objet);
		}
	}
	
	public static void retirerObjet(Plan plan, String id){
		plan.getObjetsSupport().removeIf(o -> o.getId().equals(id));
		if(plan instanceof PlanFeu){
			((PlanFeu)plan).removeObjetFeu(id);
		}else{
			((PlanSalle)plan).removeObjetSalle(id);
		}
	}

	public static HashMap<String, Plan> getPlans() {
		return plans;
	}

	public static HashMap<String, ArrayList<Modification>> getModifications() {
		return modifications;
	}

	public static int getLastPositionDraggedX() {
		return lastPositionDraggedX;
	}

	public static int getLastPositionDraggedY() {
		return lastPositionDraggedY;
	}
	
	public static void setLastPositionDragged(int x, int y) {
		lastPositionDraggedX = x;
		lastPositionDraggedY = y;
	}
}
