package fr.pelneno.socket;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.pelneno.crypto.AES256;
import fr.pelneno.crypto.Blowfish;
import fr.pelneno.crypto.EncryptionAlgorithm;
import fr.pelneno.crypto.RSA;
import fr.pelneno.jfse.serveur.ExchangeMessage;
import fr.pelneno.jfse.serveur.decodageAPI.Base64;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.CompletableFuture;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

/**
 * Échange de la clé de session tel que ConnexionSocket le fait : la clé Blowfish ou AES du démon, chiffrée avec la
 * clé publique RSA du serveur, se déchiffre avec sa clé privée et rend lisible le buffer envoyé ;
 * le démon lit les ExchangeMessage du serveur malgré son filtre de désérialisation.
 */
public class ConnexionSocketTest {

	record Cote(Socket s, ObjectOutputStream out, ObjectInputStream in) { }

	@Test
	public void cleDeSessionEchangeeEtBufferRelu() throws Exception {
		RSA serveur = new RSA();
		serveur.generateKeyPair();
		Base64 b64 = new Base64();
		Pattern format = Pattern.compile("<buffer algorithm=\"(\\w+)\" bidirectional=\"1\" key=\"([^\"]+)\">([^<]+)</buffer>");

		for (String dialecte : new String[] { "BLOWFISH", "AES" }) {
			try (ServerSocket ss = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
				CompletableFuture<Cote> accepte = CompletableFuture.supplyAsync(() -> {
					try {
						Socket s = ss.accept();
						ObjectOutputStream out = new ObjectOutputStream(s.getOutputStream());
						out.flush();
						return new Cote(s, out, new ObjectInputStream(s.getInputStream()));
					}
					catch (Exception e) {
						throw new RuntimeException(e);
					}
				});
				ConnexionSocket demon = new ConnexionSocket(InetAddress.getLoopbackAddress(), ss.getLocalPort(), true) { };
				Cote serveurJfse = accepte.get();
				ObjectOutputStream versDemon = serveurJfse.out();
				ObjectInputStream depuisDemon = serveurJfse.in();

				ExchangeMessage requete = new ExchangeMessage();
				requete.setNomFonction("ACCESS");
				versDemon.writeObject(requete);
				versDemon.flush();
				assertEquals("ACCESS", ((ExchangeMessage) demon.fluxIn.readObject()).getNomFonction());

				demon.rsaPublicKey = serveur.getPublicKeyInBytes();
				demon.securityDialect = dialecte;
				ExchangeMessage reponse = new ExchangeMessage();
				reponse.setNomFonction("access");
				reponse.setBuffer("<serialnumber>é-123</serialnumber>");
				demon.sendCommand(reponse, true, 0);

				String buffer = ((ExchangeMessage) depuisDemon.readObject()).getBuffer();
				Matcher m = format.matcher(buffer);
				assertTrue(m.matches(), buffer);
				EncryptionAlgorithm algo = dialecte.equals("AES") ? new AES256() : new Blowfish();
				assertEquals(algo.getAlgorithm(), m.group(1));
				algo.setSecretKey(serveur.decryptInBytes(b64.decode(m.group(2))));
				assertArrayEquals("<serialnumber>é-123</serialnumber>".getBytes(), algo.decrypt(b64.decode(m.group(3))));
				serveurJfse.s().close();
				demon.sock.close();
			}
		}
	}
}
