package view;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

/**Cette classe permet de générer la fenêtre de connexion pour accéder à la page d'administration
 * 
 *
 */
public class DialogueConnexionAdministrationView extends JDialog{

	private static final long serialVersionUID = 1L;
	/**
	 * Created when the class is loaded, so PrincipaleView.getInstance() must be usable by then.
	 */
	private static DialogueConnexionAdministrationView dialogueConnexionAdministration = new DialogueConnexionAdministrationView();

	/**Panel principal destiné au texte */
	private JPanel panel;
	/**Panel destiné au boutons annuler et connexion */
	private JPanel panelBouton;
	/**Texte pour l'identifiant */
	private JLabel texteIdentifiant;
	/**Champ d'entrée utilisateur pour l'identifiant */
	private JTextField identifiant;
	/**Texte pour le mot de passe */
	private JLabel texteMotDePasse;
	/**Champ d'entrée utilisateur pour le mot de passe, rend les caractéres invisibles à l'utilisateur */
	private JPasswordField motDePasse;
	/**Bouton d'annulation de la connexion */
	private JButton annuler;
	/**Bouton de connexion */
	private JButton connexion;

	/** Constructeur par défaut de la boite de dialogue */
	public DialogueConnexionAdministrationView()
	{
		super(PrincipaleView.getInstance(), "Connexion", true);
		creerInterface();
		// The size is fixed and resizing is disabled, so the four rows and the buttons must fit in
		// 250x200.
		setSize(250,200);
		setResizable(false);
		// Centres the dialog on the screen rather than over the owner window.
		setLocationRelativeTo(null);
		setVisible(false);
	}

	/**Génére l'interface */
	public void creerInterface()
	{
		// Zero rows and one column means each added component gets its own row: label, field,
		// label, field, stacked in that order.
		panel = new JPanel(new GridLayout(0, 1));
		panelBouton = new JPanel(new GridLayout(0, 1));

		texteIdentifiant = new JLabel("Identifiant :");
		texteMotDePasse = new JLabel("Mot de passe :");
		identifiant = new JTextField();
		motDePasse = new JPasswordField();
		annuler = new JButton ("Annuler");
		connexion = new JButton ("Connexion");

		this.setLayout(new BorderLayout());
		this.add(panel, BorderLayout.CENTER);
		this.add(panelBouton, BorderLayout.SOUTH);
		panel.add(texteIdentifiant);
		panel.add(identifiant);
		panel.add(texteMotDePasse);
		panel.add(motDePasse);
		panelBouton.add(annuler);
		panelBouton.add(connexion);
		// Replaces the single-column grid set at creation, so both buttons end up side by side at
		// their preferred size, Annuler first.
		panelBouton.setLayout(new FlowLayout());
	}

	/**Getter panel */
	public JPanel getPanel() {
		return panel;
	}

	/**Getter texteIdentifiant */
	public JLabel getTexteIdentifiant() {
		return texteIdentifiant;
	}

	/**Getter Identifiant */
	public JTextField getIdentifiant() {
		return identifiant;
	}

	/**Getter texteMotDePasse */
	public JLabel getTexteMotDePasse() {
		return texteMotDePasse;
	}

	/**Getter motDePasse */
	public JPasswordField getMotDePasse() {
		return motDePasse;
	}

	/**Getter annuler */
	public JButton getAnnuler() {
		return annuler;
	}

	/**Getter connexion */
	public JButton getConnexion() {
		return connexion;
	}

	/**Retourne l'instance unique de la boite de dialogue */
	public static DialogueConnexionAdministrationView getInstance() {
		return dialogueConnexionAdministration;
	}
}
