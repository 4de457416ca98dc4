/*
 * Stand-in de com.cegedim.sante.comm.AsyncSerialReader (lecture des douchettes QR code sur port série),
 * confié à jSerialComm (9600 bauds, 8N1). Une lecture rend les données reçues par morceaux au SerialCallBack
 * et se termine par flush() à la fin de ligne envoyée par la douchette ou au bout du délai.
 */
package com.cegedim.sante.comm;

import java.io.ByteArrayInputStream;

import com.fazecast.jSerialComm.SerialPort;

public class AsyncSerialReader {

	private final SerialPort port;
	private SerialCallBack callBack;
	private volatile boolean annule = false;

	AsyncSerialReader(SerialPort port) {
		this.port = port;
	}

	public void register(SerialCallBack callBack) {
		this.callBack = callBack;
	}

	/**
	 * @param delai durée maximale de la lecture en ms
	 * @param bloquant true : lecture dans le fil appelant, false : dans un fil à part
	 */
	public void read(int delai, boolean bloquant) throws SerialException {
		if (!port.openPort()) {
			throw new SerialException("Ouverture impossible du port " + port.getSystemPortPath());
		}
		port.setComPortTimeouts(SerialPort.TIMEOUT_READ_SEMI_BLOCKING, 100, 0);
		if (bloquant) {
			lire(delai);
		} else {
			Thread fil = new Thread(() -> lire(delai), "AsyncSerialReader " + port.getSystemPortName());
			fil.setDaemon(true);
			fil.start();
		}
	}

	// Arrête la lecture en cours sans rappeler le SerialCallBack
	public void cancel() {
		annule = true;
	}

	private void lire(int delai) {
		long fin = System.currentTimeMillis() + delai;
		byte[] tampon = new byte[1024];
		boolean finDeLigne = false;
		try {
			while (!annule && !finDeLigne && System.currentTimeMillis() < fin) {
				int lus = port.readBytes(tampon, tampon.length);
				if (lus < 0) {
					callBack.handleException(new SerialException("Lecture impossible sur le port " + port.getSystemPortPath()));
					return;
				}
				if (lus > 0) {
					callBack.handleDataRead(new ByteArrayInputStream(tampon, 0, lus));
					finDeLigne = new String(tampon, 0, lus).indexOf('\n') >= 0;
				}
			}
			if (!annule) {
				callBack.flush();
			}
		} finally {
			port.closePort();
		}
	}
}
