/*
 * Handles the administrator login dialog. Cancel hides it, and any other action source tries
 * ServeurData.connecterAdministrateur with the typed identifier and password. A failure shows
 * "Connexion refusée" and keeps the dialog open with its fields. A success clears the password,
 * hides the dialog and opens the administration dialog.
 */
package control;

import data.ServeurData;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.sql.SQLException;

import javax.swing.JOptionPane;

import view.DialogueConnexionAdministrationView;

/**
 * Contrôleur de la connexion de l'administrateur
 */
public class DialogueConnexionAdministrationCtrl implements ActionListener {
	
	private static DialogueConnexionAdministrationCtrl dialogueConnexionAdministrationCtrl = new DialogueConnexionAdministrationCtrl();

	@Override
	public void actionPerformed(ActionEvent e) {
		DialogueConnexionAdministrationView view = DialogueConnexionAdministrationView.getInstance();
		// Cancel is tested first; every other source attempts the login.
		if(e.getSource() == view.getAnnuler()){
			view.setVisible(false);
			return;
		}
		try {
			ServeurData.connecterAdministrateur(view.getIdentifiant().getText(), new String(view.getMotDePasse().getPassword()));
		} catch (IOException | SQLException ex) {
			// IOException and SQLException both give the same refusal message.
			JOptionPane.showMessageDialog(view, "Connexion refusée", "Connexion", JOptionPane.ERROR_MESSAGE);
			return;
		}
		// The password is cleared only on success, so after a refusal the user can retry without
		// retyping it.
		view.getMotDePasse().setText("");
		view.setVisible(false);
		DialogueAdministrationCtrl.getInstance().afficher();
	}
	
	public static DialogueConnexionAdministrationCtrl getInstance(){
		return dialogueConnexionAdministrationCtrl;
	}
}
