package fr.pelneno.webServer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import fr.pelneno.DaemonConfiguration;
import fr.pelneno.DemonMain;

import java.net.ServerSocket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Le Tomcat embarqué sert les deux API REST et la page de paramétrage ; la configuration lue par /lecteur/configuration
 * est modifiée par la page du module puis réécrite dans lecteurSV.xml ; une page d'un autre site ne peut ni la modifier
 * ni redémarrer le module. Le répertoire de travail et le répertoire de l'utilisateur
 * (user.dir, user.home, lus par DaemonConfiguration et TomcatTools) sont un dossier temporaire.
 */
public class TomcatToolsTest {

	@TempDir
	static Path dossier;
	static String userDir;
	static String userHome;
	static TomcatTools tomcatTools;
	static String adresse;
	static HttpClient client = HttpClient.newHttpClient();

	@BeforeAll
	public static void demarrer() throws Exception {
		userDir = System.getProperty("user.dir");
		userHome = System.getProperty("user.home");
		System.setProperty("user.dir", dossier.toString());
		System.setProperty("user.home", dossier.toString());
		Files.writeString(dossier.resolve("lecteurSV.xml"), "<stream><configuration><timeout>30</timeout><port>6081</port></configuration></stream>");
		DemonMain.configuration = new DaemonConfiguration(new DemonMain());

		int port;
		try (ServerSocket s = new ServerSocket(0)) {
			port = s.getLocalPort();
		}
		tomcatTools = new TomcatTools(port);
		tomcatTools.tomcat.start();
		adresse = "http://127.0.0.1:" + port;
	}

	@AfterAll
	public static void arreter() throws Exception {
		tomcatTools.tomcat.stop();
		tomcatTools.tomcat.destroy();
		System.setProperty("user.dir", userDir);
		System.setProperty("user.home", userHome);
	}

	private static HttpResponse<String> envoyer(HttpRequest.Builder requete) throws Exception {
		return client.send(requete.build(), HttpResponse.BodyHandlers.ofString());
	}

	@Test
	public void identifiantDuLecteurEtApiClient() throws Exception {
		HttpResponse<String> reponse = envoyer(HttpRequest.newBuilder(URI.create(adresse + "/lecteur/id")));
		assertEquals(200, reponse.statusCode());
		JsonObject id = JsonParser.parseString(reponse.body()).getAsJsonObject();
		assertEquals(DaemonConfiguration.serialNumber, id.get("id").getAsString());
		assertEquals(DemonMain.CONST_DAEMON_VERSION, id.get("version").getAsString());

		reponse = envoyer(HttpRequest.newBuilder(URI.create(adresse + "/client/debug")));
		assertEquals("{\"jfse-client\":\"debug-mode\"}", reponse.body());
	}

	@Test
	public void configurationLuePuisEnregistree() throws Exception {
		HttpResponse<String> page = envoyer(HttpRequest.newBuilder(URI.create(adresse + "/")));
		assertEquals(200, page.statusCode());
		assertTrue(page.body().contains("/lecteur/configuration"));

		HttpResponse<String> reponse = envoyer(HttpRequest.newBuilder(URI.create(adresse + "/lecteur/configuration")));
		JsonObject configuration = JsonParser.parseString(reponse.body()).getAsJsonObject();
		assertEquals(6081, configuration.get("serverPort").getAsInt());

		configuration.addProperty("serverPort", 6090);
		reponse = envoyer(HttpRequest.newBuilder(URI.create(adresse + "/lecteur/configuration"))
				.POST(HttpRequest.BodyPublishers.ofString(configuration.toString())).header("Content-Type", "application/json").header("Origin", adresse));
		assertEquals(200, reponse.statusCode());
		assertEquals("{\"mustRestart\":true}", reponse.body());
		assertTrue(Files.readString(dossier.resolve("lecteurSV.xml")).contains("<port>6090</port>"));

		// Une page d'un autre site ne change pas la configuration et ne redémarre pas le module
		configuration.addProperty("serverPort", 6091);
		reponse = envoyer(HttpRequest.newBuilder(URI.create(adresse + "/lecteur/configuration"))
				.POST(HttpRequest.BodyPublishers.ofString(configuration.toString())).header("Content-Type", "text/plain").header("Origin", "http://site.exemple"));
		assertEquals(403, reponse.statusCode());
		assertTrue(Files.readString(dossier.resolve("lecteurSV.xml")).contains("<port>6090</port>"));
		assertEquals(403, envoyer(HttpRequest.newBuilder(URI.create(adresse + "/lecteur/restart")).header("Origin", "http://site.exemple")).statusCode());
	}
}
