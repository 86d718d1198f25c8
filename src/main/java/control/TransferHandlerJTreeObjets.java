/*
 * Accepts a string dropped or pasted on a plan and turns it into a new object. The text must match
 * the end of the path selected in the tree last pressed in ArboObjetCtrl. That tree's name must
 * end with objet/feu/ for a fire plan or objet/salle/ for any other plan. The object is loaded
 * from that file and given the first free id made of its name plus a number. It is placed at the
 * last drop point recorded in PlanData, then added to both the plan data and the view.
 */
package control;

import data.ObjetData;
import data.PlanData;

import java.awt.Point;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.File;
import java.io.IOException;

import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.TransferHandler;

import objet.Objet;
import plan.Plan;
import plan.PlanFeu;
import view.PlanView;

/**
 * Dépôt sur un plan d'un objet glissé depuis une arborescence d'objets
 */
public class TransferHandlerJTreeObjets extends TransferHandler {

	private static final long serialVersionUID = 1L;
	
	private static TransferHandlerJTreeObjets transferHandlerJTreeObjets = new TransferHandlerJTreeObjets();
	
	@Override
	public boolean canImport(TransferSupport support) {
		// Any offered string passes here; the real checks are in importData.
		return support.isDataFlavorSupported(DataFlavor.stringFlavor);
	}
	
	/**
	 * Crée l'objet glissé, avec un nouvel identifiant, au point de dépôt : objets de feu sur un plan de feu,
	 * objets de salle sur un plan de salle
	 */
	@Override
	public boolean importData(TransferSupport support) {
		PlanView planView = PlanView.getInstance();
		JTree arbre = ArboObjetCtrl.getInstance().getArbre();
		Plan plan = PlanData.getPlans().get(planView.getTitleActivePanel());
		try {
			String chemin = (arbre == null) ? null : PrincipaleCtrl.cheminSelectionne(arbre);
			String texte = ((String)support.getTransferable().getTransferData(DataFlavor.stringFlavor)).trim();
			// The selected path must end with "/" followed by the dragged text, so a path ending
			// in /X passes only when the text is X. A tree never pressed, or an active name that
			// is not an open plan, also rejects the import.
			if(chemin == null || plan == null || !chemin.endsWith("/" + texte)
					|| !arbre.getName().endsWith((plan instanceof PlanFeu) ? "objet/feu/" : "objet/salle/")) return false;
			
			// Only a real drop updates the stored point; a paste reuses the last recorded drop
			// position.
			if(support.isDrop()){
				Point point = SwingUtilities.convertPoint(support.getComponent(), support.getDropLocation().getDropPoint(), planView.getActivePanel());
				PlanData.setLastPositionDragged(point.x, point.y);
			}
			Objet objet = ObjetData.chargerObjet(new File(chemin));
			int numero = 1;
			while(planView.getComponent(objet.getNom() + numero) != null) numero++;
			objet.setId(objet.getNom() + numero);
			objet.setX(PlanData.getLastPositionDraggedX());
			objet.setY(PlanData.getLastPositionDraggedY());
			PlanData.ajouterObjet(plan, objet);
			planView.addObjet(planView.getTitleActivePanel(), objet);
			return true;
		} catch (UnsupportedFlavorException | IOException e) {
			// An unsupported transfer or an unreadable object file rejects the import, and nothing
			// is added.
			return false;
		}
	}
	
	public static TransferHandlerJTreeObjets getInstance(){
		return transferHandlerJTreeObjets;
	}
}
