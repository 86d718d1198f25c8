/*
 * Holds a room plan as a list of ObjetSalle objects found and removed by id, plus a maximum power
 * that starts at 0.
 */
package plan;

import java.util.ArrayList;
import java.util.Iterator;

import objet.ObjetSalle;

public class PlanSalle extends Plan{
	
	protected int puissanceMax = 0;
	protected ArrayList<ObjetSalle> objetsSalle = new ArrayList<ObjetSalle>();
	
	public void addObjetSalle(ObjetSalle objetSalle){
		objetsSalle.add(objetSalle);
	}
	
	/**
	 * Scans in insertion order and returns the first object whose id equals the argument, or null
	 * when none does.
	 */
	public ObjetSalle getObjetSalle(String id){
		Iterator<ObjetSalle> iter = objetsSalle.iterator();
		ObjetSalle result = null;
		
		while(iter.hasNext()){
			result = iter.next();
			if(result.getId().equals(id))return result;
		}
		
		return null;
	}
	
	/**
	 * Removes every object carrying the id, not only the first.
	 */
	public void removeObjetSalle(String id){
		Iterator<ObjetSalle> iter = objetsSalle.iterator();
		ObjetSalle result = null;
		
		while(iter.hasNext()){
			result = iter.next();
			if(result.getId().equals(id))iter.remove();
		}
	}
	
	public int getPuissanceMax(){
		return puissanceMax;
	}
	
	public void setPuissanceMax(int puissanceMax){
		this.puissanceMax = puissanceMax;
	}
	
	/**
	 * Exposes the internal list, not a copy.
	 */
	public ArrayList<ObjetSalle> getObjetsSalle(){
		return objetsSalle;
	}
	
}
