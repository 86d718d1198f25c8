package data;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;

/**
 * Les images des objets : <nom>.png à côté du fichier <nom>.xml de l'objet
 */
public class ReferenceImage {
	
	private static final String[] DOSSIERS_OBJETS = {"local/objet/feu/", "local/objet/salle/", "serveur/objet/feu/", "serveur/objet/salle/"};
	
	/**
	 * Cherche un fichier <nom><extension> dans les dossiers des objets
	 * @return Le fichier, ou null s'il n'existe pas
	 */
	public static File trouverFichier(String nom, String extension){
		for(String dossier : DOSSIERS_OBJETS){
			File fichier = new File(dossier + nom + extension);
			if(fichier.isFile()) return fichier;
		}
		return null;
	}
	
	/**
	 * Lit l'image de l'objet de ce nom, ou null s'il n'en a pas
	 */
	private static BufferedImage lireImage(String nom){
		File fichier = trouverFichier(nom, ".png");
		try {
			return (fichier == null) ? null : ImageIO.read(fichier);
		} catch (IOException e) {
			return null;
		}
	}
	
	/**
	 * Retourne l'image de l'objet de ce nom (un carré gris s'il n'en a pas)
	 */
	public static ImageIcon getImageIcon(String nom){
		BufferedImage image = lireImage(nom);
		if(image == null){
			image = new BufferedImage(20, 20, BufferedImage.TYPE_INT_RGB);
			Graphics graphics = image.getGraphics();
			graphics.setColor(Color.gray);
			graphics.fillRect(0, 0, 20, 20);
		}
		return new ImageIcon(image);
	}
	
	/**
	 * Retourne l'image de l'objet réduite à w x h, ou null s'il n'a pas d'image
	 */
	public static ImageIcon getMiniMiniature(String nom, int w, int h){
		BufferedImage image = lireImage(nom);
		return (image == null) ? null : new ImageIcon(image.getScaledInstance(w, h, Image.SCALE_SMOOTH));
	}
	
	/**
	 * Retourne une copie de l'image où la couleur ancienne est remplacée par la nouvelle
	 */
	public static Image replaceColor(Image image, Color ancienne, Color nouvelle){
		ImageIcon imageIcon = new ImageIcon(image);
		BufferedImage copie = new BufferedImage(imageIcon.getIconWidth(), imageIcon.getIconHeight(), BufferedImage.TYPE_INT_ARGB);
		copie.getGraphics().drawImage(imageIcon.getImage(), 0, 0, null);
		for(int x = 0; x < copie.getWidth(); x++){
			for(int y = 0; y < copie.getHeight(); y++){
				if(copie.getRGB(x, y) == ancienne.getRGB()) copie.setRGB(x, y, nouvelle.getRGB());
			}
		}
		return copie;
	}
}
