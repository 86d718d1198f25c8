/*
 * Exports a known plan as a PNG image and a PDF through the menus, and prints it on an in-memory
 * page, then checks sizes, pixels and text. Before the program starts, a 400 x 200 room plan
 * holding one blue 20 x 20 object at (100, 50) is saved, then opened. The test files start with
 * Essai so nettoyer removes them; the two exports written in target/ are deleted separately.
 */
package control;

import static control.Essai.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterJob;
import java.io.File;

import javax.imageio.ImageIO;
import javax.swing.JLabel;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import data.ExportData;
import data.PlanData;
import objet.ItemSalle;
import plan.PlanSalle;
import view.PlanView;
import view.PrincipaleView;

/**
 * Export en image, en pdf, et la page imprimée
 */
public class ExportTest {
	
	@BeforeAll
	public static void preparer() throws Exception{
		// Runs first too, so files left by an earlier run do not change the saved plan or the
		// object tree.
		nettoyer();
		ItemSalle fauteuil = new ItemSalle();
		fauteuil.setNom("EssaiFauteuil");
		creerObjet(fauteuil, "salle", Color.BLUE);
		fauteuil.setId("EssaiFauteuil1");
		fauteuil.setX(100);
		fauteuil.setY(50);
		PlanSalle salle = new PlanSalle();
		salle.setNom("EssaiExport");
		salle.setX(400);
		salle.setY(200);
		PlanData.ajouterObjet(salle, fauteuil);
		// Saved before demarrer, so the program finds the plan at local/plan/salle/EssaiExport.ps
		// when it is opened.
		PrincipaleCtrl.getInstance().sauverPlan(salle);
		demarrer();
		edt(() -> PrincipaleCtrl.getInstance().ouvrirPlan("local/plan/salle/EssaiExport.ps"));
	}
	
	@AfterAll
	public static void finir(){
		nettoyer();
		new File("target/EssaiExport.png").delete();
		new File("target/EssaiExport.pdf").delete();
	}
	
	@Test
	public void exporterEnImage() throws Exception{
		assertTrue(PrincipaleView.getInstance().getExporterEnImageMI().isEnabled());
		cliquerPlusTard(PrincipaleView.getInstance().getExporterEnImageMI());
		// Chosen without an extension; the test then reads target/EssaiExport.png, so it expects
		// the export to add .png.
		choisirFichier(new File("target/EssaiExport"));
		// An empty call on the event thread lets the events queued by the chooser's approval run
		// before the file is read.
		edt(() -> {});
		BufferedImage image = ImageIO.read(new File("target/EssaiExport.png"));
		assertEquals(400, image.getWidth());
		assertEquals(200, image.getHeight());
		// (110, 60) lies inside the blue square drawn from (100, 50) to (120, 70); (300, 150) lies
		// outside any object and must stay white.
		assertEquals(Color.BLUE.getRGB(), image.getRGB(110, 60));
		assertEquals(Color.WHITE.getRGB(), image.getRGB(300, 150));
		//Pas de bordure de sélection
		assertEquals(Color.WHITE.getRGB(), image.getRGB(100, 50));
	}
	
	@Test
	public void exporterEnPdf() throws Exception{
		cliquerPlusTard(PrincipaleView.getInstance().getExporterEnPdfMI());
		choisirFichier(new File("target/EssaiExport.pdf"));
		edt(() -> {});
		try(PDDocument document = Loader.loadPDF(new File("target/EssaiExport.pdf"))){
			assertEquals(1, document.getNumberOfPages());
			assertTrue(new PDFTextStripper().getText(document).contains("EssaiExport (400 x 200)"));
			// At least one image XObject on the page means the plan was embedded as a picture next
			// to its title text.
			assertTrue(document.getPage(0).getResources().getXObjectNames().iterator().hasNext());
		}
	}
	
	@Test
	public void pageImprimee() throws Exception{
		// A 200 x 200 paper whose whole surface is printable, so only the plan size decides the
		// scale.
		BufferedImage page = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
		PageFormat format = new PageFormat();
		java.awt.print.Paper papier = new java.awt.print.Paper();
		papier.setSize(200, 200);
		papier.setImageableArea(0, 0, 200, 200);
		format.setPaper(papier);
		Printable imprimable = ExportData.imprimable(ExportData.imagePlan(PlanView.getInstance().getActivePanel()));
		assertEquals(Printable.PAGE_EXISTS, imprimable.print(page.getGraphics(), format, 0));
		// Page 0 exists and page 1 does not: the plan prints on a single page.
		assertEquals(Printable.NO_SUCH_PAGE, imprimable.print(page.getGraphics(), format, 1));
		//Le plan de 400 x 200 est réduit de moitié : l'objet en (100, 50) est en (50, 25)
		assertEquals(Color.BLUE.getRGB(), page.getRGB(55, 30));
		// The 400 x 200 plan halved is 200 x 100, so y = 150 is below it and keeps the black of
		// the new RGB image, whose pixels start at zero.
		assertEquals(Color.BLACK.getRGB(), page.getRGB(100, 150));
		
		// The "no printer" message is checked only when no print service is found.
		if(PrinterJob.lookupPrintServices().length == 0){
			edt(PrincipaleView.getInstance().getImprimerMI()::doClick);
			assertNotNull(attendre(JLabel.class, l -> "Aucune imprimante n'est installée".equals(l.getText())));
		}
	}
}
