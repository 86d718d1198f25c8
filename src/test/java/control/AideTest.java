package control;

import static control.Essai.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Desktop;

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
		cliquerPlusTard(PrincipaleView.getInstance().getAideMI());
		JTabbedPane onglets = attendre(JTabbedPane.class, o -> o.getTabCount() == 8);
		String[] titres = {"Aide d'ADEC56", "Créer un nouveau plan", "Créer un nouvel objet", "Ouvrir un plan", "Utiliser un objet",
				"Exporter un projet", "Envoyer sur le serveur", "Administration"};
		for(int i = 0; i < 8; i++){
			JEditorPane page = (JEditorPane)((JScrollPane)onglets.getComponentAt(i)).getViewport().getView();
			String texte = page.getDocument().getText(0, page.getDocument().getLength());
			assertTrue(texte.contains(titres[i]), texte);
		}
		edt(DialogueAideView.getInstance().getFermer()::doClick);
		assertFalse(DialogueAideView.getInstance().isVisible());
	}
	
	@Test
	public void documentation() throws Exception{
		edt(PrincipaleView.getInstance().getDocumentationMI()::doClick);
		if(!Desktop.isDesktopSupported() || !Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)){
			assertNotNull(attendre(JLabel.class, l -> String.valueOf(l.getText()).contains("res/aide/aideMain.html")));
		}
	}
	
	@Test
	public void aPropos() throws Exception{
		cliquerPlusTard(PrincipaleView.getInstance().getaProposMI());
		attendre(DialogueAProposView.class, d -> true);
		edt(DialogueAProposView.getInstance().getFermer()::doClick);
		assertFalse(DialogueAProposView.getInstance().isVisible());
	}
}
