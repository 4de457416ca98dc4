/*
 * Serializable holder for an APCV Vitale-signing call: the APCVSignerVitaleResult, a generic
 * Exception slot, an ExceptionApCV and request and response log text. The ExceptionApCV is either
 * set directly or built from the result's error fields by the overload that takes the result.
 */
package fr.pelneno.teleservices;

import com.cegedim.clm.apcv.models.dto.APCVSignerVitaleResult;

import fr.pelneno.fse.apCv.ExceptionApCV;

import java.io.Serializable;

public class ApCVSignerVitaleResponse implements Serializable{
	static final long serialVersionUID = 1L;

	APCVSignerVitaleResult returnObject = null;
	Exception genericException = null;
	ExceptionApCV exception = null;

	String logIn = "";
	String logOut = "";

	public APCVSignerVitaleResult getReturnObject() {
		return returnObject;
	}

	public void setReturnObject(APCVSignerVitaleResult returnObject) {
		this.returnObject = returnObject;
	}

	public Exception getGenericException() {
		return genericException;
	}

	public void setGenericException(Exception genericException) {
		this.genericException = genericException;
	}

	public ExceptionApCV getException() {
		return exception;
	}

	public void setException(ExceptionApCV exception) {
		this.exception = exception;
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

	/**
	 * The detail code replaces the error code when it is non-empty, and the error message is used
	 * as is. For example, code "E1", detail code "D2" and message "Refus" give ExceptionApCV("D2",
	 * "Refus"), while an empty detail code keeps "E1".
	 */
	public void setException(APCVSignerVitaleResult result) {
		String code	= result.getErreurCode();
		String message	= result.getErreurMessage();

		if (result.getErreurDetailCode().length() > 0) {
			code	= result.getErreurDetailCode();
		}

		if ( result.getErreurMessage().length() > 0) {
			message	= result.getErreurMessage();
		}

		exception = new ExceptionApCV(code, message);
    }
}
