/*
 * Hides the About dialog when its Close button fires; the single shared instance comes from
 * getInstance.
 */
package control;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import view.DialogueAProposView;

/**
 * Contrôleur du bouton Fermer de DialogueAProposView
 */
public class DialogueAProposCtrl implements ActionListener {
	
	private static DialogueAProposCtrl dialogueAProposCtrl = new DialogueAProposCtrl();

	@Override
	public void actionPerformed(ActionEvent e) {
		// Hidden, not disposed, so the same dialog can be shown again.
		DialogueAProposView.getInstance().setVisible(false);
	}
	
	public static DialogueAProposCtrl getInstance(){
		return dialogueAProposCtrl;
	}
}
