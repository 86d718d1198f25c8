-- Le serveur d'ADEC56 : ce qui a été envoyé, en attente de validation par un administrateur
CREATE DATABASE IF NOT EXISTS adec56 CHARACTER SET utf8mb4;
USE adec56;

CREATE TABLE IF NOT EXISTS envoi (
	type VARCHAR(20) NOT NULL,           -- 'Plan de salle', 'Objet de feu' ou 'Objet de salle'
	nom VARCHAR(255) NOT NULL,
	contenu MEDIUMTEXT NOT NULL,         -- le fichier .ps ou .xml
	image MEDIUMBLOB,                    -- l'image .png d'un objet
	valide BOOLEAN NOT NULL DEFAULT FALSE,
	PRIMARY KEY (type, nom)
);

-- Le compte du programme (adec56.properties) : envoyer et mettre à jour
CREATE USER IF NOT EXISTS 'adec56'@'localhost' IDENTIFIED BY 'adec56';
GRANT SELECT, INSERT, UPDATE ON adec56.envoi TO 'adec56'@'localhost';
