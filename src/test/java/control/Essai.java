package control;

import static org.junit.jupiter.api.Assertions.fail;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.function.Predicate;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import data.ObjetData;
import objet.Objet;

/**
 * Outils des tests : le programme démarré comme par main, sous Xvfb, et des gestes d'utilisateur
 */
public class Essai {
	
	public static void demarrer() throws Exception{
		// Runs main inside the test JVM. Test classes call it after writing their Essai files, so
		// the program finds them when it starts.
		PrincipaleCtrl.main(new String[0]);
	}
	
	public static void edt(Runnable action) throws Exception{
		// Blocks until the action has run on the event thread. An action that opens a modal dialog
		// would block here, so those go through cliquerPlusTard or plusTard.
		SwingUtilities.invokeAndWait(action);
	}
	
	/** Clic sur un bouton qui peut ouvrir une fenêtre modale : ne l'attend pas */
	public static void cliquerPlusTard(AbstractButton bouton){
		SwingUtilities.invokeLater(bouton::doClick);
	}
	
	/** Une action qui peut ouvrir une fenêtre modale, puis les événements en attente traités */
	public static void plusTard(Runnable action) throws Exception{
		SwingUtilities.invokeLater(action);
		// The empty call returns once the earlier event has been handled. If that event opened a
		// modal dialog, the dialog's own loop handles it.
		edt(() -> {});
	}
	
	/** Attend qu'un composant visible réponde au critère dans une fenêtre affichée */
	@SuppressWarnings("unchecked")
	public static <T extends Component> T attendre(Class<T> classe, Predicate<T> critere) throws Exception{
		// Up to 100 tries, 100 ms apart, about 10 seconds before the test fails.
		for(int essai = 0; essai < 100; essai++){
			for(Window fenetre : Window.getWindows()){
				T trouve = fenetre.isShowing() ? chercher(fenetre, classe, critere) : null;
				if(trouve != null) return trouve;
			}
			Thread.sleep(100);
		}
		fail("pas de " + classe.getSimpleName() + " affiché");
		// fail throws, so this return is never reached; Java still requires it.
		return null;
	}
	
	@SuppressWarnings("unchecked")
	static <T extends Component> T chercher(Component composant, Class<T> classe, Predicate<T> critere){
		// Depth first: the first match in component order wins. A hidden component never matches,
		// and neither do its children, since they are not showing either.
		if(classe.isInstance(composant) && composant.isShowing() && critere.test((T)composant)) return (T)composant;
		if(composant instanceof Container){
			for(Component enfant : ((Container)composant).getComponents()){
				T trouve = chercher(enfant, classe, critere);
				if(trouve != null) return trouve;
			}
		}
		return null;
	}
	
	/** Répond à la question (JOptionPane) affichée : l'option JOptionPane.YES_OPTION, NO_OPTION, ... */
	public static void repondre(int option) throws Exception{
		JOptionPane question = attendre(JOptionPane.class, q -> true);
		// Without custom options, the value must be the Integer option code. With custom options,
		// it must be the option object, so option is used as an index.
		edt(() -> question.setValue(question.getOptions() == null ? option : question.getOptions()[option]));
	}
	
	/** Choisit le fichier dans le JFileChooser affiché */
	public static void choisirFichier(File fichier) throws Exception{
		JFileChooser chooser = attendre(JFileChooser.class, c -> true);
		edt(() -> {
			chooser.setSelectedFile(fichier);
			chooser.approveSelection();
		});
	}
	
	/** Tape le texte dans le composant, touche par touche */
	public static void taper(Component composant, String texte) throws Exception{
		for(char c : texte.toCharArray()){
			// Backspace needs its own key code. It gets no KEY_TYPED event below.
			int code = (c == '\b') ? KeyEvent.VK_BACK_SPACE : KeyEvent.getExtendedKeyCodeForChar(c);
			edt(() -> {
				composant.dispatchEvent(new KeyEvent(composant, KeyEvent.KEY_PRESSED, 0, 0, code, c));
				if(c != '\b') composant.dispatchEvent(new KeyEvent(composant, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, c));
				composant.dispatchEvent(new KeyEvent(composant, KeyEvent.KEY_RELEASED, 0, 0, code, c));
			});
		}
	}
	
	/** Sélectionne la feuille de ce nom dans l'arbre */
	public static void selectionner(JTree arbre, String feuille) throws Exception{
		edt(() -> {
			TreeNode racine = (TreeNode)arbre.getModel().getRoot();
			for(int i = 0; i < racine.getChildCount(); i++){
				if(racine.getChildAt(i).toString().equals(feuille)){
					// Only direct children of the root are searched. If several share the name,
					// the last one stays selected.
					arbre.setSelectionPath(new TreePath(new Object[]{racine, racine.getChildAt(i)}));
				}
			}
		});
	}
	
	/** Presse la souris sur l'arbre, puis double-clique la feuille de ce nom */
	public static void doubleCliquer(JTree arbre, String feuille) throws Exception{
		selectionner(arbre, feuille);
		// The leaf must exist; otherwise there is no selection path, ligne is null and this line
		// fails.
		Rectangle ligne = arbre.getPathBounds(arbre.getSelectionPath());
		// The offset of 5 lands inside the row. The press comes first, then a clicked event with a
		// count of 2.
		souris(arbre, MouseEvent.MOUSE_PRESSED, ligne.x + 5, ligne.y + 5, 1, false);
		souris(arbre, MouseEvent.MOUSE_CLICKED, ligne.x + 5, ligne.y + 5, 2, false);
	}
	
	public static void souris(Component composant, int id, int x, int y, int clics, boolean menu) throws Exception{
		// Only drag events carry button 1 held down. menu makes the event a popup trigger on
		// button 3.
		int bouton = (id == MouseEvent.MOUSE_DRAGGED) ? MouseEvent.BUTTON1_DOWN_MASK : 0;
		plusTard(() -> composant.dispatchEvent(new MouseEvent(composant, id, 0, bouton, x, y, clics, menu, menu ? MouseEvent.BUTTON3 : MouseEvent.BUTTON1)));
	}
	
	/** Un objet dans local/objet/<type>/ avec son image carrée d'une couleur */
	public static void creerObjet(Objet objet, String type, Color couleur) throws IOException{
		ObjetData.sauverObjet(objet, "local/objet/" + type);
		// A 20 x 20 square next to the object file, under the object's name, so the object has an
		// image to show.
		BufferedImage image = new BufferedImage(20, 20, BufferedImage.TYPE_INT_RGB);
		Graphics graphics = image.getGraphics();
		graphics.setColor(couleur);
		graphics.fillRect(0, 0, 20, 20);
		ImageIO.write(image, "png", new File("local/objet/" + type, objet.getNom() + ".png"));
	}
	
	/** Supprime les fichiers des tests (nom commençant par Essai) de local/ et serveur/ */
	public static void nettoyer(){
		for(String dossier : new String[]{"local/plan/feu", "local/plan/salle", "local/objet/feu", "local/objet/salle", "serveur/plan/salle",
				"serveur/objet/feu", "serveur/objet/salle", "serveur/objet/tmp"}){
			// listFiles gives null for a missing folder, which the loop guard allows. Only names
			// starting with Essai are deleted, so test files must keep that prefix.
			File[] fichiers = new File(dossier).listFiles((d, nom) -> nom.startsWith("Essai"));
			for(int i = 0; fichiers != null && i < fichiers.length; i++) fichiers[i].delete();
		}
	}
}
