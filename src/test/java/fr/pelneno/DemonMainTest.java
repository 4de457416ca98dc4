package fr.pelneno;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.pelneno.jfse.groupesInformationAPI.GRP_0001;
import fr.pelneno.jfse.groupesInformationAPI.GRP_0002;
import fr.pelneno.jfse.groupesInformationAPI.ObjGrpInfo;
import fr.pelneno.jfse.serveur.ExchangeMessage;
import fr.pelneno.jfse.serveur.decodageAPI.Base64;
import fr.pelneno.jfse.serveur.decodageAPI.DecodageAPI;

import java.io.File;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URL;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

import org.apache.commons.codec.digest.DigestUtils;
import org.apache.commons.io.FileUtils;
import org.apache.xmlrpc.XmlRpcException;
import org.apache.xmlrpc.client.XmlRpcClient;
import org.apache.xmlrpc.client.XmlRpcClientConfigImpl;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

/**
 * Démarrage du démon comme par demarrer.sh : DemonMain dans son propre processus (target/classes, chemin de classes
 * d'exécution, target/native), sans écran de démarrage (-nosplash), lancé d'un dossier de travail fait des réglages de config/ avec une CRL fraîche et des
 * ports libres. Le test joue le serveur JFSE sur le port configuré : VERSION rend la version de version.properties,
 * SSV_LIRECARTEPS (code porteur 1234) le porteur de la CPS de test ; /lecteur/shutdown appelé par une page d'un autre site
 * est refusé, puis UTIL.shutdown par XML-RPC arrête le processus.
 */
public class DemonMainTest {

	@Test
	@Timeout(180)
	public void demarrageLectureCpsEtArret(@TempDir Path travail) throws Exception {
		FileUtils.copyDirectory(new File("config"), travail.toFile());
		Files.createDirectories(travail.resolve("security"));
		Files.copy(Path.of("stubs/crl/ACI-FO-PP.crl"), travail.resolve("security/" + DigestUtils.md5Hex("http://igc-sante.esante.gouv.fr/CRL/ACI-FO-PP.crl") + ".crl"));
		int portXmlRpc = portLibre();
		int portTomcat = portLibre();

		try (ServerSocket serveur = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			Path config = travail.resolve("lecteurSV.xml");
			Files.writeString(config, Files.readString(config, ISO_8859_1).replace("<port>6081</port>", "<port>" + serveur.getLocalPort() + "</port>")
					.replace("<port>8080</port>", "<port>" + portXmlRpc + "</port>").replace("<port>8081</port>", "<port>" + portLibre() + "</port>")
					.replace("<port>8888</port>", "<port>" + portTomcat + "</port>"), ISO_8859_1);

			ProcessBuilder lancement = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
					"-Djava.library.path=" + new File("target/native").getAbsolutePath(),
					"-cp", new File("target/classes").getAbsolutePath() + File.pathSeparator + Files.readString(Path.of("target/classpath")).trim(),
					"fr.pelneno.DemonMain", "-nosplash").directory(travail.toFile()).redirectErrorStream(true).redirectOutput(travail.resolve("demon.log").toFile());
			lancement.environment().put("CRYPTOLIB_CPS", new File("stubs/cps/cps.p12").getAbsolutePath());
			Process demon = lancement.start();
			try {
				serveur.setSoTimeout(120000);
				try (Socket s = serveur.accept()) {
					ObjectOutputStream versDemon = new ObjectOutputStream(s.getOutputStream());
					versDemon.flush();
					ObjectInputStream depuisDemon = new ObjectInputStream(s.getInputStream());

					Properties version = new Properties();
					try (InputStream in = DemonMain.class.getResourceAsStream("/version.properties")) {
						version.load(in);
					}
					assertEquals("<buffer><record><versionDemon>" + version.getProperty("version") + "</versionDemon></record></buffer>",
							commande(versDemon, depuisDemon, "VERSION", "").getBuffer());

					ExchangeMessage cps = commande(versDemon, depuisDemon, "SSV_LIRECARTEPS",
							"canal=\"0\" lecteur=\"PCSC2@PS=Virtual PCD 00 00@VITALE=Virtual PCD 00 01\" CodePorteurPS=\"1234\"");
					assertEquals("0", cps.getErreurApi());
					ObjGrpInfo groupes = new DecodageAPI().decodeBufferComplet(new Base64().decode(cps.getBuffer().replaceAll("</?buffer>", "")));
					assertEquals("DUPONT", ((GRP_0001) groupes.getFromType(1).elementAt(0)).NomPS);
					assertEquals("99100023", ((GRP_0002) groupes.getFromType(2).elementAt(0)).NoIdentificationFactPS);
				}

				HttpResponse<String> arret = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create("http://127.0.0.1:" + portTomcat + "/lecteur/shutdown"))
						.header("Origin", "http://site.exemple").build(), HttpResponse.BodyHandlers.ofString());
				assertEquals(403, arret.statusCode());

				XmlRpcClientConfigImpl configXmlRpc = new XmlRpcClientConfigImpl();
				configXmlRpc.setServerURL(new URL("http://127.0.0.1:" + portXmlRpc + "/RPC2"));
				configXmlRpc.setEnabledForExtensions(true);
				XmlRpcClient client = new XmlRpcClient();
				client.setConfig(configXmlRpc);
				try {
					client.execute("UTIL.shutdown", new Object[0]);
				} catch (XmlRpcException e) {
					// Le démon s'arrête avant d'avoir répondu ; un appel refusé laisse le processus en vie
				}
				assertTrue(demon.waitFor(30, TimeUnit.SECONDS), "le démon tourne encore après UTIL.shutdown");
			} finally {
				demon.destroyForcibly();
			}
		}
	}

	private static ExchangeMessage commande(ObjectOutputStream versDemon, ObjectInputStream depuisDemon, String fonction, String arguments) throws Exception {
		ExchangeMessage requete = new ExchangeMessage();
		requete.setNomFonction(fonction);
		requete.setArguments(arguments);
		requete.setBuffer("<buffer></buffer>");
		versDemon.writeObject(requete);
		versDemon.flush();
		ExchangeMessage reponse;
		do {
			reponse = (ExchangeMessage) depuisDemon.readObject();
		} while (reponse.getNomFonction().equalsIgnoreCase("PING"));
		return reponse;
	}

	private static int portLibre() throws Exception {
		try (ServerSocket s = new ServerSocket(0)) {
			return s.getLocalPort();
		}
	}
}
