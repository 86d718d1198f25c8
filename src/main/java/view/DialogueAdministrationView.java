package view;

import data.PrincipaleData;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.lang.reflect.Field;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;

import objet.Objet;

public class DialogueAdministrationView extends JDialog {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Created when the class loads. The constructor asks PrincipaleView.getInstance() for the
	 * owner window, so PrincipaleView must be ready first.
	 */
	private static DialogueAdministrationView dialogueAdministration = new DialogueAdministrationView();
	
	private JPanel panel;
	private JPanel panelVue;
	private JScrollPane scrollDescription; // Contient le panneau vue (description de l'objet au clic)
	
	private JPanel panelAction; // Contient un label, une listBox pour le choix de l'action et un OK
	
	private JPanel panelGauche; // Contient deux panneaux
	private JPanel panelComboBox; // Contient deux listBox
	private JPanel panelBouton; // Contient quitter
	
	private JPanel panelArbo; // Contient une arborecence d'objet en attente de validation
	private JScrollPane scrollArbo;
	private JPanel panelTable;
	
	private DefaultTableModel tableModel; // Modèle de la table
	private JTable table; // Tableau pour gerer les objets en attente
	private JComboBox<String> choixType; // Listebox pour changer de type d'objet
	private JLabel texteAffichage; // Afficher
	private JComboBox<String> triValidation; // Listebox pour changer le mode d'affichage (validé, non validé, tout)
	
	private JLabel texteActionAEffectuer; // "Action à effectuer"
	private JButton buttonOk;
	private JComboBox<String> actionAEffectuer; // Listebox pour lister les actions possibles sur l'objet selectionné (valider, inavlider, supprimer)
	
	private JButton quitter;

	/**
	 * Constructeur
	 */
	public DialogueAdministrationView() {
		// The dialog is modal. Every setVisible(true), including the one that ends displayFeature,
		// blocks the caller until the dialog is hidden.
		super(PrincipaleView.getInstance(), "Administration", true);
		
		creerInterface();
		
		setSize(500,400);
		setResizable(false);
		// Called after setSize, so the 500x400 window is centred on the screen.
		setLocationRelativeTo(null); // Centrer la fenêtre
		setVisible(false);
		
	}

	/**
	 * Création de l'interface
	 */
	public void creerInterface() {
		
		panel = new JPanel(new BorderLayout());
		panelGauche = new JPanel(new BorderLayout());		
		
		panelBouton = new JPanel(new FlowLayout());
		panelBouton.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(0, 1, 0, 0, Color.GRAY),BorderFactory.createEmptyBorder(0, 0, 0, 0)));
		
		panelComboBox = new JPanel(new BorderLayout());
		
		panelVue = new JPanel(new GridBagLayout());
		
		choixType = new JComboBox<String>();
		choixType.addItem("Plans de salle");
		choixType.addItem("Objets");
		texteAffichage = new JLabel("Afficher :");
		triValidation = new JComboBox<String>();
		triValidation.addItem("Tout");
		triValidation.addItem("Validés");
		triValidation.addItem("Non-validés");
		
		panelAction = new JPanel(new FlowLayout());
		panelAction.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(0, 1, 0, 0, Color.GRAY),BorderFactory.createEmptyBorder(0, 0, 0, 0)));
		texteActionAEffectuer = new JLabel("Action à effectuer : ");
		buttonOk = new JButton("OK");
		buttonOk.setEnabled(false); // On active le bouton ok si un élément de l'arbo est sélectionné
		actionAEffectuer = new JComboBox<String>();
		actionAEffectuer.addItem("Valider");
		actionAEffectuer.addItem("Invalider");
		actionAEffectuer.addItem("Supprimer");
		panelAction.add(texteActionAEffectuer);
		panelAction.add(actionAEffectuer);
		panelAction.add(buttonOk);
		
		panelArbo = new JPanel(new BorderLayout());
		panelTable = new JPanel(new BorderLayout());
		String[] col = {"nom"};
		tableModel = new DefaultTableModel(col, 0);
		table = new JTable(tableModel){
			private static final long serialVersionUID = 1L;

	        public boolean isCellEditable(int row, int column) {
	                return false;//This causes all cells to be not editable
	        }
		};
		table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// The table sits in a plain panel rather than directly in the scroll pane's viewport, so
		// JTable does not install its "nom" header.
		panelTable.add(table,BorderLayout.CENTER);
		scrollArbo = new JScrollPane(panelTable);
		
		panelArbo.add(scrollArbo,BorderLayout.CENTER);
		
		quitter = new JButton("Quitter l'administration");
		
		panelBouton.add(quitter);
		
		// windowClosing runs only when the window is closed from its frame. Hiding it with
		// setVisible(false) skips both the temp file cleanup and the reset. A close only hides the
		// dialog, and the same instance is shown again, hence the reset.
		this.addWindowListener(new WindowListener() {
			//Gerer la fermeture
	  	    public void windowClosing(WindowEvent e) {
	  	    	//On supprime tous les fichier xml genere par ce dialogue
			    File folder = new File("serveur/objet/tmp/");
	  	        // listFiles returns null when the folder is missing, hence the check below.
	  	        File[] fList = folder.listFiles();
	  	        if (fList != null) {
	  	        for (int i=0;i<fList.length;i++) {
	  	        	File fichier=fList[i];
	  	        	
	  	        	// contains matches "Tmp.xml" anywhere in the name, not only at the end. A
	  	        	// failed delete is ignored and the file stays.
	  	        	if (fichier.getName().contains("Tmp.xml")) {
	  	        		fichier.delete();
	  	        	}
	  	        }
	  	        }
	  	        
	  	      //On remet comme depart
	  	      DialogueAdministrationView.getInstance().getChoixType().setSelectedIndex(0);
	  	      DialogueAdministrationView.getInstance().getTriValidation().setSelectedIndex(0);
	  	      DialogueAdministrationView.getInstance().getPanelVue().removeAll();
	  	    }
	  	  
			public void windowActivated(WindowEvent arg0) {}
			public void windowClosed(WindowEvent arg0) {}
			public void windowDeactivated(WindowEvent arg0) {}
			public void windowDeiconified(WindowEvent arg0) {}
			public void windowIconified(WindowEvent arg0) {}
			public void windowOpened(WindowEvent arg0) {}
		});
		
		this.setLayout(new BorderLayout());
		
		add(panelGauche,BorderLayout.WEST);
		add(panel,BorderLayout.CENTER);
		
		scrollDescription = new JScrollPane(panelVue);
		
		panel.add(panelAction, BorderLayout.NORTH);
		panel.add(scrollDescription,BorderLayout.CENTER);
		panel.add(panelBouton,BorderLayout.SOUTH);
		
		panelComboBox.add(choixType,BorderLayout.NORTH);
		panelComboBox.add(texteAffichage,BorderLayout.CENTER);
		panelComboBox.add(triValidation,BorderLayout.SOUTH);
		
		panelGauche.add(panelComboBox,BorderLayout.NORTH);
		panelGauche.add(panelArbo,BorderLayout.CENTER);
		
	}
	
	/**
	 * Affiche les caractéristiques d'un objets passé en paramètre en les affichant dans une liste de Jlabel
	 * @param objet
	 */
	public void displayFeature(Objet objet) {
		
		int i = 0;
		
		for (Field tmpField : PrincipaleData.getFields(objet,"fixedFeature")) {
			try {
				// Assumes the name starts with the 12-character "fixedFeature", so
				// "fixedFeatureNom" gives "Nom". A shorter name throws
				// StringIndexOutOfBoundsException, which is not caught.
				String nameFeature = tmpField.getName().substring(12, tmpField.getName().length());
				// A null value throws NullPointerException here, and neither catch below handles
				// it.
				String valueFeature = tmpField.get(objet).toString();
				
				//Si ce n'est pas le nom
				if (!nameFeature.equals("Nom")) {
					//Ajout des caractéristiques d'un objet
					GridBagConstraints gbc = new GridBagConstraints();
					
					//Nom 
					gbc.gridx=0;
					// i also counts the skipped "Nom" field and failed reads, so rows can have
					// gaps. GridBagLayout gives an empty row no height, so the gaps do not show.
					gbc.gridy=i;
					gbc.weightx=0;
					gbc.gridheight=1;
					gbc.gridwidth=1;
					gbc.fill=GridBagConstraints.NONE;
					gbc.anchor=GridBagConstraints.BASELINE_LEADING;
					gbc.insets= new Insets(10, 10, 10, 30);
					// Labels are only appended, and panelVue is emptied in windowClosing. Showing
					// a second object without clearing first stacks its labels on the same cells.
					panelVue.add(new JLabel(nameFeature + " : "),gbc);
					
					//Valeur
					gbc.gridx=1;
					gbc.weightx=1;
					// REMAINDER ends the row after the value. Its weightx of 1 gives the value
					// column all the extra width.
					gbc.gridwidth=GridBagConstraints.REMAINDER;
					panelVue.add(new JLabel (valueFeature),gbc);
				}
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
			i++;
		}
		
		this.setVisible(true);
		
	}

	public DefaultTableModel getTableModel() {
		return tableModel;
	}

	public JButton getButtonOk() {
		return buttonOk;
	}

	public JTable getTable() {
		return table;
	}

	public JPanel getPanel() {
		return panel;
	}

	public JPanel getPanelVue() {
		return panelVue;
	}

	public JComboBox<String> getChoixType() {
		return choixType;
	}

	public JComboBox<String> getTriValidation() {
		return triValidation;
	}

	public JComboBox<String> getActionAEffectuer() {
		return actionAEffectuer;
	}

	public JButton getQuitter() {
		return quitter;
	}
	
	public static DialogueAdministrationView getInstance() {
		return dialogueAdministration;
	}
}
