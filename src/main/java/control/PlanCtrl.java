/*
 * Handles mouse and drag events on the object labels of the active plan and keeps its undo
 * history. Pressing a label gives it a red border and records its start location and grab point;
 * dragging moves it. Releasing it at a new place writes two Modification entries, the old position
 * and then the new one, and updates the object's coordinates. Deleting writes a position entry
 * followed by a deletion entry. annuler and retablir step through these pairs with the per-plan
 * index kept by PlanData, apply the target entry through appliquer, and refresh the Undo and Redo
 * buttons. Mouse moves and drag-overs show the cursor position in the active panel's coordinates.
 */
package control;

import data.Modification;
import data.PlanData;

import java.awt.Color;
import java.awt.Component;
import java.awt.Point;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import objet.Objet;
import plan.Plan;
import view.PlanView;

/**
 * Contrôleur des plans affichés : sélection, déplacement et suppression des objets, position du curseur,
 * défilement, annuler et rétablir
 */
public class PlanCtrl extends MouseAdapter implements DropTargetListener {
	
	private static PlanCtrl planCtrl = new PlanCtrl();
	
	/** Position du label pressé, et point d'appui dans le label */
	private Point positionDepart, pointAppui;
	
	@Override
	public void mousePressed(MouseEvent e) {
		if(!(e.getComponent() instanceof JLabel)) return;
		JLabel label = (JLabel)e.getComponent();
		PlanView.getInstance().clearLabelSelection();
		label.setBorder(BorderFactory.createLineBorder(Color.RED));
		positionDepart = label.getLocation();
		pointAppui = e.getPoint();
		// The popup trigger is checked on both press and release, because Swing platforms differ
		// on which of the two events carries it.
		afficherMenu(e);
	}
	
	@Override
	public void mouseDragged(MouseEvent e) {
		// The position is shown on every drag, even outside a label or with another button held.
		afficherPosition(e.getComponent(), e.getPoint());
		if(!(e.getComponent() instanceof JLabel) || pointAppui == null || !SwingUtilities.isLeftMouseButton(e)) return;
		JLabel label = (JLabel)e.getComponent();
		// Moves the label so the grab point stays under the cursor. Example: a label at (100,50)
		// grabbed at (10,5), with the mouse now at (30,20) in label coordinates, moves to
		// (120,65).
		PlanView.getInstance().setLabelObjet(label, new Point(label.getX() + e.getX() - pointAppui.x, label.getY() + e.getY() - pointAppui.y));
	}
	
	@Override
	public void mouseReleased(MouseEvent e) {
		if(!(e.getComponent() instanceof JLabel) || positionDepart == null) return;
		JLabel label = (JLabel)e.getComponent();
		// A press and release without movement writes no history.
		if(!label.getLocation().equals(positionDepart)){
			String nomPlan = PlanView.getInstance().getTitleActivePanel();
			PlanView.getInstance().eraseRedoModification();
			// The before entry goes first. saveModification makes each added entry current, so
			// after the pair the index rests on the after entry: from an empty history (-1), the
			// entries are 0 and 1 and the current index is 1. Both entries hold the same object
			// reference, so the coordinates are kept in the entries themselves.
			PlanData.saveModification(nomPlan, label.getName(), Modification.POSITION, positionDepart.x, positionDepart.y);
			Objet objet = PlanData.getObjet(PlanData.getPlans().get(nomPlan), label.getName());
			objet.setX(label.getX());
			objet.setY(label.getY());
			PlanData.saveModification(nomPlan, label.getName(), Modification.POSITION, label.getX(), label.getY());
			modifie();
		}
		// Cleared so that later drags and releases not started by a press on a label are ignored.
		positionDepart = null;
		pointAppui = null;
		afficherMenu(e);
	}
	
	@Override
	public void mouseMoved(MouseEvent e) {
		afficherPosition(e.getComponent(), e.getPoint());
	}
	
	@Override
	public void mouseWheelMoved(MouseWheelEvent e) {
		JScrollPane scroller = (JScrollPane)SwingUtilities.getAncestorOfClass(JScrollPane.class, e.getComponent());
		JScrollBar barre = e.isShiftDown() ? scroller.getHorizontalScrollBar() : scroller.getVerticalScrollBar();
		// Each scroll unit moves the bar 10 pixels: units to scroll of 3 moves it by 30. Holding
		// Shift scrolls horizontally instead.
		barre.setValue(barre.getValue() + e.getUnitsToScroll() * 10);
	}
	
	@Override
	public void dragOver(DropTargetDragEvent e) {
		// Shows the cursor position while something is dragged over the plan; this listener does
		// nothing on drop.
		afficherPosition(e.getDropTargetContext().getComponent(), e.getLocation());
	}
	
	@Override
	public void dragEnter(DropTargetDragEvent e) {}
	
	@Override
	public void dropActionChanged(DropTargetDragEvent e) {}
	
	@Override
	public void dragExit(DropTargetEvent e) {}
	
	@Override
	public void drop(DropTargetDropEvent e) {}
	
	/**
	 * Affiche la position du curseur sur le plan en haut à droite
	 */
	private void afficherPosition(Component composant, Point point){
		// Converted into the active panel's coordinates, so the displayed value is the same
		// whether the cursor is over a label or over the panel.
		Point position = SwingUtilities.convertPoint(composant, point, PlanView.getInstance().getActivePanel());
		PlanView.getInstance().getLabelPositionCurseur().setText(position.x + "," + position.y);
	}
	
	/**
	 * Propose "Supprimer" sur un clic droit sur un objet
	 */
	private void afficherMenu(MouseEvent e){
		if(!e.isPopupTrigger()) return;
		// Final so the menu item's lambda can capture the label.
		final JLabel label = (JLabel)e.getComponent();
		JPopupMenu menu = new JPopupMenu();
		JMenuItem supprimer = new JMenuItem("Supprimer");
		supprimer.addActionListener(a -> supprimer(label));
		menu.add(supprimer);
		menu.show(label, e.getX(), e.getY());
	}
	
	/**
	 * Retire l'objet du plan et de l'écran
	 */
	public void supprimer(JLabel label){
		String nomPlan = PlanView.getInstance().getTitleActivePanel();
		PlanView.getInstance().eraseRedoModification();
		// The current position is the before entry and the deletion is the after entry, so undoing
		// the deletion shows the label again at the same spot.
		PlanData.saveModification(nomPlan, label.getName(), Modification.POSITION, label.getX(), label.getY());
		PlanData.saveModification(nomPlan, label.getName(), Modification.SUPPRESSION, label.getX(), label.getY());
		PlanData.retirerObjet(PlanData.getPlans().get(nomPlan), label.getName());
		// The label is hidden, not removed, so appliquer can find it by id and show it again.
		label.setVisible(false);
		modifie();
	}
	
	/**
	 * Remet l'état d'avant la dernière modification du plan actif
	 */
	public void annuler(){
		String nomPlan = PlanView.getInstance().getTitleActivePanel();
		int courante = PlanData.getCurrentModification(nomPlan);
		// The current index points at the after entry of the last pair. The entry just below holds
		// the before state, and the index then drops by two. Example: entries 0 to 3 with current
		// 3 apply entry 2 and leave current at 1. Undo is enabled only while current >= 0.
		appliquer(PlanData.getModifications().get(nomPlan).get(courante - 1));
		PlanData.setCurrentModification(nomPlan, courante - 2);
		modifie();
	}
	
	/**
	 * Refait la modification annulée
	 */
	public void retablir(){
		String nomPlan = PlanView.getInstance().getTitleActivePanel();
		// The after entry of the next pair is two above the current one. Example: with 4 entries
		// and current 1, entry 3 is applied; from -1, entry 1 is applied.
		int courante = PlanData.getCurrentModification(nomPlan) + 2;
		appliquer(PlanData.getModifications().get(nomPlan).get(courante));
		PlanData.setCurrentModification(nomPlan, courante);
		modifie();
	}
	
	/**
	 * Met l'objet de la modification dans l'état qu'elle décrit, dans le plan et à l'écran
	 */
	private void appliquer(Modification modification){
		Plan plan = PlanData.getPlans().get(PlanView.getInstance().getTitleActivePanel());
		Objet objet = modification.getObjet();
		// The label is looked up by the object's id, which a move or deletion does not change.
		JLabel label = PlanView.getInstance().getComponent(objet.getId());
		// The object is removed first and re-added only for a position entry. Applying an entry
		// twice therefore never duplicates the object, and a deletion entry leaves it out of the
		// plan.
		PlanData.retirerObjet(plan, objet.getId());
		if(modification.getType() == Modification.POSITION){
			objet.setX(modification.getX());
			objet.setY(modification.getY());
			PlanData.ajouterObjet(plan, objet);
			PlanView.getInstance().setLabelObjet(label, new Point(objet.getX(), objet.getY()));
		}
		// A deletion entry hides the label and a position entry shows it, so undoing a deletion
		// brings it back.
		label.setVisible(modification.getType() == Modification.POSITION);
	}
	
	private void modifie(){
		PlanView.getInstance().setTitleToSavedOfCurrentPlan();
		majBoutonsHistorique();
	}
	
	/**
	 * Active Annuler et Rétablir selon l'historique du plan affiché
	 */
	public void majBoutonsHistorique(){
		String nomPlan = PlanView.getInstance().getTitleActivePanel();
		// With no active plan, or a plan without a history, both buttons are disabled.
		boolean ouvert = nomPlan != null && PlanData.getModifications().containsKey(nomPlan);
		PlanView.getInstance().getCancelButton().setEnabled(ouvert && PlanData.getCurrentModification(nomPlan) >= 0);
		// Redo stays enabled while an entry lies above the current one. Example: with 4 entries,
		// current 1 enables both buttons, while current 3 disables Redo.
		PlanView.getInstance().getRestoreButton().setEnabled(ouvert && PlanData.getCurrentModification(nomPlan) < PlanData.getModifications().get(nomPlan).size() - 1);
	}
	
	public static PlanCtrl getInstance(){
		return planCtrl;
	}
}
