package view;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.TreeSelectionModel;

/**Cette classe permet de génerer l'interface de la boite de dialogue d'envoi sur le serveur */
public class DialogueEnvoyerView extends JDialog{

	private static final long serialVersionUID = 1L;
	/**
	 * Created at class load, so PrincipaleView.getInstance() must be usable by then.
	 */
	private static DialogueEnvoyerView dialogueEnvoyer = new DialogueEnvoyerView();

	/**Panel de début destiné au type d'envoi */
	private JPanel panel;
	/**Panel de fin destiné aux boutons envoyer et annuler */
	private JPanel panelBouton;
	/**Texte n'indiquant à coté de la liste du type des envois à effectuer */
	private JLabel texteTypeEnvoi;
	/**Liste des différentes envois possibles */
	private JComboBox<String> typeEnvoi;
	/**Panel contenant l'arborescence */
	private JPanel panelArbo;
	/** permet de visualiser le système de fichier local de l'utilisateur */
	private JTree arbo;
	/**Zone défilante contenant l'arborescence */
	private JScrollPane scrollArbo;
	/**Bouton d'envoi */
	private JButton envoyer;
	/**Bouton d'annulation de l'envoi */
	private JButton annuler;

	/**Constructeur par defaut de la boite de dialogue */
	public DialogueEnvoyerView()
	{
		super(PrincipaleView.getInstance(), "Envoyer", true);
		creerInterface();
		setSize(500,400);
		setResizable(false);
		setLocationRelativeTo(null);
		setVisible(false);
	}

	/**Génére l'interface */
	public void creerInterface()
	{
		// With one fixed row, GridLayout derives the column count from the number of components:
		// two components give one row of two cells.
		panel = new JPanel(new GridLayout(1, 1));
		panelBouton = new JPanel(new GridLayout(0, 1));

		/**La liste est par défaut composé de plan de salle, objet de feu ou d'objet de salle */
		texteTypeEnvoi = new JLabel("Type d'envoi");
		typeEnvoi = new JComboBox<String>();
		// These strings must match the ones tested in changeArbo exactly, or choosing them leaves
		// the tree unchanged.
		typeEnvoi.addItem("Plan de salle");
		typeEnvoi.addItem("Objet de feu");
		typeEnvoi.addItem("Objet de salle");
		panelArbo = new JPanel(new BorderLayout());
		/** Arborescence du dossier contenant les plans de salle */
		arbo = new JTree(PrincipaleView.loadTree("local/plan/salle", ""));
		arbo.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION); // 1 seul chemin
		// The name holds the folder shown by the tree, with a trailing slash.
		arbo.setName("local/plan/salle/");
		arbo.setDragEnabled(true);
		// The root is hidden, so only its children are displayed.
		arbo.setRootVisible(false);
		scrollArbo = new JScrollPane(arbo);
		panelArbo.add(scrollArbo, BorderLayout.CENTER);

		envoyer = new JButton("Envoyer");
		annuler = new JButton ("Annuler");

		this.setLayout(new BorderLayout());
		this.add(panel, BorderLayout.NORTH);
		this.add(panelArbo, BorderLayout.CENTER );
		this.add(panelBouton, BorderLayout.SOUTH);
		panel.add(texteTypeEnvoi);
		panel.add(typeEnvoi);
		panelBouton.add(envoyer);
		panelBouton.add(annuler);
		panelBouton.setLayout(new FlowLayout());
	}

	/**Permet de changer d'arborescence selon l'envoi souhaité */
	public void changeArbo(String type)
	{
		// Any other value, including null, changes nothing. Each branch builds a new JTree, so
		// listeners on the previous tree are not carried over and getArbo must be called again.
		if ("Plan de salle".equals(type))
		{
			System.out.println("Plan de salle");
			arbo = new JTree(PrincipaleView.loadTree("local/plan/salle", ""));
			arbo.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION); // 1 seul chemin
			arbo.setName("local/plan/salle/");
			arbo.setDragEnabled(true);
			arbo.setRootVisible(false);
			// The old scroll pane is removed first so the panel keeps a single child.
			panelArbo.remove(scrollArbo);
			scrollArbo = new JScrollPane(arbo);
			panelArbo.add(scrollArbo, BorderLayout.CENTER);
			this.repaint();
			// revalidate is needed after removing and adding children so the new pane is laid out.
			this.revalidate();
		}
		else if ("Objet de feu".equals(type))
		{
			System.out.println("Objet de feu");
			arbo = new JTree(PrincipaleView.loadTree("local/objet/feu", ""));
			arbo.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION); // 1 seul chemin
			arbo.setName("local/objet/feu/");
			arbo.setDragEnabled(true);
			arbo.setRootVisible(false);
			panelArbo.remove(scrollArbo);
			scrollArbo = new JScrollPane(arbo);
			panelArbo.add(scrollArbo, BorderLayout.CENTER);
			this.repaint();
			this.revalidate();
		}
		else if ("Objet de salle".equals(type))
		{
			System.out.println("Objet de salle");
			arbo = new JTree(PrincipaleView.loadTree("local/objet/salle", ""));
			arbo.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION); // 1 seul chemin
			arbo.setName("local/objet/salle/");
			arbo.setDragEnabled(true);
			arbo.setRootVisible(false);
			panelArbo.remove(scrollArbo);
			scrollArbo = new JScrollPane(arbo);
			panelArbo.add(scrollArbo, BorderLayout.CENTER);
			this.repaint();
			this.revalidate();
		}
	}

	/**Getter arbo*/
	public JTree getArbo()
	{
		return arbo;
	}

	/**Getter typeEnvoi*/
	public JComboBox<String> getTypeEnvoi()
	{
		return typeEnvoi;
	}

	/**Getter envoyer */
	public JButton getEnvoyer() {
		return envoyer;
	}

	/**Getter annuler */
	public JButton getAnnuler() {
		return annuler;
	}

	/**Retourne l'instance unique de la fenêtre pour permettre ensuite de l'afficher */
	public static DialogueEnvoyerView getInstance(){
		return dialogueEnvoyer;
	}
}
