package data;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

import objet.Objet;
import plan.Plan;
import plan.PlanFeu;
import plan.PlanSalle;

/**
 * Fichiers XML des plans et caractéristiques des objets
 */
public class PrincipaleData {
	
	/**
	 * Both prefixes are searched by setFeature, fixed features first.
	 */
	public static final String[] PREFIXES = {"fixedFeature", "movableFeature"};
	
	/**
	 * Sauve le plan dans dossier/<nom>.ps (plan de salle) ou dossier/<nom>.pf (plan de feu)
	 * @return true si le fichier est écrit
	 */
	public static boolean sauverXml(Plan plan, String dossier){
		try {
			Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			Element racine = document.createElement("plan");
			racine.setAttribute("classe", plan.getClass().getName());
			racine.setAttribute("nom", plan.getNom());
			racine.setAttribute("x", "" + plan.getX());
			racine.setAttribute("y", "" + plan.getY());
			// A copy, so adding the feu or salle objects leaves the plan's support list unchanged;
			// support objects are written first.
			ArrayList<Objet> objets = new ArrayList<Objet>(plan.getObjetsSupport());
			if(plan instanceof PlanFeu){
				racine.setAttribute("planSalle", ((PlanFeu)plan).getPlanSalle());
				objets.addAll(((PlanFeu)plan).getObjetsFeu());
			}else{
				racine.setAttribute("puissanceMax", "" + ((PlanSalle)plan).getPuissanceMax());
				objets.addAll(((PlanSalle)plan).getObjetsSalle());
			}
			for(Objet objet : objets){
				Element element = document.createElement("objet");
				element.setAttribute("classe", objet.getClass().getName());
				element.setAttribute("id", objet.getId());
				element.setAttribute("x", "" + objet.getX());
				element.setAttribute("y", "" + objet.getY());
				element.setAttribute("nom", objet.getNom());
				// Only movable features are stored per placed object; fixed ones come back from
				// the object file when the plan is read.
				ecrireFeatures(element, objet, "movableFeature");
				racine.appendChild(element);
			}
			document.appendChild(racine);
			// The folder is created first; an existing file with the same name is overwritten.
			new File(dossier).mkdirs();
			ecrireDocument(document, new File(dossier, plan.getNom() + ((plan instanceof PlanFeu) ? ".pf" : ".ps")));
			return true;
		} catch (ParserConfigurationException | IOException e) {
			e.printStackTrace();
			return false;
		}
	}
	
	/**
	 * Retourne les attributs de l'objet (de sa classe et de ses parents) dont le nom commence par prefixe
	 */
	public static ArrayList<Field> getFields(Objet objet, String prefixe){
		ArrayList<Field> fields = new ArrayList<Field>();
		for(Class<?> classe = objet.getClass(); classe != null; classe = classe.getSuperclass()){
			ArrayList<Field> fieldsClasse = new ArrayList<Field>();
			for(Field field : classe.getDeclaredFields()){
				if(field.getName().startsWith(prefixe)){
					// Makes private fields readable and writable.
					field.setAccessible(true);
					fieldsClasse.add(field);
				}
			}
			// Each superclass's fields go in front, so parent fields come before subclass fields.
			// Example: parent [A], child [B] gives [A, B].
			fields.addAll(0, fieldsClasse);
		}
		return fields;
	}
	
	/**
	 * Donne une valeur à la caractéristique nom (Nom, PoidsMaxi, ...) de l'objet
	 * @throws NumberFormatException si la caractéristique est un nombre et la valeur n'en est pas un
	 */
	public static void setFeature(Objet objet, String nom, String valeur){
		for(String prefixe : PREFIXES){
			for(Field field : getFields(objet, prefixe)){
				// The full field name must match. Example: "PoidsMaxi" matches
				// fixedFeaturePoidsMaxi or movableFeaturePoidsMaxi; a name matching no field is
				// ignored.
				if(field.getName().equals(prefixe + nom)){
					try {
						if(field.getType() == int.class){
							// int fields are parsed after trimming; every other field receives the
							// text as it is.
							field.setInt(objet, Integer.parseInt(valeur.trim()));
						}else{
							field.set(objet, valeur);
						}
					} catch (IllegalAccessException e) { e.printStackTrace(); }
				}
			}
		}
	}
	
	/**
	 * Écrit les caractéristiques de l'objet dont le nom commence par prefixe, un élément chacune
	 */
	public static void ecrireFeatures(Element element, Objet objet, String prefixe){
		for(Field field : getFields(objet, prefixe)){
			try {
				// The element is named after the field without its prefix. Example:
				// movableFeatureNom gives <Nom>.
				Element feature = element.getOwnerDocument().createElement(field.getName().substring(prefixe.length()));
				feature.setTextContent(field.get(objet).toString());
				element.appendChild(feature);
			} catch (IllegalAccessException e) { e.printStackTrace(); }
		}
	}
	
	/**
	 * Lit les caractéristiques écrites par ecrireFeatures
	 */
	public static void lireFeatures(Element element, Objet objet){
		for(Node noeud = element.getFirstChild(); noeud != null; noeud = noeud.getNextSibling()){
			// Skips text nodes, such as the indentation written by ecrireDocument.
			if(noeud instanceof Element) setFeature(objet, noeud.getNodeName(), noeud.getTextContent());
		}
	}
	
	public static Element lireDocument(File fichier) throws IOException{
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true); //Ni DTD ni entité externe
			return factory.newDocumentBuilder().parse(fichier).getDocumentElement();
		} catch (ParserConfigurationException | SAXException e) {
			// Parse errors become IOException, so callers handle a single exception type.
			throw new IOException(e);
		}
	}
	
	public static void ecrireDocument(Document document, File fichier) throws IOException{
		try {
			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			transformer.setOutputProperty(OutputKeys.INDENT, "yes");
			transformer.transform(new DOMSource(document), new StreamResult(fichier));
		} catch (TransformerException e) {
			throw new IOException(e);
		}
	}
	
	/**
	 * Crée une instance de la classe nommée (objet.Barre, plan.PlanFeu, ...)
	 */
	public static Object instancier(String classe) throws IOException{
		try {
			// Needs a no-argument constructor; a missing or inaccessible one becomes IOException.
			return Class.forName(classe).getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IOException(e);
		}
	}
}
