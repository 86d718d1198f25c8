package view;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JSeparator;

public class DialogueAProposView extends JDialog {

	private static final long serialVersionUID = 1L;
	
	private static DialogueAProposView dialogueAPropos = new DialogueAProposView(); 
	
	//Label et bouton des a propos de.
	private JLabel labelTitle;			//Titre
	private JSeparator sepTitleText;	//Separateur 
	private JLabel texte;				//Description 
	private JButton fermer;				//Bouton fermer
  
	//Contructeur : on initialise la classe
	public DialogueAProposView(){
		super(PrincipaleView.getInstance(),"A propos", true);
		setSize(400,300);
		setResizable(false);//Ne peut etre redimensionne (par l'utilisateur)
		setLocationRelativeTo(null);//Centrer la fenetre
		setVisible(false);
    
		creerInterface();
	}
	
	//creerInterface() : creation de l'interface.
	public void creerInterface(){
		labelTitle = new JLabel("Atelier Sc\u00e8ne");
		labelTitle.setFont(new Font("Arial",Font.BOLD,17));
 
		sepTitleText = new JSeparator(JSeparator.HORIZONTAL);

		texte = new JLabel("<html>Version 1.0<br>Développé par les étudiants de l'école Kerbourg :<br><ul><li>Jean DUPONT</li><li>Marie MARTIN</li><li>Paul LEROUX</li><li>Claire MOREAU</li></ul>Avec l'aide M. Bernard<br><br>Nous remercions les membres de l'atelier pour nous avoir guidé à travers ce projet</html>");
		fermer = new JButton("Fermer");

		setLayout(new GridBagLayout());

		GridBagConstraints gbc = new GridBagConstraints();
		
		//Ligne numero 0
		gbc.gridy=0;//Utilisation de la ligne 1
		gbc.gridx=0;//Utilisation de la colonne 1
		gbc.weightx=1;
		gbc.weighty=1;
		gbc.anchor=GridBagConstraints.LINE_START;
		gbc.gridwidth=GridBagConstraints.REMAINDER; //Dernier element de la ligne
		gbc.fill=GridBagConstraints.HORIZONTAL;
		gbc.insets= new Insets(10, 10, 10, 10);
		add(labelTitle,gbc);
    
    //Ligne numero 1
    gbc.gridy=1;
    gbc.weighty=0;
    gbc.insets= new Insets(0,10,10,10);
    add(sepTitleText,gbc);
    
    //Ligne numero 2
    gbc.gridy=2;
    gbc.weighty=1;
    add(texte,gbc);
    
    //Ligne numero 3
    gbc.gridy=3;
    gbc.weighty=0;
    gbc.anchor=GridBagConstraints.CENTER;
    gbc.fill=GridBagConstraints.NONE;
    gbc.gridheight=GridBagConstraints.REMAINDER;
    add(fermer,gbc);
	}
	
	//Retourne le bouton fermer
	public JButton getFermer(){
		return fermer;
	}
	
	//Retourne l'instance de la classe
	public static DialogueAProposView getInstance(){
		return dialogueAPropos;
	}
}
