/*
 * Accepts one connection on Common.NS_SERVEUR_PORT and writes a character with code 0 every second
 * until the PrintWriter reports an error. It then closes both sockets, which frees the port for
 * the next round.
 */
package fr.pelneno.socket.NetworkScan;

import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.ServerSocket;
import java.net.Socket;

public class Serveur extends Thread {
    
	@Override
	public void run() {
		try {
			System.out.println("Démarrage serveur");
			ServerSocket server = new ServerSocket(Common.NS_SERVEUR_PORT);
			Socket client = server.accept();
			OutputStream out = client.getOutputStream();
			PrintWriter pw = new PrintWriter(out, true);
			try {
				while(!pw.checkError()) {
					// write(int) is not auto-flushed, so each beat is flushed explicitly;
					// checkError becomes true once a write to the gone peer fails.
					pw.write(0);
					pw.flush();
					Thread.sleep(1000);
				}
			}
            catch ( InterruptedException ex ) {
                // Restores the interrupt flag; both sockets are still closed below.
                Thread.currentThread().interrupt();
            }
			client.close();
			server.close();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
		System.out.println("END THREAD SERVEUR !");
	}
}
