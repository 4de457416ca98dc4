package fr.pelneno.webServer;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.net.ServerSocket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Le petit serveur web (ListeningThread_WS, une connexion par TCPThread) sert les fichiers du dossier htdocs
 * du répertoire de travail (user.dir, ici un dossier temporaire) ; un fichier absent répond 404.
 */
public class TCPThreadTest {

	@TempDir
	Path dossier;

	@Test
	public void fichiersDuDossierHtdocs() throws Exception {
		String userDir = System.getProperty("user.dir");
		System.setProperty("user.dir", dossier.toString());
		String script = "function getDaemonSerialNumber(){return \"DEMO\";}\nfunction getDaemonVersion() {return \"3.28\";}";
		Files.createDirectory(dossier.resolve("htdocs"));
		Files.writeString(dossier.resolve("htdocs/daemonId.js"), script);

		int port;
		try (ServerSocket s = new ServerSocket(0)) {
			port = s.getLocalPort();
		}
		ListeningThread_WS serveur = new ListeningThread_WS(port, null, false, false);
		try {
			while (serveur.ss == null) {
				Thread.sleep(10);
			}
			HttpClient client = HttpClient.newHttpClient();
			HttpResponse<String> reponse = client.send(HttpRequest.newBuilder(URI.create("http://127.0.0.1:" + port + "/daemonId.js")).build(), HttpResponse.BodyHandlers.ofString());
			assertEquals(200, reponse.statusCode());
			assertEquals(script, reponse.body());

			reponse = client.send(HttpRequest.newBuilder(URI.create("http://127.0.0.1:" + port + "/absent.js")).build(), HttpResponse.BodyHandlers.ofString());
			assertEquals(404, reponse.statusCode());
		} finally {
			serveur.shutdown = true;
			serveur.ss.close();
			System.setProperty("user.dir", userDir);
		}
	}
}
