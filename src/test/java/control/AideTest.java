/*
 * Drives the help, documentation and about menu items of the running program with the Essai
 * helpers and checks what each one shows. The program is started once for all three tests. Each
 * test clicks an item, finds the resulting component among the shown windows, and where a dialog
 * opens, closes it and checks that it is hidden.
 */
package control;

import static control.Essai.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;

import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import view.DialogueAProposView;
import view.DialogueAideView;
import view.PrincipaleView;

/**
 * Aide, documentation, à propos
 */
public class AideTest {
	
	@BeforeAll
	public static void preparer() throws Exception{
		demarrer();
	}
	
	@Test
	public void aide() throws Exception{
		// Clicked later because the help dialog may be modal; attendre then polls the shown
		// windows every 100 ms, for up to about ten seconds, until a tabbed pane with eight tabs
		// appears.
		cliquerPlusTard(PrincipaleView.getInstance().getAideMI());
		JTabbedPane onglets = attendre(JTabbedPane.class, o -> o.getTabCount() == 8);
		String[] titres = {"Aide d'ADEC56", "Créer un nouveau plan", "Créer un nouvel objet", "Ouvrir un plan", "Utiliser un objet",
				"Exporter un projet", "Envoyer sur le serveur", "Administration"};
		for(int i = 0; i < 8; i++){
			// Each tab must hold a scroll pane around an editor pane; its document text is read
			// rather than getText, so the HTML markup does not take part in the match.
			JEditorPane page = (JEditorPane)((JScrollPane)onglets.getComponentAt(i)).getViewport().getView();
			String texte = page.getDocument().getText(0, page.getDocument().getLength());
			// The page text is the failure message, so a mismatch shows what the tab really
			// contained.
			assertTrue(texte.contains(titres[i]), texte);
		}
		edt(DialogueAideView.getInstance().getFermer()::doClick);
		assertFalse(DialogueAideView.getInstance().isVisible());
	}
	
	@Test
	public void documentation() throws Exception{
		// Le système sait-il ouvrir la page ? (pom.xml lui donne un navigateur des tests)
		boolean ouvre = Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.OPEN);
		// Trying to open the file here decides the expectation: if the platform lacks the OPEN
		// action or the call throws IOException, the program is expected to fall back to a
		// message.
		try {
			if(ouvre) Desktop.getDesktop().open(new File("res/aide/aideMain.html"));
		} catch (IOException e) {
			ouvre = false;
		}
		edt(PrincipaleView.getInstance().getDocumentationMI()::doClick);
		// Without a way to open the page, a label quoting its path must be shown; with one, no
		// such label may exist; String.valueOf keeps labels with null text from throwing.
		assertEquals(!ouvre, chercher(PrincipaleView.getInstance(), JLabel.class, l -> String.valueOf(l.getText()).contains("res/aide/aideMain.html")) != null);
	}
	
	@Test
	public void aPropos() throws Exception{
		cliquerPlusTard(PrincipaleView.getInstance().getaProposMI());
		attendre(DialogueAProposView.class, d -> true);
		edt(DialogueAProposView.getInstance().getFermer()::doClick);
		assertFalse(DialogueAProposView.getInstance().isVisible());
	}
}
