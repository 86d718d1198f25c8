package data;

import java.io.File;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import objet.Objet;

/**
 * Fichiers des objets : dossier/<Nom>.xml (la classe et chaque caractéristique)
 */
public class ObjetData {
	
	/**
	 * Charge l'objet décrit par le fichier
	 */
	public static Objet chargerObjet(File fichier) throws IOException{
		Element racine = PrincipaleData.lireDocument(fichier);
		Objet objet = (Objet)PrincipaleData.instancier(racine.getAttribute("classe"));
		PrincipaleData.lireFeatures(racine, objet);
		return objet;
	}
	
	/**
	 * Charge l'objet de ce nom depuis les dossiers des objets
	 * @return L'objet, ou null s'il n'y a pas de fichier pour ce nom
	 */
	public static Objet chargerObjet(String nom) throws IOException{
		File fichier = ReferenceImage.trouverFichier(nom, ".xml");
		return (fichier == null) ? null : chargerObjet(fichier);
	}
	
	/**
	 * Écrit l'objet dans dossier/<Nom>.xml
	 */
	public static void sauverObjet(Objet objet, String dossier) throws IOException{
		try {
			Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			Element racine = document.createElement("objet");
			racine.setAttribute("classe", objet.getClass().getName());
			for(String prefixe : PrincipaleData.PREFIXES){
				PrincipaleData.ecrireFeatures(racine, objet, prefixe);
			}
			document.appendChild(racine);
			new File(dossier).mkdirs();
			PrincipaleData.ecrireDocument(document, new File(dossier, objet.getNom() + ".xml"));
		} catch (ParserConfigurationException e) {
			throw new IOException(e);
		}
	}
}
