/*
 * Drives the main window through an ordered series of user actions: startup, search filtering,
 * creating a fire plan based on a room, opening and saving a room, save-as, closing tabs, creating
 * a room with a power limit, error reporting and quitting. Each test depends on the state left by
 * the ones before it. That state lives in the singleton views, in PlanData's open plans and in the
 * files written under local/plan, so @Order fixes the sequence and a test run alone may fail. The
 * setup writes one room holding one seat before the application starts, and nettoyer runs both
 * before and after the class.
 */
package control;

import static control.Essai.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTree;
import javax.swing.tree.TreeNode;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import data.ArboFeuSalleData;
import data.PlanData;
import objet.Barre;
import objet.ItemSalle;
import plan.PlanFeu;
import plan.PlanSalle;
import view.ArboFeuSalleView;
import view.ButtonTabComponent;
import view.DialogueNouveauPlanView;
import view.PlanView;
import view.PrincipaleView;

/**
 * Démarrage, recherche, nouveau plan, ouverture, enregistrement, onglets, quitter
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
public class PlanTest {
	
	/**
	 * Runs once before any test. nettoyer comes first, then the seat object type is created, then
	 * the room EssaiRangee is saved with the seat inside it, and only then is demarrer called, so
	 * the room tree can list EssaiRangee.ps when demarrage checks it.
	 */
	@BeforeAll
	public static void preparer() throws Exception{
		nettoyer();
		ItemSalle siege = new ItemSalle();
		siege.setNom("EssaiSiege");
		creerObjet(siege, "salle", Color.BLUE);
		// The room position of 300, 200 matters later: test 3 asserts that the fire plan built on
		// this room reports x equal to 300.
		PlanSalle salle = new PlanSalle();
		salle.setNom("EssaiRangee");
		salle.setX(300);
		salle.setY(200);
		// The same siege object is reused, with its id and x set only after creerObjet has
		// received it. The id EssaiSiege1 is what tests 3 and 6 look up with getComponent.
		siege.setId("EssaiSiege1");
		siege.setX(40);
		PlanData.ajouterObjet(salle, siege);
		PrincipaleCtrl.getInstance().sauverPlan(salle);
		demarrer();
	}
	
	@AfterAll
	public static void finir(){
		nettoyer();
	}
	
	/**
	 * Looks only at the direct children of the root and compares their toString text exactly, so a
	 * file nested deeper counts as absent. A root with no children gives false.
	 */
	private static boolean contient(JTree arbre, String feuille){
		TreeNode racine = (TreeNode)arbre.getModel().getRoot();
		for(int i = 0; i < racine.getChildCount(); i++){
			if(racine.getChildAt(i).toString().equals(feuille)) return true;
		}
		return false;
	}
	
	/**
	 * Checks the state right after startup: the window shows with its title, the open button has
	 * been laid out with a positive width, saving and PDF export are disabled while no plan is
	 * open, and the room saved in preparer is listed.
	 */
	@Test
	@Order(1)
	public void demarrage() throws Exception{
		assertTrue(PrincipaleView.getInstance().isShowing());
		assertEquals("ADEC56", PrincipaleView.getInstance().getTitle());
		assertTrue(PlanView.getInstance().getOpenButton().getWidth() > 0);
		assertFalse(PrincipaleView.getInstance().getEnregistrerMI().isEnabled());
		assertFalse(PrincipaleView.getInstance().getExporterEnPdfMI().isEnabled());
		assertTrue(contient(ArboFeuSalleView.getInstance().getArbreSallePerso(), "EssaiRangee.ps"));
	}
	
	/**
	 * Typing zz hides EssaiRangee.ps, and erasing both characters must bring back the italic
	 * Rechercher placeholder and the full list. The lowercase query rang still matches
	 * EssaiRangee, so matching is not limited to the start of the name and ignores case.
	 */
	@Test
	@Order(2)
	public void rechercherPlans() throws Exception{
		ArboFeuSalleView arbo = ArboFeuSalleView.getInstance();
		taper(arbo.getZoneRechercher(), "zz");
		assertFalse(contient(arbo.getArbreSallePerso(), "EssaiRangee.ps"));
		taper(arbo.getZoneRechercher(), "\b\b");
		assertEquals("Rechercher", arbo.getZoneRechercher().getText());
		assertTrue(arbo.getZoneRechercher().getFont().isItalic());
		assertTrue(contient(arbo.getArbreSallePerso(), "EssaiRangee.ps"));
		taper(arbo.getZoneRechercher(), "rang");
		assertEquals("rang", arbo.getZoneRechercher().getText());
		assertTrue(contient(arbo.getArbreSallePerso(), "EssaiRangee.ps"));
		// Four backspaces erase rang, leaving the field empty and the tree unfiltered for the
		// later tests that look up EssaiRangee.ps.
		taper(arbo.getZoneRechercher(), "\b\b\b\b");
	}
	
	@Test
	@Order(3)
	public void nouveauPlanDeFeuSurUneSalle() throws Exception{
		DialogueNouveauPlanView dialogue = DialogueNouveauPlanView.getInstance();
		cliquerPlusTard(ArboFeuSalleView.getInstance().getBoutonNouveau());
		attendre(DialogueNouveauPlanView.class, d -> true);
		// Create stays disabled until a name has been typed.
		assertFalse(dialogue.getCreer().isEnabled());
		taper(dialogue.getNom(), "EssaiFeu");
		assertTrue(dialogue.getCreer().isEnabled());
		// Choosing a fire plan hides the room panel; the room-based variant then shows the room
		// tree from which EssaiRangee.ps is picked.
		edt(dialogue.getChoixFeu()::doClick);
		assertFalse(dialogue.getPanPrincipalSalle().isVisible());
		edt(dialogue.getChoixFeuBaseSurSalle()::doClick);
		assertTrue(dialogue.getScrollArboSalle().isVisible());
		selectionner(dialogue.getArboSalle(), "EssaiRangee.ps");
		edt(dialogue.getCreer()::doClick);
		
		// The dialog closes and the fire plan is reread from disk. It must reference the room by
		// its path under local/plan/salle and carry the room's x of 300, and it becomes the active
		// tab and appears in the fire tree.
		assertFalse(dialogue.isVisible());
		PlanFeu planFeu = ArboFeuSalleData.chargerPlanFeu("local/plan/feu/EssaiFeu.pf");
		assertEquals("local/plan/salle/EssaiRangee.ps", planFeu.getPlanSalle());
		assertEquals(300, planFeu.getX());
		assertEquals("EssaiFeu", PlanView.getInstance().getTitleActivePanel());
		assertTrue(contient(ArboFeuSalleView.getInstance().getArbreFeuPerso(), "EssaiFeu.pf"));
		//La salle est affichée derrière le plan de feu
		assertTrue(PlanView.getInstance().getComponent("EssaiSiege1") != null);
		// Image export is enabled once a plan tab is open.
		assertTrue(PrincipaleView.getInstance().getExporterEnImageMI().isEnabled());
	}
	
	/**
	 * Opens the room by double click, adds a bar, saves, and then rereads the file. The bar must
	 * come back among the support objects with its maximum weight and position, while the seat
	 * remains the only room object.
	 */
	@Test
	@Order(4)
	public void ouvrirEnregistrerEtRecharger() throws Exception{
		doubleCliquer(ArboFeuSalleView.getInstance().getArbreSallePerso(), "EssaiRangee.ps");
		assertEquals("EssaiRangee", PlanView.getInstance().getTitleActivePanel());
		// A freshly opened plan counts as saved, so its save button starts disabled.
		assertTrue(PlanView.getInstance().isSaveCurrentPlan());
		assertFalse(PlanView.getInstance().getSaveButton().isEnabled());
		
		PlanSalle salle = (PlanSalle)PlanData.getPlans().get("EssaiRangee");
		Barre barre = new Barre();
		barre.setNom("EssaiBarre");
		barre.setId("EssaiBarre1");
		barre.setPoidsMaxi(80);
		barre.setX(12);
		barre.setY(34);
		// The bar is added to the data model and to the view inside one edt call; this makes the
		// plan unsaved, which the next assertion checks before Save is clicked.
		edt(() -> {
			PlanData.ajouterObjet(salle, barre);
			PlanView.getInstance().addObjet("EssaiRangee", barre);
		});
		assertFalse(PlanView.getInstance().isSaveCurrentPlan());
		edt(PlanView.getInstance().getSaveButton()::doClick);
		assertTrue(PlanView.getInstance().isSaveCurrentPlan());
		
		PlanSalle relu = ArboFeuSalleData.chargerPlanSalle("local/plan/salle/EssaiRangee.ps");
		// The seat from preparer is still the single room object, and the bar is read from
		// getObjetsSupport with weight 80 and position 12, 34 unchanged.
		assertEquals(1, relu.getObjetsSalle().size());
		assertEquals("EssaiSiege1", relu.getObjetsSalle().get(0).getId());
		Barre barreRelue = (Barre)relu.getObjetsSupport().get(0);
		assertEquals(80, barreRelue.getPoidsMaxi());
		assertEquals(12, barreRelue.getX());
		assertEquals(34, barreRelue.getY());
	}
	
	/**
	 * Save As writes a copy while the active tab keeps the title EssaiRangee. Opening the copy
	 * then adds an EssaiCopie tab, which is closed at the end so that only EssaiFeu and
	 * EssaiRangee remain for test 6.
	 */
	@Test
	@Order(5)
	public void enregistrerSous() throws Exception{
		cliquerPlusTard(PrincipaleView.getInstance().getEnregistrerSousMI());
		choisirFichier(new File("local/plan/salle/EssaiCopie.ps"));
		edt(() -> {});
		// The stored name of the copy follows the chosen file name, not the name of the plan it
		// was saved from.
		assertEquals("EssaiCopie", ArboFeuSalleData.chargerPlanSalle("local/plan/salle/EssaiCopie.ps").getNom());
		assertEquals("EssaiRangee", PlanView.getInstance().getTitleActivePanel());
		
		cliquerPlusTard(PlanView.getInstance().getOpenButton());
		choisirFichier(new File("local/plan/salle/EssaiCopie.ps"));
		edt(() -> {});
		assertEquals("EssaiCopie", PlanView.getInstance().getTitleActivePanel());
		edt(() -> PrincipaleCtrl.getInstance().fermerPlan(PlanView.getInstance().getTabPan().getSelectedIndex()));
	}
	
	/**
	 * Selects EssaiFeu at tab 0 and deletes the seat shown behind it, which marks the plan
	 * unsaved, enables Save and adds an asterisk to the tab label. Closing that tab and answering
	 * No removes it from PlanData and leaves one tab. Closing the last tab puts the background
	 * logo back in the centre panel and disables Save As.
	 */
	@Test
	@Order(6)
	public void fermerUnOnglet() throws Exception{
		PlanView planView = PlanView.getInstance();
		edt(() -> planView.getTabPan().setSelectedIndex(0));
		assertEquals("EssaiFeu", planView.getTitleActivePanel());
		edt(() -> PlanCtrl.getInstance().supprimer(planView.getComponent("EssaiSiege1")));
		assertFalse(planView.isSaveCurrentPlan());
		assertTrue(PrincipaleView.getInstance().getEnregistrerMI().isEnabled());
		
		// The tab component is expected to hold the title label at index 0 and the close button at
		// index 1.
		ButtonTabComponent onglet = (ButtonTabComponent)planView.getTabPan().getTabComponentAt(0);
		assertTrue(((JLabel)onglet.getComponent(0)).getText().endsWith("*"));
		cliquerPlusTard((JButton)onglet.getComponent(1));
		repondre(JOptionPane.NO_OPTION);
		edt(() -> {});
		assertEquals(1, planView.getTabPan().getTabCount());
		assertFalse(PlanData.getPlans().containsKey("EssaiFeu"));
		
		// This close is done with doClick and no dialog answer is given; EssaiRangee was left
		// saved by test 4.
		edt(() -> ((JButton)((ButtonTabComponent)planView.getTabPan().getTabComponentAt(0)).getComponent(1)).doClick());
		assertEquals(0, planView.getTabPan().getTabCount());
		assertSame(planView.getBackgroundLogo().getParent(), planView.getPanelCenter());
		assertFalse(PrincipaleView.getInstance().getEnregistrerSousMI().isEnabled());
	}
	
	/**
	 * The name field is cleared first because the same dialog instance was filled in test 3. The
	 * room option must show the maximum power field, and the value 3000 set there must be read
	 * back from the saved file.
	 */
	@Test
	@Order(7)
	public void nouvelleSalleAvecPuissanceMax() throws Exception{
		DialogueNouveauPlanView dialogue = DialogueNouveauPlanView.getInstance();
		cliquerPlusTard(ArboFeuSalleView.getInstance().getBoutonNouveau());
		attendre(DialogueNouveauPlanView.class, d -> true);
		edt(() -> dialogue.getNom().setText(""));
		taper(dialogue.getNom(), "EssaiGrande");
		edt(dialogue.getChoixSalle()::doClick);
		assertTrue(dialogue.getPuissanceMax().isShowing());
		edt(() -> dialogue.getPuissanceMax().setValue(3000));
		edt(dialogue.getCreer()::doClick);
		assertEquals(3000, ArboFeuSalleData.chargerPlanSalle("local/plan/salle/EssaiGrande.ps").getPuissanceMax());
		edt(() -> PrincipaleCtrl.getInstance().fermerPlan(PlanView.getInstance().getTabPan().getSelectedIndex()));
	}
	
	/**
	 * Searches the main window for any label whose text contains the fragment; String.valueOf
	 * turns a null label text into the string null instead of failing.
	 */
	private static boolean messageAffiche(String texte){
		return chercher(PrincipaleView.getInstance(), JLabel.class, l -> String.valueOf(l.getText()).contains(texte)) != null;
	}
	
	/**
	 * Opening a fire plan whose room file does not exist must still open its tab and show a
	 * message naming the missing file. The saved .pf is then replaced by a directory of the same
	 * name, so saving on close fails, the tab and the PlanData entry stay, and an error message
	 * appears.
	 */
	@Test
	@Order(8)
	public void erreursSignalees() throws Exception{
		//Salle du plan de feu introuvable
		PlanFeu planFeu = new PlanFeu();
		planFeu.setNom("EssaiSansSalle");
		planFeu.setPlanSalle("local/plan/salle/EssaiAbsente.ps");
		PrincipaleCtrl.getInstance().sauverPlan(planFeu);
		edt(() -> PrincipaleCtrl.getInstance().ouvrirPlan("local/plan/feu/EssaiSansSalle.pf"));
		assertEquals("EssaiSansSalle", PlanView.getInstance().getTitleActivePanel());
		assertTrue(messageAffiche("EssaiAbsente.ps"));
		// This wait ages the missing-room message by 3 s. After the failed save and another 3 s,
		// that message is over 6 s old while the save error is about 3 s old, so the second check
		// shows that each message keeps its own 5 s display time.
		Thread.sleep(3000);
		
		//Fermeture : l'enregistrement échoue (un dossier porte le nom du fichier), l'onglet reste
		File fichier = new File("local/plan/feu/EssaiSansSalle.pf");
		fichier.delete();
		fichier.mkdir();
		edt(() -> PlanView.getInstance().setTitleToSavedOfCurrentPlan());
		// Closing is requested through plusTard and answered Yes, so a save is attempted against
		// the directory.
		plusTard(() -> PrincipaleCtrl.getInstance().fermerPlan(PlanView.getInstance().getTabPan().getSelectedIndex()));
		repondre(JOptionPane.YES_OPTION);
		edt(() -> {});
		assertTrue(PlanData.getPlans().containsKey("EssaiSansSalle"));
		assertEquals("EssaiSansSalle", PlanView.getInstance().getTitleActivePanel());
		assertTrue(messageAffiche("Impossible d'enregistrer le plan"));
		//Le message reste 5 secondes, même si le précédent est plus vieux
		Thread.sleep(3000);
		edt(() -> {});
		assertTrue(messageAffiche("Impossible d'enregistrer le plan"));
		
		// With the directory removed, closing again and answering No drops the plan without saving
		// it.
		fichier.delete();
		plusTard(() -> PrincipaleCtrl.getInstance().fermerPlan(PlanView.getInstance().getTabPan().getSelectedIndex()));
		repondre(JOptionPane.NO_OPTION);
		edt(() -> {});
		assertFalse(PlanData.getPlans().containsKey("EssaiSansSalle"));
	}
	
	/**
	 * Quitting with Yes while EssaiFeu.pf is a directory must leave the window displayable. Once
	 * the directory is deleted, quitting again with Yes disposes the window and writes EssaiFeu.pf
	 * back as a file.
	 */
	@Test
	@Order(9)
	public void quitterEnSauvant() throws Exception{
		doubleCliquer(ArboFeuSalleView.getInstance().getArbreFeuPerso(), "EssaiFeu.pf");
		edt(() -> PlanView.getInstance().setTitleToSavedOfCurrentPlan());
		File fichier = new File("local/plan/feu/EssaiFeu.pf");
		fichier.delete();
		fichier.mkdir();
		cliquerPlusTard(PrincipaleView.getInstance().getQuitterMI());
		repondre(JOptionPane.YES_OPTION);
		edt(() -> {});
		assertTrue(PrincipaleView.getInstance().isDisplayable());
		fichier.delete();
		cliquerPlusTard(PrincipaleView.getInstance().getQuitterMI());
		repondre(JOptionPane.YES_OPTION);
		edt(() -> {});
		assertFalse(PrincipaleView.getInstance().isDisplayable());
		assertTrue(new File("local/plan/feu/EssaiFeu.pf").exists());
	}
}
