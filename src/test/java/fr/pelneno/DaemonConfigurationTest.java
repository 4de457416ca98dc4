package fr.pelneno;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Properties;

import org.junit.jupiter.api.Test;

/**
 * Tâches de fond de la configuration du démon, qui écrivent dans le répertoire de travail (fichiers retirés ensuite) :
 * le fichier multi-instances portApiRest.json (un port REST libre par numéro de série) et la recherche de l'adresse du
 * serveur JFSE (networkConfiguration ON) dans la configuration distante que nomme diffusion.properties.
 */
public class DaemonConfigurationTest {

	@Test
	public void portRestDuFichierMultiMode() throws Exception {
		File fichier = new File(DaemonConfiguration.CONST_DAEMON_MULTIMODE_FILENAME);
		assertFalse(fichier.exists());
		boolean multiMode = DaemonConfiguration.multiMode;
		int portMax = DaemonConfiguration.tomcatPortMax, tomcatPort = DaemonConfiguration.tomcatPort;
		String numero = DaemonConfiguration.serialNumber;
		// un port occupé, le suivant libre
		ServerSocket occupe = null;
		int port = 0;
		for (boolean suivantLibre = false; !suivantLibre;) {
			if (occupe != null) occupe.close();
			occupe = new ServerSocket(0);
			port = occupe.getLocalPort();
			try (ServerSocket s = new ServerSocket(port + 1)) {
				suivantLibre = true;
			} catch (IOException e) {
			}
		}
		try {
			Files.writeString(fichier.toPath(), "{\"lstPortsApiRest\":[{\"port\":" + port + ",\"user\":\"AUTRE\"},{\"port\":" + (port + 1)
					+ ",\"user\":\"ARRETE\"},{\"port\":" + (port + 5) + ",\"user\":\"LECTEUR-T4\"}]}");
			DaemonConfiguration.multiMode = true;
			DaemonConfiguration.tomcatPortMax = port + 2;
			DaemonConfiguration.serialNumber = "LECTEUR-T4";

			DaemonConfiguration.creationFichierMultiMode(port);
			assertEquals(port + 1, DaemonConfiguration.tomcatPort);
			assertEquals("{\"lstPortsApiRest\":[{\"port\":" + port + ",\"user\":\"AUTRE\"},{\"port\":" + (port + 1) + ",\"user\":\"LECTEUR-T4\"}]}",
					Files.readString(fichier.toPath()));

			DaemonConfiguration.nettoyageFichierMultiMode();
			assertEquals("{\"lstPortsApiRest\":[{\"port\":" + port + ",\"user\":\"AUTRE\"}]}", Files.readString(fichier.toPath()));
		} finally {
			occupe.close();
			fichier.delete();
			DaemonConfiguration.multiMode = multiMode;
			DaemonConfiguration.tomcatPortMax = portMax;
			DaemonConfiguration.tomcatPort = tomcatPort;
			DaemonConfiguration.serialNumber = numero;
		}
	}

	@Test
	public void adresseDuServeurParLaConfigurationDistante() throws Exception {
		File diffusion = new File(DaemonConfiguration.CONST_FILE_DIFFUSION_CONFIGURATION);
		assertFalse(diffusion.exists());
		byte[] environnements = ("<configurations><environment name=\"recette\" version=\"1.40.13\" host=\"127.0.0.3\" port=\"6098\"/>"
				+ "<environment name=\"RECETTE\" version=\"1.40.14\" host=\"127.0.0.2\" port=\"6099\"/></configurations>").getBytes(StandardCharsets.UTF_8);
		HttpServer serveur = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		serveur.createContext("/daemonconfig.xml", echange -> {
			echange.sendResponseHeaders(200, environnements.length);
			echange.getResponseBody().write(environnements);
			echange.close();
		});
		serveur.start();
		String url = "http://127.0.0.1:" + serveur.getAddress().getPort() + "/daemonconfig.xml";
		boolean networkConfiguration = DaemonConfiguration.networkConfiguration, montrer = DaemonConfiguration.showNetworkConfiguration;
		String hostname = DaemonConfiguration.configurationHostname;
		InetAddress adresse = DaemonConfiguration.adresseServeur;
		int port = DaemonConfiguration.portServeur;
		try {
			DaemonConfiguration.networkConfiguration = true;
			DaemonConfiguration.configurationHostname = "";
			DaemonConfiguration.adresseServeur = null;

			// l'environnement nommé (nom sans casse, version exacte) donne le serveur, gardé comme défaut
			Files.writeString(diffusion.toPath(), "configurationURL=" + url + "\nname=recette\nversion=1.40.14\ndefaultHost=127.0.0.9\ndefaultPort=6081\n");
			DaemonConfiguration.setAdresseIP();
			assertEquals(InetAddress.getByName("127.0.0.2"), DaemonConfiguration.adresseServeur);
			assertEquals(6099, DaemonConfiguration.portServeur);
			Properties relu = new Properties();
			try (FileReader in = new FileReader(diffusion)) {
				relu.load(in);
			}
			assertEquals("127.0.0.2", relu.getProperty("defaultHost"));
			assertEquals("6099", relu.getProperty("defaultPort"));
			assertFalse(new File(DaemonConfiguration.CONST_FILE_DIFFUSION_CONFIGURATION + ".bak").exists());

			// environnement inconnu : le serveur par défaut
			Files.writeString(diffusion.toPath(), "configurationURL=" + url + "\nname=production\nversion=1.40.14\ndefaultHost=127.0.0.4\ndefaultPort=6100\n");
			DaemonConfiguration.setAdresseIP();
			assertEquals(InetAddress.getByName("127.0.0.4"), DaemonConfiguration.adresseServeur);
			assertEquals(6100, DaemonConfiguration.portServeur);
		} finally {
			serveur.stop(0);
			diffusion.delete();
			DaemonConfiguration.networkConfiguration = networkConfiguration;
			DaemonConfiguration.showNetworkConfiguration = montrer;
			DaemonConfiguration.configurationHostname = hostname;
			DaemonConfiguration.adresseServeur = adresse;
			DaemonConfiguration.portServeur = port;
		}
	}
}
