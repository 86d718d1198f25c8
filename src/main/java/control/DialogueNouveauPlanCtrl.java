/*
 * Drives the new-plan dialog: every action re-syncs which option panels are visible with the radio
 * buttons, keys typed in the name field enable Créer, and Créer builds a PlanSalle or PlanFeu. A
 * fire plan takes its size either from its own spinners or from a saved room plan picked in the
 * tree. The new plan is saved through PrincipaleCtrl.sauverPlan, the file trees are reloaded, and
 * the plan is opened in a tab.
 */
package control;

import data.ArboFeuSalleData;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.IOException;
import java.text.ParseException;

import javax.swing.JOptionPane;
import javax.swing.JSpinner;
import javax.swing.tree.DefaultTreeModel;

import plan.Plan;
import plan.PlanFeu;
import plan.PlanSalle;
import view.DialogueNouveauPlanView;
import view.PrincipaleView;

/**
 * Contrôleur de la boîte de dialogue de création d'un plan
 */
public class DialogueNouveauPlanCtrl extends KeyAdapter implements ActionListener {
	
	private static DialogueNouveauPlanCtrl dialogueNouveauPlanCtrl = new DialogueNouveauPlanCtrl();
	
	/**
	 * Affiche la boîte de dialogue, l'arborescence des salles rechargée
	 */
	public void afficher(){
		// The room tree is rebuilt from local/plan/salle on each opening, so rooms saved since the
		// last opening are listed.
		DialogueNouveauPlanView view = DialogueNouveauPlanView.getInstance();
		((DefaultTreeModel)view.getArboSalle().getModel()).setRoot(PrincipaleView.loadTree("local/plan/salle", ""));
		view.setVisible(true);
	}
	
	/**
	 * Créer n'est actif que si le nom est saisi
	 */
	@Override
	public void keyReleased(KeyEvent e) {
		DialogueNouveauPlanView view = DialogueNouveauPlanView.getInstance();
		// Trimming makes a name of only spaces count as empty, so Créer stays disabled for it.
		view.getCreer().setEnabled(!view.getNom().getText().trim().isEmpty());
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		DialogueNouveauPlanView view = DialogueNouveauPlanView.getInstance();
		// Visibility is re-synced on every action, including Annuler and Créer, before the source
		// is checked.
		view.getPanPrincipalSalle().setVisible(view.getChoixSalle().isSelected());
		view.getPanPrincipalFeu().setVisible(view.getChoixFeu().isSelected());
		view.getPanelDimensionsFeu().setVisible(view.getChoixFeuVierge().isSelected());
		view.getScrollArboSalle().setVisible(view.getChoixFeuBaseSurSalle().isSelected());
		view.revalidate();
		view.repaint();
		
		if(e.getSource() == view.getAnnuler()){
			view.setVisible(false);
		}else if(e.getSource() == view.getCreer()){
			creer();
		}
	}
	
	/**
	 * Crée le plan, le sauve dans local/plan/... et l'ouvre dans un nouvel onglet
	 */
	private void creer(){
		DialogueNouveauPlanView view = DialogueNouveauPlanView.getInstance();
		// commitEdit moves text still being typed into each spinner's value; on a ParseException
		// the previous value is kept.
		for(JSpinner dimension : new JSpinner[]{view.getDimensionXSalle(), view.getDimensionYSalle(), view.getDimensionXFeu(), view.getDimensionYFeu(), view.getPuissanceMax()}){
			try {
				dimension.commitEdit(); //La saisie en cours compte
			} catch (ParseException e) {}
		}
		Plan plan;
		// Three cases: a room plan from the room spinners, a blank fire plan from the fire
		// spinners, otherwise a fire plan built on the room selected in the tree.
		if(view.getChoixSalle().isSelected()){
			plan = new PlanSalle();
			plan.setX((Integer)view.getDimensionXSalle().getValue());
			plan.setY((Integer)view.getDimensionYSalle().getValue());
			((PlanSalle)plan).setPuissanceMax((Integer)view.getPuissanceMax().getValue());
		}else if(view.getChoixFeuVierge().isSelected()){
			plan = new PlanFeu();
			plan.setX((Integer)view.getDimensionXFeu().getValue());
			plan.setY((Integer)view.getDimensionYFeu().getValue());
		}else{
			String cheminSalle = PrincipaleCtrl.cheminSelectionne(view.getArboSalle());
			try {
				// A missing selection is sent into the same catch as a failed load, so both show
				// "Sélectionnez une salle" and return before anything is saved.
				if(cheminSalle == null) throw new IOException();
				PlanSalle salle = ArboFeuSalleData.chargerPlanSalle(cheminSalle);
				plan = new PlanFeu();
				((PlanFeu)plan).setPlanSalle(cheminSalle);
				// The fire plan stores the room's path and copies its size, so a 20 by 15 room
				// gives a 20 by 15 fire plan.
				plan.setX(salle.getX());
				plan.setY(salle.getY());
			} catch (IOException e) {
				JOptionPane.showMessageDialog(view, "Sélectionnez une salle", "Nouveau plan", JOptionPane.ERROR_MESSAGE);
				return;
			}
		}
		plan.setNom(view.getNom().getText().trim());
		// Saving comes before the tree reload, so the new file is listed when the trees are
		// rebuilt.
		PrincipaleCtrl.getInstance().sauverPlan(plan);
		PrincipaleView.reloadJTrees();
		view.setVisible(false);
		// If a plan with this name is already open, afficherPlan only selects its existing tab.
		PrincipaleCtrl.getInstance().afficherPlan(plan);
	}
	
	public static DialogueNouveauPlanCtrl getInstance(){
		return dialogueNouveauPlanCtrl;
	}
}
