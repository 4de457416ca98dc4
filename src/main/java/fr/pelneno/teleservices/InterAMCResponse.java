/*
 * Serializable holder for a call returning OutputData: the result, a TPGException slot, a generic
 * Exception slot, and request and response log text. Every slot is independent, and nothing
 * enforces that only a result or only an exception is set.
 */
package fr.pelneno.teleservices;

import com.cegedim.clm.tpg.client.TPGException;

import fr.annuaireamc.ws.OutputData;

import java.io.Serializable;

public class InterAMCResponse implements Serializable{
	static final long serialVersionUID = 1L;
	OutputData returnObject = null;
	TPGException exception = null;
	/**
	 * Empty, not null, until set.
	 */
	String logIn = "";
	String logOut = "";
	Exception genericException = null;

	public OutputData getReturnObject() {
		return returnObject;
	}
	public void setReturnObject(OutputData returnObject) {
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
