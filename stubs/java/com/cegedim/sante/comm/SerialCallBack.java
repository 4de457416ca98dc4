/*
 * Stand-in de com.cegedim.sante.comm.SerialCallBack (lecture des douchettes QR code sur port série) :
 * ce que le lecteur appelle pendant une lecture asynchrone.
 */
package com.cegedim.sante.comm;

import java.io.ByteArrayInputStream;

public interface SerialCallBack {

	// Un morceau de données reçu
	void handleDataRead(ByteArrayInputStream is);

	// Erreur de lecture : la lecture s'arrête
	void handleException(SerialException exception);

	// Fin de la lecture (fin de ligne ou délai écoulé)
	void flush();
}
