package view;

import control.PrincipaleCtrl;

import java.awt.FlowLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * Composant d'un onglet : le nom du plan (marqué d'une étoile tant qu'il n'est pas sauvé) et un bouton de fermeture
 */
public class ButtonTabComponent extends JPanel {

	private static final long serialVersionUID = 1L;
	
	private String nom;
	private JLabel titre;
	private JButton fermer;
	private boolean save = false;

	public ButtonTabComponent(final JTabbedPane tabPan, String nom){
		super(new FlowLayout(FlowLayout.LEFT, 0, 0));
		this.nom = nom;
		setOpaque(false);
		
		titre = new JLabel(nom);
		titre.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 5));
		
		fermer = new JButton("x");
		fermer.setToolTipText("Fermer");
		fermer.setMargin(new Insets(0, 2, 0, 2));
		fermer.setFocusable(false);
		fermer.addActionListener(e -> PrincipaleCtrl.getInstance().fermerPlan(tabPan.indexOfTabComponent(this)));
		
		add(titre);
		add(fermer);
	}
	
	/**
	 * Le plan a été modifié : il est à sauver
	 */
	public void setTitleToSaved(){
		save = false;
		titre.setText(nom + " *");
	}
	
	/**
	 * Le plan vient d'être sauvé
	 */
	public void setTitleAlreadySaved(){
		save = true;
		titre.setText(nom);
	}
	
	public boolean isSave(){
		return save;
	}
}
