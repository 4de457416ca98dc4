package fr.pelneno.webServer.restapi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import carteapcv.CarteApCV;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import fr.pelneno.TraitementSV;
import fr.pelneno.DemonMain;
import fr.pelneno.gui.DaemonGuiTools;
import fr.pelneno.webServer.TomcatTools;

import java.net.ServerSocket;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.smartcardio.TerminalFactory;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * L'API REST /lecteur servie par le Tomcat embarqué : lecteurs PC/SC (pcscd et vsmartcard-vpcd) et douchettes, cartographie
 * des cartes posées, lecture des cartes par l'API SESAM-Vitale avec le code porteur donné, statistiques des appels du
 * serveur JFSE, versions des bibliothèques.
 */
public class LecteurMethodsTest {

	@TempDir
	static Path dossier;
	static TomcatTools tomcatTools;
	static String adresse;

	@BeforeAll
	public static void demarrer() throws Exception {
		int port;
		try (ServerSocket s = new ServerSocket(0)) {
			port = s.getLocalPort();
		}
		String userDir = System.getProperty("user.dir");
		System.setProperty("user.dir", dossier.toString());
		try {
			tomcatTools = new TomcatTools(port);
			tomcatTools.tomcat.start();
		} finally {
			System.setProperty("user.dir", userDir);
		}
		adresse = "http://127.0.0.1:" + port + "/lecteur";
	}

	@AfterAll
	public static void arreter() throws Exception {
		tomcatTools.tomcat.stop();
		tomcatTools.tomcat.destroy();
	}

	private static JsonObject get(String chemin) throws Exception {
		HttpResponse<String> reponse = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(adresse + chemin)).build(), HttpResponse.BodyHandlers.ofString());
		assertEquals(200, reponse.statusCode(), chemin);
		return JsonParser.parseString(reponse.body()).getAsJsonObject();
	}

	@Test
	public void lecteursPuisCartographieDesCartesPosees() throws Exception {
		JsonObject lecteurs = get("");
		JsonArray pcsc = lecteurs.getAsJsonArray("lstPCSCCardReader");
		assertEquals("Virtual PCD 00 00", pcsc.get(0).getAsJsonObject().get("name").getAsString());
		assertEquals("Virtual PCD 00 01", pcsc.get(1).getAsJsonObject().get("name").getAsString());
		JsonObject clavier = lecteurs.getAsJsonArray("lstQrCodeReader").get(0).getAsJsonObject();
		assertEquals(0, clavier.get("type").getAsInt());
		assertEquals("Emulation clavier", clavier.get("name").getAsString());

		try (CarteApCV carte = new CarteApCV(new byte[0], 35963)) {
			assertTrue(TerminalFactory.getDefault().terminals().getTerminal("Virtual PCD 00 00").waitForCardPresent(5000));
			JsonArray carto = get("/map").getAsJsonArray("lstPCSCCardReader");
			JsonObject cps = carto.get(0).getAsJsonObject();
			assertEquals(2, cps.get("cardType").getAsInt());
			assertEquals("DUPONT", cps.get("CPS_nomPS").getAsString());
			assertEquals("810100123456", cps.get("CPS_noNat").getAsString());
			JsonObject vide = carto.get(1).getAsJsonObject();
			assertFalse(vide.get("cardPresent").getAsBoolean());
			assertEquals(0, vide.get("cardType").getAsInt());
		}
	}

	@Test
	public void lectureDesCartesAvecLeCodePorteur() throws Exception {
		String lecteur = URLEncoder.encode("Virtual PCD 00 00", StandardCharsets.UTF_8);
		JsonObject cps = get("/cps?code=1234&lecteurCPS=" + lecteur);
		assertEquals(0, cps.get("erreur").getAsInt());
		JsonArray groupes = cps.getAsJsonObject("data").getAsJsonArray("groupes");
		assertEquals("DUPONT", champ(groupes, 1, "NomPS"));
		// le numéro logique de situation, un octet dans le groupe 2, est rendu en chiffres
		assertEquals("1", champ(groupes, 2, "NoLogiqueSituationPS"));

		JsonObject vitale = get("/cv?code=1234&lecteurCPS=" + lecteur + "&lecteurVitale=" + URLEncoder.encode("Virtual PCD 00 01", StandardCharsets.UTF_8));
		assertEquals(0, vitale.get("erreur").getAsInt());
		assertEquals("MARTIN", champ(vitale.getAsJsonObject("data").getAsJsonArray("groupes"), 104, "NomPatronymiqueBeneficiaire"));
	}

	private static String champ(JsonArray groupes, int numero, String nom) {
		for (JsonElement groupe : groupes) {
			if (groupe.getAsJsonObject().get("numGroupe").getAsInt() == numero) {
				return groupe.getAsJsonObject().get(nom).getAsString();
			}
		}
		throw new AssertionError("groupe " + numero + " absent de " + groupes);
	}

	@Test
	public void statistiquesDesAppelsDuServeur(@TempDir Path reponses) throws Exception {
		TraitementSV traitement = new TraitementSV(null, 0, new DaemonGuiTools(new DemonMain(), null, null, null, false));
		String lireConfig = "<stream><function><name>SSV_LIRECONFIG</name><buffer></buffer></function></stream>";
		traitement.processMessage(lireConfig);
		Files.writeString(reponses.resolve("ssvLireConfiguration.err"), "61441");
		System.setProperty("ssv.reponses", reponses.toString());
		try {
			traitement.processMessage(lireConfig);
		} finally {
			System.clearProperty("ssv.reponses");
		}

		JsonObject dernier = get("/callstack/last").getAsJsonArray("lstDatas").get(0).getAsJsonObject();
		assertEquals("SSV_LireConfig", dernier.get("name").getAsString());
		assertEquals("61441", dernier.get("errorCode").getAsString());

		for (JsonElement methode : get("/callstack/most").getAsJsonArray("lstDatas")) {
			JsonObject m = methode.getAsJsonObject();
			if (m.get("name").getAsString().equals("SSV_LireConfig")) {
				assertTrue(m.get("numberOfSuccess").getAsInt() >= 1 && m.get("numberOfFaillure").getAsInt() >= 1, m.toString());
				return;
			}
		}
		throw new AssertionError("SSV_LireConfig absent de /callstack/most");
	}

	@Test
	public void versionsDesBibliotheques() throws Exception {
		// versions "NNNN" montrées "NN.NN" ; PSS et GALSS en version 0000 (absents) ne sont pas listés
		assertEquals("[{\"name\":\"Module SSV\",\"version\":\"05.40\"},{\"name\":\"Module SRT\",\"version\":\"01.40\",\"tableVersion\":\"070.00\"},"
				+ "{\"name\":\"Module STS Interface\",\"version\":\"01.40\",\"tableVersion\":\"01.00\"}]", get("/lib").get("lstFSVLibraries").toString());
	}
}
