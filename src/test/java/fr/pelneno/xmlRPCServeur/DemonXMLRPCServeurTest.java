package fr.pelneno.xmlRPCServeur;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.pelneno.DaemonConfiguration;
import fr.pelneno.DemonMain;

import java.net.ServerSocket;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;

import org.apache.xmlrpc.client.XmlRpcClient;
import org.apache.xmlrpc.client.XmlRpcClientConfigImpl;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Le serveur XML-RPC du démon, appelé par un client Apache XML-RPC : SSV.* lit les cartes et les lecteurs du GALSS
 * (galss.ini posé par stubs/sesam-vitale/installer.sh ; sans lui, aucun lecteur) à travers l'API SESAM-Vitale, UTIL.* rend
 * l'identité du démon.
 */
public class DemonXMLRPCServeurTest {

	static XmlRpcClient client = new XmlRpcClient();

	@BeforeAll
	public static void demarrer() throws Exception {
		int port;
		try (ServerSocket s = new ServerSocket(0)) {
			port = s.getLocalPort();
		}
		new DemonXMLRPCServeur(port, new DemonMain(), false, false);
		XmlRpcClientConfigImpl config = new XmlRpcClientConfigImpl();
		config.setServerURL(new URL("http://127.0.0.1:" + port + "/RPC2"));
		client.setConfig(config);
	}

	private static String appel(String methode, Object... parametres) throws Exception {
		return (String) client.execute(methode, parametres);
	}

	@Test
	public void lectureDesCartesEtDesLecteurs() throws Exception {
		String cps = appel("SSV.lectureCartePS", 1, 1, "1234");
		assertTrue(cps.contains("<stream><erreur>0</erreur><groupe id=\"1\"") && cps.contains("DUPONT"), cps);
		for (String methode : new String[] {"SSV.lectureCarteVitale", "SSV.lectureCarteVitaleWithoutMica"}) {
			String vitale = appel(methode, 1, 2, "NULL", "20240101");
			assertTrue(vitale.contains("<erreur>0</erreur><groupe id=\"101\"") && vitale.contains("MARTIN"), vitale);
		}
		assertTrue(appel("SSV.lireConfig").contains("Virtual PCD 00 01"));
		assertTrue(appel("SSV.lireCompteurCarte", 1, 1, 0).endsWith("<stream><erreur>0</erreur><valeurCompteur>0</valeurCompteur>"
				+ "<etatPresence>1</etatPresence><etatTension>1</etatTension></stream>"));
		assertEquals("Lecteur 1,1 [Virtual PCD 00 00] opérationnel \nLecteur 1,2 [Virtual PCD 00 01] opérationnel \n", appel("SSV.testerLecteur"));
	}

	@Test
	public void erreurDeLApiSansGroupes(@TempDir Path reponses) throws Exception {
		Files.writeString(reponses.resolve("ssvLireCartePS.err"), "65313");
		Files.writeString(reponses.resolve("ssvLireDateHeure.err"), "61441");
		System.setProperty("ssv.reponses", reponses.toString());
		try {
			assertTrue(appel("SSV.lectureCartePS", 1, 1, "0000").endsWith("<stream><erreur>65313</erreur></stream>"));
			assertTrue(appel("SSV.testerLecteur").startsWith("Lecteur 1,1 [Virtual PCD 00 00] innactif - Erreur 61441\n"));
		} finally {
			System.clearProperty("ssv.reponses");
		}

		// Sans galss.ini lisible, aucun lecteur à tester
		Path galss = Path.of("/usr/local/galss/galss.ini");
		Files.move(galss, reponses.resolve("galss.ini"));
		try {
			assertEquals("", appel("SSV.testerLecteur"));
		} finally {
			Files.move(reponses.resolve("galss.ini"), galss);
		}
	}

	@Test
	public void identiteDuDemon() throws Exception {
		String numero = DaemonConfiguration.serialNumber;
		DaemonConfiguration.serialNumber = "POSTE<1>&2";
		try {
			assertEquals("POSTE<1>&2", appel("UTIL.getIDStr"));
			assertTrue(appel("UTIL.getID").endsWith("<stream><serialNumber>POSTE&#60;1>&#38;2</serialNumber><version>" + DemonMain.CONST_DAEMON_VERSION
					+ "</version><serverVersion>" + DaemonConfiguration.serveurVersion + "</serverVersion></stream>"));
			assertTrue(appel("UTIL.getVersion").endsWith("<stream><version>" + DemonMain.CONST_DAEMON_VERSION + "</version><serverVersion>"
					+ DaemonConfiguration.serveurVersion + "</serverVersion></stream>"));
		} finally {
			DaemonConfiguration.serialNumber = numero;
		}
	}
}
