package fr.pelneno.socket.NetworkScan;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.InetAddress;
import java.net.Socket;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * La paire surveillée par Monitoring (dont la boucle sans fin n'est pas lancée ici) : le serveur du port 12345 envoie 0
 * chaque seconde au client de la boucle locale, qui tient tant qu'il reçoit ces 0 et s'arrête quand le serveur se tait ;
 * le serveur s'arrête quand son client part, pour que Monitoring relance la paire.
 */
public class NetworkScanTest {

	@Test
	@Timeout(20)
	public void clientArreteQuandLeServeurSeTait() throws Exception {
		Serveur serveur = new Serveur();
		serveur.start();
		Thread.sleep(500); // le serveur écoute (il n'accepte qu'une connexion : pas de sonde)
		Client client = new Client(1);
		client.start();
		try {
			client.join(2500);
			assertTrue(client.isAlive());
		} finally {
			serveur.interrupt();
		}
		serveur.join(5000);
		client.join(5000);
		assertFalse(client.isAlive());
		assertFalse(serveur.isAlive());
	}

	@Test
	@Timeout(20)
	public void serveurArreteQuandLeClientPart() throws Exception {
		Serveur serveur = new Serveur();
		serveur.start();
		Thread.sleep(500);
		new Socket(InetAddress.getLoopbackAddress(), Common.NS_SERVEUR_PORT).close();
		serveur.join(10000);
		assertFalse(serveur.isAlive());
	}
}
