/*
 * Exercises sending plans and objects, administrator login and the administration dialog against a
 * local database. The tests run in a fixed order, since each relies on the rows and files left by
 * the previous one. Setup clears earlier Essai rows from the envoi table, then creates the fire
 * object EssaiLyre and the room EssaiTheatre, which the tests send, validate, update from and
 * finally remove. Small helpers drive the send dialog, find a table row by name and apply one
 * action to a selected row.
 */
package control;

import static control.Essai.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;

import javax.swing.JOptionPane;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import objet.ItemFeu;
import plan.PlanSalle;
import view.DialogueAdministrationView;
import view.DialogueConnexionAdministrationView;
import view.DialogueEnvoyerView;
import view.PrincipaleView;

/**
 * Envoi, connexion de l'administrateur, administration et mise à jour, sur la base MariaDB de .ci/run
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
public class ServeurTest {
	
	/**
	 * The rows are deleted before the objects are recreated, so name lookups in the administration
	 * table cannot match a send left over from an earlier run.
	 */
	@BeforeAll
	public static void preparer() throws Exception{
		nettoyer();
		try(Connection connexion = DriverManager.getConnection("jdbc:mariadb://localhost:3306/adec56", "administrateur", "adec56")){
			connexion.createStatement().executeUpdate("DELETE FROM envoi WHERE nom LIKE 'Essai%'");
		}
		ItemFeu lyre = new ItemFeu();
		lyre.setNom("EssaiLyre");
		creerObjet(lyre, "feu", Color.ORANGE);
		PlanSalle salle = new PlanSalle();
		salle.setNom("EssaiTheatre");
		PrincipaleCtrl.getInstance().sauverPlan(salle);
		demarrer();
	}
	
	@AfterAll
	public static void finir(){
		nettoyer();
	}
	
	/**
	 * Sets the send type, picks the leaf in the dialog's tree and clicks Send. The tree must allow
	 * dragging, and the dialog must close after the send.
	 */
	private void envoyer(String type, String feuille) throws Exception{
		DialogueEnvoyerView dialogue = DialogueEnvoyerView.getInstance();
		edt(() -> dialogue.getTypeEnvoi().setSelectedItem(type));
		assertTrue(dialogue.getArbo().getDragEnabled());
		selectionner(dialogue.getArbo(), feuille);
		edt(dialogue.getEnvoyer()::doClick);
		assertFalse(dialogue.isVisible());
	}
	
	/**
	 * Scans column 0 for an exact match and returns the first row index, or -1 when the name is
	 * absent; the tests use -1 to assert that a row is hidden.
	 */
	private int ligne(String nom){
		DialogueAdministrationView dialogue = DialogueAdministrationView.getInstance();
		for(int i = 0; i < dialogue.getTableModel().getRowCount(); i++){
			if(dialogue.getTableModel().getValueAt(i, 0).equals(nom)) return i;
		}
		return -1;
	}
	
	/**
	 * Type, row and action are set and OK is pressed within one edt call, in that order, so ligne
	 * searches the table of the type just chosen. The name must already be listed for that type.
	 */
	private void agir(String type, String nom, String action) throws Exception{
		DialogueAdministrationView dialogue = DialogueAdministrationView.getInstance();
		edt(() -> {
			dialogue.getChoixType().setSelectedItem(type);
			dialogue.getTable().setRowSelectionInterval(ligne(nom), ligne(nom));
			dialogue.getActionAEffectuer().setSelectedItem(action);
			dialogue.getButtonOk().doClick();
		});
	}
	
	@Test
	@Order(1)
	public void envoyer() throws Exception{
		DialogueEnvoyerView dialogue = DialogueEnvoyerView.getInstance();
		cliquerPlusTard(PrincipaleView.getInstance().getEnvoyerMI());
		attendre(DialogueEnvoyerView.class, d -> true);
		edt(() -> dialogue.getArbo().clearSelection());
		cliquerPlusTard(dialogue.getEnvoyer());
		repondre(JOptionPane.OK_OPTION);
		assertTrue(dialogue.isVisible());
		envoyer("Plan de salle", "EssaiTheatre.ps");
		
		cliquerPlusTard(PrincipaleView.getInstance().getEnvoyerMI());
		attendre(DialogueEnvoyerView.class, d -> true);
		envoyer("Objet de feu", "EssaiLyre.xml");
	}
	
	@Test
	@Order(2)
	public void connexionRefusee() throws Exception{
		DialogueConnexionAdministrationView dialogue = DialogueConnexionAdministrationView.getInstance();
		cliquerPlusTard(PrincipaleView.getInstance().getConnexionAdministrateurMI());
		attendre(DialogueConnexionAdministrationView.class, d -> true);
		edt(() -> {
			dialogue.getIdentifiant().setText("administrateur");
			dialogue.getMotDePasse().setText("faux");
		});
		cliquerPlusTard(dialogue.getConnexion());
		repondre(JOptionPane.OK_OPTION);
		assertTrue(dialogue.isVisible());
		assertFalse(DialogueAdministrationView.getInstance().isVisible());
	}
	
	@Test
	@Order(3)
	public void administrerEtMettreAJour() throws Exception{
		DialogueAdministrationView administration = DialogueAdministrationView.getInstance();
		edt(() -> DialogueConnexionAdministrationView.getInstance().getMotDePasse().setText("adec56"));
		cliquerPlusTard(DialogueConnexionAdministrationView.getInstance().getConnexion());
		attendre(DialogueAdministrationView.class, d -> true);
		assertFalse(DialogueConnexionAdministrationView.getInstance().isVisible());
		
		edt(() -> administration.getChoixType().setSelectedItem("Objets"));
		// Under Objets the room is absent while the object is listed, so the table is filtered by
		// the chosen type.
		assertTrue(ligne("EssaiTheatre") == -1 && ligne("EssaiLyre") != -1);
		edt(() -> administration.getTable().setRowSelectionInterval(ligne("EssaiLyre"), ligne("EssaiLyre")));
		assertTrue(new File("serveur/objet/tmp/EssaiLyreTmp.xml").exists());
		assertTrue(administration.getButtonOk().isEnabled());
		
		agir("Objets", "EssaiLyre", "Valider");
		agir("Plans de salle", "EssaiTheatre", "Valider");
		edt(() -> administration.getTriValidation().setSelectedItem("Non-validés"));
		assertEquals(-1, ligne("EssaiTheatre"));
		edt(() -> administration.getTriValidation().setSelectedItem("Validés"));
		assertTrue(ligne("EssaiTheatre") != -1);
		
		edt(PrincipaleView.getInstance().getMajMI()::doClick);
		assertTrue(new File("serveur/plan/salle/EssaiTheatre.ps").exists());
		assertTrue(new File("serveur/objet/feu/EssaiLyre.png").exists());
		assertEquals("EssaiLyre", data.ObjetData.chargerObjet(new File("serveur/objet/feu/EssaiLyre.xml")).getNom());
		
		agir("Objets", "EssaiLyre", "Invalider");
		agir("Plans de salle", "EssaiTheatre", "Supprimer");
		assertEquals(-1, ligne("EssaiTheatre"));
		edt(PrincipaleView.getInstance().getMajMI()::doClick);
		assertFalse(new File("serveur/plan/salle/EssaiTheatre.ps").exists());
		assertFalse(new File("serveur/objet/feu/EssaiLyre.xml").exists());
		
		edt(administration.getQuitter()::doClick);
		assertFalse(administration.isVisible());
		assertFalse(new File("serveur/objet/tmp/EssaiLyreTmp.xml").exists());
	}
}
