/*
 * A serializable copy of the two identifier strings, RPPS and ADELI, from a DemandeurType
 * ComplementPs.
 */
package fr.pelneno.fse;

import amc.med.DemandeurType;

import java.io.Serializable;

public class ComplementPS implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private String numRPPS = "";
	private String numADELI = "";
	
	public ComplementPS() {
		
	}
	
	/**
	 * Values are copied as returned, so a missing source value replaces the empty default with
	 * null.
	 */
	public ComplementPS(DemandeurType.ComplementPs complementPs) {
		this.numRPPS = complementPs.getRpps();
		this.numADELI = complementPs.getAdeli();
	}

	public String getNumRPPS() {
		return numRPPS;
	}


	public void setNumRPPS(String numRPPS) {
		this.numRPPS = numRPPS;
	}


	public String getNumADELI() {
		return numADELI;
	}


	public void setNumADELI(String numADELI) {
		this.numADELI = numADELI;
	}
	
}
