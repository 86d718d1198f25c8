package data;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Properties;

/**
 * Le serveur : une base MariaDB (sql/adec56.sql) dont adec56.properties donne l'adresse et le compte du programme
 */
public class ServeurData {
	
	/**
	 * These strings are stored in the type column and compared with it.
	 */
	public static final String PLAN_SALLE = "Plan de salle", OBJET_FEU = "Objet de feu";
	
	/** Connexion ouverte par l'administrateur */
	private static Connection connexionAdministrateur;
	
	private static Connection connecter(String utilisateur, String motDePasse) throws IOException, SQLException{
		Properties reglages = new Properties();
		try(FileInputStream fichier = new FileInputStream("adec56.properties")){
			reglages.load(fichier);
		}
		// A null user selects the program's own account from the file; otherwise the given
		// administrator account is used.
		return DriverManager.getConnection(reglages.getProperty("url"),
				(utilisateur == null) ? reglages.getProperty("utilisateur") : utilisateur,
				(utilisateur == null) ? reglages.getProperty("motDePasse") : motDePasse);
	}
	
	/**
	 * Envoie le plan de salle ou l'objet (avec son image <nom>.png) ; il attend d'être validé
	 * @param type PLAN_SALLE, OBJET_FEU ou "Objet de salle"
	 */
	public static void envoyer(String type, File fichier) throws IOException, SQLException{
		// Example: "chaise.xml" gives the name "chaise" and the image chaise.png in the same
		// folder.
		String nom = fichier.getName().replaceAll("\\.(ps|xml)$", "");
		File image = new File(fichier.getParentFile(), nom + ".png");
		// Sending the same type and name again replaces the content and image and makes the entry
		// unvalidated again.
		try(Connection connexion = connecter(null, null);
				PreparedStatement requete = connexion.prepareStatement("INSERT INTO envoi (type, nom, contenu, image, valide) VALUES (?, ?, ?, ?, FALSE) "
						+ "ON DUPLICATE KEY UPDATE contenu = VALUES(contenu), image = VALUES(image), valide = FALSE")){
			requete.setString(1, type);
			requete.setString(2, nom);
			requete.setString(3, Files.readString(fichier.toPath(), StandardCharsets.UTF_8));
			// Without an image file, NULL is stored.
			requete.setBytes(4, image.isFile() ? Files.readAllBytes(image.toPath()) : null);
			requete.executeUpdate();
		}
	}
	
	/**
	 * Écrit chaque plan et objet validé dans serveur/ et en retire ce qui ne l'est plus
	 * @return Le nombre de plans et objets écrits
	 */
	public static int mettreAJour() throws IOException, SQLException{
		// Every file written is remembered so that the others can be removed afterwards.
		HashSet<File> valides = new HashSet<File>();
		int nombre = 0;
		try(Connection connexion = connecter(null, null);
				ResultSet resultat = connexion.createStatement().executeQuery("SELECT type, nom, contenu, image FROM envoi WHERE valide")){
			while(resultat.next()){
				File fichier = fichierServeur(resultat.getString(1), resultat.getString(2));
				fichier.getParentFile().mkdirs();
				Files.writeString(fichier.toPath(), resultat.getString(3), StandardCharsets.UTF_8);
				valides.add(fichier);
				if(resultat.getBytes(4) != null){
					File image = new File(fichier.getParentFile(), new File(resultat.getString(2)).getName() + ".png");
					Files.write(image.toPath(), resultat.getBytes(4));
					valides.add(image);
				}
				nombre++;
			}
		}
		// Only these folders are cleaned, and any file there not written above is deleted,
		// including serveur/objet/tmp being left alone.
		for(String dossier : new String[]{"serveur/plan/salle", "serveur/objet/feu", "serveur/objet/salle"}){
			File[] fichiers = new File(dossier).listFiles();
			// listFiles returns null for a missing folder, which is then skipped.
			for(int i = 0; fichiers != null && i < fichiers.length; i++){
				if(fichiers[i].isFile() && !valides.contains(fichiers[i])) fichiers[i].delete();
			}
		}
		return nombre;
	}
	
	/**
	 * Le fichier d'un plan de salle (serveur/plan/salle/<nom>.ps) ou d'un objet (serveur/objet/feu|salle/<nom>.xml)
	 */
	private static File fichierServeur(String type, String nom){
		// Example: "../x" becomes "x".
		nom = new File(nom).getName(); //Le fichier reste dans son dossier
		if(type.equals(PLAN_SALLE)) return new File("serveur/plan/salle/" + nom + ".ps");
		return new File("serveur/objet/" + (type.equals(OBJET_FEU) ? "feu/" : "salle/") + nom + ".xml");
	}
	
	/**
	 * Ouvre la connexion de l'administrateur ; la base vérifie son identifiant et son mot de passe
	 */
	public static void connecterAdministrateur(String identifiant, String motDePasse) throws IOException, SQLException{
		connexionAdministrateur = connecter(identifiant, motDePasse);
	}
	
	public static void deconnecterAdministrateur(){
		try {
			// Setting the field to null afterwards makes a second call do nothing.
			if(connexionAdministrateur != null) connexionAdministrateur.close();
		} catch (SQLException e) {}
		connexionAdministrateur = null;
	}
	
	/**
	 * Liste les plans de salle ou les objets envoyés
	 * @param tri 0 : tout, 1 : validés, 2 : non validés
	 * @return Le type et le nom de chacun
	 */
	public static ArrayList<String[]> lister(boolean objets, int tri) throws SQLException{
		ArrayList<String[]> liste = new ArrayList<String[]>();
		// Needs connecterAdministrateur first. objets true lists every type except plans de salle;
		// a tri other than 1 or 2 lists everything.
		try(ResultSet resultat = connexionAdministrateur.createStatement().executeQuery("SELECT type, nom FROM envoi WHERE type "
				+ (objets ? "<>" : "=") + " '" + PLAN_SALLE + "'" + ((tri == 1) ? " AND valide" : (tri == 2) ? " AND NOT valide" : "") + " ORDER BY nom")){
			while(resultat.next()){
				liste.add(new String[]{resultat.getString(1), resultat.getString(2)});
			}
		}
		return liste;
	}
	
	/**
	 * Retourne le contenu du fichier envoyé
	 */
	public static String lireContenu(String type, String nom) throws SQLException{
		// Uses the administrator connection, so the administrator must be connected.
		try(PreparedStatement requete = connexionAdministrateur.prepareStatement("SELECT contenu FROM envoi WHERE type = ? AND nom = ?")){
			requete.setString(1, type);
			requete.setString(2, nom);
			ResultSet resultat = requete.executeQuery();
			resultat.next();
			return resultat.getString(1);
		}
	}
	
	/**
	 * Valide, invalide ou supprime un envoi
	 * @param action "Valider", "Invalider" ou "Supprimer"
	 */
	public static void appliquer(String action, String type, String nom) throws SQLException{
		// The boolean is written into the SQL. Example: "Invalider" gives "UPDATE envoi SET valide
		// = false"; any action but Supprimer or Valider does the same.
		String sql = action.equals("Supprimer") ? "DELETE FROM envoi" : "UPDATE envoi SET valide = " + action.equals("Valider");
		try(PreparedStatement requete = connexionAdministrateur.prepareStatement(sql + " WHERE type = ? AND nom = ?")){
			requete.setString(1, type);
			requete.setString(2, nom);
			requete.executeUpdate();
		}
	}
}
