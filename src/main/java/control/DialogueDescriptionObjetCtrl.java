/*
 * Hides the object description dialog when its Close button fires; the single shared instance
 * comes from getInstance.
 */
package control;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import view.DialogueDescriptionObjetView;

/**
 * Contrôleur du bouton Fermer de DialogueDescriptionObjetView
 */
public class DialogueDescriptionObjetCtrl implements ActionListener {
	
	private static DialogueDescriptionObjetCtrl dialogueDescriptionObjetCtrl = new DialogueDescriptionObjetCtrl();

	@Override
	public void actionPerformed(ActionEvent e) {
		// Only hidden: the description panel keeps its content until ArboObjetCtrl empties it
		// before showing the next object.
		DialogueDescriptionObjetView.getInstance().setVisible(false);
	}
	
	public static DialogueDescriptionObjetCtrl getInstance(){
		return dialogueDescriptionObjetCtrl;
	}
}
