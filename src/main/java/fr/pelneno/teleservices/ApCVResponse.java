/*
 * Serializable holder for an APCV call: the APCVResult, a generic Exception slot, an ExceptionApCV
 * built from the result's error fields, and request and response log text.
 */
package fr.pelneno.teleservices;

import com.cegedim.clm.apcv.models.dto.APCVResult;

import fr.pelneno.fse.apCv.ExceptionApCV;

import java.io.Serializable;

public class ApCVResponse implements Serializable{
	static final long serialVersionUID = 1L;

	APCVResult returnObject = null;
	Exception genericException = null;
	ExceptionApCV exception = null;

	String logIn = "";
	String logOut = "";
	public APCVResult getReturnObject() {
		return returnObject;
	}
	public void setReturnObject(APCVResult returnObject) {
		this.returnObject = returnObject;
	}
	public Exception getGenericException() {
		return genericException;
	}
	public void setGenericException(Exception genericException) {
		this.genericException = genericException;
	}
	/**
	 * Example: code "E1", message "Refus", detail code "D7" and detail label "carte" give
	 * ExceptionApCV("D7", "Refus (carte)"). Null or empty detail fields keep the base code and
	 * message unchanged.
	 */
	public void setException(APCVResult result) {
	    String code = result.getErreurCode();
	    String message = result.getErreurMessage();
	    // Le detail de l'erreur, s'il existe, prime sur le code et complete le message
	    if( result.getErreurDetailCode()!=null && result.getErreurDetailCode().length()>0 ) {
	        code = result.getErreurDetailCode();
	    }
	    if( result.getErreurDetailLabel()!=null && result.getErreurDetailLabel().length()>0 ) {
	        message += " (" + result.getErreurDetailLabel() + ")";
	    }

	    exception = new ExceptionApCV( code, message);
	}
	public ExceptionApCV getException() {
    	return exception;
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
