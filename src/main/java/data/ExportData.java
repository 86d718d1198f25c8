/*
 * Renders a plan panel into an image, then either writes that image on one landscape A4 PDF page
 * under a title with the plan's name and dimensions, or wraps it as a one-page Printable.
 * imagePlan must run first; the other two methods only scale its image to fit.
 */
package data;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.print.Printable;
import java.io.File;
import java.io.IOException;

import javax.swing.JPanel;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;
import org.apache.pdfbox.pdmodel.graphics.image.LosslessFactory;

import plan.Plan;

/**
 * Export d'un plan en image, en pdf, et son impression
 */
public class ExportData {
	
	/**
	 * Retourne l'image du plan tel qu'il est dessiné à l'écran
	 */
	public static BufferedImage imagePlan(JPanel panel){
		Dimension taille = panel.getPreferredSize();
		// BufferedImage rejects zero or negative sizes, so an empty panel still gives a 1×1 image.
		BufferedImage image = new BufferedImage(Math.max(1, taille.width), Math.max(1, taille.height), BufferedImage.TYPE_INT_RGB);
		Graphics2D graphics = image.createGraphics();
		// print paints the panel and its children into the image at the panel's preferred size.
		panel.print(graphics);
		graphics.dispose();
		return image;
	}
	
	/**
	 * Écrit un pdf d'une page : le nom et les dimensions du plan, puis son image ajustée à la page
	 */
	public static void exporterPdf(Plan plan, BufferedImage image, File fichier) throws IOException{
		try(PDDocument document = new PDDocument()){
			// A4 height and width are swapped to get a landscape page of about 842 × 595 points.
			PDRectangle format = new PDRectangle(PDRectangle.A4.getHeight(), PDRectangle.A4.getWidth());
			PDPage page = new PDPage(format);
			document.addPage(page);
			// Keeps the aspect ratio inside the page, less 80 points of width for the side margins
			// and 110 points of height for the title band and bottom margin. Example: a 1600×800
			// image gives min(761.9/1600, 485.3/800) ≈ 0.476. A small image is enlarged.
			float echelle = Math.min((format.getWidth() - 80) / image.getWidth(), (format.getHeight() - 110) / image.getHeight());
			try(PDPageContentStream contenu = new PDPageContentStream(document, page)){
				contenu.beginText();
				contenu.setFont(new PDType1Font(Standard14Fonts.FontName.HELVETICA_BOLD), 16);
				// PDF coordinates start at the bottom left, so the title's baseline sits 50 points
				// below the top edge.
				contenu.newLineAtOffset(40, format.getHeight() - 50);
				contenu.showText(plan.getNom() + " (" + plan.getX() + " x " + plan.getY() + ")");
				contenu.endText();
				// The y coordinate is the image's bottom edge, chosen so its top lies 70 points
				// below the page top. LosslessFactory keeps the pixels without lossy compression.
				contenu.drawImage(LosslessFactory.createFromImage(document, image), 40, format.getHeight() - 70 - image.getHeight() * echelle,
						image.getWidth() * echelle, image.getHeight() * echelle);
			}
			document.save(fichier);
		}
	}
	
	/**
	 * Retourne une page à imprimer : l'image ajustée à la zone imprimable
	 */
	public static Printable imprimable(BufferedImage image){
		return (graphics, format, index) -> {
			// Only page index 0 exists, so a print job has exactly one page.
			if(index > 0) return Printable.NO_SUCH_PAGE;
			// Keeps the aspect ratio inside the imageable area and draws the image at that area's
			// origin; the coordinates are truncated to ints.
			double echelle = Math.min(format.getImageableWidth() / image.getWidth(), format.getImageableHeight() / image.getHeight());
			graphics.drawImage(image, (int)format.getImageableX(), (int)format.getImageableY(),
					(int)(image.getWidth() * echelle), (int)(image.getHeight() * echelle), null);
			return Printable.PAGE_EXISTS;
		};
	}
}
