/*
 * Handles the object tree panel. Its new button opens the object creation dialog, and its search
 * field reuses the placeholder and reload methods of ArboFeuSalleCtrl. A double-click on a tree
 * loads the selected file with ObjetData.chargerObjet and shows it in the description dialog.
 * mousePressed remembers the last tree pressed, and TransferHandlerJTreeObjets reads it through
 * getArbre as the source of a drag, so the press must happen before the drop.
 */
package control;

import data.ObjetData;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.IOException;

import javax.swing.JTree;

import view.ArboObjetView;
import view.DialogueDescriptionObjetView;
import view.PlanView;

/**
 * Contrôleur de l'arborescence des objets : recherche, bouton nouveau, description par double-clic
 */
public class ArboObjetCtrl extends MouseAdapter implements KeyListener {
	
	private static ArboObjetCtrl arboObjetCtrl = new ArboObjetCtrl();
	
	/** Dernier arbre pressé : la source d'un glisser-déposer */
	private JTree arbre;
	
	@Override
	public void mousePressed(MouseEvent e) {
		// Recorded on press, before any drag begins, so the drop handler sees the tree the drag
		// came from. A press on any other source keeps the previous tree.
		if(e.getSource() instanceof JTree) arbre = (JTree)e.getSource();
	}
	
	@Override
	public void mouseClicked(MouseEvent e) {
		if(e.getSource() == ArboObjetView.getInstance().getBoutonNouveau()){
			DialogueNouvelObjetCtrl.getInstance().afficher();
		}else if(e.getSource() == ArboObjetView.getInstance().getZoneRechercher()){
			ArboFeuSalleCtrl.viderRecherche(ArboObjetView.getInstance().getZoneRechercher());
		}else if(e.getSource() instanceof JTree && e.getClickCount() == 2){
			String chemin = PrincipaleCtrl.cheminSelectionne((JTree)e.getSource());
			if(chemin == null) return;
			try {
				// Emptied first so the previous object's description does not remain beside the
				// new one.
				DialogueDescriptionObjetView.getInstance().getPanDescription().removeAll();
				DialogueDescriptionObjetView.getInstance().displayFeature(ObjetData.chargerObjet(new File(chemin)));
			} catch (IOException ex) {
				// An unreadable file leaves the description panel empty and shows an error toast.
				PlanView.displayToast("Impossible de lire l'objet \"" + chemin + "\"", PlanView.MESSAGE_ERROR);
			}
		}
	}

	@Override
	public void keyPressed(KeyEvent e) {
		ArboFeuSalleCtrl.viderRecherche(ArboObjetView.getInstance().getZoneRechercher());
	}

	@Override
	public void keyReleased(KeyEvent e) {
		ArboFeuSalleCtrl.rechercher(ArboObjetView.getInstance().getZoneRechercher());
	}

	@Override
	public void keyTyped(KeyEvent e) {}
	
	public JTree getArbre(){
		return arbre;
	}
	
	public static ArboObjetCtrl getInstance(){
		return arboObjetCtrl;
	}
}
