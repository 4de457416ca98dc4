/*
 * Serializable holder for a call returning DemandeEtatAMCResponse: the response object, a
 * TPGException slot, a generic Exception slot, and request and response log text. Each slot is set
 * independently.
 */
package fr.pelneno.teleservices;

import amc.restitutionamc.data.DemandeEtatAMCResponse;

import com.cegedim.clm.tpg.client.TPGException;

import java.io.Serializable;

public class EtatAMCResponse implements Serializable{
	static final long serialVersionUID = 1L;
	DemandeEtatAMCResponse returnObject = null;
	TPGException exception = null;
	/**
	 * These start as empty strings, so getLogIn and getLogOut return "" until set.
	 */
	String logIn = "";
	String logOut = "";
	Exception genericException = null;

	public DemandeEtatAMCResponse getReturnObject() {
		return returnObject;
	}
	public void setReturnObject(DemandeEtatAMCResponse returnObject) {
		this.returnObject = returnObject;
	}
	public TPGException getException() {
		return exception;
	}
	public void setException(TPGException exception) {
		this.exception = exception;
	}
	public Exception getGenericException() {
		return genericException;
	}
	public void setGenericException(Exception genericException) {
		this.genericException = genericException;
	}
	public String getLogIn() {
		return logIn;
	}
	public void setLogIn(String logIn) {
		this.logIn = logIn;
	}
	public String getLogOut() {
		return logOut;
	}
	public void setLogOut(String logOut) {
		this.logOut = logOut;
	}
}
