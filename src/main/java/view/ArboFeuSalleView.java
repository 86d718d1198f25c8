/*
 * Builds the side panel of plan folders: a title and search field on top, a centre with one tree
 * of local fire plans and two trees of room plans (local and server), and a "new" button below.
 * The constructor lays everything out through init, and each tree model comes from
 * PrincipaleView.loadTree for a folder path. One ArboFeuSalleCtrl instance listens to the search
 * field, the button and all three trees. It tells the trees apart by the folder path stored as
 * each tree's name. A single instance is built when the class initialises and is handed out by
 * getInstance.
 */
package view;

import control.ArboFeuSalleCtrl;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.tree.TreeSelectionModel;

public class ArboFeuSalleView extends JPanel {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Created eagerly during class initialisation, so the first use of this class already loads
	 * all three trees and registers the controller as listener.
	 */
	private static ArboFeuSalleView arboFeuSalleView = new ArboFeuSalleView();
	
    //Panneau principal
    private JPanel panelNorth;
    private JPanel panelCenter;
    private JPanel panelSouth;
    
    //Panneau NORTH
    private JLabel titreMesPlans;
    private JPanel panelRechercher;
    private JTextField zoneRechercher;
    
    //Panneau CENTER
    private JPanel panelPrincipalFeu;
    private JLabel titreFeu;
    private JPanel panelFeu;
    
    private JScrollPane scrollFeuPerso;
    private JTree arbreFeuPerso;
    
    private JPanel panelPrincipalSalle;
    private JLabel titreSalle;
    private JPanel panelSalle;
    
    private JPanel panelSallePerso;
    private JScrollPane scrollSallePerso;
    private JTree arbreSallePerso;
    
    private JPanel panelSalleServeur;
    private JScrollPane scrollSalleServeur;
    private JTree arbreSalleServeur;
	
    //Panneau SOUTH	
    private JButton boutonNouveau;
	
    /**
     * Constructeur du panneau principal
     */
	public ArboFeuSalleView(){
		super();
		// A height of 0 leaves the height to the parent layout, while the width stays at 200; the
		// same Dimension serves as the minimum so a layout that honours minimums keeps the panel
		// 200 wide.
		this.setPreferredSize(new Dimension(200, 0));
		this.setMinimumSize(this.getPreferredSize());
		init();
	}
	
	/**
	 * Initialisation de panneau (personnalisation etc ...)
	 */
	private void init(){
		this.setLayout(new BorderLayout());
		
		//initialisation des panneaux primaires
		panelNorth = new JPanel();
			panelNorth.setLayout(new BorderLayout());
		panelCenter = new JPanel();
		panelSouth = new JPanel();
		
		//ici tout se passe au niveau du panneau NORTH
			
			titreMesPlans = new JLabel("Mes Plans", JLabel.CENTER);
			titreMesPlans.setOpaque(true);
			titreMesPlans.setBackground(new Color(130, 130, 130));
			// Outer grey line, then padding of 15 pixels above and below and 50 pixels left and
			// right around the title text.
			titreMesPlans.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.gray), BorderFactory.createEmptyBorder(15, 50, 15, 50)));
			titreMesPlans.setFont(new Font("Arial", Font.BOLD, 17));
			titreMesPlans.setForeground(Color.white);
		
		panelRechercher = new JPanel();
			panelRechercher.setLayout(new BorderLayout());
			// "Rechercher" is the field's real text, not a hint, so getText returns it until the
			// user or the controller replaces it.
			zoneRechercher = new JTextField("Rechercher");
				zoneRechercher.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.gray), BorderFactory.createEmptyBorder(5, 5, 5, 0)));
				zoneRechercher.setFont(new Font("Arial", Font.ITALIC, 12));
				zoneRechercher.setOpaque(true);
			panelRechercher.add(zoneRechercher, BorderLayout.CENTER);
		
		panelNorth.add(titreMesPlans, BorderLayout.CENTER);
		panelNorth.add(panelRechercher, BorderLayout.SOUTH);

		
		//ici tout se passe au niveau du panneau CENTER
        	panelCenter.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.gray), BorderFactory.createEmptyBorder(10, 10, 10, 10)));
        	// Two equal rows: the fire plans fill the top half of the centre and the room plans
        	// fill the bottom half.
        	panelCenter.setLayout(new GridLayout(2, 1));
        	panelCenter.setBackground(new Color(200, 198, 198));
        	
        	panelPrincipalFeu = new JPanel();
            	panelPrincipalFeu.setLayout(new BorderLayout());
            	panelPrincipalFeu.setBackground(new Color(200, 198, 198));
            	panelPrincipalFeu.setBorder(BorderFactory.createEmptyBorder(0, 0, 10, 0));
            	titreFeu = new JLabel("Plans de feu", JLabel.CENTER);
	            	titreFeu.setForeground(Color.white);
	            	titreFeu.setOpaque(true);
	            	titreFeu.setBackground(new Color(254, 150, 64));
	            	titreFeu.setBorder(BorderFactory.createMatteBorder(1, 1, 0, 1, new Color(222, 118, 32)));
	            panelFeu = new JPanel();
	            	panelFeu.setBackground(Color.white);
	            	panelFeu.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(new Color(222, 118, 32)), BorderFactory.createEmptyBorder(5, 2, 5, 2)));
	            	panelFeu.setLayout(new BorderLayout());
		            	
		            	// The model is built from the relative folder path by
		            	// PrincipaleView.loadTree; all three trees use this call with only the
		            	// path changing, and that path must match the name given to the tree
		            	// further down.
		            	arbreFeuPerso = new JTree(PrincipaleView.loadTree("local/plan/feu", ""));
		            		arbreFeuPerso.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION); //on peut selectionner seulement un noeud
		            	
		            	// Scrolling keeps a deep or wide tree inside the fixed share of height it
		            	// gets from the grid.
		            	scrollFeuPerso = new JScrollPane(arbreFeuPerso);
		            	
	            panelFeu.add(new JLabel("Personnels"), BorderLayout.NORTH);
	            panelFeu.add(scrollFeuPerso, BorderLayout.CENTER);
            	
            panelPrincipalFeu.add(titreFeu, BorderLayout.NORTH);
            panelPrincipalFeu.add(panelFeu, BorderLayout.CENTER);
            
            panelPrincipalSalle = new JPanel();
            	panelPrincipalSalle.setLayout(new BorderLayout());
            	panelPrincipalSalle.setBackground(new Color(200, 198, 198));
            	panelPrincipalSalle.setBorder(BorderFactory.createEmptyBorder(10, 0, 0, 0));
            	titreSalle = new JLabel("Plans de Salle", JLabel.CENTER);
	            	titreSalle.setForeground(Color.white);
	            	titreSalle.setOpaque(true);
	            	titreSalle.setBackground(new Color(254, 150, 64));
	            	titreSalle.setBorder(BorderFactory.createMatteBorder(1, 1, 0, 1, new Color(222, 118, 32)));
	            panelSalle = new JPanel();
	            	panelSalle.setBackground(Color.white);
	            	panelSalle.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(new Color(222, 118, 32)), BorderFactory.createEmptyBorder(5, 2, 5, 2)));
	            	// A second 2x1 grid splits the room half again, so each room tree gets about a
	            	// quarter of the centre height, against half for the fire tree.
	            	panelSalle.setLayout(new GridLayout(2, 1));
		            	
		            	//Les plans de salles étant reparti sur plusieurs dossier (local et serveur), il faut un panneau pour chaque arbo
		            	
		            	panelSallePerso = new JPanel();
		            		panelSallePerso.setBackground(Color.white);
		            		panelSallePerso.setLayout(new BorderLayout());
		            		arbreSallePerso = new JTree(PrincipaleView.loadTree("local/plan/salle", ""));
		            			arbreSallePerso.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		            		
		            		scrollSallePerso = new JScrollPane(arbreSallePerso);
		            	panelSalleServeur = new JPanel();
		            		panelSalleServeur.setBackground(Color.white);
		            		panelSalleServeur.setLayout(new BorderLayout());
		            		arbreSalleServeur = new JTree(PrincipaleView.loadTree("serveur/plan/salle", ""));
		            			arbreSalleServeur.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		            		
		            		scrollSalleServeur = new JScrollPane(arbreSalleServeur);	
		            	
		            panelSallePerso.add(new JLabel("Personnels"), BorderLayout.NORTH);
		            panelSallePerso.add(scrollSallePerso, BorderLayout.CENTER);
		            panelSalleServeur.add(new JLabel("Serveur"), BorderLayout.NORTH);
		            panelSalleServeur.add(scrollSalleServeur, BorderLayout.CENTER);
		            
		            panelSalle.add(panelSallePerso);
		            panelSalle.add(panelSalleServeur);            	
	            	
	            panelPrincipalSalle.add(titreSalle, BorderLayout.NORTH);
	            panelPrincipalSalle.add(panelSalle, BorderLayout.CENTER);
        	
        	panelCenter.add(panelPrincipalFeu);
        	panelCenter.add(panelPrincipalSalle);
        	
        //ici tout se passe au niveau du panneau SOUTH
        	panelSouth.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.gray), BorderFactory.createEmptyBorder(5, 5, 5, 5)));
        	
        	// A bare relative path, so the image is looked up against the process working
        	// directory at run time.
        	boutonNouveau = new JButton(new ImageIcon("res/img_button/bouton_nouveau.png"));
        		boutonNouveau.setBackground(new Color(242, 241, 240));
        		// With no border, focus ring or filled content area, the button shows only its
        		// icon.
        		boutonNouveau.setBorderPainted(false);
        		boutonNouveau.setFocusPainted(false);
        		boutonNouveau.setContentAreaFilled(false);
        		boutonNouveau.setMargin(new Insets(0,0,0,0));
        		// Hover and press share one image, so a press gives no extra visual change beyond
        		// the rollover.
        		boutonNouveau.setRolloverIcon(new ImageIcon("res/img_button/bouton_nouveau_hover.png"));
        		boutonNouveau.setPressedIcon(new ImageIcon("res/img_button/bouton_nouveau_hover.png"));
        		
        	panelSouth.add(boutonNouveau);
        
        //ajout des panneaux primaires
		this.add(panelNorth, BorderLayout.NORTH);
		this.add(panelCenter, BorderLayout.CENTER);
		this.add(panelSouth, BorderLayout.SOUTH);
		
		//ajout des écouteurs
		zoneRechercher.addKeyListener(ArboFeuSalleCtrl.getInstance());
		zoneRechercher.addMouseListener(ArboFeuSalleCtrl.getInstance());
		boutonNouveau.addActionListener(ArboFeuSalleCtrl.getInstance());
		// Each name is the tree's loadTree path plus a trailing slash; a listener can read getName
		// on the event source to know which folder a node belongs to, so renaming a folder means
		// changing both strings.
		arbreFeuPerso.setName("local/plan/feu/"); //afin de pouvoir distinguer d'ou vient l'arbre
		arbreSallePerso.setName("local/plan/salle/"); 
		arbreSalleServeur.setName("serveur/plan/salle/");
		// No TransferHandler is set here, so what a drag carries is decided by the tree's default
		// handler or by the drop target.
		arbreFeuPerso.setDragEnabled(true); //on peut drager les noeuds contenues dans ces arbres
		arbreSallePerso.setDragEnabled(true);
		arbreSalleServeur.setDragEnabled(true);
		
		//écouteurs souris sur les arbres
		arbreFeuPerso.addMouseListener(ArboFeuSalleCtrl.getInstance());
		arbreSallePerso.addMouseListener(ArboFeuSalleCtrl.getInstance());
		arbreSalleServeur.addMouseListener(ArboFeuSalleCtrl.getInstance());
	}
	
	/**
	 * 
	 * @return retourne l'attribut zoneRechercher
	 */
	public JTextField getZoneRechercher() {
		// The live component is returned, so the controller reads and changes the field's text
		// directly.
		return zoneRechercher;
	}
	
	/**
	 * 
	 * @return retourne l'attribut arbreFeuPerso
	 */
	public JTree getArbreFeuPerso(){
		// Returns the live tree, so the caller reads the selection and the name set in init
		// straight from it.
		return arbreFeuPerso;
	}
	
	/**
	 * 
	 * @return retourne l'attribut arbreSallePerso
	 */
	public JTree getArbreSallePerso(){
		return arbreSallePerso;
	}
	
	/**
	 * 
	 * @return retourne l'attribut arbreSalleServeur
	 */
	public JTree getArbreSalleServeur(){
		return arbreSalleServeur;
	}
	
	/**
	 * 
	 * @return retourne l'attribut boutonNouveau
	 */
	public JButton getBoutonNouveau(){
		// Returns the live button, so the controller can compare an event source against it.
		return boutonNouveau;
	}
	
	/**
	 * 
	 * @return retourne l'instance de ArboFeuSalleView
	 */
	public static ArboFeuSalleView getInstance(){
		// Returns the instance built at class load; a panel made with a separate new call has its
		// own trees and is not this one.
		return arboFeuSalleView;
	}
	
}
