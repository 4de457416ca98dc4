/*
 * Serializable holder for an SIINFOMTSIINFOMT result with three exception slots (DMTException,
 * CNAMCoreException and a generic Exception) plus a checked flag. Unlike ADRResponse, it keeps no
 * log text or timing map.
 */
package fr.pelneno.teleservices;

import com.cegedim.clm.cnam.core.CNAMCoreException;
import com.cegedim.clm.dmt.DMTException;

import ir.si_infomt.SIINFOMTSIINFOMT;

import java.io.Serializable;

public class IMTIResponse implements Serializable{
	static final long serialVersionUID = 1L;
	/**
	 * Null until setReturnObject is called; every slot is independent, so several can be set at
	 * once.
	 */
	SIINFOMTSIINFOMT returnObject = null;
	DMTException exception = null;
	CNAMCoreException cnamException = null;
	Exception genericException = null;

	/**
	 * Starts false and changes only through setChecked.
	 */
	boolean checked = false;

	public SIINFOMTSIINFOMT getReturnObject() {
		return returnObject;
	}
	public void setReturnObject(SIINFOMTSIINFOMT returnObject) {
		this.returnObject = returnObject;
	}
	public DMTException getException() {
		return exception;
	}
	public void setException(DMTException exception) {
		this.exception = exception;
	}
	public boolean isChecked() {
		return checked;
	}
	public void setChecked(boolean checked) {
		this.checked = checked;
	}
	public Exception getGenericException() {
		return genericException;
	}
	public void setGenericException(Exception genericException) {
		this.genericException = genericException;
	}
	public CNAMCoreException getCnamException() {
		return cnamException;
	}
	public void setCnamException(CNAMCoreException cnamException) {
		this.cnamException = cnamException;
	}
}
