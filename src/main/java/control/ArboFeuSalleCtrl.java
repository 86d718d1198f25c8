/*
 * Handles the plan tree panel's search field, its action button and double-clicks on a tree entry,
 * through one shared instance. A click or key press in the search field clears the gray italic
 * placeholder. A key release reloads every tree through PrincipaleView.reloadJTrees and puts the
 * placeholder back when the field is empty. Any action event opens the new-plan dialog, and a
 * double-click on a tree opens the selected path as a plan. ArboObjetCtrl also calls the static
 * viderRecherche and rechercher for its own search field.
 */
package control;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTextField;
import javax.swing.JTree;

import view.ArboFeuSalleView;
import view.PrincipaleView;

/**
 * Contrôleur de l'arborescence des plans : recherche, bouton nouveau, ouverture d'un plan par double-clic
 */
public class ArboFeuSalleCtrl extends MouseAdapter implements ActionListener, KeyListener {
	
	private static ArboFeuSalleCtrl arboFeuSalleCtrl = new ArboFeuSalleCtrl();

	@Override
	public void actionPerformed(ActionEvent e) {
		DialogueNouveauPlanCtrl.getInstance().afficher();
	}
	
	@Override
	public void mouseClicked(MouseEvent e) {
		// The search field is tested before the tree case, so a click on it only clears the
		// placeholder.
		if(e.getSource() == ArboFeuSalleView.getInstance().getZoneRechercher()){
			viderRecherche(ArboFeuSalleView.getInstance().getZoneRechercher());
		}else if(e.getSource() instanceof JTree && e.getClickCount() == 2){
			String chemin = PrincipaleCtrl.cheminSelectionne((JTree)e.getSource());
			// With no selected path the double-click does nothing.
			if(chemin != null) PrincipaleCtrl.getInstance().ouvrirPlan(chemin);
		}
	}

	@Override
	public void keyPressed(KeyEvent e) {
		viderRecherche(ArboFeuSalleView.getInstance().getZoneRechercher());
	}

	@Override
	public void keyReleased(KeyEvent e) {
		rechercher(ArboFeuSalleView.getInstance().getZoneRechercher());
	}

	@Override
	public void keyTyped(KeyEvent e) {}
	
	/**
	 * Efface le texte "Rechercher" quand la saisie commence
	 */
	public static void viderRecherche(JTextField zoneRechercher){
		// The italic font is the marker of the placeholder state set by rechercher. User text is
		// plain, so a later key press or click leaves what was typed untouched.
		if(zoneRechercher.getFont().isItalic()){
			zoneRechercher.setText("");
			zoneRechercher.setFont(new Font("Arial", Font.PLAIN, 12));
			zoneRechercher.setForeground(Color.black);
		}
	}
	
	/**
	 * Filtre les arbres selon le texte saisi ; remet "Rechercher" quand le champ est vide
	 */
	public static void rechercher(JTextField zoneRechercher){
		// Runs after the keystroke has been applied, so deleting the last character brings the
		// placeholder back at once.
		if(zoneRechercher.getText().isEmpty()){
			zoneRechercher.setFont(new Font("Arial", Font.ITALIC, 12));
			zoneRechercher.setForeground(Color.gray);
			zoneRechercher.setText("Rechercher");
			// The caret goes to the start; the next key press clears the placeholder before the
			// typed character is inserted.
			zoneRechercher.setCaretPosition(0);
		}
		// The reload runs on every key release, including right after the placeholder is restored.
		PrincipaleView.reloadJTrees();
	}
	
	public static ArboFeuSalleCtrl getInstance(){
		return arboFeuSalleCtrl;
	}
}
