/*
 * Hides the help dialog when its Close button fires; the single shared instance comes from
 * getInstance.
 */
package control;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import view.DialogueAideView;

/**
 * Contrôleur du bouton Fermer de DialogueAideView
 */
public class DialogueAideCtrl implements ActionListener {
	
	private static DialogueAideCtrl dialogueAideCtrl = new DialogueAideCtrl();

	@Override
	public void actionPerformed(ActionEvent e) {
		// Hidden, not disposed, so the same dialog can be shown again.
		DialogueAideView.getInstance().setVisible(false);
	}
	
	public static DialogueAideCtrl getInstance(){
		return dialogueAideCtrl;
	}
}
