package fr.pelneno.cardreader.client.websocket;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;

import fr.pelneno.DemonMain;
import fr.pelneno.cardreader.client.CardReaderActivity;
import fr.pelneno.gui.DaemonGuiTools;
import fr.pelneno.jfse.serveur.ExchangeMessage;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

import serveurjfse.ServeurJFSE;

/**
 * Le démon en client websocket du serveur JFSE (stand-in) : la clé AES du serveur, reçue chiffrée par la clé RSA
 * du lecteur pendant la poignée de main, déchiffre la commande ; la réponse de TraitementSV revient chiffrée avec elle.
 * La session fermée par le serveur, l'attente de reconnexion de DemonMain prend fin, même commencée après la fermeture.
 */
public class WebSocketClientEndpointTest {

	@Test
	public void commandeDuServeurTraiteeEtReponseChiffree() throws Exception {
		ExchangeMessage commande = new ExchangeMessage();
		commande.setNomFonction("VERSION");
		commande.setBuffer("<buffer></buffer>");
		try (ServerSocket serveur = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			CompletableFuture<ExchangeMessage> reponse = CompletableFuture.supplyAsync(() -> {
				try {
					return ServeurJFSE.echangerParWebsocket(serveur, commande);
				}
				catch (Exception e) {
					throw new RuntimeException(e);
				}
			});
			new WebSocketClientEndpoint(new DaemonGuiTools(new DemonMain(), null, null, null, false))
					.connect("ws://127.0.0.1:" + serveur.getLocalPort() + ServeurJFSE.CHEMIN_WEBSOCKET);

			ExchangeMessage recue = reponse.get(30, TimeUnit.SECONDS);
			assertEquals("getVersion", recue.getNomFonction());
			assertEquals("<buffer><record><versionDemon>" + DemonMain.CONST_DAEMON_VERSION + "</versionDemon></record></buffer>", recue.getBuffer());
			assertTimeoutPreemptively(Duration.ofSeconds(10), () -> {
				while (!CardReaderActivity.getStartConnexion())
					Thread.sleep(100);
				CardReaderActivity.waitForStartConnexion();
			});
		}
	}
}
