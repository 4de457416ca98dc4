/*
 * Restarts a server/client heartbeat pair forever. Each round starts a Serveur and a Client, then
 * waits only for the Serveur to finish. It then logs a network problem and pauses 5 s before the
 * next round.
 */
package fr.pelneno.socket.NetworkScan;

public class Monitoring extends Thread {

	public Monitoring() {
		System.out.println("Thread de monitoring du réseau");
	}

	@Override
	public void run() {
		while(true) {
			// The current time in ms labels both this round's logs and its Client.
			long numThread =  System.currentTimeMillis();
			try {
				System.out.println("Demarrage des threads monitoring : "+numThread);
				Thread monServeur = new Serveur();
				monServeur.start();
				Thread client = new Client(numThread);
				client.start();
				monServeur.join();
			}
			catch(Exception f) {
				f.printStackTrace();
			}
			System.out.println("PROBLEME DETECTE SUR LE RESEAU !");
			System.out.println("---***--- Restarting in 5s");
			try{ Thread.sleep(5000);}catch(Exception f) {}
			System.out.println("Fin du thread monitoring : "+numThread);
		}
	}
}
