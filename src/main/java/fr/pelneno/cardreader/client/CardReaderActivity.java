/*
 * Holds process-wide static state for the connection code. A flag gates when a new connection
 * attempt may start, and the current status is mirrored to the DemonFrame once one is registered.
 */
package fr.pelneno.cardreader.client;

import fr.pelneno.gui.visualEditor.DemonFrame;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * This class contains all activities in and from the CardReader module   
 **/
public class CardReaderActivity {

	// MAIN LOOP CONTINUOUS CONNEXION VARIABLES 
	static private AtomicBoolean startConnexion = new AtomicBoolean(true);

	static public void setStartConnexion(boolean value) {
		synchronized(startConnexion) {
			startConnexion.set(value);
			startConnexion.notifyAll();
		}
	}

	/**
	 * Blocks until the flag is true; setStartConnexion wakes waiters with notifyAll on the same
	 * object. An interrupt ends the wait early without the flag being set.
	 */
	static public void waitForStartConnexion() {
		synchronized(startConnexion) {
			try {
				while (!startConnexion.get()) {
					startConnexion.wait();
				}
			}
			catch (Exception e) {}
		}
	}

	static public synchronized boolean getStartConnexion() {
		if (startConnexion != null) {
			return (startConnexion.get());
		}
		else {
			return true;
		}
	}

	// MAIN STATUS
	static public final int CONST_STATUS_ERROR   				= 0;
	static public final int CONST_STATUS_DISCONNECTED	     	= 1;
	static public final int CONST_STATUS_CONNECTED				= 2;
	/**
	 * The TCP and WebSocket variants share the value 2 with CONST_STATUS_CONNECTED, so getStatus
	 * cannot tell them apart.
	 */
	static public final int CONST_STATUS_CONNECTED_TCP			= 2;
	static public final int CONST_STATUS_CONNECTED_WEBSOCKET	= 2;
	static public final int CONST_STATUS_BUSY					= 3;
	static private int status = CONST_STATUS_DISCONNECTED;
	static public synchronized void setStatus(int value) {
			status = value;
			if (demonFrame != null) {
				demonFrame.setStatut(status);
			}
	}
	static public synchronized int getStatus() {
		return status;
	}

	// USER INTERFACE
	private static DemonFrame demonFrame = null;

	/**
	 * Stores the frame in a static field, so the last non-null frame passed to any instance is the
	 * one used; null keeps the previous frame.
	 */
	public CardReaderActivity(DemonFrame demonFrame) {
		if (demonFrame != null) {
			CardReaderActivity.demonFrame = demonFrame;
		}
	}

}
