/*
 * Holds a fire plan as a list of ObjetFeu objects found and removed by id, plus the id of the
 * corresponding plan, empty until set.
 */
package plan;

import java.util.ArrayList;
import java.util.Iterator;

import objet.ObjetFeu;

public class PlanFeu extends Plan {
	
	protected ArrayList<ObjetFeu> objetsFeu = new ArrayList<ObjetFeu>();
	protected String planSalle = ""; //Id du plan correspondant
	
	public void addObjetFeu(ObjetFeu objetFeu){
		objetsFeu.add(objetFeu);
	}
	
	public ObjetFeu getObjetFeu(String id){
		Iterator<ObjetFeu> iter = objetsFeu.iterator();
		ObjetFeu result = null;
		
		while(iter.hasNext()){
			result = iter.next();
			if(result.getId().equals(id))return result;
		}
		
		return null;
	}
	
	/**
	 * The scan continues after a match, so every object with this id is removed, and an unknown id
	 * changes nothing.
	 */
	public void removeObjetFeu(String id){
		Iterator<ObjetFeu> iter = objetsFeu.iterator();
		ObjetFeu result = null;
		
		while(iter.hasNext()){
			result = iter.next();
			if(result.getId().equals(id))iter.remove();
		}
	}
	
	public void setPlanSalle(String planSalle){
		this.planSalle = planSalle;
	}
	
	/**
	 * Returns the internal list itself, so changes made by callers change this plan.
	 */
	public ArrayList<ObjetFeu> getObjetsFeu(){
		return objetsFeu;
	}
	
	public String getPlanSalle(){
		return planSalle;
	}
	
}
