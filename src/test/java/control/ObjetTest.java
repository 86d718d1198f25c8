/*
 * Tests the object tree, the new-object and description dialogs, and placing, moving, deleting,
 * undoing and redoing an object on a plan, plus colour replacement in images. The ordered tests
 * share state: nouvelObjet adds a second fire leaf, and the placing test uses the plan and objects
 * saved in preparer. Before the program starts, a red fire object EssaiProjo, a green room object
 * EssaiGradin and an empty 3000 x 3000 fire plan EssaiScene are saved. remplacerUneCouleur touches
 * only ReferenceImage and needs none of that state.
 */
package control;

import static control.Essai.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.datatransfer.StringSelection;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.TransferHandler.TransferSupport;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import data.ArboFeuSalleData;
import data.PlanData;
import data.ReferenceImage;
import objet.Gradin;
import objet.ItemFeu;
import objet.Objet;
import plan.PlanFeu;
import view.ArboObjetView;
import view.DialogueDescriptionObjetView;
import view.DialogueNouvelObjetView;
import view.PlanView;

/**
 * Recherche, création, description, pose, déplacement, suppression des objets ; annuler et rétablir
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
public class ObjetTest {
	
	@BeforeAll
	public static void preparer() throws Exception{
		nettoyer();
		ItemFeu projo = new ItemFeu();
		projo.setNom("EssaiProjo");
		creerObjet(projo, "feu", Color.RED);
		Gradin gradin = new Gradin();
		gradin.setNom("EssaiGradin");
		creerObjet(gradin, "salle", Color.GREEN);
		PlanFeu plan = new PlanFeu();
		plan.setNom("EssaiScene");
		plan.setX(3000);
		plan.setY(3000);
		PrincipaleCtrl.getInstance().sauverPlan(plan);
		demarrer();
	}
	
	@AfterAll
	public static void finir(){
		nettoyer();
	}
	
	/** Le nombre d'objets des tests dans l'arbre */
	private static int nombreFeuilles(JTree arbre){
		int nombre = 0;
		for(int i = 0; i < arbre.getModel().getChildCount(arbre.getModel().getRoot()); i++){
			if(arbre.getModel().getChild(arbre.getModel().getRoot(), i).toString().startsWith("Essai")) nombre++;
		}
		return nombre;
	}
	
	@Test
	@Order(1)
	public void rechercherObjets() throws Exception{
		ArboObjetView arbo = ArboObjetView.getInstance();
		assertEquals(1, nombreFeuilles(arbo.getArbreFeuPerso()));
		// After typing "gradin" the fire tree shows no test leaf while the room tree still shows
		// EssaiGradin.
		taper(arbo.getZoneRechercher(), "gradin");
		assertEquals(0, nombreFeuilles(arbo.getArbreFeuPerso()));
		assertEquals(1, nombreFeuilles(arbo.getArbreSallePerso()));
		// Six backspaces erase "gradin"; the empty field is then expected to show "Rechercher"
		// again and the fire tree its one test leaf.
		taper(arbo.getZoneRechercher(), "\b\b\b\b\b\b");
		assertEquals("Rechercher", arbo.getZoneRechercher().getText());
		assertEquals(1, nombreFeuilles(arbo.getArbreFeuPerso()));
	}
	
	@Test
	@Order(2)
	public void nouvelObjet() throws Exception{
		DialogueNouvelObjetView dialogue = DialogueNouvelObjetView.getInstance();
		// Reached by a mouse click event rather than doClick; souris goes through plusTard, which
		// queues the dispatch and then waits for pending events.
		souris(ArboObjetView.getInstance().getBoutonNouveau(), MouseEvent.MOUSE_CLICKED, 5, 5, 1, false);
		assertTrue(dialogue.isVisible());
		edt(dialogue.getFeuButton()::doClick);
		assertEquals(4, dialogue.getListeObjet().getItemCount());
		edt(() -> dialogue.getListeObjet().setSelectedItem("Barre"));
		// The first two fields are expected to be the name and the maximum weight of the Barre
		// kind chosen above.
		JTextField nom = dialogue.getTextFields().get(0), poids = dialogue.getTextFields().get(1);
		assertEquals("Nom", nom.getName());
		assertEquals("PoidsMaxi", poids.getName());
		taper(nom, "EssaiBarreNeuve");
		// With only a name typed, Create stays disabled; it becomes enabled once an image is
		// chosen.
		assertFalse(dialogue.getButtonCreate().isEnabled());
		
		File image = new File("target/essai.png");
		ImageIO.write(new BufferedImage(10, 10, BufferedImage.TYPE_INT_RGB), "png", image);
		// The Image... button is found by its text among the shown windows and clicked later,
		// since it opens a modal file chooser.
		cliquerPlusTard(attendre(JButton.class, b -> "Image...".equals(b.getText())));
		choisirFichier(image);
		edt(() -> {});
		assertTrue(dialogue.getButtonCreate().isEnabled());
		
		// The non-numeric weight "lourd" must bring up a message, answered with OK, and no XML
		// file may be written.
		taper(poids, "lourd");
		cliquerPlusTard(dialogue.getButtonCreate());
		repondre(JOptionPane.OK_OPTION);
		assertFalse(new File("local/objet/feu/EssaiBarreNeuve.xml").exists());
		
		// setText replaces "lourd" outright, where typing would append to it.
		edt(() -> poids.setText("50"));
		edt(dialogue.getButtonCreate()::doClick);
		assertFalse(dialogue.isVisible());
		assertTrue(new File("local/objet/feu/EssaiBarreNeuve.png").exists());
		// The saved object is read back to check that its weight was stored as the number 50.
		assertEquals(50, ((objet.Barre)data.ObjetData.chargerObjet("EssaiBarreNeuve")).getPoidsMaxi());
		assertEquals(2, nombreFeuilles(ArboObjetView.getInstance().getArbreFeuPerso()));
	}
	
	@Test
	@Order(3)
	public void description() throws Exception{
		DialogueDescriptionObjetView dialogue = DialogueDescriptionObjetView.getInstance();
		// Selects the leaf named with its .xml extension, then sends a press and a double click 5
		// pixels inside its row.
		doubleCliquer(ArboObjetView.getInstance().getArbreSallePerso(), "EssaiGradin.xml");
		assertTrue(dialogue.isVisible());
		assertNotNull(attendre(JLabel.class, l -> "EssaiGradin".equals(l.getText())));
		edt(dialogue.getFermer()::doClick);
		assertFalse(dialogue.isVisible());
		doubleCliquer(ArboObjetView.getInstance().getArbreFeuPerso(), "EssaiProjo.xml");
		assertNotNull(attendre(JLabel.class, l -> "EssaiProjo".equals(l.getText())));
		edt(dialogue.getFermer()::doClick);
	}
	
	@Test
	@Order(4)
	public void poserDeplacerSupprimerAnnulerRetablir() throws Exception{
		PrincipaleCtrl.getInstance().ouvrirPlan("local/plan/feu/EssaiScene.pf");
		PlanView planView = PlanView.getInstance();
		JPanel panel = planView.getActivePanel();
		PlanFeu plan = (PlanFeu)PlanData.getPlans().get("EssaiScene");
		
		//Un objet de salle ne se pose pas sur un plan de feu
		doubleCliquer(ArboObjetView.getInstance().getArbreSallePerso(), "EssaiGradin.xml");
		edt(DialogueDescriptionObjetView.getInstance().getFermer()::doClick);
		// Returns false: a room object is refused on a fire plan.
		assertFalse(TransferHandlerJTreeObjets.getInstance().importData(new TransferSupport(panel, new StringSelection("EssaiGradin.xml"))));
		
		doubleCliquer(ArboObjetView.getInstance().getArbreFeuPerso(), "EssaiProjo.xml");
		edt(DialogueDescriptionObjetView.getInstance().getFermer()::doClick);
		// The drop position read by importData; the new label is expected at x = 30.
		PlanData.setLastPositionDragged(30, 40);
		// Called on the event thread here because, unlike the refused drop, this one adds a label
		// to the panel.
		edt(() -> assertTrue(TransferHandlerJTreeObjets.getInstance().importData(new TransferSupport(panel, new StringSelection("EssaiProjo.xml")))));
		JLabel label = planView.getComponent("EssaiProjo1");
		Objet projo = plan.getObjetFeu("EssaiProjo1");
		assertEquals(30, label.getX());
		assertFalse(planView.isSaveCurrentPlan());
		
		// A press at (5, 5) and a drag to (25, 15) move the object by (20, 10): from (30, 40) to
		// (50, 50).
		souris(label, MouseEvent.MOUSE_PRESSED, 5, 5, 1, false);
		souris(label, MouseEvent.MOUSE_DRAGGED, 25, 15, 0, false);
		souris(label, MouseEvent.MOUSE_RELEASED, 25, 15, 1, false);
		assertEquals(50, projo.getX());
		assertEquals(50, projo.getY());
		assertEquals("55,55", planView.getLabelPositionCurseur().getText());
		
		// With menu set, souris sends a popup trigger with BUTTON3, opening the context menu whose
		// Supprimer item is clicked.
		souris(label, MouseEvent.MOUSE_PRESSED, 5, 5, 1, true);
		edt(attendre(JMenuItem.class, m -> "Supprimer".equals(m.getText()))::doClick);
		assertNull(plan.getObjetFeu("EssaiProjo1"));
		assertFalse(label.isVisible());
		
		// Each cancel undoes one step, newest first: the deletion brings back the same instance
		// and shows the label again.
		edt(planView.getCancelButton()::doClick);
		assertSame(projo, plan.getObjetFeu("EssaiProjo1"));
		assertTrue(label.isVisible());
		// The second cancel undoes the move, back to (30, 40).
		edt(planView.getCancelButton()::doClick);
		assertEquals(30, label.getX());
		assertEquals(40, projo.getY());
		// The third undoes the placing; with nothing left to undo, Cancel is disabled.
		edt(planView.getCancelButton()::doClick);
		assertTrue(plan.getObjetsFeu().isEmpty());
		assertFalse(planView.getCancelButton().isEnabled());
		
		// One restore redoes only the placing, so Restore stays enabled for the move and the
		// deletion; the saved file then holds the object at (30, 40).
		edt(planView.getRestoreButton()::doClick);
		assertTrue(planView.getRestoreButton().isEnabled());
		edt(planView.getSaveButton()::doClick);
		Objet relu = ArboFeuSalleData.chargerPlanFeu("local/plan/feu/EssaiScene.pf").getObjetFeu("EssaiProjo1");
		assertEquals(30, relu.getX());
		assertEquals(40, relu.getY());
		
		JScrollPane scroller = (JScrollPane)SwingUtilities.getAncestorOfClass(JScrollPane.class, panel);
		// A wheel event of 3 units with rotation 2 over the panel must scroll its enclosing scroll
		// pane down from 0.
		edt(() -> panel.dispatchEvent(new MouseWheelEvent(panel, MouseEvent.MOUSE_WHEEL, 0, 0, 10, 10, 0, false, MouseWheelEvent.WHEEL_UNIT_SCROLL, 3, 2)));
		assertTrue(scroller.getVerticalScrollBar().getValue() > 0);
	}
	
	@Test
	public void remplacerUneCouleur(){
		// A 2 x 1 image, white then black: only the pixel equal to white becomes cyan, and the
		// source pixel stays white because the change is made on a copy.
		BufferedImage image = new BufferedImage(2, 1, BufferedImage.TYPE_INT_ARGB);
		image.setRGB(0, 0, Color.WHITE.getRGB());
		image.setRGB(1, 0, Color.BLACK.getRGB());
		BufferedImage copie = (BufferedImage)ReferenceImage.replaceColor(image, Color.WHITE, Color.CYAN);
		assertEquals(Color.CYAN.getRGB(), copie.getRGB(0, 0));
		assertEquals(Color.BLACK.getRGB(), copie.getRGB(1, 0));
		assertEquals(Color.WHITE.getRGB(), image.getRGB(0, 0));
		// No object folder holds an EssaiSansImage.png, so null comes back instead of the grey
		// square that getImageIcon would draw.
		assertNull(ReferenceImage.getMiniMiniature("EssaiSansImage", 35, 35));
	}
}
