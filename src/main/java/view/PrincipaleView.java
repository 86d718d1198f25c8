/*
 * Builds the application's single main window: a menu bar with four menus, and a nested split
 * layout with the plan tree on the left, the plan tab view in the middle and the object tree on
 * the right. Closing the window goes through quit(), which asks PlanView whether each open tab is
 * saved and, if the user agrees, writes every plan held by PlanData to XML before disposing. The
 * static loadTree/addNode pair builds file-system trees filtered by extension and search text, and
 * reloadJTrees puts those trees into the models of ArboFeuSalleView and ArboObjetView. No menu
 * listeners are attached here; the menu items are only exposed through getters.
 */
package view;

import data.PlanData;
import data.PrincipaleData;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.WindowConstants;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;

import plan.Plan;
import plan.PlanFeu;
import plan.PlanSalle;

public class PrincipaleView extends JFrame{

	private static final long serialVersionUID = 1L;
	
	//Attributs
	
	private static PrincipaleView principaleView = new PrincipaleView(); 
	private JMenu menuFichier = new JMenu("Fichier"), menuPartage = new JMenu("Partage"), menuAvance = new JMenu("Avance"), menuAide = new JMenu("?");
	private JMenuItem nouveauMI = new JMenuItem("Nouveau"), ouvrirMI = new JMenuItem("Ouvrir..."), enregistrerMI = new JMenuItem("Enregistrer"), 
			enregistrerSousMI = new JMenuItem("Enregistrer sous..."),exporterEnImageMI=new JMenuItem("Exporter en image"), 
			exporterEnPdfMI=new JMenuItem("Exporter en pdf"),imprimerMI=new JMenuItem("Imprimer"), quitterMI = new JMenuItem("Quitter"), 
			envoyerMI = new JMenuItem("Envoyer"), majMI = new JMenuItem("Mettre à jour"), connexionAdministrateurMI = new JMenuItem("Connexion administrateur"), aideMI = new JMenuItem("Aide"), documentationMI = new JMenuItem("Documentation"), aProposMI =new JMenuItem("A propos");
	private JSplitPane panel1,panel2;
	private JPanel panelPlanView;
	
	/**
	 * Constructeur PrincipaleView
	 * Fenêtre principale de l'affichage de ADEC56
	 */
	public PrincipaleView(){ 
		// Size is 80% of the screen and the minimum is 60%. For example, a 1920x1080 screen gives
		// 1536x864, with a minimum of 1152x648.
		setTitle("ADEC56");
		Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
		int h=(int)(d.getHeight()*0.8);
		int w=(int)(d.getWidth()*0.8);
		setSize(w,h);
		int minH=(int)(d.getHeight()*0.6);
		int minW=(int)(d.getWidth()*0.6);
		setMinimumSize(new Dimension(minW,minH));
		// A null reference component centres the window on the screen.
		setLocationRelativeTo(null);
		guiInit();		
		// The window is shown only after guiInit, so the menus and panes already exist when it
		// appears.
		setVisible(true);
	}
	
	private void guiInit(){
		// Parametrage de la fenêtre
		this.addWindowListener(new WindowAdapter(){
			public void windowClosing(WindowEvent e){
				quit();
			}
		});
		// Without DO_NOTHING_ON_CLOSE, Swing would hide the window even when quit() decides to
		// keep it open, for example after a cancel or a failed save.
		this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE); 

		// Ajout des elements du menu
		JMenuBar menubar = new JMenuBar();
		// The BoxLayout on the X axis lays the four menus out left to right.
		menubar.setLayout(new BoxLayout(menubar, BoxLayout.X_AXIS));
		menubar.add(menuFichier);
		menubar.add(menuPartage);
		menubar.add(menuAvance);
		menubar.add(menuAide);
		
		this.setJMenuBar(menubar);

		menuFichier.add(nouveauMI);
		menuFichier.add(ouvrirMI);
		menuFichier.add(enregistrerMI);
		menuFichier.add(enregistrerSousMI);
		menuFichier.add(imprimerMI);
		menuFichier.add(exporterEnImageMI);
		menuFichier.add(exporterEnPdfMI);
		menuFichier.add(quitterMI);
		menuPartage.add(envoyerMI);
		menuAvance.add(majMI);
		menuAvance.add(connexionAdministrateurMI);
		menuAide.add(aideMI);
		menuAide.add(documentationMI);
		menuAide.add(aProposMI);

		panelPlanView=new JPanel(new BorderLayout());
		panelPlanView.add(PlanView.getInstance(),BorderLayout.CENTER);
		// The 200 px minimum width stops either split divider from squeezing the plan area below
		// that width.
		panelPlanView.setMinimumSize(new Dimension(200,0));
		// Ajout des deux arborescence plan et objet
		panel1= new JSplitPane(JSplitPane.HORIZONTAL_SPLIT,ArboFeuSalleView.getInstance(),panelPlanView);
		// A weight of 0 gives all extra width to the plan panel on the right, so the left tree
		// keeps its width when the window is resized.
		panel1.setResizeWeight(0);
		panel1.setOneTouchExpandable(true);
		panel2= new JSplitPane(JSplitPane.HORIZONTAL_SPLIT,panel1,ArboObjetView.getInstance());
		// A weight of 1 gives extra width to the inner split on the left, so the object tree on
		// the right keeps its width.
		panel2.setResizeWeight(1);
		panel2.setOneTouchExpandable(true);
		this.add(panel2);
	}

	/**
	 * Ferme l'application si tous les plans sont sauvegardés ou propose la sauvegarde sinon.
	 */
	public void quit(){	
		boolean areSave=true;
		// Each tab title is used as the key for asking PlanView whether that plan is saved. A
		// single unsaved tab is enough to trigger the dialog.
		for(int i=0;i<PlanView.getInstance().getTabPan().getTabCount();i++){
			if(!PlanView.getInstance().isSavePlan(PlanView.getInstance().getTabPan().getTitleAt(i))){
				areSave=false;
			}
		}
		
		if(!areSave){
			// Cancel, or closing the dialog, matches neither branch below, so the window stays
			// open.
			int option = JOptionPane.showConfirmDialog(null, "Voulez vous sauvegarder les plans ?", "Fermeture de l'application", JOptionPane.YES_NO_CANCEL_OPTION);
			if(option==JOptionPane.YES_OPTION){
				boolean sauve=true;
				// Every plan in PlanData is written, not only the unsaved ones. Plans that are
				// neither PlanFeu nor PlanSalle are skipped.
				for(Plan p:PlanData.getPlans().values()){
					if(p instanceof PlanFeu){
						// The &= keeps going after a failure, so every plan is still attempted,
						// but the overall result stays false.
						sauve&=PrincipaleData.sauverXml(p,"local/plan/feu");
					}else if(p instanceof PlanSalle){
						sauve&=PrincipaleData.sauverXml(p,"local/plan/salle");
					}
				}
				if(!sauve){
					PlanView.displayToast("Impossible d'enregistrer les plans", PlanView.MESSAGE_ERROR);
					// Returning here leaves the window open, so a failed save never loses work by
					// closing.
					return;
				}
				this.dispose();
			}else if(option==JOptionPane.NO_OPTION){
				this.dispose();	
			}
		}else{
			this.dispose();
		}
	}
	
	/**
	 * Retourne un arbre correspondant au dossier passé en parametre avec le filtre filtreRechercher
	 * @param pathRoot : Le chemin du dossier à charger.
	 * @param filtreRechercher : Le filtre.
	 * @return L'arbre
	 */
	public static TreeNode loadTree(String pathRoot,String filtreRechercher){
		// The root has an empty label. A missing folder yields this root with no children.
		DefaultMutableTreeNode treeRoot = new DefaultMutableTreeNode("");
		File fileRoot = new File(pathRoot);
		
		if (fileRoot.exists())
		{
			for (File tmpFile:fileRoot.listFiles()) 
			{
				addNode(treeRoot, tmpFile,filtreRechercher);
			}
			
			return treeRoot;
		}
		
		return treeRoot;
	}
	
	/**
	 * Filtre les fichiers à afficher auxquels elle ajoute un nœud
	 * @param node : L'arbre
	 * @param file : Le fichier à ajouter à l'arbre
	 * @param filtreRechercher : Le filtre de recherche
	 */
	private static void addNode(DefaultMutableTreeNode node,File file,String filtreRechercher)
	{
		if(file.isFile()){
			String extension=null;
			// When several of these extensions match, the last check wins. Files with any other
			// extension are ignored.
			extension=(file.getName().endsWith(".xml"))?".xml":extension;
			extension=(file.getName().endsWith(".ps"))?".ps":extension;
			extension=(file.getName().endsWith(".pf"))?".pf":extension;
			if(extension!=null){
				boolean afficher=true;
				// A file is shown only if its name is at least as long as the filter and it
				// contains the filter, ignoring case. For example, filter "salle" keeps
				// "Plan_Salle1.xml". An empty filter keeps every .xml, .ps or .pf file.
				if(!(file.getName().length()<filtreRechercher.length() || !file.getName().endsWith(extension))){
					if(!file.getName().toLowerCase().contains(filtreRechercher.toLowerCase())){
						afficher=false;
					}
				}else{
					afficher=false;
				}	
				if(afficher){
					node.add(new DefaultMutableTreeNode(file.getName()));
				}
			}
		}else{
			// Empty folders are skipped without creating a node.
			if(file.listFiles().length!=0){
				DefaultMutableTreeNode tmpNode = new DefaultMutableTreeNode(file.getName());
				node.add(tmpNode);
				for (File tmpFile:file.listFiles()) 
				{
					addNode(tmpNode, tmpFile,filtreRechercher);
				
				}
				// A folder whose files and subfolders were all filtered out is removed after the
				// recursion, so a search prunes branches that have no match.
				if(tmpNode.getChildCount()==0){
					tmpNode.removeFromParent();
				}
			}
		}
	}
	
	/**
	 * Recharge les arbres.
	 */
	public static void reloadJTrees()
	{
		String filtreRecherche =ArboFeuSalleView.getInstance().getZoneRechercher().getText();
		// When the search field uses italic Arial at size 12, its text is not treated as a search
		// and the filter becomes empty.
		if(ArboFeuSalleView.getInstance().getZoneRechercher().getFont().equals(new Font ("Arial", Font.ITALIC, 12))) filtreRecherche="";
		
		DefaultTreeModel model = (DefaultTreeModel)ArboFeuSalleView.getInstance().getArbreFeuPerso().getModel();
		// The three plan trees share the plan view's filter, and each tree is rebuilt from its own
		// folder.
		model.setRoot(loadTree("local/plan/feu",filtreRecherche));
		model = (DefaultTreeModel)ArboFeuSalleView.getInstance().getArbreSallePerso().getModel();
		model.setRoot(loadTree("local/plan/salle",filtreRecherche));
		model = (DefaultTreeModel)ArboFeuSalleView.getInstance().getArbreSalleServeur().getModel();
		model.setRoot(loadTree("serveur/plan/salle",filtreRecherche));
		
		filtreRecherche = ArboObjetView.getInstance().getZoneRechercher().getText();
		// The object view's search field is checked separately, using the same font test.
		if(ArboObjetView.getInstance().getZoneRechercher().getFont().equals(new Font ("Arial", Font.ITALIC, 12))) filtreRecherche="";
		
		// The four object trees are rebuilt from their local and server folders, all with the
		// object view's filter.
		model = (DefaultTreeModel)ArboObjetView.getInstance().getArbreFeuPerso().getModel();
		model.setRoot(loadTree("local/objet/feu",filtreRecherche));
		model = (DefaultTreeModel)ArboObjetView.getInstance().getArbreFeuServeur().getModel();
		model.setRoot(loadTree("serveur/objet/feu",filtreRecherche));
		model = (DefaultTreeModel)ArboObjetView.getInstance().getArbreSallePerso().getModel();
		model.setRoot(loadTree("local/objet/salle",filtreRecherche));
		model = (DefaultTreeModel)ArboObjetView.getInstance().getArbreSalleServeur().getModel();
		model.setRoot(loadTree("serveur/objet/salle",filtreRecherche));
	}
	
	//Getteurs et setteurs

	public JSplitPane getPanel() {
		// Returns the inner split (plan tree and plan panel), not the outer split that holds the
		// object tree.
		return panel1;
	}

	public JSplitPane getPanel2() {
		return panel2;
	}
	
	public JMenuItem getNouveauMI() {
		return nouveauMI;
	}

	public JMenuItem getOuvrirMI() {
		return ouvrirMI;
	}

	public JMenuItem getEnregistrerMI() {
		return enregistrerMI;
	}

	public JMenuItem getQuitterMI() {
		return quitterMI;
	}

	public JMenuItem getEnvoyerMI() {
		return envoyerMI;
	}

	public JMenuItem getMajMI() {
		return majMI;
	}

	public JMenuItem getConnexionAdministrateurMI() {
		return connexionAdministrateurMI;
	}

	public JMenuItem getAideMI() {
		return aideMI;
	}

	public JMenuItem getDocumentationMI() {
		return documentationMI;
	}

	public JMenuItem getaProposMI() {
		return aProposMI;
	}

	public void setNouveauMI(JMenuItem nouveauMI) {
		// Only the field is replaced. The item that guiInit already added to menuFichier stays in
		// the menu.
		this.nouveauMI = nouveauMI;
	}
	
	public static PrincipaleView getInstance(){
		// Returns the instance created when the class is loaded, and that instance's constructor
		// has already made the window visible.
		return principaleView;
	}

	public JMenuItem getExporterEnImageMI() {
		return exporterEnImageMI;
	}

	public JMenuItem getEnregistrerSousMI() {
		return enregistrerSousMI;
	}

	public JMenuItem getExporterEnPdfMI() {
		return exporterEnPdfMI;
	}

	public JMenuItem getImprimerMI() {
		return imprimerMI;
	}
}
