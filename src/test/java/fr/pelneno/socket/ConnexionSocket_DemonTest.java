package fr.pelneno.socket;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.pelneno.DemonMain;
import fr.pelneno.gui.DaemonGuiTools;
import fr.pelneno.jfse.serveur.ExchangeMessage;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

import serveurjfse.ServeurJFSE;

/**
 * Le démon, client TCP du serveur JFSE (stand-in serveurjfse.ServeurJFSE), traite la commande reçue
 * et renvoie sa réponse.
 */
public class ConnexionSocket_DemonTest {

	@Test
	public void commandeDuServeurTraiteeEtReponseRenvoyee() throws Exception {
		ExchangeMessage commande = new ExchangeMessage();
		commande.setNomFonction("VERSION");
		commande.setBuffer("<buffer></buffer>");
		try (ServerSocket serveur = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			CompletableFuture<ExchangeMessage> reponse = CompletableFuture.supplyAsync(() -> {
				try {
					return ServeurJFSE.echangerParSocket(serveur, commande);
				}
				catch (Exception e) {
					throw new RuntimeException(e);
				}
			});
			ConnexionSocket_Demon demon = new ConnexionSocket_Demon(InetAddress.getLoopbackAddress(), serveur.getLocalPort(), false, 0,
					new DaemonGuiTools(new DemonMain(), null, null, null, false));

			assertEquals("getVersion", reponse.get(30, TimeUnit.SECONDS).getNomFonction());
			assertTrue(demon.getShutdown());
		}
	}
}
