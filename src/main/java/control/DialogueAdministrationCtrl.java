/*
 * Drives the administration dialog: it lists server submissions in the view's table, previews the
 * selected object, and applies the chosen action to the selected row through ServeurData. The
 * elements list is state shared by every handler. Each entry is a {type, name} pair whose index
 * matches a table row, so the list must be refilled whenever the table is rebuilt. Listeners are
 * attached in PrincipaleCtrl.initialiser, and closing the window disconnects the administrator.
 */
package control;

import data.ObjetData;
import data.ServeurData;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.SQLException;
import java.util.ArrayList;

import javax.swing.JOptionPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import view.DialogueAdministrationView;

/**
 * Contrôleur de l'administration : valider, invalider, supprimer ce qui a été envoyé sur le serveur
 */
public class DialogueAdministrationCtrl extends WindowAdapter implements ActionListener, ListSelectionListener {
	
	/**
	 * The one instance that getInstance hands out and that every listener is registered on, so all
	 * handlers read the same elements list.
	 */
	private static DialogueAdministrationCtrl dialogueAdministrationCtrl = new DialogueAdministrationCtrl();
	
	/** Type et nom de chaque ligne de la table */
	private ArrayList<String[]> elements = new ArrayList<String[]>();
	
	/**
	 * The table is refilled before the dialog is shown, so it always opens on the server's current
	 * list.
	 */
	public void afficher(){
		remplirTable();
		DialogueAdministrationView.getInstance().setVisible(true);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		DialogueAdministrationView view = DialogueAdministrationView.getInstance();
		// Quitter dispatches WINDOW_CLOSING rather than hiding the dialog, so windowClosing runs
		// and the administrator is disconnected on this path too.
		if(e.getSource() == view.getQuitter()){
			view.dispatchEvent(new WindowEvent(view, WindowEvent.WINDOW_CLOSING));
			return;
		}
		if(e.getSource() == view.getButtonOk()){
			// The selected row indexes straight into elements because remplirTable adds rows in
			// the list's order; OK is enabled only while a row is selected (see valueChanged).
			String[] element = elements.get(view.getTable().getSelectedRow());
			try {
				ServeurData.appliquer((String)view.getActionAEffectuer().getSelectedItem(), element[0], element[1]);
			} catch (SQLException ex) {
				JOptionPane.showMessageDialog(view, "Action impossible : " + ex.getMessage(), "Administration", JOptionPane.ERROR_MESSAGE);
			}
		}
		// Reached after OK and after any change of choixType or triValidation, so the table
		// follows both the last action and the current filter and sort.
		remplirTable();
	}
	
	/**
	 * Remplit la table des noms selon le type et le tri choisis
	 */
	private void remplirTable(){
		DialogueAdministrationView view = DialogueAdministrationView.getInstance();
		try {
			// Only index 1 of choixType sets the flag to true; the triValidation index is passed
			// through unchanged.
			elements = ServeurData.lister(view.getChoixType().getSelectedIndex() == 1, view.getTriValidation().getSelectedIndex());
		} catch (SQLException e) {
			// On failure the list is emptied so it stays aligned with the table, which is then
			// cleared and left without rows.
			elements = new ArrayList<String[]>();
			JOptionPane.showMessageDialog(view, "Impossible de lister les envois : " + e.getMessage(), "Administration", JOptionPane.ERROR_MESSAGE);
		}
		// Old rows are dropped first; each row shows only the name, element[1].
		view.getTableModel().setRowCount(0);
		for(String[] element : elements){
			view.getTableModel().addRow(new Object[]{element[1]});
		}
	}
	
	/**
	 * Sélection d'une ligne : un objet est écrit dans serveur/objet/tmp/<nom>Tmp.xml et décrit
	 */
	@Override
	public void valueChanged(ListSelectionEvent e) {
		DialogueAdministrationView view = DialogueAdministrationView.getInstance();
		int ligne = view.getTable().getSelectedRow();
		// -1 means no selection, which also happens when remplirTable clears the table, so OK is
		// disabled then.
		view.getButtonOk().setEnabled(ligne != -1);
		view.getPanelVue().removeAll();
		// Rows whose type equals ServeurData.PLAN_SALLE get no preview, and the panel stays empty.
		if(ligne != -1 && !elements.get(ligne)[0].equals(ServeurData.PLAN_SALLE)){
			// Only the last segment of the name is kept, so a name "a/b" is written to
			// serveur/objet/tmp/bTmp.xml.
			File fichier = new File("serveur/objet/tmp/" + new File(elements.get(ligne)[1]).getName() + "Tmp.xml");
			try {
				// The tmp folder is created on first use; the content goes through a file because
				// ObjetData.chargerObjet reads a File.
				fichier.getParentFile().mkdirs();
				Files.writeString(fichier.toPath(), ServeurData.lireContenu(elements.get(ligne)[0], elements.get(ligne)[1]), StandardCharsets.UTF_8);
				view.displayFeature(ObjetData.chargerObjet(fichier));
			} catch (IOException | SQLException ex) {
				JOptionPane.showMessageDialog(view, "Impossible de lire l'objet : " + ex.getMessage(), "Administration", JOptionPane.ERROR_MESSAGE);
			}
		}
		// Needed after removeAll so the cleared or refilled panel is laid out and redrawn.
		view.getPanelVue().revalidate();
		view.getPanelVue().repaint();
	}
	
	@Override
	public void windowClosing(WindowEvent e) {
		// Runs both for the window's own close control and for the event Quitter dispatches.
		ServeurData.deconnecterAdministrateur();
	}
	
	public static DialogueAdministrationCtrl getInstance(){
		return dialogueAdministrationCtrl;
	}
}
