package fr.pelneno.socket.NetworkScan;

import java.io.InputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;

public class Client extends Thread {
	long numeroThread = 0L;

	public Client(long numeroT) {
		numeroThread = numeroT;
	}

	@Override
	public void run() {
		Socket s = null;
		InputStream iStream = null;
		System.out.println("Thread client n°"+numeroThread+" : [DEMARRAGE]");
		try {
			byte[] addr = new byte[4];
			addr[0] = new Integer(127).byteValue();
			addr[1] = new Integer(0).byteValue();
			addr[2] = new Integer(0).byteValue();
			addr[3] = new Integer(1).byteValue();
			
			InetAddress ipServeur = InetAddress.getByAddress(addr);
			// If the Serveur thread has not yet bound the port, this throws and the generic catch
			// ends the thread.
			s = new Socket(ipServeur   , Common.NS_SERVEUR_PORT);
            // A silence longer than 4 s counts as a failure.
            s.setSoTimeout(4000);
			iStream = s.getInputStream();
			boolean erreur = false;
			// Le serveur envoie 0 chaque seconde : toute autre valeur ou un timeout signale un probleme
			while (! erreur ) {
				try {
					int rep = iStream.read();
					System.out.println("NW="+ rep);
					// read returns -1 once the server closes, so that also ends the loop.
					if( rep != 0 ) {
						erreur = true;
					}
				}
				catch(SocketTimeoutException ex2) {
					System.out.println("Thread client n°"+numeroThread+" : [TIMEOUT]");
					erreur = true;
				}
			}
		}
		catch(Exception e) {
			System.out.println("Thread client n°"+numeroThread+" : [ERREUR SOCKET]");
			e.printStackTrace();
		}
		finally {
			try {
				if( iStream != null )	iStream.close(); 
			}catch(Exception ee) { }
			try {
				if( s != null )	s.close(); 
			}catch(Exception ee) { }
		}
		System.out.println("Thread client n°"+numeroThread+" : [TERMINE]");
	}

	public static void main(String[] args) {
		try {
			Thread tMonitoring = new Monitoring();
			tMonitoring.start();
			tMonitoring.join();
		}
		catch(Exception ex) {
			ex.printStackTrace();
		}
		System.out.println("Fin du programme MAIN");
	}
}
