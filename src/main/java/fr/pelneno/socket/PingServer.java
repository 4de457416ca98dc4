/*
 * Keeps the connection alive from a background thread started by the constructor. Every 500 ms it
 * checks whether the status is STARTED and more than timerPingMs has passed since the last ping.
 * If so, it writes a PING ExchangeMessage on the shared output stream and lowers the socket read
 * timeout to SOCK_TESTING_TIME. PAUSED keeps the thread alive without sending, and STOPPED ends
 * it; the status accessors are synchronized so the loop sees changes made by the receiving thread.
 */
package fr.pelneno.socket;

import fr.pelneno.jfse.serveur.ExchangeMessage;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.Socket;

public class PingServer implements Runnable {
	
	public static final int STATUS_STARTED = 1;
	public static final int STATUS_PAUSED = 2;
	public static final int STATUS_STOPPED = 0;
	
	private int statut = 0;
	private long timerPingMs = 0;
	private ObjectOutputStream fluxOut = null;
	private ObjectInputStream fluxIn = null;
	private Socket maSocket=null;
	
	public synchronized int getStatut() {
		return statut;
	}
	
	public synchronized void setStatut(int statut) {
		this.statut = statut;	
	}
	
	public PingServer(int statut, long timerPingMs, ObjectOutputStream fluxOut, ObjectInputStream fluxIn, Socket maSocket) {
		this.statut = statut;
		this.timerPingMs=timerPingMs;
		this.fluxOut = fluxOut;
		this.fluxIn = fluxIn;
		this.maSocket=maSocket;
		Thread t = new Thread(this);
		t.start();
		
	}

	@Override
	public void run() {	
		
		long tempB = 0;
		// The interval counts from construction, so after a pause longer than timerPingMs the
		// first ping goes out within about 500 ms of STARTED.
		long tempA = System.currentTimeMillis();
		
		while(getStatut() != PingServer.STATUS_STOPPED) {
			
			try {					
				tempB=System.currentTimeMillis();
				if((tempB-tempA)>timerPingMs && getStatut() == PingServer.STATUS_STARTED) {
					ExchangeMessage message = new ExchangeMessage();
					message.setNomFonction("PING");
					fluxOut.writeObject(message);
					fluxOut.flush();
					
					tempA=System.currentTimeMillis();
					
					// Après un ping, réduit le timeout de lecture de la socket
					maSocket.setSoTimeout(ConnexionSocket.SOCK_TESTING_TIME);
				}
				// A status change to STOPPED takes effect within about 500 ms.
				Thread.sleep(500);
	        } catch(IOException e) {
	        	e.printStackTrace();
	        }
			catch(Exception e2) {
	        	e2.printStackTrace();
	        }			
		}
	}
}
