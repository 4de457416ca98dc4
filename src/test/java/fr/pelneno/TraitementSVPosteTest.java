package fr.pelneno;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import fr.pelneno.gui.DaemonGuiTools;
import fr.pelneno.jfse.serveur.ExchangeMessage;

import java.io.ByteArrayOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Commandes qui agissent sur le poste : UPDATEFILE écrit à sa destination le fichier zippé reçu (taille non entière :
 * rien n'est écrit), EVP_CREATESPOTFILE(JSON) écrivent la fiche spot sous ~/Library/Application Support/ClmLive hors
 * Windows (fiche sans logiciel : 3, sans identifiant : 4), EVP_EXECUTESPARAM répond sans attendre (SPARAM n'existe pas
 * sous Linux), CLM_GENERICCALL passe la requête décodée à la passerelle CLM et rend sa réponse en base64.
 */
public class TraitementSVPosteTest {

	private final TraitementSV traitement = new TraitementSV(null, 0, new DaemonGuiTools(new DemonMain(), null, null, null, false));

	private ExchangeMessage commande(String fonction, String buffer) {
		return traitement.processMessage("<stream><function><name>" + fonction + "</name><buffer>" + buffer + "</buffer></function></stream>");
	}

	private static String b64(String texte) {
		return Base64.getEncoder().encodeToString(texte.getBytes());
	}

	@Test
	public void miseAJourDunFichier(@TempDir Path dossier) throws Exception {
		ByteArrayOutputStream zip = new ByteArrayOutputStream();
		try (ZipOutputStream z = new ZipOutputStream(zip)) {
			z.putNextEntry(new ZipEntry("table.dat"));
			z.write("TABLE 2024".getBytes());
		}
		String fichier = "<FICHIER>" + Base64.getEncoder().encodeToString(zip.toByteArray()) + "</FICHIER>";
		Path destination = dossier.resolve("table.dat");
		ExchangeMessage reponse = commande("UPDATEFILE", fichier + "<TAILLE>10</TAILLE><DESTINATION>" + destination + "</DESTINATION>");
		assertEquals("UpdateFile", reponse.getNomFonction());
		assertEquals("0", reponse.getErreurglobale());
		assertEquals("TABLE 2024", Files.readString(destination));

		Path autre = dossier.resolve("autre.dat");
		assertEquals("-1", commande("UPDATEFILE", fichier + "<TAILLE>dix</TAILLE><DESTINATION>" + autre + "</DESTINATION>").getErreurglobale());
		assertFalse(Files.exists(autre));
	}

	@Test
	public void ficheSpotDuPoste(@TempDir Path home) throws Exception {
		String userHome = System.getProperty("user.home");
		System.setProperty("user.home", home.toString());
		try {
			Path clmLive = home.resolve("Library/Application Support/ClmLive");
			String fiche = b64("<SPOT><LASTNAME>DUPONT</LASTNAME><PROFESSIONALNUMBER>810100123456</PROFESSIONALNUMBER><SOFTWARE>JFSE</SOFTWARE></SPOT>");
			assertEquals("0", commande("EVP_CREATESPOTFILE", fiche).getErreurglobale());
			String ligne = Files.readString(clmLive.resolve("spot.inf"));
			assertTrue(ligne.endsWith(";DUPONT;;810100123456;;;;;JFSE\n"), ligne);

			assertEquals("0", commande("EVP_CREATESPOTFILEJSON", fiche).getErreurglobale());
			JsonObject json = JsonParser.parseString(Files.readString(clmLive.resolve("spot.json"))).getAsJsonObject();
			assertEquals("DUPONT", json.get("lastName").getAsString());
			assertEquals("JFSE", json.get("software").getAsString());
			assertFalse(Files.exists(clmLive.resolve("spot.inf")));

			assertEquals("3", commande("EVP_CREATESPOTFILE", b64("<SPOT><IDCHALLENGER>12</IDCHALLENGER></SPOT>")).getErreurglobale());
			assertEquals("4", commande("EVP_CREATESPOTFILE", b64("<SPOT><SOFTWARE>JFSE</SOFTWARE></SPOT>")).getErreurglobale());
			assertEquals("0", commande("EVP_EXECUTESPARAM", "").getErreurglobale());
		} finally {
			System.setProperty("user.home", userHome);
		}
	}

	@Test
	public void appelGeneriqueClm() {
		ExchangeMessage reponse = commande("CLM_GENERICCALL", b64("<LIRE><id>1</id></LIRE>"));
		assertEquals("0", reponse.getErreurglobale());
		String xml = new String(Base64.getDecoder().decode(reponse.getBuffer().replaceAll("</?buffer>", "")));
		assertTrue(xml.contains("requete=\"LIRE\""), xml);
		assertEquals("1", commande("CLM_GENERICCALL", b64("pas du XML")).getErreurglobale());
	}
}
