/*
 * Serializable holder for an IDBResponse result with a TPGException slot and a generic Exception
 * slot. Each starts null and is set independently, so a null slot only means it was never set.
 */
package fr.pelneno.teleservices;

import com.cegedim.clm.tpg.client.TPGException;
import com.cegedim.clm.tpg.client.service.IDBResponse;

import java.io.Serializable;

public class TPGIDBResponse implements Serializable{
	static final long serialVersionUID = 1L;
	IDBResponse returnObject = null;
	TPGException exception = null;
	Exception genericException = null;

	public IDBResponse getReturnObject() {
		return returnObject;
	}
	public void setReturnObject(IDBResponse returnObject) {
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
