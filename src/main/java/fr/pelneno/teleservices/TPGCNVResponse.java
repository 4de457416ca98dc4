/*
 * Serializable holder for a ConventionTPBlock result with a TPGException slot and a generic
 * Exception slot. Each starts null and is set independently, so a null slot only means it was
 * never set.
 */
package fr.pelneno.teleservices;

import amc.conventionps.data.ConventionTPBlock;

import com.cegedim.clm.tpg.client.TPGException;

import java.io.Serializable;

public class TPGCNVResponse implements Serializable{
	static final long serialVersionUID = 1L;
	ConventionTPBlock returnObject = null;
	TPGException exception = null;
	Exception genericException = null;

	public ConventionTPBlock getReturnObject() {
		return returnObject;
	}
	public void setReturnObject(ConventionTPBlock returnObject) {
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
}
