/*
 * Central controller of the main window. main builds it on the Swing event thread, and initialiser
 * wires every menu item, PlanView button and dialog to its controller. actionPerformed then
 * dispatches events by comparing the source. Open plans are kept in PlanData keyed by name, and
 * each has a tab titled with that name, so tab titles, map keys and saved file names stay in step.
 * majMenus recomputes which save, print and export actions are enabled from the selected tab, and
 * runs at start-up, after opening or closing a plan and on every tab change. Saving writes XML
 * through PrincipaleData into local/plan/feu or local/plan/salle, while printing and exports
 * render the active panel to an image through ExportData.
 */
package control;

import data.ArboFeuSalleData;
import data.ExportData;
import data.PlanData;
import data.PrincipaleData;
import data.ServeurData;

import java.awt.BorderLayout;
import java.awt.Desktop;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.File;
import java.io.IOException;
import java.sql.SQLException;

import javax.imageio.ImageIO;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.tree.TreePath;

import plan.Plan;
import plan.PlanFeu;
import plan.PlanSalle;
import view.DialogueAProposView;
import view.DialogueAdministrationView;
import view.DialogueAideView;
import view.DialogueConnexionAdministrationView;
import view.DialogueDescriptionObjetView;
import view.DialogueEnvoyerView;
import view.DialogueNouveauPlanView;
import view.DialogueNouvelObjetView;
import view.PlanView;
import view.PrincipaleView;

/**
 * Contrôleur des menus de la fenêtre principale et des boutons de PlanView ; démarre ADEC56
 */
public class PrincipaleCtrl implements ActionListener, ChangeListener {
	
	/**
	 * Created when the class loads; getInstance returns this one object, which is also the
	 * listener registered in initialiser.
	 */
	private static PrincipaleCtrl principaleCtrl = new PrincipaleCtrl();
	
	public static void main(String[] args) throws Exception{
		// invokeAndWait runs initialiser on the event dispatch thread and blocks main until all
		// listeners are attached; Swing components are meant to be used from that thread.
		SwingUtilities.invokeAndWait(() -> PrincipaleCtrl.getInstance().initialiser());
	}
	
	/**
	 * Branche les écouteurs sur les vues et met l'état d'un programme sans plan ouvert
	 */
	public void initialiser(){
		PrincipaleView principaleView = PrincipaleView.getInstance();
		// Menu items and the PlanView toolbar buttons share this listener, and actionPerformed
		// tells them apart by comparing the event source by reference.
		for(AbstractButton item : new AbstractButton[]{principaleView.getNouveauMI(), principaleView.getOuvrirMI(), principaleView.getEnregistrerMI(),
				principaleView.getEnregistrerSousMI(), principaleView.getImprimerMI(), principaleView.getExporterEnImageMI(), principaleView.getExporterEnPdfMI(),
				principaleView.getQuitterMI(), principaleView.getEnvoyerMI(), principaleView.getMajMI(), principaleView.getConnexionAdministrateurMI(),
				principaleView.getAideMI(), principaleView.getDocumentationMI(), principaleView.getaProposMI(), PlanView.getInstance().getOpenButton(),
				PlanView.getInstance().getSaveButton(), PlanView.getInstance().getCancelButton(), PlanView.getInstance().getRestoreButton(),
				PlanView.getInstance().getSendButton()}){
			item.addActionListener(this);
		}
		// Every tab switch calls stateChanged, which refreshes menus for the newly selected plan.
		PlanView.getInstance().getTabPan().addChangeListener(this);
		
		DialogueNouveauPlanView nouveauPlan = DialogueNouveauPlanView.getInstance();
		// The radio buttons are registered along with Créer and Annuler so the dialog's panels are
		// re-shown on each change of choice.
		for(AbstractButton bouton : new AbstractButton[]{nouveauPlan.getChoixSalle(), nouveauPlan.getChoixFeu(), nouveauPlan.getChoixFeuVierge(),
				nouveauPlan.getChoixFeuBaseSurSalle(), nouveauPlan.getCreer(), nouveauPlan.getAnnuler()}){
			bouton.addActionListener(DialogueNouveauPlanCtrl.getInstance());
		}
		DialogueNouvelObjetView nouvelObjet = DialogueNouvelObjetView.getInstance();
		for(AbstractButton bouton : new AbstractButton[]{nouvelObjet.getFeuButton(), nouvelObjet.getSalleButton(), nouvelObjet.getButtonCreate(), nouvelObjet.getButtonCancel()}){
			bouton.addActionListener(DialogueNouvelObjetCtrl.getInstance());
		}
		nouvelObjet.getListeObjet().addActionListener(DialogueNouvelObjetCtrl.getInstance());
		
		DialogueEnvoyerView envoyer = DialogueEnvoyerView.getInstance();
		envoyer.getTypeEnvoi().addActionListener(DialogueEnvoyerCtrl.getInstance());
		envoyer.getEnvoyer().addActionListener(DialogueEnvoyerCtrl.getInstance());
		envoyer.getAnnuler().addActionListener(DialogueEnvoyerCtrl.getInstance());
		DialogueConnexionAdministrationView.getInstance().getConnexion().addActionListener(DialogueConnexionAdministrationCtrl.getInstance());
		DialogueConnexionAdministrationView.getInstance().getAnnuler().addActionListener(DialogueConnexionAdministrationCtrl.getInstance());
		DialogueAdministrationView administration = DialogueAdministrationView.getInstance();
		// Both combo boxes and OK share one handler, which rebuilds the table after any of them.
		administration.getChoixType().addActionListener(DialogueAdministrationCtrl.getInstance());
		administration.getTriValidation().addActionListener(DialogueAdministrationCtrl.getInstance());
		administration.getButtonOk().addActionListener(DialogueAdministrationCtrl.getInstance());
		administration.getQuitter().addActionListener(DialogueAdministrationCtrl.getInstance());
		// The selection listener drives the preview and the OK button; the window listener lets
		// closing the dialog disconnect the administrator.
		administration.getTable().getSelectionModel().addListSelectionListener(DialogueAdministrationCtrl.getInstance());
		administration.addWindowListener(DialogueAdministrationCtrl.getInstance());
		
		DialogueAProposView.getInstance().getFermer().addActionListener(DialogueAProposCtrl.getInstance());
		DialogueAideView.getInstance().getFermer().addActionListener(DialogueAideCtrl.getInstance());
		DialogueDescriptionObjetView.getInstance().getFermer().addActionListener(DialogueDescriptionObjetCtrl.getInstance());
		
		// Sets the start state: with no tab selected, majMenus disables save, save as, print and
		// both exports.
		majMenus();
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		PrincipaleView principaleView = PrincipaleView.getInstance();
		PlanView planView = PlanView.getInstance();
		Object source = e.getSource();
		
		if(source == principaleView.getNouveauMI()){
			DialogueNouveauPlanCtrl.getInstance().afficher();
		}else if(source == principaleView.getOuvrirMI() || source == planView.getOpenButton()){
			JFileChooser chooser = new JFileChooser("local/plan");
			chooser.setFileFilter(new FileNameExtensionFilter("Plans (.ps, .pf)", "ps", "pf"));
			if(chooser.showOpenDialog(principaleView) == JFileChooser.APPROVE_OPTION){
				ouvrirPlan(chooser.getSelectedFile().getPath());
			}
		}else if(source == principaleView.getEnregistrerMI() || source == planView.getSaveButton()){
			enregistrer();
		}else if(source == principaleView.getEnregistrerSousMI()){
			enregistrerSous();
		}else if(source == principaleView.getImprimerMI()){
			imprimer();
		}else if(source == principaleView.getExporterEnImageMI()){
			exporterImage();
		}else if(source == principaleView.getExporterEnPdfMI()){
			exporterPdf();
		}else if(source == principaleView.getQuitterMI()){
			principaleView.quit();
		}else if(source == principaleView.getEnvoyerMI() || source == planView.getSendButton()){
			DialogueEnvoyerCtrl.getInstance().afficher();
		}else if(source == principaleView.getMajMI()){
			mettreAJour();
		}else if(source == principaleView.getConnexionAdministrateurMI()){
			// The connection dialog is only shown here; its Connexion and Annuler buttons go to
			// DialogueConnexionAdministrationCtrl.
			DialogueConnexionAdministrationView.getInstance().setVisible(true);
		}else if(source == principaleView.getAideMI()){
			DialogueAideView.getInstance().setVisible(true);
		}else if(source == principaleView.getDocumentationMI()){
			ouvrirDocumentation();
		}else if(source == principaleView.getaProposMI()){
			DialogueAProposView.getInstance().setVisible(true);
		}else if(source == planView.getCancelButton()){
			// Undo and redo are delegated to PlanCtrl, which walks the plan's history.
			PlanCtrl.getInstance().annuler();
		}else if(source == planView.getRestoreButton()){
			PlanCtrl.getInstance().retablir();
		}
	}
	
	/**
	 * Changement d'onglet
	 */
	@Override
	public void stateChanged(ChangeEvent e) {
		majMenus();
	}
	
	/**
	 * Active les menus et boutons selon le plan affiché
	 */
	public void majMenus(){
		PrincipaleView principaleView = PrincipaleView.getInstance();
		PlanView planView = PlanView.getInstance();
		// getSelectedIndex returns -1 when the tab pane holds no tab.
		boolean ouvert = planView.getTabPan().getSelectedIndex() != -1;
		if(ouvert && planView.getTabPan().getTabComponentAt(planView.getTabPan().getSelectedIndex()) == null) return; //onglet en cours d'ajout
		// PlanView's active plan is set from the selected tab before its saved state is queried
		// below.
		if(ouvert) planView.setActivePlan(planView.getActivePanel());
		
		// Save needs an open plan with unsaved changes; save as, print and export only need an
		// open plan.
		boolean aSauver = ouvert && !planView.isSaveCurrentPlan();
		planView.getSaveButton().setEnabled(aSauver);
		principaleView.getEnregistrerMI().setEnabled(aSauver);
		principaleView.getEnregistrerSousMI().setEnabled(ouvert);
		principaleView.getImprimerMI().setEnabled(ouvert);
		principaleView.getExporterEnImageMI().setEnabled(ouvert);
		principaleView.getExporterEnPdfMI().setEnabled(ouvert);
		// The undo and redo buttons are refreshed for the newly active plan as well.
		PlanCtrl.getInstance().majBoutonsHistorique();
	}
	
	/**
	 * Ouvre le plan de salle (.ps) ou de feu (.pf) du fichier
	 */
	public void ouvrirPlan(String chemin){
		try {
			// Any path not ending in .pf is read as a room plan, so .ps files and all other names
			// go to chargerPlanSalle.
			afficherPlan(chemin.endsWith(".pf") ? ArboFeuSalleData.chargerPlanFeu(chemin) : ArboFeuSalleData.chargerPlanSalle(chemin));
		} catch (IOException e) {
			PlanView.displayToast("Impossible d'ouvrir le plan \"" + chemin + "\"", PlanView.MESSAGE_ERROR);
		}
	}
	
	/**
	 * Affiche le plan dans un nouvel onglet, ou montre son onglet s'il est déjà ouvert
	 */
	public void afficherPlan(Plan plan){
		// Plans are keyed by name, so opening a file whose plan name matches an open plan only
		// selects that tab, whatever folder the file is in.
		if(PlanData.getPlans().containsKey(plan.getNom())){
			PlanView.getInstance().getTabPan().setSelectedIndex(PlanView.getInstance().getTabPan().indexOfTab(plan.getNom()));
			return;
		}
		// Registered before the view loads it; ajouterPlan also gives it an empty history with
		// current index -1.
		PlanData.ajouterPlan(plan);
		if(plan instanceof PlanFeu){
			PlanView.chargerPlanFeu((PlanFeu)plan);
		}else{
			PlanView.chargerPlanSalle((PlanSalle)plan);
		}
		// A plan just loaded or just created and saved starts marked as saved.
		PlanView.getInstance().setTitleAlreadySavedOfCurrentPlan();
		majMenus();
	}
	
	/**
	 * Sauve le plan dans local/plan/feu ou local/plan/salle
	 */
	public boolean sauverPlan(Plan plan){
		// Returns false on any write failure without telling the user; callers show the message.
		return PrincipaleData.sauverXml(plan, (plan instanceof PlanFeu) ? "local/plan/feu" : "local/plan/salle");
	}
	
	public void enregistrer(){
		// The active tab's title is the key into PlanData.
		String nom = PlanView.getInstance().getTitleActivePanel();
		if(sauverPlan(PlanData.getPlans().get(nom))){
			// The tab is marked saved and the trees reloaded only when the file was written.
			PlanView.getInstance().setTitleAlreadySavedOfCurrentPlan();
			PrincipaleView.reloadJTrees();
			PlanView.displayToast("Plan \"" + nom + "\" enregistré", PlanView.MESSAGE_INFORMATION);
		}else{
			PlanView.displayToast("Impossible d'enregistrer le plan \"" + nom + "\"", PlanView.MESSAGE_ERROR);
		}
	}
	
	/**
	 * Enregistre une copie du plan actif sous le nom et dans le dossier choisis
	 */
	public void enregistrerSous(){
		Plan plan = PlanData.getPlans().get(PlanView.getInstance().getTitleActivePanel());
		JFileChooser chooser = new JFileChooser((plan instanceof PlanFeu) ? "local/plan/feu" : "local/plan/salle");
		if(chooser.showSaveDialog(PrincipaleView.getInstance()) != JFileChooser.APPROVE_OPTION) return;
		File fichier = chooser.getSelectedFile();
		String nom = plan.getNom();
		// sauverXml builds the file name from the plan's name, so the name is swapped for the
		// chosen one: "copie.ps" chosen for a fire plan gives copie.pf.
		plan.setNom(fichier.getName().replaceAll("\\.(ps|pf)$", ""));
		// getAbsoluteFile resolves a relative choice so getParent has a folder to return.
		boolean sauve = PrincipaleData.sauverXml(plan, fichier.getAbsoluteFile().getParent());
		// The original name is restored whatever the outcome, so the tab title and PlanData key
		// still match; the tab's saved state is left unchanged.
		plan.setNom(nom);
		PrincipaleView.reloadJTrees();
		PlanView.displayToast(sauve ? "Plan enregistré dans \"" + fichier.getParent() + "\"" : "Impossible d'enregistrer le plan", sauve ? PlanView.MESSAGE_INFORMATION : PlanView.MESSAGE_ERROR);
	}
	
	/**
	 * Ferme l'onglet, en proposant de sauver le plan s'il ne l'est pas
	 */
	public void fermerPlan(int index){
		PlanView planView = PlanView.getInstance();
		String nom = planView.getTabPan().getTitleAt(index);
		// Only plans with unsaved changes trigger the prompt.
		if(!planView.isSavePlan(nom)){
			int option = JOptionPane.showConfirmDialog(null, "Voulez vous sauvegarder le plan \"" + nom + "\" ?", "Fermeture du plan", JOptionPane.YES_NO_CANCEL_OPTION);
			// Yes saves then closes, No closes without saving, and Cancel or dismissing the prompt
			// returns with the tab still open.
			if(option == JOptionPane.YES_OPTION){
				if(!sauverPlan(PlanData.getPlans().get(nom))){
					PlanView.displayToast("Impossible d'enregistrer le plan \"" + nom + "\"", PlanView.MESSAGE_ERROR);
					// A failed save keeps the tab open so the changes are not lost.
					return;
				}
				PrincipaleView.reloadJTrees();
			}else if(option != JOptionPane.NO_OPTION){
				return;
			}
		}
		// The tab and the PlanData entry are removed under the same name, keeping the two in step.
		planView.getTabPan().remove(index);
		PlanData.retirerPlan(nom);
		// After the last tab is closed, the tab pane is replaced by the background logo and the
		// active plan is cleared.
		if(planView.getTabPan().getTabCount() == 0){
			planView.getPanelCenter().remove(planView.getTabPan());
			planView.getPanelCenter().add(planView.getBackgroundLogo(), BorderLayout.CENTER);
			planView.setActivePlan(null);
			planView.revalidate();
			planView.repaint();
		}
		majMenus();
	}
	
	/**
	 * Exporte le plan actif en image png
	 */
	public void exporterImage(){
		// A null file means the chooser was cancelled, and nothing is exported.
		File fichier = choisirFichier("png");
		if(fichier == null) return;
		try {
			ImageIO.write(imagePlanActif(), "png", fichier);
			PlanView.displayToast("Plan exporté dans \"" + fichier.getPath() + "\"", PlanView.MESSAGE_INFORMATION);
		} catch (IOException e) {
			PlanView.displayToast("Impossible d'exporter le plan dans \"" + fichier.getPath() + "\"", PlanView.MESSAGE_ERROR);
		}
	}
	
	/**
	 * Exporte le plan actif en pdf
	 */
	public void exporterPdf(){
		File fichier = choisirFichier("pdf");
		if(fichier == null) return;
		try {
			// The PDF receives both the plan model and the rendered image of its panel.
			ExportData.exporterPdf(PlanData.getPlans().get(PlanView.getInstance().getTitleActivePanel()), imagePlanActif(), fichier);
			PlanView.displayToast("Plan exporté dans \"" + fichier.getPath() + "\"", PlanView.MESSAGE_INFORMATION);
		} catch (IOException e) {
			PlanView.displayToast("Impossible d'exporter le plan dans \"" + fichier.getPath() + "\"", PlanView.MESSAGE_ERROR);
		}
	}
	
	/**
	 * Imprime le plan actif, ajusté à la page, par la boîte de dialogue d'impression du système
	 */
	public void imprimer(){
		PrinterJob job = PrinterJob.getPrinterJob();
		// Checked before any dialog, so a machine with no printer gets a message instead of the
		// print dialog.
		if(job.getPrintService() == null){
			PlanView.displayToast("Aucune imprimante n'est installée", PlanView.MESSAGE_ERROR);
			return;
		}
		job.setPrintable(ExportData.imprimable(imagePlanActif()));
		try {
			// The job prints only if the user confirms the system dialog; cancelling does nothing.
			if(job.printDialog()) job.print();
		} catch (PrinterException e) {
			PlanView.displayToast("Impossible d'imprimer le plan : " + e.getMessage(), PlanView.MESSAGE_ERROR);
		}
	}
	
	/**
	 * L'image du plan actif, sans bordure de sélection
	 */
	private BufferedImage imagePlanActif(){
		// The selection is cleared in the view itself, so it stays cleared after the export or
		// print.
		PlanView.getInstance().clearLabelSelection();
		return ExportData.imagePlan(PlanView.getInstance().getActivePanel());
	}
	
	/**
	 * Demande un fichier où exporter, l'extension ajoutée si elle manque
	 * @return Le fichier, ou null si l'utilisateur annule
	 */
	private File choisirFichier(String extension){
		JFileChooser chooser = new JFileChooser();
		// The filter description is the upper-cased extension, "PNG" or "PDF".
		chooser.setFileFilter(new FileNameExtensionFilter(extension.toUpperCase(), extension));
		if(chooser.showSaveDialog(PrincipaleView.getInstance()) != JFileChooser.APPROVE_OPTION) return null;
		File fichier = chooser.getSelectedFile();
		// The check ignores case, so "plan.PNG" is kept as is while "plan" becomes "plan.png".
		return fichier.getName().toLowerCase().endsWith("." + extension) ? fichier : new File(fichier.getPath() + "." + extension);
	}
	
	/**
	 * Écrit dans serveur/ les plans et objets validés sur le serveur
	 */
	public void mettreAJour(){
		try {
			// ServeurData.mettreAJour returns how many plans and objects were written, and the
			// trees are reloaded so they appear.
			int nombre = ServeurData.mettreAJour();
			PrincipaleView.reloadJTrees();
			PlanView.displayToast(nombre + " plans et objets mis à jour depuis le serveur", PlanView.MESSAGE_INFORMATION);
		} catch (IOException | SQLException e) {
			// Any IO or SQL failure is reported as the server being unreachable.
			PlanView.displayToast("Mise à jour impossible, le serveur est injoignable", PlanView.MESSAGE_ERROR);
		}
	}
	
	/**
	 * Ouvre res/aide/aideMain.html avec l'application du système pour les pages HTML, le navigateur
	 */
	public void ouvrirDocumentation(){
		try {
			// A missing desktop or OPEN action is turned into an IOException so a single catch
			// reports every failure.
			if(!Desktop.isDesktopSupported() || !Desktop.getDesktop().isSupported(Desktop.Action.OPEN)) throw new IOException();
			Desktop.getDesktop().open(new File("res/aide/aideMain.html"));
		} catch (IOException | UnsupportedOperationException | IllegalArgumentException e) {
			PlanView.displayToast("Impossible d'ouvrir la documentation dans le navigateur : res/aide/aideMain.html", PlanView.MESSAGE_ERROR);
		}
	}
	
	/**
	 * Retourne le chemin du fichier sélectionné dans l'arbre (le nom de l'arbre est son dossier), ou null
	 */
	public static String cheminSelectionne(JTree arbre){
		TreePath chemin = arbre.getSelectionPath();
		// Returns null when nothing is selected, when only the root is selected (fewer than 2
		// components), or when the selected node is not a leaf.
		if(chemin == null || chemin.getPathCount() < 2 || !arbre.getModel().isLeaf(chemin.getLastPathComponent())) return null;
		String resultat = arbre.getName();
		// The root is skipped, and the first component is appended right after the tree's name
		// with no separator; e.g. name "local/plan/salle/" with path root, etage, hall.ps gives
		// "local/plan/salle/etage/hall.ps".
		for(int i = 1; i < chemin.getPathCount(); i++){
			resultat += ((i > 1) ? "/" : "") + chemin.getPathComponent(i);
		}
		return resultat;
	}
	
	public static PrincipaleCtrl getInstance(){
		return principaleCtrl;
	}
}
