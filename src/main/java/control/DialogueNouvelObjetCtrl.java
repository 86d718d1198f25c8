/*
 * Builds and saves a new object in the creation dialog. The fire or room button fills the class
 * combo with the class names allowed for that type and stores the type. Choosing a class
 * instantiates objet.<class> by reflection, then lays out one labelled text field for each field
 * that PrincipaleData.getFields finds under each prefix in PrincipaleData.PREFIXES, followed by an
 * image button. keyReleased enables Create only while the "Nom" field is not blank and an image is
 * chosen. creer fills a fresh instance from the fields, writes it as XML under local/objet/<type>,
 * writes the image as <Nom>.png beside it, then reloads the trees.
 */
package control;

import data.ObjetData;
import data.PrincipaleData;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.filechooser.FileNameExtensionFilter;

import objet.Objet;
import view.DialogueNouvelObjetView;
import view.PrincipaleView;

/**
 * Contrôleur de la boîte de dialogue de création d'un objet
 */
public class DialogueNouvelObjetCtrl extends KeyAdapter implements ActionListener {
	
	private static DialogueNouvelObjetCtrl dialogueNouvelObjetCtrl = new DialogueNouvelObjetCtrl();
	
	/**
	 * Recreated at each layout of the fields; actionPerformed compares the event source with it,
	 * so only the latest button opens the chooser.
	 */
	private JButton boutonImage;
	
	public void afficher(){
		DialogueNouvelObjetView.getInstance().setVisible(true);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		DialogueNouvelObjetView view = DialogueNouvelObjetView.getInstance();
		if(e.getSource() == view.getFeuButton()){
			// The type string becomes the folder name in creer; the listed names are simple class
			// names that nouvelObjet completes with "objet.".
			remplirListe("feu", "ItemFeu", "Barre", "Perche", "Socle");
		}else if(e.getSource() == view.getSalleButton()){
			remplirListe("salle", "ItemSalle", "Gradin", "Barre", "Perche", "Socle");
		}else if(e.getSource() == view.getListeObjet()){
			// Choosing a class rebuilds the fields and drops any image chosen for the previous
			// class.
			afficherCaracteristiques();
		}else if(e.getSource() == boutonImage){
			JFileChooser chooser = new JFileChooser();
			chooser.setFileFilter(new FileNameExtensionFilter("Images", "png", "jpg", "jpeg", "gif", "bmp"));
			if(chooser.showOpenDialog(view) == JFileChooser.APPROVE_OPTION){
				view.setFileImg(chooser.getSelectedFile());
				boutonImage.setText(chooser.getSelectedFile().getName());
				// Called with null to re-check Create now that an image is set; keyReleased never
				// reads its argument.
				keyReleased(null);
			}
		}else if(e.getSource() == view.getButtonCancel()){
			view.setVisible(false);
		}else if(e.getSource() == view.getButtonCreate()){
			creer();
		}
	}
	
	/**
	 * Créer n'est actif qu'une fois le nom et l'image donnés
	 */
	@Override
	public void keyReleased(KeyEvent e) {
		DialogueNouvelObjetView view = DialogueNouvelObjetView.getInstance();
		boolean nom = false;
		for(JTextField champ : view.getTextFields()){
			// Only the field named "Nom" counts: a value of "  " trims to empty and keeps nom
			// false. With no such field the button stays off.
			if(champ.getName().equals("Nom") && !champ.getText().trim().isEmpty()) nom = true;
		}
		view.getButtonCreate().setEnabled(nom && view.getFileImg() != null);
	}
	
	private void remplirListe(String type, String... classes){
		DialogueNouvelObjetView view = DialogueNouvelObjetView.getInstance();
		view.setTypeObjetASauver(type);
		view.getListeObjet().removeAllItems();
		for(String classe : classes){
			view.getListeObjet().addItem(classe);
		}
	}
	
	/**
	 * Un label et un champ par caractéristique de la classe choisie, puis le bouton de l'image
	 */
	private void afficherCaracteristiques(){
		DialogueNouvelObjetView view = DialogueNouvelObjetView.getInstance();
		JPanel panel = view.getPanCaracteristiques();
		panel.removeAll();
		// Both keyReleased and creer iterate this shared list, so stale fields from a previous
		// class would otherwise be read.
		view.getTextFields().clear();
		// Reset so Create cannot be enabled with an image chosen for another class.
		view.setFileImg(null);
		Objet objet = nouvelObjet();
		// With no class selected or a failed instantiation, the panel stays empty and the closing
		// keyReleased disables Create.
		if(objet != null){
			GridBagConstraints gbc = new GridBagConstraints();
			gbc.gridy = 0;
			gbc.insets = new Insets(5, 10, 5, 10);
			gbc.anchor = GridBagConstraints.BASELINE_LEADING;
			for(String prefixe : PrincipaleData.PREFIXES){
				for(Field field : PrincipaleData.getFields(objet, prefixe)){
					// The prefix is cut off: for a prefix p, a field named p followed by Nom
					// yields the feature Nom. That name is used for the label, the text field's
					// name and setFeature in creer.
					String nomFeature = field.getName().substring(prefixe.length());
					JTextField champ = new JTextField(12);
					champ.setName(nomFeature);
					champ.addKeyListener(this);
					// Each feature takes one row, with its label in column 0 and its field in
					// column 1; gridy then moves to the next row.
					gbc.gridx = 0;
					panel.add(new JLabel(nomFeature + " : "), gbc);
					gbc.gridx = 1;
					panel.add(champ, gbc);
					view.getTextFields().add(champ);
					gbc.gridy++;
				}
			}
			boutonImage = new JButton("Image...");
			boutonImage.addActionListener(this);
			// The image button goes in column 1 of the row after the last feature.
			gbc.gridx = 1;
			panel.add(boutonImage, gbc);
			// The constraints handed to the view still point at the image button's row.
			view.setGbc(gbc);
		}
		panel.revalidate();
		panel.repaint();
		// Re-checks Create after the rebuild; since the image was just reset, the button ends up
		// disabled.
		keyReleased(null);
	}
	
	private Objet nouvelObjet(){
		Object classe = DialogueNouvelObjetView.getInstance().getListeObjet().getSelectedItem();
		try {
			// The combo holds simple names, so the package "objet." is prepended. An IOException
			// from instancier yields null, like an empty combo.
			return (classe == null) ? null : (Objet)PrincipaleData.instancier("objet." + classe);
		} catch (IOException e) {
			return null;
		}
	}
	
	/**
	 * Écrit local/objet/<type>/<Nom>.xml et son image <Nom>.png
	 */
	private void creer(){
		DialogueNouvelObjetView view = DialogueNouvelObjetView.getInstance();
		// A fresh instance is filled here, separate from the one used to lay out the fields.
		Objet objet = nouvelObjet();
		for(JTextField champ : view.getTextFields()){
			try {
				PrincipaleData.setFeature(objet, champ.getName(), champ.getText().trim());
			} catch (NumberFormatException e) {
				// The first non-numeric value stops creation before any file is written, and the
				// dialog stays open.
				JOptionPane.showMessageDialog(view, champ.getName() + " doit être un nombre", "Nouvel objet", JOptionPane.ERROR_MESSAGE);
				return;
			}
		}
		String dossier = "local/objet/" + view.getTypeObjetASauver();
		try {
			BufferedImage image = ImageIO.read(view.getFileImg());
			// ImageIO.read returns null for a format it cannot decode. That case becomes an
			// IOException so it reaches the same error message. The image is read before the XML
			// is written, so such a file never leaves an object without its image.
			if(image == null) throw new IOException();
			ObjetData.sauverObjet(objet, dossier);
			// Re-encoded as PNG whatever the source format, and named after the object so both
			// files share the same base name.
			ImageIO.write(image, "png", new File(dossier, objet.getNom() + ".png"));
		} catch (IOException e) {
			JOptionPane.showMessageDialog(view, "Impossible de créer l'objet avec l'image " + view.getFileImg().getName(), "Nouvel objet", JOptionPane.ERROR_MESSAGE);
			return;
		}
		// Reloaded so the new object shows up in the object trees before the dialog closes.
		PrincipaleView.reloadJTrees();
		view.setVisible(false);
	}
	
	public static DialogueNouvelObjetCtrl getInstance(){
		return dialogueNouvelObjetCtrl;
	}
}
