/*
 * Builds a fixed-width side panel that shows four object trees, two for fire-plan objects and two
 * for room-plan objects, each pair split into a local folder and a server folder. Each tree's
 * model comes from PrincipaleView.loadTree, and each tree gets the shared CellRenderJTree
 * renderer. The search field, the trees, the section panels, the panel itself and the "new" button
 * all report to the one ArboObjetCtrl instance. That controller then reaches the widgets back
 * through the getters and the static getInstance.
 */
package view;

import control.ArboObjetCtrl;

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

/**
 * A Swing panel meant to be used through one shared instance, though the public constructor still
 * allows others.
 */
public class ArboObjetView extends JPanel {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Built as soon as the class loads, so PrincipaleView.loadTree, CellRenderJTree and
	 * ArboObjetCtrl must already be usable at that moment.
	 */
	private static ArboObjetView arboObjetView = new ArboObjetView();
	
	 /**
	  * Top area holding the title label above the search bar.
	  */
	 private JPanel panelNorth;		
	  private JPanel panelCenter;		//Initialisation du panel central
	  private JPanel panelSouth;		//Initialisation du panel inferieur
		
	  private JLabel titreMesObjets;		//Label titre des objets
	  
	  private JPanel panelRechercher;		//Initialisation de la barre de recherche
	  private JTextField zoneRechercher;	//Permet de saisir le mot a rechercher

	  private JPanel panelPrincipalFeu;		//Initialisation du panel des objets feu
	  private JLabel titreFeu;				//Label titre
	  private JPanel panelFeu;				//Initialisation du panel feu
	  private JPanel panelFeuPerso;  		//Initialisation de l'arborecence feu (personnels)
	  private JScrollPane scrollFeuPerso;   //Affichage d'une ScrollBar si besoin
	  private JTree arbreFeuPerso; 			//Initialisation d'un arbre
	  private JPanel panelFeuServeur;  		//Initialisation de l'arborecence feu (Serveur)
	  private JScrollPane scrollFeuServeur; //Affichage d'une ScrollBar si besoin
	  private JTree arbreFeuServeur; 		//Initialisation d'un arbre
	  
	  private JPanel panelPrincipalSalle;	//Initialisation du panel des objets Salle
	  private JLabel titreSalle;			//Label titre
	  private JPanel panelSalle;			//Initialisation du panel salle
	  private JPanel panelSallePerso; 		//Initialisation de l'arborecence plan de salle (personnels)
	  private JScrollPane scrollSallePerso; //Affichage d'une ScrollBar si besoin
	  private JTree arbreSallePerso; 		//Initialisation d'un arbre
	  private JPanel panelSalleServeur; 	//Initialisation de l'arborecence plan de salle (Serveur)
	  private JScrollPane scrollSalleServeur; //Affichage d'une ScrollBar si besoin
	  private JTree arbreSalleServeur; 		//Initialisation d'un arbre
	  
	  private JButton boutonNouveau;		//Initialisation du bouton nouveau

	  /**
	   * Contructeur : on initialise la classe
	   */
	  public ArboObjetView(){
		  // A height of 0 leaves the vertical size to the parent's layout, while the width stays
		  // at 210 pixels.
		  setPreferredSize(new Dimension(210,0));
		  // Copying the preferred size as the minimum keeps layouts that respect minimum sizes
		  // from shrinking the panel below 210 pixels wide.
		  setMinimumSize(getPreferredSize());
		  init();
	  }
		
	  /**
	   * Creation de l'interface de l'arborecence des Objets
	   */
	  private void init(){
		  //Apparence de mon panel principal
		  this.setLayout(new BorderLayout());

		  //Panel Nord (titre + recherche)
		  panelNorth = new JPanel();
		  panelNorth.setLayout(new BorderLayout());
		  
		  //Creation du titre
		  titreMesObjets = new JLabel("Mes Objets", JLabel.CENTER);	//Creation du titre
		  // A JLabel is transparent by default, so without this the grey background set below
		  // would not be painted.
		  titreMesObjets.setOpaque(true);	//Etre affiche
		  //Design
		  titreMesObjets.setBackground(new Color(130,130,130));	
		  // The grey line is drawn outside and the 15/50 pixel padding inside it, which gives the
		  // title its height and side margins.
		  titreMesObjets.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.gray),BorderFactory.createEmptyBorder(15, 50, 15, 50)));
		  titreMesObjets.setFont(new Font("Arial", Font.BOLD,17));
		  titreMesObjets.setForeground(Color.white);

		  //Creation de la barre de recherche
		  panelRechercher = new JPanel();
		  panelRechercher.setLayout(new BorderLayout());
		  
		  // "Rechercher" is real text in the field, not a hint, so whatever reads the field gets
		  // this word until the user changes it.
		  zoneRechercher  = new JTextField("Rechercher");	//Creation de la zone de recherche
		  zoneRechercher.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.gray),BorderFactory.createEmptyBorder(5, 5, 5, 0)));
		  zoneRechercher.setFont(new Font("Arial", Font.ITALIC,12));
		  zoneRechercher.setOpaque(true);
		  
		  //Ajout
		  panelRechercher.add(zoneRechercher,BorderLayout.CENTER);
		  panelNorth.add(titreMesObjets,BorderLayout.CENTER);
		  panelNorth.add(panelRechercher,BorderLayout.SOUTH);
			
		  //Panel Central
		  panelCenter = new JPanel();
		  panelCenter.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.gray),BorderFactory.createEmptyBorder(10, 10, 10, 10)));
		  // Two equal rows: the fire section goes on top and the room section below, following the
		  // order of the adds near the end of init.
		  panelCenter.setLayout(new GridLayout(2, 1));
		  panelCenter.setBackground(new Color(200,198,198));
		  
		  //Plan de feu
		  panelPrincipalFeu = new JPanel();	//Creation des panels
		  panelPrincipalFeu.setLayout(new BorderLayout());  
		  panelPrincipalFeu.setBackground(new Color(200,198,198));
		  // This 10-pixel bottom gap adds to the 10-pixel top gap of the room section, giving 20
		  // pixels between the two sections.
		  panelPrincipalFeu.setBorder(BorderFactory.createEmptyBorder(0, 0, 10, 0));
		  
		  titreFeu = new JLabel("Objets plan de feu", JLabel.CENTER);	//Creation du titre
		  titreFeu.setForeground(Color.white);
		  titreFeu.setOpaque(true);	//Etre affiche
		  titreFeu.setBackground(new Color(254,150,64));
		  // No bottom edge, so the title sits flush on panelFeu's orange line border and the line
		  // is not drawn twice.
		  titreFeu.setBorder(BorderFactory.createMatteBorder(1, 1, 0, 1,new Color(222,118,32)));

		  panelFeu = new JPanel();
		  panelFeu.setBackground(Color.white);
		  panelFeu.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(new Color(222,118,32)),BorderFactory.createEmptyBorder(5, 2, 5,2)));
		  // Two equal rows: personal objects above, server objects below.
		  panelFeu.setLayout(new GridLayout(2, 1));
		
		  panelFeuPerso = new JPanel();
		  panelFeuPerso.setBackground(Color.white);
		  panelFeuPerso.setLayout(new BorderLayout());
		  // The model comes from PrincipaleView.loadTree for the local fire folder; the tree shows
		  // whatever that call returns at construction time.
		  arbreFeuPerso =new JTree(PrincipaleView.loadTree("local/objet/feu",""));
		  arbreFeuPerso.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);//On ne pourra selectionner qu'un element
		  // The component name holds the folder path with a trailing slash, which lets the single
		  // controller shared by all four trees tell them apart through getName().
		  arbreFeuPerso.setName("local/objet/feu/");
		  // Lets the user drag selected nodes out through the tree's transfer handler.
		  arbreFeuPerso.setDragEnabled(true);
		  // The scroll pane keeps a long tree inside its half of the section instead of growing
		  // the panel.
		  scrollFeuPerso = new JScrollPane(arbreFeuPerso);
		  
		  panelFeuServeur = new JPanel();
		  panelFeuServeur.setBackground(Color.white);
		  panelFeuServeur.setLayout(new BorderLayout());
		  arbreFeuServeur =new JTree(PrincipaleView.loadTree("serveur/objet/feu",""));
		  arbreFeuServeur.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);//On ne pourra selectionner qu'un element
		  arbreFeuServeur.setName("serveur/objet/feu/");
		  arbreFeuServeur.setDragEnabled(true);
          scrollFeuServeur = new JScrollPane(arbreFeuServeur);

		  panelFeuPerso.add(new JLabel("Personnels"),BorderLayout.NORTH);
		  panelFeuPerso.add(scrollFeuPerso,BorderLayout.CENTER);
		  panelFeuServeur.add(new JLabel("Serveur"),BorderLayout.NORTH);
		  panelFeuServeur.add(scrollFeuServeur,BorderLayout.CENTER);
		  panelFeu.add(panelFeuPerso);
		  panelFeu.add(panelFeuServeur);
		  
		  panelPrincipalFeu.add(titreFeu,BorderLayout.NORTH);
		  panelPrincipalFeu.add(panelFeu,BorderLayout.CENTER);

		  //Plan salle
		  panelPrincipalSalle = new JPanel();
		  panelPrincipalSalle.setLayout(new BorderLayout()); 
		  panelPrincipalSalle.setBackground(new Color(200,198,198));
		  // Top gap only, matching the fire section's bottom gap.
		  panelPrincipalSalle.setBorder(BorderFactory.createEmptyBorder(10, 0, 0, 0));
		  
		  titreSalle = new JLabel("Objets plan de Salle", JLabel.CENTER);	//Creation du titre
		  titreSalle.setForeground(Color.white);
		  titreSalle.setOpaque(true);	//Etre affiche
		  titreSalle.setBackground(new Color(254,150,64));
		  titreSalle.setBorder(BorderFactory.createMatteBorder(1, 1, 0, 1,new Color(222,118,32)));
		  
		  panelSalle = new JPanel();
		  panelSalle.setBackground(Color.white);
		  panelSalle.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(new Color(222,118,32)),BorderFactory.createEmptyBorder(5, 2, 5, 2)));
		  panelSalle.setLayout(new GridLayout(2,1));
		
		  panelSallePerso = new JPanel();
		  panelSallePerso.setBackground(Color.white);
		  panelSallePerso.setLayout(new BorderLayout());
		  arbreSallePerso =new JTree(PrincipaleView.loadTree("local/objet/salle",""));
		  arbreSallePerso.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);//On ne pourra selectionner qu'un element
		  arbreSallePerso.setName("local/objet/salle/");
		  arbreSallePerso.setDragEnabled(true);
		  scrollSallePerso = new JScrollPane(arbreSallePerso);
		  
		  panelSalleServeur = new JPanel();
		  panelSalleServeur.setBackground(Color.white);
		  panelSalleServeur.setLayout(new BorderLayout());
		  arbreSalleServeur =new JTree(PrincipaleView.loadTree("serveur/objet/salle",""));
		  arbreSalleServeur.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);//On ne pourra selectionner qu'un element
		  arbreSalleServeur.setName("serveur/objet/salle/");
		  arbreSalleServeur.setDragEnabled(true);
		  scrollSalleServeur = new JScrollPane(arbreSalleServeur);

		  panelSallePerso.add(new JLabel("Personnels"),BorderLayout.NORTH);
		  panelSallePerso.add(scrollSallePerso,BorderLayout.CENTER);
		  panelSalleServeur.add(new JLabel("Serveur"),BorderLayout.NORTH);
		  panelSalleServeur.add(scrollSalleServeur,BorderLayout.CENTER);
		  panelSalle.add(panelSallePerso);
		  panelSalle.add(panelSalleServeur);  
		  panelPrincipalSalle.add(titreSalle,BorderLayout.NORTH);
		  panelPrincipalSalle.add(panelSalle,BorderLayout.CENTER);
			  
		  // The add order decides the rows: fire first, room second.
		  panelCenter.add(panelPrincipalFeu);
		  panelCenter.add(panelPrincipalSalle);
			 
		  //Panel south
		  panelSouth =  new JPanel();
		  panelSouth.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.gray),BorderFactory.createEmptyBorder(5, 5, 5, 5)));
		  
		  // The path is relative to the working directory; a missing file gives an empty icon
		  // rather than an exception.
		  boutonNouveau = new JButton(new ImageIcon("res/img_button/bouton_nouveau.png"));
		  boutonNouveau.setBackground(new Color(242,241,240));
		  // With no border, no focus ring, no filled background and no margin, only the image
		  // itself shows as the button.
		  boutonNouveau.setBorderPainted(false);
		  boutonNouveau.setFocusPainted(false);
		  boutonNouveau.setContentAreaFilled(false);
		  boutonNouveau.setMargin(new Insets(0, 0, 0, 0));
		  
		  // The hover image serves for both rollover and pressed states, so a click looks the same
		  // as hovering.
		  boutonNouveau.setRolloverIcon(new ImageIcon("res/img_button/bouton_nouveau_hover.png"));
		  boutonNouveau.setPressedIcon(new ImageIcon("res/img_button/bouton_nouveau_hover.png"));
		  panelSouth.add(boutonNouveau);
			  
		  //ajout panel
		  add(panelNorth, BorderLayout.NORTH);
		  add(panelCenter, BorderLayout.CENTER);
		  add(panelSouth, BorderLayout.SOUTH);
			  
		  //Ajout du cellule renderer
		  arbreFeuPerso.setCellRenderer(CellRenderJTree.getInstance());
		  arbreFeuServeur.setCellRenderer(CellRenderJTree.getInstance());
		  arbreSallePerso.setCellRenderer(CellRenderJTree.getInstance());
		  arbreSalleServeur.setCellRenderer(CellRenderJTree.getInstance());

		  //Ajout des listeners
		  zoneRechercher.addKeyListener(ArboObjetCtrl.getInstance());
		  zoneRechercher.addMouseListener(ArboObjetCtrl.getInstance());
		  arbreFeuPerso.addMouseListener(ArboObjetCtrl.getInstance());
		  arbreFeuServeur.addMouseListener(ArboObjetCtrl.getInstance());
		  arbreSallePerso.addMouseListener(ArboObjetCtrl.getInstance());
		  arbreSalleServeur.addMouseListener(ArboObjetCtrl.getInstance());
		  // Mouse listeners on the two section panels only receive events over areas not covered
		  // by child components that handle mouse events themselves.
		  panelPrincipalFeu.addMouseListener(ArboObjetCtrl.getInstance());
		  panelPrincipalSalle.addMouseListener(ArboObjetCtrl.getInstance());
		  // The motion listener is on the panel itself, not on its children.
		  this.addMouseMotionListener(ArboObjetCtrl.getInstance());
		  boutonNouveau.addMouseListener(ArboObjetCtrl.getInstance());
			  
	  }
	  
	  /**
	   * The getters hand out the live components, so changes made through them appear directly in
	   * the panel.
	   */
	  public JTextField getZoneRechercher() {
		  return zoneRechercher;
	  }
	  
	  public JTree getArbreFeuPerso() {
		  return arbreFeuPerso;
	  }
	  
	  public JTree getArbreFeuServeur() {
		  return arbreFeuServeur;
	  }
	  
	  public JTree getArbreSallePerso() {
		  return arbreSallePerso;
	  }
	  
	  public JTree getArbreSalleServeur() {
		  return arbreSalleServeur;
	  }
	  
	  public JButton getBoutonNouveau() {
		  return boutonNouveau;
	  }
	  
	  /**
	   * Always returns the instance created at class load, never a new one.
	   */
	  public static ArboObjetView getInstance() {
		  return arboObjetView;
	  }
}
