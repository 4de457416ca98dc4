package fr.pelneno.socket;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.pelneno.DemonMain;
import fr.pelneno.crypto.AES256;
import fr.pelneno.crypto.Blowfish;
import fr.pelneno.crypto.EncryptionAlgorithm;
import fr.pelneno.crypto.RSA;
import fr.pelneno.gui.DaemonGuiTools;
import fr.pelneno.jfse.serveur.ExchangeMessage;
import fr.pelneno.jfse.serveur.decodageAPI.Base64;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import serveurjfse.ServeurJFSE;

/**
 * Session du démon avec le serveur JFSE par la socket : ACCESS remet la clé publique RSA du serveur et le dialecte
 * (Blowfish par défaut, AES) ; la réponse porte la clé de session chiffrée par RSA, puis chaque réponse est chiffrée
 * avec elle. KEEPALIVE, KILLPROGRESSBAR et une commande inconnue répondent, PINGON fait envoyer des PING que
 * IMPULSION suspend, DISCONNECT répond puis arrête la boucle de lecture et le démon. Le serveur JFSE de remplacement
 * mène la même session chiffrée (Blowfish, AES) pour une commande et rend la réponse en clair.
 */
public class SessionSocketTest {

	private static final Pattern CLE = Pattern.compile("<buffer algorithm=\"(\\w+)\" bidirectional=\"1\" key=\"([^\"]+)\">([^<]+)</buffer>");
	private static final Pattern CHIFFRE = Pattern.compile("<buffer key=\"\\*\\*\\*\">([^<]+)</buffer>");

	private final RSA serveur = new RSA();
	private final Base64 b64 = new Base64();
	private ObjectOutputStream versDemon;
	private ObjectInputStream depuisDemon;
	private EncryptionAlgorithm algo;

	@Test
	@Timeout(60)
	public void sessionAvecLeServeurJfse() throws Exception {
		serveur.generateKeyPair();
		String configuration = Files.readString(Path.of("stubs/sesam-vitale/reponses/ssvLireConfiguration.b64")).trim();
		for (String dialecte : new String[] { "", "AES" }) {
			DemonMain demonMain = new DemonMain();
			try (ServerSocket ss = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
				CompletableFuture<Void> demon = CompletableFuture.runAsync(() -> new ConnexionSocket_Demon(InetAddress.getLoopbackAddress(),
						ss.getLocalPort(), true, 0, new DaemonGuiTools(demonMain, null, null, null, false)));
				try (Socket s = ss.accept()) {
					s.setSoTimeout(15000);
					versDemon = new ObjectOutputStream(s.getOutputStream());
					versDemon.flush();
					depuisDemon = new ObjectInputStream(s.getInputStream());

					String acces = "<publicKey>" + b64.encode(serveur.getPublicKeyInBytes()) + "</publicKey>"
							+ (dialecte.isEmpty() ? "" : "<securityDialect>" + dialecte + "</securityDialect>");
					ExchangeMessage reponse = commande("ACCESS", acces);
					assertEquals("access", reponse.getNomFonction());
					Matcher m = CLE.matcher(reponse.getBuffer());
					assertTrue(m.matches(), reponse.getBuffer());
					algo = dialecte.equals("AES") ? new AES256() : new Blowfish();
					assertEquals(algo.getAlgorithm(), m.group(1));
					algo.setSecretKey(serveur.decryptInBytes(b64.decode(m.group(2))));
					String infos = new String(algo.decrypt(b64.decode(m.group(3))));
					assertTrue(infos.contains("<version>" + DemonMain.CONST_DAEMON_VERSION + "</version>") && infos.contains("<ssvinfo>" + configuration + "</ssvinfo>"), infos);

					if (dialecte.equals("AES")) {
						assertEquals("<buffer></buffer>", dechiffre(commande("KEEPALIVE", ""), "keepAlive", "0"));
						assertEquals("<buffer></buffer>", dechiffre(commande("KILLPROGRESSBAR", ""), "killProgressBar", "0"));
						assertEquals("<buffer></buffer>", dechiffre(commande("INCONNUE", ""), "INCONNUE", "-1"));
						envoyer("PINGON", "");
						assertEquals("PING", ((ExchangeMessage) depuisDemon.readObject()).getNomFonction());
						assertEquals("<buffer><id>7</id></buffer>", dechiffre(commande("IMPULSION", "<id>7</id>"), "impulsion", "0"));
					}
					assertEquals("<buffer></buffer>", dechiffre(commande("DISCONNECT", ""), "disconnect", "0"));
					demon.get(10, TimeUnit.SECONDS);
					assertTrue(demonMain.getShutdown());
				}
			}
		}
	}

	@Test
	@Timeout(60)
	public void commandeChiffreeParLeServeurJfseDeRemplacement() throws Exception {
		for (String dialecte : new String[] { "BLOWFISH", "AES" }) {
			try (ServerSocket ss = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
				CompletableFuture<Void> demon = CompletableFuture.runAsync(() -> new ConnexionSocket_Demon(InetAddress.getLoopbackAddress(),
						ss.getLocalPort(), true, 0, new DaemonGuiTools(new DemonMain(), null, null, null, false)));
				ExchangeMessage commande = new ExchangeMessage();
				commande.setNomFonction("VERSION");
				commande.setArguments("canal=\"0\"");
				commande.setBuffer("<buffer></buffer>");
				ExchangeMessage reponse = ServeurJFSE.echangerParSocket(ss, commande, true, dialecte);
				assertEquals("getVersion", reponse.getNomFonction());
				assertEquals("<buffer><record><versionDemon>" + DemonMain.CONST_DAEMON_VERSION + "</versionDemon></record></buffer>", reponse.getBuffer());
				demon.get(10, TimeUnit.SECONDS);
			}
		}
	}

	private void envoyer(String fonction, String buffer) throws Exception {
		ExchangeMessage requete = new ExchangeMessage();
		requete.setNomFonction(fonction);
		requete.setBuffer("<buffer>" + buffer + "</buffer>");
		versDemon.writeObject(requete);
		versDemon.flush();
	}

	private ExchangeMessage commande(String fonction, String buffer) throws Exception {
		envoyer(fonction, buffer);
		return (ExchangeMessage) depuisDemon.readObject();
	}

	private String dechiffre(ExchangeMessage reponse, String nom, String erreurGlobale) throws Exception {
		assertEquals(nom, reponse.getNomFonction());
		assertEquals(erreurGlobale, reponse.getErreurglobale());
		Matcher m = CHIFFRE.matcher(reponse.getBuffer());
		assertTrue(m.matches(), reponse.getBuffer());
		return new String(algo.decrypt(b64.decode(m.group(1))));
	}
}
