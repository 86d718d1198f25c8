/*
 * Builds the modal dialog that collects a name and a type for a new plan. A room plan asks for x
 * and y dimensions and a maximum power. A lighting plan either starts blank with its own
 * dimensions or is based on a room picked from a tree. The constructor creates every widget in
 * guiInit and then places them in guiPlacement, which must run second because it reads the fields
 * guiInit fills. Panels that are alternatives share one grid cell, so visibility alone decides
 * which one is shown. Getters expose the live components, and a single eagerly built instance is
 * reached through getInstance.
 */
package view;

import control.DialogueNouveauPlanCtrl;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import javax.swing.tree.TreeSelectionModel;

/**
 * Because the constructor passes true for modality, showing this dialog blocks input to its owner
 * window until it is hidden again.
 */
public class DialogueNouveauPlanView extends JDialog {

    private static final long serialVersionUID = 1L;

    /**
     * Référence sur l'instance de DialogueNouveauPlanView:
     */
    private static DialogueNouveauPlanView dialogueNouveauPlan = new DialogueNouveauPlanView();

    /**
     * One constraints object is reused for every panel in guiPlacement and replaced by a fresh
     * instance before each new panel, so settings from the previous panel do not leak in.
     * GridBagLayout copies the constraints on each add, so later changes never move components
     * that are already placed.
     */
    private GridBagConstraints gbc;

    /**
     * Panneau contenant le champ de texte du nom du plan et son label:
     */
    private JPanel panelLabelNom;

    private JLabel labelNom;

    /**
     * The text field for the plan name, whose key events go to a DialogueNouveauPlanCtrl listener
     * attached in guiInit.
     */
    private JTextField fieldNom;


    /**
     * Panneau qui contient les 2 boutons radio pour choisir lequel on veut:
     */
    private JPanel panelChoixPlan;

    /**
     * Keeps the room and lighting radio buttons mutually exclusive; the room choice starts
     * selected.
     */
    private ButtonGroup grpChoixPlan;

    private JRadioButton choixSalle;

    private JRadioButton choixFeu;

    /**
     * A vertical rule drawn between the two type buttons inside panelChoixPlan.
     */
    private JSeparator sepChoixPlan;


    /**
     * Panneau qui s'affiche si on a choisi un plan de feu, qui contient les 2 boutons radio pour choisir sur quelle
     * base on veut le créer.
     */
    private JPanel panPrincipalFeu;

    private JLabel labelLierFeu;

    /**
     * Exclusive choice between a blank lighting plan and one based on a room. Blank starts
     * selected, which matches the initial state: dimensions panel shown, room tree hidden.
     */
    private ButtonGroup grpChoixLierFeu;

    private JRadioButton choixFeuVierge;

    private JRadioButton choixFeuBaseSurSalle;

    /**
     * Panneau à afficher pour l'arborescence des salles.
     */
    private JPanel panelArbo;

    private JLabel labelArboSalle;

    /**
     * A tree of rooms, loaded once while the dialog is built; only one node can be selected at a
     * time.
     */
    private JTree arboSalle;

    private JScrollPane scrollArboSalle;


    /**
     * Panneau qui contient les dimensions du plan de feu:
     */
    private JPanel panelDimensionsFeu;

    private JLabel labelDimensionFeu;

    private JLabel labelDimXFeu;

    /**
     * All five spinners use the default JSpinner constructor, so each holds an unbounded integer
     * starting at 0.
     */
    private JSpinner dimensionXFeu;

    private JLabel labelDimYFeu;

    private JSpinner dimensionYFeu;


    /**
     * Panneau principal pour l'affichage des paramètres de création d'une salle:
     */
    private JPanel panPrincipalSalle;

    private JLabel labelDimensionSalle;

    private JLabel labelDimXSalle;

    private JSpinner dimensionXSalle;

    private JLabel labelDimYSalle;

    private JSpinner dimensionYSalle;

    private JLabel labelPuissanceMax;

    private JSpinner puissanceMax;


    /**
     * Partie avec les boutons créer et annuler:
     */
    private JPanel panelBouton;

    private JButton annuler;

    /**
     * Created disabled in guiInit and never enabled by this class itself; getCreer exposes it to
     * the code that changes its state.
     */
    private JButton creer;


    /**
     * The owner is PrincipaleView's instance. Because the static field builds this dialog during
     * class initialization, that instance is requested as soon as this class is first used, for
     * example through getInstance.
     */
    public DialogueNouveauPlanView() {
        super(PrincipaleView.getInstance(), "Nouveau plan", true);
        this.setSize(400, 500);
        this.setResizable(false);
        // Centering uses the fixed 400 by 500 size set just above; the dialog cannot be resized,
        // so its position stays consistent.
        this.setLocationRelativeTo(null);
        // The dialog stays hidden until a caller shows it. For a modal dialog, setVisible(true)
        // does not return until the dialog is hidden again.
        this.setVisible(false);
        // The order is required: guiPlacement adds the fields guiInit creates, and running it
        // first would add null components.
        guiInit();
        guiPlacement();
    }

    /**
     * Creates every widget and sets its initial text, selection, colour and visibility, but adds
     * nothing to a container; all placement happens in guiPlacement.
     */
    public void guiInit() {
        //Panneau label + champ nom:
        panelLabelNom = new JPanel();
        labelNom = new JLabel("Nom :");
        fieldNom = new JTextField();
        // A new DialogueNouveauPlanCtrl instance is created here solely to receive key events from
        // the name field.
        fieldNom.addKeyListener(new DialogueNouveauPlanCtrl());


        //Panneau des boutons permettant de choisir si on créer une salle ou un plan de feu:
        panelChoixPlan = new JPanel();
        // An etched border with a blue highlight and a white shadow, used as the base of a centred
        // " Type " title in bold 16-point Arial.
        Border titleBorder = BorderFactory.createEtchedBorder(new Color(99, 130, 191), Color.white);
        panelChoixPlan.setBorder(BorderFactory.createTitledBorder(titleBorder, " Type ", TitledBorder.CENTER,
                TitledBorder.DEFAULT_POSITION, new Font("Arial", Font.BOLD, 16)));

        grpChoixPlan = new ButtonGroup();
        // Selecting the room choice by default pairs with panPrincipalSalle being visible and
        // panPrincipalFeu being hidden below.
        choixSalle = new JRadioButton("Plan de salle", true);
        choixFeu = new JRadioButton("Plan de feu");
        grpChoixPlan.add(choixSalle);
        grpChoixPlan.add(choixFeu);

        sepChoixPlan = new JSeparator(SwingConstants.VERTICAL);


        //Panneau pour la création d'un plan de feu:
        panPrincipalFeu = new JPanel();
        // Hidden at start because the room type is the default selection.
        panPrincipalFeu.setVisible(false);
        // The same 210 grey is applied to the lighting radio buttons and the dimensions panel, so
        // their backgrounds blend with this panel.
        panPrincipalFeu.setBackground(new Color(210, 210, 210));

        //Panneau avec les 2 boutons radio pour choisir sur quelle base créer le plan.
        labelLierFeu = new JLabel("Lier plan de feu :");
        grpChoixLierFeu = new ButtonGroup();
        choixFeuVierge = new JRadioButton("Vierge", true);
        choixFeuVierge.setBackground(new Color(210, 210, 210));
        choixFeuBaseSurSalle = new JRadioButton("Salle");
        choixFeuBaseSurSalle.setBackground(new Color(210, 210, 210));
        grpChoixLierFeu.add(choixFeuVierge);
        grpChoixLierFeu.add(choixFeuBaseSurSalle);

        panelDimensionsFeu = new JPanel();
        panelDimensionsFeu.setBackground(new Color(210, 210, 210));
        labelDimensionFeu = new JLabel("Dimensions du plan :");
        labelDimXFeu = new JLabel("Longueur (x) : ");
        dimensionXFeu = new JSpinner();
        labelDimYFeu = new JLabel("Largeur (y) : ");
        dimensionYFeu = new JSpinner();

        panelArbo = new JPanel(new BorderLayout());
        labelArboSalle = new JLabel("Sélectionnez une salle : ");
        // Loads the room tree from the local/plan/salle folder path. Only one row can be selected,
        // and drag gestures are enabled on the tree.
        arboSalle = new JTree(PrincipaleView.loadTree("local/plan/salle", ""));
        arboSalle.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        // The component name is the same folder path passed to loadTree, plus a trailing slash.
        arboSalle.setName("local/plan/salle/");
        arboSalle.setDragEnabled(true);
        panelArbo.add(labelArboSalle, BorderLayout.NORTH);
        panelArbo.add(arboSalle, BorderLayout.CENTER);
        // The scroll pane, not panelArbo, is what gets placed. The 100 by 150 minimum keeps it
        // from collapsing when GridBagLayout falls back to minimum sizes, and it starts hidden
        // because a blank plan is the default.
        scrollArboSalle = new JScrollPane(panelArbo);
        scrollArboSalle.setMinimumSize(new Dimension(100, 150));
        scrollArboSalle.setVisible(false);

        //Fin du panneau pour la création d'un plan de feu

        //Panneau pour la création d'une salle:
        panPrincipalSalle = new JPanel();
        panPrincipalSalle.setBackground(new Color(210, 210, 210));
        labelDimensionSalle = new JLabel("Dimensions du plan :");
        labelDimXSalle = new JLabel("Longueur (x) : ");
        dimensionXSalle = new JSpinner();
        labelDimYSalle = new JLabel("Largeur (y) : ");
        dimensionYSalle = new JSpinner();
        labelPuissanceMax = new JLabel("Puissance max de la salle");
        puissanceMax = new JSpinner();
        //Fin du panneau pour la création d'une salle.


        //Panneau pour l'affichage des boutons
        panelBouton = new JPanel();
        annuler = new JButton("Annuler");
        // Both buttons are 150 by 30. The lines below give creer the sizes read from annuler, so
        // the two buttons match.
        annuler.setPreferredSize(new Dimension(150, 30));
        annuler.setMinimumSize(annuler.getPreferredSize());
        creer = new JButton("Créer");
        creer.setPreferredSize(annuler.getPreferredSize());
        creer.setMinimumSize(annuler.getMinimumSize());
        creer.setEnabled(false);
    }

    /**
     * Installs GridBagLayout on the dialog and on each sub-panel, then adds the components built
     * by guiInit.
     */
    private void guiPlacement() {
        this.setLayout(new GridBagLayout());
        gbc = new GridBagConstraints();

        //Gestion du nom.
        this.panelLabelNom.setLayout(new GridBagLayout());
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 0;
        // The label keeps its natural width (weightx 0, fill NONE). The field below takes weightx
        // 1 and fills horizontally, so all extra width goes to the text field; the baseline
        // anchors line up the label text with the field text.
        gbc.gridwidth = gbc.gridheight = 1;
        gbc.fill = GridBagConstraints.NONE;
        gbc.anchor = GridBagConstraints.BASELINE_LEADING;
        gbc.insets = new Insets(10, 10, 0, 10);
        this.panelLabelNom.add(labelNom, gbc);
        gbc.gridx = 1;
        gbc.weightx = 1;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.BASELINE;
        this.panelLabelNom.add(fieldNom, gbc);
        //Fin gestion du nom.

        //Gestion des boutons radio permettant de choisir entre une nouvelle salle ou un nouveau plan de feu
        gbc = new GridBagConstraints();
        this.panelChoixPlan.setLayout(new GridBagLayout());
        gbc.gridy = 0;
        gbc.gridx = 0;
        gbc.gridwidth = gbc.gridheight = 1;
        // Both radio buttons carry weightx 1, so the pair spreads across the panel. The separator
        // between them fills vertically to span the row height, with no side insets.
        gbc.weighty = gbc.weightx = 1;
        gbc.anchor = GridBagConstraints.BASELINE;
        gbc.insets = new Insets(10, 5, 10, 5);
        this.panelChoixPlan.add(this.choixSalle, gbc);
        gbc.gridx = 1;
        gbc.fill = GridBagConstraints.VERTICAL;
        gbc.anchor = GridBagConstraints.CENTER;
        gbc.insets = new Insets(10, 0, 10, 0);
        this.panelChoixPlan.add(this.sepChoixPlan, gbc);
        gbc.gridx = 2;
        gbc.weightx = 1;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.fill = GridBagConstraints.NONE;
        gbc.anchor = GridBagConstraints.BASELINE;
        gbc.insets = new Insets(10, 5, 10, 5);
        this.panelChoixPlan.add(this.choixFeu, gbc);
        //Fin gestion des boutons radio permettant de choisir entre une nouvelle salle ou un nouveau plan de feu

        //Gestion du panneau de configuration d'un nouveau plan de feu:
        gbc = new GridBagConstraints();
        this.panPrincipalFeu.setLayout(new GridBagLayout());
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 0;
        gbc.gridwidth = gbc.gridheight = 1;
        gbc.fill = GridBagConstraints.NONE;
        gbc.anchor = GridBagConstraints.BASELINE_LEADING;
        gbc.insets = new Insets(10, 10, 10, 10);

        // Row 0 holds the label and the two base choices. The gbc values set here, weightx 1 and
        // 10-pixel insets, stay in effect until row 1 is added further down.
        this.panPrincipalFeu.add(this.labelLierFeu, gbc);
        gbc.gridx = 1;
        gbc.weightx = 1;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.BASELINE;
        this.panPrincipalFeu.add(this.choixFeuVierge, gbc);
        gbc.gridx = 2;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        this.panPrincipalFeu.add(this.choixFeuBaseSurSalle, gbc);


        // Separate constraints are used for the dimensions panel, so gbc keeps the panPrincipalFeu
        // settings that the row 1 adds below rely on.
        GridBagConstraints gbcFeuDimensions = new GridBagConstraints();
        this.panelDimensionsFeu.setLayout(new GridBagLayout());
        gbcFeuDimensions.gridx = 0;
        gbcFeuDimensions.gridy = 0;
        gbcFeuDimensions.weightx = 0;
        gbcFeuDimensions.gridheight = 1;
        gbcFeuDimensions.gridwidth = 1;
        gbcFeuDimensions.fill = GridBagConstraints.NONE;
        gbcFeuDimensions.anchor = GridBagConstraints.BASELINE_LEADING;
        gbcFeuDimensions.insets = new Insets(10, 10, 10, 10);
        this.panelDimensionsFeu.add(this.labelDimensionFeu, gbcFeuDimensions);
        // Rows 0 to 2 are the title, then x and then y, each as a natural-width label followed by
        // a spinner that takes all spare width.
        gbcFeuDimensions.gridy = 1;
        gbcFeuDimensions.weightx = 0;
        gbcFeuDimensions.gridheight = 1;
        gbcFeuDimensions.gridwidth = 1;
        gbcFeuDimensions.fill = GridBagConstraints.NONE;
        gbcFeuDimensions.anchor = GridBagConstraints.BASELINE_LEADING;
        this.panelDimensionsFeu.add(this.labelDimXFeu, gbcFeuDimensions);
        gbcFeuDimensions.gridx = 1;
        gbcFeuDimensions.weightx = 1;
        gbcFeuDimensions.gridwidth = GridBagConstraints.REMAINDER;
        gbcFeuDimensions.fill = GridBagConstraints.HORIZONTAL;
        gbcFeuDimensions.anchor = GridBagConstraints.BASELINE;
        this.panelDimensionsFeu.add(this.dimensionXFeu, gbcFeuDimensions);
        gbcFeuDimensions.gridx = 0;
        gbcFeuDimensions.gridy = 2;
        gbcFeuDimensions.weightx = 0;
        gbcFeuDimensions.gridheight = 1;
        gbcFeuDimensions.gridwidth = 1;
        gbcFeuDimensions.fill = GridBagConstraints.NONE;
        gbcFeuDimensions.anchor = GridBagConstraints.BASELINE_LEADING;
        this.panelDimensionsFeu.add(this.labelDimYFeu, gbcFeuDimensions);
        gbcFeuDimensions.gridx = 1;
        gbcFeuDimensions.weightx = 1;
        gbcFeuDimensions.gridwidth = GridBagConstraints.REMAINDER;
        gbcFeuDimensions.fill = GridBagConstraints.HORIZONTAL;
        gbcFeuDimensions.anchor = GridBagConstraints.BASELINE;
        this.panelDimensionsFeu.add(this.dimensionYFeu, gbcFeuDimensions);

        // Row 1 inherits weightx 1 and the 10-pixel insets from above. A gridheight of 0 equals
        // GridBagConstraints.REMAINDER, which makes this the last row.
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.gridheight = 0;
        gbc.anchor = GridBagConstraints.CENTER;
        this.panPrincipalFeu.add(panelDimensionsFeu, gbc);
        // Added with identical constraints, so the dimensions panel and the room tree occupy the
        // same cell. GridBagLayout skips invisible components, so keeping exactly one of them
        // visible decides what the cell shows.
        this.panPrincipalFeu.add(this.scrollArboSalle, gbc);
        //Fin gestion du panneau de configuration d'un nouveau plan de feu


        //Gestion du panneau de configuration d'une nouvelle salle:
        gbc = new GridBagConstraints();
        // The room panel follows the same label and spinner pattern over rows 0 to 3: title, x, y,
        // then maximum power.
        this.panPrincipalSalle.setLayout(new GridBagLayout());
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 0;
        gbc.gridwidth = gbc.gridheight = 1;
        gbc.fill = GridBagConstraints.NONE;
        gbc.anchor = GridBagConstraints.BASELINE_LEADING;
        gbc.insets = new Insets(10, 10, 10, 10);
        this.panPrincipalSalle.add(this.labelDimensionSalle, gbc);
        gbc.gridy = 1;
        gbc.weightx = 0;
        gbc.gridwidth = gbc.gridheight = 1;
        gbc.fill = GridBagConstraints.NONE;
        gbc.anchor = GridBagConstraints.BASELINE_LEADING;
        this.panPrincipalSalle.add(this.labelDimXSalle, gbc);
        gbc.gridx = 1;
        gbc.weightx = 1;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.BASELINE;
        this.panPrincipalSalle.add(this.dimensionXSalle, gbc);
        gbc.gridx = 0;
        gbc.gridy = 2;
        gbc.weightx = 0;
        gbc.gridwidth = gbc.gridheight = 1;
        gbc.fill = GridBagConstraints.NONE;
        gbc.anchor = GridBagConstraints.BASELINE_LEADING;
        this.panPrincipalSalle.add(this.labelDimYSalle, gbc);
        gbc.gridx = 1;
        gbc.weightx = 1;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.BASELINE;
        this.panPrincipalSalle.add(this.dimensionYSalle, gbc);
        gbc.gridx = 0;
        gbc.gridy = 3;
        gbc.weightx = 0;
        gbc.gridwidth = gbc.gridheight = 1;
        gbc.fill = GridBagConstraints.NONE;
        gbc.anchor = GridBagConstraints.BASELINE_LEADING;
        this.panPrincipalSalle.add(this.labelPuissanceMax, gbc);
        gbc.gridx = 1;
        gbc.weightx = 1;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.BASELINE;
        this.panPrincipalSalle.add(this.puissanceMax, gbc);
        //Fin gestion du panneau de configuration d'une salle.

        gbc = new GridBagConstraints();
        // Both buttons get weightx 1 and fill NONE, so each keeps its 150 by 30 size, centred in
        // half of the panel width. gridheight 0 is REMAINDER, making this the last row.
        this.panelBouton.setLayout(new GridBagLayout());
        gbc.gridy = 0;
        gbc.gridx = 0;
        gbc.gridheight = 0;
        gbc.gridwidth = 1;
        gbc.weighty = gbc.weightx = 1;
        gbc.fill = GridBagConstraints.NONE;
        gbc.anchor = GridBagConstraints.BASELINE;
        gbc.insets = new Insets(0, 5, 0, 5);
        this.panelBouton.add(annuler, gbc);
        gbc.gridx = 1;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        this.panelBouton.add(creer, gbc);

        // The dialog-level grid stacks the name panel, the type panel, the type-specific panel and
        // the buttons in rows 0 to 3, with 15-pixel insets around each.
        gbc = new GridBagConstraints();
        gbc.gridy = 0;
        gbc.gridx = 0;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.weightx = 1;
        gbc.weighty = 0;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.anchor = GridBagConstraints.CENTER;
        gbc.insets = new Insets(15, 15, 15, 15);
        this.add(this.panelLabelNom, gbc);
        gbc.gridy = 1;
        this.add(this.panelChoixPlan, gbc);
        gbc.gridy = 2;
        // Only this row has weighty 1, so it takes all vertical slack; the rows above and below
        // keep their natural heights.
        gbc.weighty = 1;
        this.add(this.panPrincipalFeu, gbc);
        // The room and lighting panels share row 2, so switching type means toggling their
        // visibility; at start the room panel is the visible one.
        this.add(this.panPrincipalSalle, gbc);
        gbc.gridy = 3;
        gbc.weighty = 0;
        // Again gridheight 0 is REMAINDER, closing the last row of the dialog grid.
        gbc.gridheight = 0;
        this.add(this.panelBouton, gbc);
    }

    /**
     * This getter and the ones below return the live components held by the dialog, so any change
     * made through them shows directly in the dialog.
     */
    public JPanel getPanelNom() {
        return panelLabelNom;
    }

    public JLabel getTexteNom() {
        return labelNom;
    }

    public ButtonGroup getGrpChoixPlan() {
        return grpChoixPlan;
    }

    public JLabel getTexteLierFeu() {
        return labelLierFeu;
    }

    public ButtonGroup getGrpChoixLierFeu() {
        return grpChoixLierFeu;
    }

    public JLabel getTexteArboSalle() {
        return labelArboSalle;
    }

    public JScrollPane getScrollArboSalle() {
        return scrollArboSalle;
    }

    public JLabel getTexteDimensionFeu() {
        return labelDimensionFeu;
    }

    public JLabel getTexteDimensionSalle() {
        return labelDimensionSalle;
    }

    public JLabel getTextePuissanceMax() {
        return labelPuissanceMax;
    }

    public JSpinner getPuissanceMax() {
        return puissanceMax;
    }

    public JPanel getPanelBouton() {
        return panelBouton;
    }

    public JButton getAnnuler() {
        return annuler;
    }

    public JButton getCreer() {
        return creer;
    }

    public JRadioButton getChoixSalle() {
        return choixSalle;
    }

    public JRadioButton getChoixFeu() {
        return choixFeu;
    }

    public JRadioButton getChoixFeuVierge() {
        return choixFeuVierge;
    }

    public JRadioButton getChoixFeuBaseSurSalle() {
        return choixFeuBaseSurSalle;
    }

    public JTree getArboSalle() {
        return arboSalle;
    }

    public JPanel getPanelChoixPlan() {
        return panelChoixPlan;
    }

    public JPanel getPanelDimensionsFeu() {
        return panelDimensionsFeu;
    }

    public JPanel getPanelArbo() { return panelArbo; }

    public JTextField getNom() {
        return fieldNom;
    }

    /**
     * Returns the instance created when the class was initialized; every call returns that same
     * object.
     */
    public static DialogueNouveauPlanView getInstance() {
        return dialogueNouveauPlan;
    }

    public JSpinner getDimensionXFeu() {
        return dimensionXFeu;
    }

    /**
     * Replaces only the field. The spinner that guiPlacement already added to panelDimensionsFeu
     * stays in the dialog, while later getDimensionXFeu calls return the new one.
     */
    public void setDimensionXFeu(JSpinner dimensionXFeu) {
        this.dimensionXFeu = dimensionXFeu;
    }

    public JSpinner getDimensionYFeu() {
        return dimensionYFeu;
    }

    /**
     * Like setDimensionXFeu, this changes only the reference returned by getDimensionYFeu, not the
     * spinner placed in the panel.
     */
    public void setDimensionYFeu(JSpinner dimensionYFeu) {
        this.dimensionYFeu = dimensionYFeu;
    }

    public JSpinner getDimensionXSalle() {
        return dimensionXSalle;
    }

    /**
     * Like setDimensionXFeu, this changes only the reference returned by getDimensionXSalle;
     * panPrincipalSalle keeps the spinner it already contains.
     */
    public void setDimensionXSalle(JSpinner dimensionXSalle) {
        this.dimensionXSalle = dimensionXSalle;
    }

    public JSpinner getDimensionYSalle() {
        return dimensionYSalle;
    }

    /**
     * Like setDimensionXFeu, this changes only the reference returned by getDimensionYSalle, not
     * the spinner already placed in panPrincipalSalle.
     */
    public void setDimensionYSalle(JSpinner dimensionYSalle) {
        this.dimensionYSalle = dimensionYSalle;
    }

    /**
     * This panel shares row 2 of the dialog with getPanPrincipalSalle, so its visibility should be
     * toggled together with that panel's.
     */
    public JPanel getPanPrincipalFeu() {
        return panPrincipalFeu;
    }

    public JPanel getPanPrincipalSalle() {
        return panPrincipalSalle;
    }
}
