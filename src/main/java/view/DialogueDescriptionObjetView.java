package view;

import data.PrincipaleData;
import data.ReferenceImage;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.lang.reflect.Field;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

import objet.Objet;

/**Cette classe permet de générer l'interface de la boite de dialogue qui permet d'afficher
 * la description d'un objet
 */
public class DialogueDescriptionObjetView extends JDialog{

	private static final long serialVersionUID = 1L;
	private static DialogueDescriptionObjetView dialogueDescriptionObjetView = new DialogueDescriptionObjetView();

	/**Zone défilante contenant les caractéristiques */
	private JScrollPane scrollPanDescription;
	/** Titre de la boite de dialogue */
	private JLabel labelName ;
	/** Image de l'objet décrit par la boite de dialogue*/
	private JLabel imgObjet;
	/** Panel principal où sont affiché les caractéristiques des objets*/
	private JPanel panDescription;

	/**Bouton permettant de fermer la boite de dialogue */
	private JButton fermer;

	/** Contraintes de placements */
	private GridBagConstraints gbc;

	/** Constructeur par défaut de la boite de dialogue */
	public DialogueDescriptionObjetView()
	{
		super(PrincipaleView.getInstance(),"Description", true);
		setSize(350, 400);
		setResizable(false);
		setLocationRelativeTo(null);
		setVisible(false);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		creerInterface();
	}

	/** Génére l'interface */
	public void creerInterface()
	{
		/** Affichage du titre de la boite de dialogue */
		labelName = new JLabel("");
		labelName.setFont(new Font("Arial", Font.BOLD, 18));
		labelName.setHorizontalAlignment(JLabel.CENTER);
		labelName.setVerticalAlignment(JLabel.CENTER);
		labelName.setBorder(BorderFactory.createCompoundBorder(
				BorderFactory.createMatteBorder(1, 1, 1, 1, Color.BLACK),
				BorderFactory.createEmptyBorder(5, 5, 5, 5)));
		labelName.setForeground(new Color (0, 110, 0));
		labelName.setBackground(new Color (255, 255, 255));
		labelName.setOpaque(true);

		/**Affichage de l'image */
		imgObjet = new JLabel();
		imgObjet.setHorizontalAlignment(SwingConstants.CENTER);
		imgObjet.setVerticalAlignment(SwingConstants.CENTER);

		/**Affichage des caractéristiques */
		panDescription = new JPanel();
		panDescription.setLayout(new GridBagLayout());
		scrollPanDescription = new JScrollPane(panDescription);
		scrollPanDescription.setBorder(
				BorderFactory.createMatteBorder(
						1, 1, 1, 1, Color.BLACK));
		panDescription.setBackground(new Color (255, 255, 255));

		fermer = new JButton("Fermer");

		this.setLayout(new GridBagLayout());
		gbc = new GridBagConstraints();
		gbc.gridy = 0;
		gbc.gridx = 0;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.weightx = 1;
		gbc.weighty = 0;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.anchor = GridBagConstraints.CENTER;
		gbc.insets = new Insets(15, 15, 15, 15);

		this.add(labelName, gbc);
		gbc.gridy = 1;
		gbc.insets = new Insets(0, 15, 15, 15);
		this.add(imgObjet, gbc);
		gbc.gridy = 2;
		gbc.weighty = 1;
		this.add(scrollPanDescription, gbc);
		gbc.gridy = 3;
		gbc.weighty = 0;
		gbc.fill =  GridBagConstraints.NONE;
		gbc.gridheight = GridBagConstraints.REMAINDER;
		this.add(fermer, gbc);
	}

	/****
	 * Permet d'afficher les caractéristiques de l'objet passé en paramètre
	 * @param o objet que l'on souhaite décrire
	 ****/
	public void displayFeature (Objet o)
	{
		int i=0;
		for(Field tmpField : PrincipaleData.getFields(o, "fixedFeature"))
		{
			try
			{
				String nameFeature = tmpField.getName().substring(12, tmpField.getName().length());
				String valueFeature = tmpField.get(o).toString();
				if(nameFeature.equals("Nom"))
				{
					labelName.setText(valueFeature);
				}
				else//Affiche les autres caractéristiques excepté le nom, puisqu'il est affiché en "titre" globale
				{
					gbc = new GridBagConstraints();
					gbc.gridx=0;
					gbc.gridy=i;
					gbc.weightx = 0;
					gbc.gridwidth = gbc.gridheight = 1;
					gbc.fill = GridBagConstraints.NONE;
					gbc.anchor = GridBagConstraints.BASELINE_LEADING;
					gbc.insets = new Insets(10, 10, 10, 30);
					panDescription.add(new JLabel(nameFeature+" : "), gbc);
					gbc.gridx = 1;
					gbc.weightx = 1;
					gbc.gridwidth = GridBagConstraints.REMAINDER;
					panDescription.add(new JLabel(valueFeature), gbc);
				}
				imgObjet.setIcon(ReferenceImage.getImageIcon(o.getNom()));
			}
			catch (IllegalArgumentException | IllegalAccessException e)
			{ e.printStackTrace(); }
			i++;
		}
		this.setVisible(true);
	}

	/**Getter bouton fermer */
	public JButton getFermer() {
		return fermer;
	}

	/**Getter panDescription */
	public JPanel getPanDescription(){
		return panDescription;
	}

	/**Retourne l'instance unique de la fenêtre pour permettre ensuite de l'afficher */
	public static DialogueDescriptionObjetView getInstance() {
		return dialogueDescriptionObjetView;
	}
}
