/*
 * Stand-in de com.cegedim.sante.comm.SerialException (lecture des douchettes QR code sur port série) :
 * erreur de lecture transmise à SerialCallBack.handleException.
 */
package com.cegedim.sante.comm;

public class SerialException extends Exception {

	public SerialException(String message) {
		super(message);
	}
}
