/*
 * Builds a modal dialog, owned by the main window, where the user picks one of two object types
 * with exclusive radio buttons, chooses an entry from a combo box, and fills a scrollable
 * characteristics panel before creating or cancelling. guiInit creates the components and
 * guiPlacement then lays them out with GridBagLayout, so guiInit must run first. Besides the
 * widgets, the class holds plain state (object name, image file, type to save and a list of text
 * fields) that other code sets and reads through accessors. One shared instance is built when the
 * class loads and is returned by getInstance.
 */
package view;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

public class DialogueNouvelObjetView extends JDialog {

	private static final long serialVersionUID = 1L;
	/**
	 * Built during class initialization, so PrincipaleView.getInstance() is called at that moment
	 * to supply the owner window.
	 */
	private static DialogueNouvelObjetView dialogueNouvelObjet = new DialogueNouvelObjetView();
	
	/**
	 * Shared by all three layouts in guiPlacement. After construction it holds the constraints
	 * last used for the main dialog's button row.
	 */
	private GridBagConstraints gbc;
	
	private JPanel panRadioGroup;
	private ButtonGroup radioGroup;
	private JRadioButton feuButton;
	private JSeparator sepRadio;
	private JRadioButton salleButton;

	private JComboBox<String> listeObjet;
	private JPanel panCaracteristiques;
	private JScrollPane jspCaracteristiques;
	private String nameObject;
	/**
	 * Starts empty and nothing here adds to it, so callers fill it alongside panCaracteristiques.
	 */
	private ArrayList<JTextField> textFields;
	private File fileImg;
	private String typeObjetASauver;
	
	private JPanel panCreerAnnuler;
	private JButton buttonCreate;
	private JButton buttonCancel;
	
	public DialogueNouvelObjetView() {
		// The true flag makes the dialog modal, which blocks input to its owner while it is shown.
		super(PrincipaleView.getInstance(),"Creer un nouvel objet", true);
		
		setVisible(false);
		setSize(400,450);
		// A null argument centres the dialog on the screen rather than on the owner.
		setLocationRelativeTo(null);
		setResizable(false);
		
		// guiPlacement adds the components that guiInit creates, so swapping these calls would add
		// null components.
		guiInit();
		guiPlacement();
		
	}

	private void guiInit() {
		
		panRadioGroup = new JPanel();
		Border titleBorder = BorderFactory.createEtchedBorder(new Color(99, 130, 191), Color.white);
		panRadioGroup.setBorder(BorderFactory.createTitledBorder(titleBorder, " Type ", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION, new Font("Arial",Font.BOLD,16)));
		
		// The group allows at most one selected button, and neither is selected at the start.
		radioGroup = new ButtonGroup();
		feuButton = new JRadioButton("Objet de feu");
		salleButton = new JRadioButton("Objet de Salle");
		
		radioGroup.add(feuButton);
		radioGroup.add(salleButton);
		
		sepRadio = new JSeparator(SwingConstants.VERTICAL);
		
		listeObjet = new JComboBox<String>();
		
		panCaracteristiques = new JPanel();
		panCaracteristiques.setLayout(new GridBagLayout());
		// The scroll pane lets many characteristic rows scroll inside the fixed 400x450 window.
		jspCaracteristiques = new JScrollPane(panCaracteristiques);
		panCaracteristiques.setBackground(new Color(210, 210, 210));
		
		textFields = new ArrayList<JTextField>();
		
		panCreerAnnuler = new JPanel();
		buttonCancel = new JButton("Annuler");
		buttonCancel.setPreferredSize(new Dimension(150,30));
		buttonCancel.setMinimumSize(new Dimension(150,30));
		buttonCreate = new JButton("Cr\u00e9er");
		// Copying the cancel button's sizes keeps both buttons at 150x30.
		buttonCreate.setPreferredSize(buttonCancel.getPreferredSize());
		buttonCreate.setMinimumSize(buttonCancel.getMinimumSize());
		// Starts disabled, and nothing in this class enables it.
		buttonCreate.setEnabled(false);
	}

	private void guiPlacement() {
		
		setLayout(new GridBagLayout());
		gbc = new GridBagConstraints();
		
		panRadioGroup.setLayout(new GridBagLayout());
		// Radio panel grid: feuButton in column 0, separator in column 1, salleButton in column 2.
		gbc.gridx = gbc.gridy = 0;
		gbc.gridwidth = gbc.gridheight = 1;
		gbc.weightx = gbc.weighty = 1;
		gbc.anchor = GridBagConstraints.BASELINE;
		gbc.insets = new Insets(10, 5, 10, 5);
		panRadioGroup.add(feuButton, gbc);
		
		gbc.gridx++;
		// VERTICAL fill stretches the separator to the row height, and zero side insets keep it
		// tight between the two buttons.
		gbc.fill = GridBagConstraints.VERTICAL;
		gbc.anchor = GridBagConstraints.CENTER;
		gbc.insets = new Insets(10, 0, 10, 0);
		panRadioGroup.add(sepRadio, gbc);
		
		gbc.gridx++;
		gbc.weightx = 1;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.BASELINE;
		gbc.insets = new Insets(10, 5, 10, 5);
		panRadioGroup.add(salleButton, gbc);
		
		// A fresh object clears the fill, anchor and weights left over from the radio panel.
		gbc = new GridBagConstraints();
		panCreerAnnuler.setLayout(new GridBagLayout());
		gbc.gridx = gbc.gridy = 0;
		gbc.gridheight = GridBagConstraints.REMAINDER;
		gbc.gridwidth = 1;
		gbc.weightx = gbc.weighty = 1;
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.BASELINE;
		gbc.insets = new Insets(0, 5, 0, 5);
		panCreerAnnuler.add(buttonCancel, gbc);
		
		gbc.gridx++;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		panCreerAnnuler.add(buttonCreate, gbc);
		
		
		// Main dialog rows: gridy 0 is the radio panel, 1 the combo box, 2 the scroll pane and 3
		// the buttons.
		gbc = new GridBagConstraints();
		gbc.gridx = gbc.gridy = 0;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.weightx = 1;
		gbc.weighty = 0;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.anchor = GridBagConstraints.CENTER;
		gbc.insets = new Insets(15, 15, 15, 15);
		add(panRadioGroup, gbc);
		
		gbc.gridy++;
		gbc.insets = new Insets(0, 15, 15, 15);
		add(listeObjet, gbc);
		
		gbc.gridy++;
		// Only this row has a nonzero weighty, so all spare height goes to the characteristics
		// scroll pane.
		gbc.weighty = 1;
		add(jspCaracteristiques, gbc);
		
		gbc.gridy++;
		// Resetting weighty to 0 keeps the button bar at its preferred height.
		gbc.weighty = 0;
		gbc.gridheight = GridBagConstraints.REMAINDER;
		add(panCreerAnnuler, gbc);
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	/**
	 * Returns the live constraints object as guiPlacement last left it.
	 */
	public GridBagConstraints getGbc() {
		return gbc;
	}

	public JPanel getPanRadioGroup() {
		return panRadioGroup;
	}

	public ButtonGroup getRadioGroup() {
		return radioGroup;
	}

	public JRadioButton getFeuButton() {
		return feuButton;
	}

	public JSeparator getSepRadio() {
		return sepRadio;
	}

	public JRadioButton getSalleButton() {
		return salleButton;
	}

	public JComboBox<String> getListeObjet() {
		return listeObjet;
	}

	public JPanel getPanCaracteristiques() {
		return panCaracteristiques;
	}

	public JScrollPane getJspCaracteristiques() {
		return jspCaracteristiques;
	}

	public String getNameObject() {
		return nameObject;
	}

	public ArrayList<JTextField> getTextFields() {
		return textFields;
	}

	public File getFileImg() {
		return fileImg;
	}

	public String getTypeObjetASauver() {
		return typeObjetASauver;
	}

	public JPanel getPanCreerAnnuler() {
		return panCreerAnnuler;
	}

	public JButton getButtonCreate() {
		return buttonCreate;
	}

	public JButton getButtonCancel() {
		return buttonCancel;
	}
	
	public void setTypeObjetASauver(String typeObjet) {
		this.typeObjetASauver = typeObjet;
	}

	public void setNameObject(String name) {
		this.nameObject = name;
	}

	public void setFileImg(File file) {
		this.fileImg = file;
		
	}

	/**
	 * Replacing the field does not change components already placed; only later reads see the new
	 * value.
	 */
	public void setGbc(GridBagConstraints gridBagConstraints) {
		this.gbc = gridBagConstraints;
		
	}
	
	/**
	 * Returns the instance built at class load, although the public constructor can still create
	 * others.
	 */
	public static DialogueNouvelObjetView getInstance() {
		return dialogueNouvelObjet;
	}

}
