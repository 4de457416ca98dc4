package fr.pelneno.webapp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static java.nio.charset.StandardCharsets.ISO_8859_1;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Module webapp en ligne de commande (Start -FILE=entree.json) : lancé dans le dossier de travail du démon, il lit son
 * lecteurSV.xml (DEMON rend le numéro de série et le port de service de ce fichier) ; la fonction est trouvée par son
 * nom (classe de webapp.methods en majuscules), une fonction inconnue rend l'erreur 2004 ; un fichier d'entrée
 * illisible rend l'erreur 3 dans output.json.
 */
class StartTest {

	@Test
	void demonDonneLaConfigurationDuDossierDeTravail(@TempDir Path dossier) throws Exception {
		Files.writeString(dossier.resolve("lecteurSV.xml"), Files.readString(Path.of("config/lecteurSV.xml"), ISO_8859_1)
				.replace("<serialnumber></serialnumber>", "<serialnumber>LECTEUR-42</serialnumber><portService>18082</portService>"), ISO_8859_1);
		Path entree = entree(dossier, "DEMON");
		lancerStart(dossier, entree.toString());

		JsonObject demon = sortie(entree).getAsJsonObject("method").getAsJsonObject("output");
		assertEquals("LECTEUR-42", demon.get("noSerieDemon").getAsString());
		assertEquals("http://127.0.0.1:18082/application/jfse-web", demon.get("serveurRESTUrl").getAsString());
	}

	@Test
	void fonctionInconnueErreur2004(@TempDir Path dossier) throws Exception {
		Path entree = entree(dossier, "inconnue");
		new Start().launchFileMode(entree.toString());
		JsonObject inconnue = sortie(entree).getAsJsonObject("method");
		assertEquals(2004, inconnue.getAsJsonArray("lstException").get(0).getAsJsonObject().get("code").getAsInt());
	}

	@Test
	void fichierIllisibleErreur3DansOutputJson(@TempDir Path dossier) throws Exception {
		Files.copy(Path.of("config/lecteurSV.xml"), dossier.resolve("lecteurSV.xml"));
		Files.writeString(dossier.resolve("illisible.json"), "{\"method\":");
		lancerStart(dossier, "illisible.json");

		JsonObject sortie = JsonParser.parseString(Files.readString(dossier.resolve("output.json"))).getAsJsonObject();
		assertEquals(3, sortie.getAsJsonObject("method").getAsJsonArray("lstException").get(0).getAsJsonObject().get("code").getAsInt());
	}

	// Start -FILE=<fichier> dans son propre processus, lancé du dossier
	private static void lancerStart(Path dossier, String fichier) throws Exception {
		Process start = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(), "-cp", System.getProperty("java.class.path"),
				"fr.pelneno.webapp.Start", "-FILE=" + fichier).directory(dossier.toFile()).inheritIO().start();
		assertTrue(start.waitFor(60, TimeUnit.SECONDS));
	}

	private static Path entree(Path dossier, String fonction) throws Exception {
		Path entree = dossier.resolve(fonction + ".json");
		Files.writeString(entree, "{\"integrator\":{\"name\":\"PELNENO\",\"key\":\"WEBAPP-CLIENT\"},\"method\":{\"name\":\"" + fonction + "\"},\"returnMode\":{\"mode\":4,\"fileName\":\""
				+ dossier.resolve(fonction + "-sortie.json") + "\"}}");
		return entree;
	}

	private static JsonObject sortie(Path entree) throws Exception {
		return JsonParser.parseString(Files.readString(Path.of(entree.toString().replace(".json", "-sortie.json")))).getAsJsonObject();
	}

}
