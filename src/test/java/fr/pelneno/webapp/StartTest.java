package fr.pelneno.webapp;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Module webapp en ligne de commande (Start -FILE=entree.json) : la fonction est trouvée par son nom
 * (classe de webapp.methods en majuscules), une fonction inconnue rend l'erreur 2004.
 */
class StartTest {

	@Test
	void fonctionTrouveeParSonNomSinonErreur2004(@TempDir Path dossier) throws Exception {
		JsonObject demon = lancer(dossier, "demon").getAsJsonObject("method");
		assertEquals(0, demon.getAsJsonArray("lstException").size());
		assertEquals(Configuration.getInstance().getUrlToken(), demon.getAsJsonObject("output").get("tokenPage").getAsString());

		JsonObject inconnue = lancer(dossier, "inconnue").getAsJsonObject("method");
		assertEquals(2004, inconnue.getAsJsonArray("lstException").get(0).getAsJsonObject().get("code").getAsInt());
	}

	private JsonObject lancer(Path dossier, String fonction) throws Exception {
		Path entree = dossier.resolve(fonction + ".json");
		Path sortie = dossier.resolve(fonction + "-sortie.json");
		Files.writeString(entree, "{\"integrator\":{\"name\":\"PELNENO\",\"key\":\"WEBAPP-CLIENT\"},\"method\":{\"name\":\"" + fonction + "\"},\"returnMode\":{\"mode\":4,\"fileName\":\"" + sortie + "\"}}");
		new Start().launchFileMode(entree.toString());
		return JsonParser.parseString(Files.readString(sortie)).getAsJsonObject();
	}

}
