package view;

import control.PlanCtrl;
import control.TransferHandlerJTreeObjets;

import data.ArboFeuSalleData;
import data.Modification;
import data.PlanData;
import data.ReferenceImage;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Point;
import java.io.IOException;
import java.util.ArrayList;
import java.util.TooManyListenersException;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;
import javax.swing.Timer;

import objet.Objet;
import objet.ObjetFeu;
import objet.ObjetSalle;
import objet.ObjetSupport;

import plan.PlanFeu;
import plan.PlanSalle;

/**
 * Main panel for plans: a tool bar, one tab per open plan, and a message bar. Static methods
 * always work on the instance returned by getInstance.
 */
public class PlanView extends JPanel{

	private static final long serialVersionUID = 1L;

	/**
	 * Contient l'instance de la classe PlanView
	 */
	private static PlanView planView = new PlanView();
	
	/**
	 * Values for the type parameter of printMessage and displayToast.
	 */
	public static final int MESSAGE_ERROR = 1;
	public static final int MESSAGE_INFORMATION = 2;

	
	private JPanel panelNorth, panelCenter, panelSouth, panelButton, panelFile, panelEdit, panelSend;
	private JLabel labelPositionCurseur, message;
	private JSeparator separator1, separator2;
	private JButton openButton, saveButton, sendButton, cancelButton, restoreButton;
	private JTabbedPane tabPan;
	private JLabel backgroundLogo;
	
	
	/**
	 * Set by addNewPlan; getActivePanel reads the selected tab instead of this field.
	 */
	private JPanel  activePlan;
	private String nameActivePlan;
	
	private JScrollPane scrollerPlan;

	//constructeur
	public PlanView(){
		initGui();
	}
	
	private void initGui(){
		
		this.setLayout(new BorderLayout());

		panelNorth = new JPanel();  
		panelNorth.setLayout(new BorderLayout());
		panelNorth.setBackground(Color.white);
		// A 1-pixel bottom line separates the tool bar from the plan area.
		panelNorth.setBorder(BorderFactory.createMatteBorder(0,0,1,0,new Color(196, 193, 189)));
		panelNorth.setBackground(new Color(242,241,240));

		panelButton = new JPanel(new FlowLayout(FlowLayout.LEFT,0,0));
		
		panelFile = new JPanel();
		panelFile.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 5));
		panelFile.setBackground(new Color(242,241,240));

		// Icon paths are relative to the working directory. A missing file gives an empty icon
		// without an exception.
		openButton = new JButton(new ImageIcon("res/img_button/ouvrir.png"));
		openButton.setBackground(new Color(242,241,240));
		openButton.setBorderPainted(false);
		openButton.setFocusPainted(false);
		openButton.setContentAreaFilled(false);
		openButton.setMargin(new Insets(0, 0, 0, 0));
		openButton.setRolloverIcon(new ImageIcon("res/img_button/ouvrir_hover.png"));
		openButton.setPressedIcon(new ImageIcon("res/img_button/ouvrir_press.png"));
		openButton.setDisabledIcon(new ImageIcon("res/img_button/ouvrir_disable.png"));
		openButton.setToolTipText("Ouvrir");

		saveButton = new JButton(new ImageIcon("res/img_button/enregistrer.png"));
		saveButton.setBackground(new Color(242,241,240));
		saveButton.setBorderPainted(false);
		saveButton.setFocusPainted(false);
		saveButton.setContentAreaFilled(false);
		saveButton.setMargin(new Insets(0, 0, 0, 0));
		saveButton.setRolloverIcon(new ImageIcon("res/img_button/enregistrer_hover.png"));
		saveButton.setPressedIcon(new ImageIcon("res/img_button/enregistrer_press.png"));
		saveButton.setDisabledIcon(new ImageIcon("res/img_button/enregistrer_disable.png"));
		saveButton.setToolTipText("Sauver");

		panelFile.add(openButton);
		panelFile.add(saveButton);
		
		
		panelEdit = new JPanel();
		panelEdit.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));
		panelEdit.setBackground(new Color(242,241,240));

		cancelButton = new JButton(new ImageIcon("res/img_button/annuler.png"));
		cancelButton.setBackground(new Color(242,241,240));
		cancelButton.setBorderPainted(false);
		cancelButton.setFocusPainted(false);
		cancelButton.setContentAreaFilled(false);
		cancelButton.setMargin(new Insets(0, 0, 0, 0));
		cancelButton.setRolloverIcon(new ImageIcon("res/img_button/annuler_hover.png"));
		cancelButton.setPressedIcon(new ImageIcon("res/img_button/annuler_press.png"));
		cancelButton.setDisabledIcon(new ImageIcon("res/img_button/annuler_disable.png"));
		cancelButton.setToolTipText("Annuler");

		restoreButton = new JButton(new ImageIcon("res/img_button/retablir.png"));
		restoreButton.setBackground(new Color(242,241,240));
		restoreButton.setBorderPainted(false);
		restoreButton.setFocusPainted(false);
		restoreButton.setContentAreaFilled(false);
		restoreButton.setMargin(new Insets(0, 0, 0, 0));
		restoreButton.setRolloverIcon(new ImageIcon("res/img_button/retablir_hover.png"));
		restoreButton.setPressedIcon(new ImageIcon("res/img_button/retablir_press.png"));
		restoreButton.setDisabledIcon(new ImageIcon("res/img_button/retablir_disable.png"));
		restoreButton.setToolTipText("Rétablir");

		panelEdit.add(cancelButton);
		panelEdit.add(restoreButton);
		
		
		panelSend = new JPanel();
		panelSend.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 10));
		panelSend.setBackground(new Color(242,241,240));

		sendButton = new JButton(new ImageIcon("res/img_button/envoyer.png"));
		sendButton.setBackground(new Color(242,241,240));
		sendButton.setBorderPainted(false);
		sendButton.setFocusPainted(false);
		sendButton.setContentAreaFilled(false);
		sendButton.setMargin(new Insets(0, 0, 0, 0));
		sendButton.setRolloverIcon(new ImageIcon("res/img_button/envoyer_hover.png"));
		sendButton.setPressedIcon(new ImageIcon("res/img_button/envoyer_press.png"));
		sendButton.setDisabledIcon(new ImageIcon("res/img_button/envoyer_disable.png"));
		sendButton.setToolTipText("Envoyer");

		panelSend.add(sendButton);
		
		
		separator1 = new JSeparator(SwingConstants.VERTICAL);
        separator1.setPreferredSize(new Dimension(2,25)); 
        separator1.setForeground(new Color(201,199,207));
        separator1.setBackground(new Color(244,243,243));
        
        separator2 = new JSeparator(SwingConstants.VERTICAL);
        separator2.setPreferredSize(new Dimension(2,25)); 
        separator2.setForeground(new Color(201,199,207));
        separator2.setBackground(new Color(244,243,243));
        
        panelButton.add(panelFile);
        panelButton.add(separator1);
        panelButton.add(panelEdit);
        panelButton.add(separator2);
        panelButton.add(panelSend);
        
        
        
        //label position curseur
		labelPositionCurseur = new JLabel("0,0");
		labelPositionCurseur.setFont(new Font("Arial", Font.BOLD, 12));
		labelPositionCurseur.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 10));

		panelNorth.add(panelButton,BorderLayout.CENTER);
		panelNorth.add(labelPositionCurseur, BorderLayout.EAST);
		
		panelCenter = new JPanel();
		panelCenter.setLayout(new BorderLayout());
		panelCenter.setBackground(new Color(242,241,240));
		
		// The scroll pane wraps panelCenter, so plans larger than the window can be scrolled.
		scrollerPlan = new JScrollPane(panelCenter);
		
		backgroundLogo = new JLabel(new ImageIcon("res/img_button/logo.png"));
		backgroundLogo.setBorder(null);
		panelCenter.add(backgroundLogo, BorderLayout.CENTER);

		activePlan = null;
		
		tabPan = new JTabbedPane();
		// Scrolling tabs keep all tabs on a single row however many plans are open.
		tabPan.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);
		

		panelSouth = new JPanel();
		message = new JLabel();
		panelSouth.add(message);
		panelSouth.setVisible(false);
		
		this.add(panelNorth, BorderLayout.NORTH);
		this.add(scrollerPlan,  BorderLayout.CENTER);
		this.add(panelSouth, BorderLayout.SOUTH);
		
		
	}
	
	
	
	
	/**
	 * Affiche un message en bas de plan
	 * @param text Texte à afficher en bas de plan
	 * @param type Type du message, MESSAGE_ERROR ou MESSAGE_INFORMATION
	 */
	public void printMessage(String text, int type){
		// The previous style is reset first. A type other than the two constants keeps the neutral
		// colours set by hideMessage, which are the same as the background.
		hideMessage();
		if(type == MESSAGE_ERROR){
			panelSouth.setBackground(new Color(255, 204, 204));
			panelSouth.setBorder(BorderFactory.createMatteBorder(2, 2, 2, 2, Color.red));
			message.setForeground(Color.red);
		}
		else if(type == MESSAGE_INFORMATION){
			panelSouth.setBackground(new Color(204, 255, 204));
			panelSouth.setBorder(BorderFactory.createMatteBorder(2, 2, 2, 2, new Color(0, 128, 0)));
			message.setForeground(new Color(0, 128, 0));

		}
		panelSouth.setVisible(true);
		message.setText(text);
	}
	
	/**
	 * Permet de cacher au program le message que l'on affiche en bas de la fenetre
	 */
	public void hideMessage(){
		// The reset runs only while the message is shown; a hidden panel keeps its last colours.
		if(panelSouth.isVisible()){
			panelSouth.setVisible(false);
			panelSouth.setBackground(new Color(242,241,240));
			panelSouth.setBorder(BorderFactory.createMatteBorder(2,2,2,2,new Color(242,241,240)));
			message.setForeground(new Color(242,241,240));
			message.setText("");
		}
	}
	
	/**
	 * Affiche un nouveau plan dans un nouvel onglet
	 * @param name Nom du plan à afficher
	 * @param theNewPan Nouveau plan à lier a ce plan
	 */
	public void addNewPlan(String name, JPanel theNewPan){
		
		//On remplace le logo par le tabpannel des confs
		panelCenter.remove(backgroundLogo);
		// Removing the logo when it is already gone does nothing, and adding tabPan again only
		// replaces the CENTER child. This makes the swap safe on every call.
		panelCenter.add(tabPan, BorderLayout.CENTER);
		repaint();
		revalidate();
		
		
		
		tabPan.addTab(name, theNewPan);
		// The custom tab component holds the saved or unsaved title that the save methods read
		// back by casting.
		tabPan.setTabComponentAt(tabPan.indexOfComponent(theNewPan), new ButtonTabComponent(tabPan, name));
		
		tabPan.setSelectedComponent(theNewPan);
		

		setActivePlan(theNewPan);
		
		
		setTitleToSavedOfCurrentPlan();
	}
	
	/**
	 * Met à jour le titre du plan courant et réactive l'enregistrement
	 */
	public void setTitleToSavedOfCurrentPlan(){
		((ButtonTabComponent)tabPan.getTabComponentAt(tabPan.indexOfComponent(getActivePanel()))).setTitleToSaved();
		
		// The button and the menu item are switched together so both stay in step.
		saveButton.setEnabled(true);
		PrincipaleView.getInstance().getEnregistrerMI().setEnabled(true);
	}
	
	public void setTitleAlreadySavedOfCurrentPlan(){
		((ButtonTabComponent)tabPan.getTabComponentAt(tabPan.indexOfComponent(getActivePanel()))).setTitleAlreadySaved();
		
		// Disables saving in both places, the opposite of setTitleToSavedOfCurrentPlan.
		saveButton.setEnabled(false);
		PrincipaleView.getInstance().getEnregistrerMI().setEnabled(false);
	}
	
	
	/**
	 * Permet de vérifier si le plan est sauvé 
	 * @return true si le plan est sauvé, false si le plan n'est pas sauvé
	 */
	public boolean isSaveCurrentPlan(){
		// Same precondition as setTitleToSavedOfCurrentPlan: a selected tab whose tab component is
		// a ButtonTabComponent.
		return ((ButtonTabComponent)tabPan.getTabComponentAt(tabPan.indexOfComponent(getActivePanel()))).isSave();

	}
	
	/**
	 * Permet de vérifier si le plan est sauvé 
	 * @param titleAt Nom du plan à vérifier
	 * @return true si le plan est sauvé, false si le plan n'est pas sauvé
	 */
	public boolean isSavePlan(String titleAt) {
		
		// Tabs are matched by title, and the first tab with that title wins. An unknown title is
		// reported as not saved.
		for(int i = 0; i < this.tabPan.getTabCount(); i++){
			if(tabPan.getTitleAt(i).equals(titleAt)){
				return ((ButtonTabComponent)tabPan.getTabComponentAt(i)).isSave();
			}
		}
		return false;
	}
	 

	/**
	 * Ajoute un objet à un plan
	 * @param idPanel Id du panel
	 * @param objet Objet à ajouter
	 */
	public void addObjet(String idPanel, Objet objet){
		
		// All other labels are deselected first, so the new object, given a red border below, is
		// the only one selected.
		PlanView.getInstance().clearLabelSelection();
		
		JLabel labelImageObjet = new JLabel();
		labelImageObjet.setName(objet.getId());
		ImageIcon nouvelleImageIcon = objet.getImageIcon();
		labelImageObjet.setIcon(nouvelleImageIcon);
		labelImageObjet.setBorder(BorderFactory.createLineBorder(Color.RED));
		labelImageObjet.setFocusable(true);
		labelImageObjet.addMouseListener(PlanCtrl.getInstance());
		labelImageObjet.addMouseMotionListener(PlanCtrl.getInstance());
		labelImageObjet.setTransferHandler(TransferHandlerJTreeObjets.getInstance());
		
		
		String nomPanelModifie = getTitleActivePanel();
		String nomLabelModifie = objet.getId();
		


		//On efface les modifications "refaire" pour ce panel si on a réalisé une nouvelle modification
		PlanView.getInstance().eraseRedoModification();
		
		
		//On sauvegarde la position de l'objet et on écrit les modifications
		PlanData.saveModification(nomPanelModifie, nomLabelModifie, Modification.SUPPRESSION, PlanData.getLastPositionDraggedX(), PlanData.getLastPositionDraggedY());
		PlanData.saveModification(nomPanelModifie, nomLabelModifie, Modification.POSITION, PlanData.getLastPositionDraggedX(), PlanData.getLastPositionDraggedY());
		
		//On met le titre avec le nouveau nom de la modif
		PlanView.getInstance().setTitleToSavedOfCurrentPlan();
				
		//On réactive le bouton annuler mais pas le bouton refaire
		PlanView.getInstance().getCancelButton().setEnabled((PlanData.getCurrentModification(PlanView.getInstance().getTitleActivePanel()) >= 0));
		PlanView.getInstance().getRestoreButton().setEnabled(false);		
		
		getActivePanel().add(labelImageObjet);
		if(!(objet instanceof ObjetSupport)){
			// Only non-support objects are brought to the front, so support objects stay behind
			// what is placed on them.
			getActivePanel().setComponentZOrder(labelImageObjet, 0); 
		}
        // Bounds are set after the label is added, and the size comes from the icon, because the
        // panel has no layout manager.
        labelImageObjet.setBounds(objet.getX(), objet.getY(), nouvelleImageIcon.getIconWidth(), nouvelleImageIcon.getIconHeight());
		
	}
	
	/**
	 * Permet de supprimer les modifications qui ont été réalisés après la modification actuelle 
	 * (car on modifie alors le plan entre temps)
	 */
	public void eraseRedoModification(){
		String nomPanel = PlanView.getInstance().getTitleActivePanel();
		ArrayList<Modification> modificationsOfCurrentPlan = PlanData.getModifications().get(nomPanel);
		// Keeps entries 0 to the current index and drops the rest. Example: 5 entries with current
		// index 2 removes indices 4 and 3, leaving 3 entries. A current index of -1 empties the
		// list.
		if(modificationsOfCurrentPlan.size() > PlanData.getCurrentModification(nomPanel)){
			for(int i = modificationsOfCurrentPlan.size() - 1;i > PlanData.getCurrentModification(nomPanel);i--){
				modificationsOfCurrentPlan.remove(modificationsOfCurrentPlan.get(i));
			}
		}
	}

	/**
	 * Permet de déselectionner tous les objets
	 */
	public void clearLabelSelection(){

		for(Component component : getActivePanel().getComponents()){
			JComponent jcomponent = (JComponent) component;
			// An empty 1-pixel border has the same insets as the red 1-pixel selection border, so
			// deselecting does not shift the icons. Every child must be a JComponent for this
			// cast.
			jcomponent.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
		}
	}
	
	/**
	 * Cette méthode permet de récuperer le plan actif en fonction de l'onglet sélectionné de notre interface.
	 * @return Le plan enfant encodé dans l'onglet sélectionné.
	 */
	public JPanel getActivePanel(){
		// Returns null when no tab is open; callers such as clearLabelSelection and getComponent
		// then fail.
		return ((JPanel)tabPan.getSelectedComponent());
	}
	
	/**
	 * Retourne le titre de panel à partir de l'onglet qui est sélectionné
	 * @return Titre de l'onglet sélectionné
	 */
	public String getTitleActivePanel(){
		//Si un onglet est présent
		if(tabPan.getSelectedIndex() != -1)
			return tabPan.getTitleAt(tabPan.getSelectedIndex());
		else
			return null;
	}
	/**
	 * Cette méthode permet de récuperer un label (objet = JLabel) 
	 * à partir de son identifiant unique dans le plan actif.
	 * @param id Identifiant unique de l'objet à récuperer.
	 * @return L'objet recherché, sous la forme d'un JLabel.
	 */
	public JLabel getComponent(String id){

	
		for(Component component : getActivePanel().getComponents()){
			// Returns the first child whose name equals id, or null when none matches. Every child
			// needs a non-null name for this comparison.
			if(component.getName().equals(id)){
				return (JLabel)component;
			}
		}
		return null;
	}

	/**
	 * Cette méthode exécute la translation d'un le label (objet) demandé à une nouvelle position de ce
	 * dernier sur son plan respectif.
	 * @param label L'objet à translater.
	 * @param nouvellePosition La nouvelle position de l'objet.
	 */
	public void setLabelObjet(JLabel label, Point nouvellePosition){
		label.setLocation(nouvellePosition);
	}

	/**
	 * Cache le message 5 secondes après le dernier affiché, dans le thread de Swing
	 */
	private static Timer timerMessage = new Timer(5000, e -> PlanView.getInstance().hideMessage());

	/**
	 * The timer fires once, and restart counts the 5 seconds again from the latest message. This
	 * means a new message is never hidden by an older timer. The timer runs its action on the
	 * Swing thread.
	 */
	public static void displayToast(String message, int typeMessage){
		PlanView.getInstance().printMessage(message, typeMessage);
		timerMessage.setRepeats(false);
		timerMessage.restart();
	}

	public static void chargerPlanFeu(PlanFeu planFeu){
		JPanel panel = new JPanel();
		// With no layout manager every label is placed by setBounds, and the preferred size must
		// be set by hand for the scroll pane to size the plan.
		panel.setLayout(null);
		panel.setBackground(new Color(255,255,255));

		// An empty room plan name means the fire plan has no room plan to draw underneath.
		if(!(planFeu.getPlanSalle().equals(""))){
			try {
				PlanSalle planSalle = ArboFeuSalleData.chargerPlanSalle(planFeu.getPlanSalle());
				panel.setPreferredSize(new Dimension(planSalle.getX(), planSalle.getY()));
				
				// ajout des objets des salles
				for(ObjetSupport o : planSalle.getObjetsSupport()){ 
					JLabel labelImageObjet = new JLabel();
					
					// Room objects get an empty name and no listeners, so a search by id in
					// getComponent does not match them and they cannot be selected or dragged.
					labelImageObjet.setName("");     
					// Room objects are drawn with white replaced by (150,255,255), so they look
					// different from the fire plan's own objects.
					ImageIcon nouvelleImageIcon = new ImageIcon(ReferenceImage.replaceColor(o.getImageIcon().getImage(),	new Color(255,255,255),	new Color(150,255,255)));       
					labelImageObjet.setIcon(nouvelleImageIcon);
					
					panel.add(labelImageObjet);
					labelImageObjet.setBounds(o.getX(), o.getY(), nouvelleImageIcon.getIconWidth(), nouvelleImageIcon.getIconHeight());
				}

				for(ObjetSalle o : planSalle.getObjetsSalle()){ 
					JLabel labelImageObjet = new JLabel();

					labelImageObjet.setName(o.getId());     
					ImageIcon nouvelleImageIcon = o.getImageIcon();       
					labelImageObjet.setIcon(nouvelleImageIcon);

					panel.add(labelImageObjet);
					// Index 0 is the front. Room objects are raised above the room's support
					// objects, and the fire objects added later are raised above all of them.
					panel.setComponentZOrder(labelImageObjet, 0); 
					labelImageObjet.setBounds(o.getX(), o.getY(), nouvelleImageIcon.getIconWidth(), nouvelleImageIcon.getIconHeight());
				}
			} catch (IOException e) {
				PlanView.displayToast("Impossible de charger le plan \"" + planFeu.getPlanSalle() + "\" associe a ce plan de feu", PlanView.MESSAGE_ERROR);
			}
		} 
		
		// A preferred size of 0×0 means no room plan was named, or loading it failed, so the fire
		// plan's own dimensions are used instead. A room plan that itself measures 0×0 also falls
		// back here.
		if(panel.getPreferredSize().equals(new Dimension(0,0))){
			panel.setPreferredSize(new Dimension(planFeu.getX(), planFeu.getY()));
		}
		
		panel.setTransferHandler(TransferHandlerJTreeObjets.getInstance());            //Pour pouvoir déposer un objet
		panel.addMouseWheelListener(PlanCtrl.getInstance());
		panel.addMouseMotionListener(PlanCtrl.getInstance());
		panel.addMouseListener(PlanCtrl.getInstance());
		try {
			// The drop target exists only because setTransferHandler was called just above; moving
			// this line earlier would call addDropTargetListener on null.
			panel.getDropTarget().addDropTargetListener(PlanCtrl.getInstance());
		} catch (TooManyListenersException e1) { e1.printStackTrace(); }

		PlanView.getInstance().addNewPlan(planFeu.getNom(), panel);

		
		// chargement des objet de support 

		for(ObjetSupport o : planFeu.getObjetsSupport()){ 
			JLabel labelImageObjet = new JLabel();
			
			labelImageObjet.setName(o.getId());     
			ImageIcon nouvelleImageIcon = o.getImageIcon();       
			labelImageObjet.setIcon(nouvelleImageIcon);
			labelImageObjet.setBorder(BorderFactory.createLineBorder(Color.RED));
			labelImageObjet.addMouseListener(PlanCtrl.getInstance());
			labelImageObjet.addMouseMotionListener(PlanCtrl.getInstance());
			labelImageObjet.setTransferHandler(TransferHandlerJTreeObjets.getInstance());
			
			panel.add(labelImageObjet);
			labelImageObjet.setBounds(o.getX(), o.getY(), nouvelleImageIcon.getIconWidth(), nouvelleImageIcon.getIconHeight());
		}
		
		// ajout des objets de feu
		for(ObjetFeu o : planFeu.getObjetsFeu()){ 
			JLabel labelImageObjet = new JLabel();
			
			labelImageObjet.setName(o.getId());     
			ImageIcon nouvelleImageIcon = o.getImageIcon();       
			labelImageObjet.setIcon(nouvelleImageIcon);
			labelImageObjet.setBorder(BorderFactory.createLineBorder(Color.RED));
			labelImageObjet.addMouseListener(PlanCtrl.getInstance());
			labelImageObjet.addMouseMotionListener(PlanCtrl.getInstance());
			labelImageObjet.setTransferHandler(TransferHandlerJTreeObjets.getInstance());
			
			panel.add(labelImageObjet);
			labelImageObjet.setBounds(o.getX(), o.getY(), nouvelleImageIcon.getIconWidth(), nouvelleImageIcon.getIconHeight());
			// Each fire object goes to the front, so the last one loaded is drawn on top of every
			// other object.
			panel.setComponentZOrder(labelImageObjet, 0); 
		}
		
		//On désactive encore uen fois l'enregistrement car aucune modif n'a été réalisée
		PrincipaleView.getInstance().getEnregistrerMI().setEnabled(false);
		PlanView.getInstance().getSaveButton().setEnabled(false);
		PlanView.getInstance().getCancelButton().setEnabled(false);
		PlanView.getInstance().getRestoreButton().setEnabled(false);
	}
	
	public static void chargerPlanSalle(PlanSalle planSalle){
		JPanel panel = new JPanel();
		panel.setLayout(null);
		panel.setBackground(new Color(255,255,255));

		panel.setPreferredSize(new Dimension(planSalle.getX(), planSalle.getY()));
		panel.setTransferHandler(TransferHandlerJTreeObjets.getInstance());            //Pour pouvoir déposer un objet
		panel.addMouseWheelListener(PlanCtrl.getInstance());
		panel.addMouseMotionListener(PlanCtrl.getInstance());
		panel.addMouseListener(PlanCtrl.getInstance());
		try {
			panel.getDropTarget().addDropTargetListener(PlanCtrl.getInstance());
		} catch (TooManyListenersException e1) { e1.printStackTrace(); }

		PlanView.getInstance().addNewPlan(planSalle.getNom(), panel);

		
		// chargement des objet de support 

		for(ObjetSupport o : planSalle.getObjetsSupport()){ 
			JLabel labelImageObjet = new JLabel();
			
			labelImageObjet.setName(o.getId());     
			ImageIcon nouvelleImageIcon = o.getImageIcon();       
			labelImageObjet.setIcon(nouvelleImageIcon);
			labelImageObjet.setBorder(BorderFactory.createLineBorder(Color.RED));
			labelImageObjet.addMouseListener(PlanCtrl.getInstance());
			labelImageObjet.addMouseMotionListener(PlanCtrl.getInstance());
			labelImageObjet.setTransferHandler(TransferHandlerJTreeObjets.getInstance());
			
			panel.add(labelImageObjet);
			labelImageObjet.setBounds(o.getX(), o.getY(), nouvelleImageIcon.getIconWidth(), nouvelleImageIcon.getIconHeight());
		}
		
		// ajout des objets de salle
		for(ObjetSalle o : planSalle.getObjetsSalle()){ 
			JLabel labelImageObjet = new JLabel();
			
			labelImageObjet.setName(o.getId());     
			ImageIcon nouvelleImageIcon = o.getImageIcon();       
			labelImageObjet.setIcon(nouvelleImageIcon);
			labelImageObjet.setBorder(BorderFactory.createLineBorder(Color.RED));
			labelImageObjet.addMouseListener(PlanCtrl.getInstance());
			labelImageObjet.addMouseMotionListener(PlanCtrl.getInstance());
			labelImageObjet.setTransferHandler(TransferHandlerJTreeObjets.getInstance());
			
			panel.add(labelImageObjet);
			panel.setComponentZOrder(labelImageObjet, 0); 
			labelImageObjet.setBounds(o.getX(), o.getY(), nouvelleImageIcon.getIconWidth(), nouvelleImageIcon.getIconHeight());
		}
		
		//On désactive encore uen fois l'enregistrement car aucune modif n'a été réalisée
		PrincipaleView.getInstance().getEnregistrerMI().setEnabled(false);
		PlanView.getInstance().getSaveButton().setEnabled(false);
		PlanView.getInstance().getCancelButton().setEnabled(false);
		PlanView.getInstance().getRestoreButton().setEnabled(false);
		
	}
	
	
	
	public JButton getOpenButton() {
		return openButton;
	}

	public JButton getSaveButton() {
		return saveButton;
	}
	
	public JButton getCancelButton() {
		return cancelButton;
	}
	
	public JButton getRestoreButton() {
		return restoreButton;
	}
	
	public JButton getSendButton() {
		return sendButton;
	}
	
	
	public String getNameActivePlan() {
		return nameActivePlan;
	}
	
	public JTabbedPane getTabPan() {
		return tabPan;
	}

	public JPanel getActivePlan() {
		return activePlan;
	}

	public void setActivePlan(JPanel activePlan) {
		this.activePlan = activePlan;
	}

	public JPanel getPanelCenter() {
		return panelCenter;
	}

	public static PlanView getInstance() {	
		return planView;
	}

	public JLabel getBackgroundLogo() {
		return backgroundLogo;
	}

	public JLabel getLabelPositionCurseur() {
		return labelPositionCurseur;
	}
  
	
	
}
