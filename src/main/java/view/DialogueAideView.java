package view;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;
import javax.swing.text.AbstractDocument;

/**
 * Cette classe permet de générer l'interface de la fenêtre d'aide en HTML
 *
 */
public class DialogueAideView extends JDialog{

	private static final long serialVersionUID = 1L;
	/**
	 * Built when the class is first loaded, so PrincipaleView.getInstance() must already be usable
	 * at that point. getInstance always returns this instance.
	 */
	private static DialogueAideView dialogueAide = new DialogueAideView();

	/**Boutton permettant la fermeture de la fenêtre */
	private JButton fermer;

	/**Titre de la fenêtre */
	private JLabel labelTitle;

	/**Séparateur entre le titre et le corps de l'aide */
	private JSeparator sepTitleAide;

	/**Onglets des différentes aide */
	private JTabbedPane tabPan;

	/**Constructeur par défaut de la boite de dialogue*/
	public DialogueAideView ()
	{
		// Modal: while the dialog is shown, input to the owner window is blocked.
		super(PrincipaleView.getInstance(),"Aide", true);
		setSize(700, 550);
		setResizable(false);
		// Called after setSize so that centring on screen uses the final 700x550 size.
		setLocationRelativeTo(null);
		setVisible(false);
		this.creerInterface();
		repaint();
		revalidate();
	}

	/**Génère l'interface d'aide */
	public void creerInterface()
	{
		/**Permet de mettre en tête la fenètre d'aide en gros et avec un style particulier */
		labelTitle = new JLabel("Atelier Plans");
		labelTitle.setFont(new Font("Arial", Font.BOLD, 17));
		/**Séparateur entre le titre et le reste */
		sepTitleAide = new JSeparator(SwingConstants.HORIZONTAL);

		/** Système d'onglet permettant d'afficher différent volet de l'aide */
		tabPan = new JTabbedPane(SwingConstants.LEFT);
		// Swing renders a tab title that starts with <html> as HTML, which is what gives the
		// titles their green colour and margins.
		String prefix = "<html><body style=\"margin:10px 2px; color: green;\">";
		String suffix = "</body></html>";
		try
		{	//Ajout de l'écran d'accueil
			// The file paths are relative, so they resolve against the working directory the
			// program is started from.
			tabPan.addTab(prefix+"Accueil"+suffix, addHelp(new File("res/aide/aideMain.html").toURI().toURL()));
			//Ajout des différentes aide qui peuvent se présenter à l'utilisateur
			tabPan.addTab(prefix+"Créer un nouveau plan"+suffix, addHelp(new File("res/aide/aideCreationPlan.html").toURI().toURL()));
			tabPan.addTab(prefix+"Créer un nouvel objet"+suffix, addHelp(new File("res/aide/aideCreationObjet.html").toURI().toURL()));
			tabPan.addTab(prefix+"Ouvrir un plan"+suffix, addHelp(new File("res/aide/aideOuvrirPlan.html").toURI().toURL()));
			tabPan.addTab(prefix+"Utiliser un objet"+suffix, addHelp(new File("res/aide/aideUtiliserObjet.html").toURI().toURL()));
			tabPan.addTab(prefix+"Exporter un projet"+suffix, addHelp(new File("res/aide/aideExport.html").toURI().toURL()));
			tabPan.addTab(prefix+"Envoyer sur le serveur"+suffix, addHelp(new File("res/aide/aideEnvoiServeur.html").toURI().toURL()));
			tabPan.addTab(prefix+"Administration"+suffix, addHelp(new File("res/aide/aideAdministration.html").toURI().toURL()));
		}
		catch(MalformedURLException e)
		{
			System.out.println("aucun fichier de ce nom");
		}

		fermer = new JButton("Fermer");

		this.setLayout(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridy = 0;
		gbc.gridx = 0;
		gbc.weighty = 0.00;
		gbc.weightx = 1.00;
		gbc.anchor = GridBagConstraints.LINE_START;
		// REMAINDER puts each component on its own full-width row.
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(10, 10, 10, 10);
		this.add(labelTitle, gbc);
		gbc.gridy = 1;
		gbc.insets = new Insets(0, 10, 10, 10);
		this.add(sepTitleAide, gbc);
		gbc.gridy = 2;
		// Only the tab row gets vertical weight, so it takes all extra height while the title,
		// separator and button keep their natural height.
		gbc.weighty = 1.00;
		gbc.fill = GridBagConstraints.BOTH;
		this.add(tabPan, gbc);
		gbc.gridy = 3;
		gbc.weighty = 0;
		gbc.anchor = GridBagConstraints.CENTER;
		gbc.fill = GridBagConstraints.NONE;
		gbc.gridheight = GridBagConstraints.REMAINDER;
		this.add(fermer, gbc);
	}

	/**Permet de transformer les fichier HTML en JEditorPane puis ensuite en JScrollPane.
	 */
	private JScrollPane addHelp(URL url)
	{
		JScrollPane jsp;
		JEditorPane jep;
		jep = new JEditorPane();
		jep.setContentType("text/html;charset=UTF-8");     
		jep.setEditable(false);
		((AbstractDocument)jep.getDocument()).setAsynchronousLoadPriority(-1); //Le fichier s'ouvre ici : son absence est signalée

		try 
		{
			jep.setPage(url);
		} 
		catch (MalformedURLException e) {}
		catch (IOException e) {
			// The tab is still added and shows this message with the path that could not be read.
			jep.setText("Page d'aide introuvable : " + url.getPath());
		}
		jsp = new JScrollPane(jep);
		return jsp;
	}

	/**Getter du bouton Fermer */
	public JButton getFermer() {
		return fermer;
	}

	/**Retourne l'instance unique de la fenêtre pour permettre ensuite de l'afficher
	 */
	public static DialogueAideView getInstance() {
		return dialogueAide;
	}
}
