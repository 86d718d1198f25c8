/*
 * Drives the send-to-server dialog. afficher rebuilds the tree for the send type chosen in the
 * combo before showing the dialog, and changing the type rebuilds it again. Send uploads the file
 * selected in the tree through ServeurData.envoyer under that type. With nothing selected, or when
 * the upload throws, an error message keeps the dialog open. On success the dialog closes and a
 * toast says the file awaits validation.
 */
package control;

import data.ServeurData;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.sql.SQLException;

import javax.swing.JOptionPane;

import view.DialogueEnvoyerView;
import view.PlanView;

/**
 * Contrôleur de la boîte de dialogue d'envoi sur le serveur
 */
public class DialogueEnvoyerCtrl implements ActionListener {
	
	private static DialogueEnvoyerCtrl dialogueEnvoyerCtrl = new DialogueEnvoyerCtrl();
	
	/**
	 * Affiche la boîte de dialogue, l'arborescence rechargée
	 */
	public void afficher(){
		// Rebuilt at each opening so the tree matches the type currently shown in the combo.
		DialogueEnvoyerView.getInstance().changeArbo((String)DialogueEnvoyerView.getInstance().getTypeEnvoi().getSelectedItem());
		DialogueEnvoyerView.getInstance().setVisible(true);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		DialogueEnvoyerView view = DialogueEnvoyerView.getInstance();
		// Read before dispatch; for an event from the combo itself it is already the newly chosen
		// type.
		String type = (String)view.getTypeEnvoi().getSelectedItem();
		if(e.getSource() == view.getTypeEnvoi()){
			view.changeArbo(type);
		}else if(e.getSource() == view.getAnnuler()){
			view.setVisible(false);
		}else if(e.getSource() == view.getEnvoyer()){
			String chemin = PrincipaleCtrl.cheminSelectionne(view.getArbo());
			if(chemin == null){
				JOptionPane.showMessageDialog(view, "Sélectionnez ce qu'il faut envoyer", "Envoyer", JOptionPane.ERROR_MESSAGE);
				return;
			}
			try {
				ServeurData.envoyer(type, new File(chemin));
			} catch (IOException | SQLException ex) {
				JOptionPane.showMessageDialog(view, "Envoi impossible, le serveur est injoignable", "Envoyer", JOptionPane.ERROR_MESSAGE);
				return;
			}
			view.setVisible(false);
			PlanView.displayToast("\"" + new File(chemin).getName() + "\" envoyé, en attente de validation", PlanView.MESSAGE_INFORMATION);
		}
	}
	
	public static DialogueEnvoyerCtrl getInstance(){
		return dialogueEnvoyerCtrl;
	}
}
