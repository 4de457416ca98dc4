package fr.pelneno.webapp.restapi;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import fr.pelneno.DaemonConfiguration;
import fr.pelneno.DemonMain;
import fr.pelneno.webServer.TomcatTools;

import java.net.ServerSocket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import serveurjfse.ServeurJFSE;

/**
 * POST /client/method : la méthode de la webapp demande un jeton puis appelle la méthode du serveur JFSE (stand-in,
 * à l'adresse et au port portService de lecteurSV.xml) avec ses paramètres ; la sortie du serveur revient au client.
 */
public class ClientMethodsTest {

	@Test
	public void methodeDuServeurJfseAppeleeParLaWebapp(@TempDir Path dossier) throws Exception {
		String userDir = System.getProperty("user.dir");
		String userHome = System.getProperty("user.home");
		HttpServer serveurJfse = ServeurJFSE.demarrerHttp(0);
		TomcatTools tomcatTools = null;
		try {
			System.setProperty("user.dir", dossier.toString());
			System.setProperty("user.home", dossier.toString());
			Files.writeString(dossier.resolve("lecteurSV.xml"), "<stream><configuration><timeout>30</timeout><hostname>127.0.0.1</hostname><portService>"
					+ serveurJfse.getAddress().getPort() + "</portService></configuration></stream>");
			DemonMain.configuration = new DaemonConfiguration(new DemonMain());
			int port;
			try (ServerSocket s = new ServerSocket(0)) {
				port = s.getLocalPort();
			}
			tomcatTools = new TomcatTools(port);
			tomcatTools.tomcat.start();

			String entree = "{\"integrator\":{\"name\":\"PELNENO\",\"key\":\"WEBAPP-CLIENT\"},\"idJfse\":12,\"cardReader\":{},"
					+ "\"method\":{\"name\":\"SERVICE\",\"parameters\":{\"methodName\":\"TAB-getListeFactures\",\"date\":\"20261210\"}}}";
			HttpResponse<String> reponse = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create("http://127.0.0.1:" + port + "/client/method"))
					.POST(HttpRequest.BodyPublishers.ofString(entree)).header("Content-Type", "application/json").build(), HttpResponse.BodyHandlers.ofString());

			JsonObject methode = JsonParser.parseString(reponse.body()).getAsJsonObject().getAsJsonObject("method");
			assertEquals(0, methode.getAsJsonArray("lstException").size(), reponse.body());
			assertEquals("TAB-getListeFactures", methode.getAsJsonObject("output").get("method").getAsString());
			assertEquals("20261210", methode.getAsJsonObject("output").get("date").getAsString());
		} finally {
			if (tomcatTools != null) {
				tomcatTools.tomcat.stop();
				tomcatTools.tomcat.destroy();
			}
			serveurJfse.stop(0);
			System.setProperty("user.dir", userDir);
			System.setProperty("user.home", userHome);
		}
	}
}
