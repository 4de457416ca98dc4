/*
 * Converts a remote-service response into a serializable state holding a list of AMC entries, an
 * optional EtatPS and an ExceptionTpg. The response constructor copies each nested AMC into the
 * local AMC type and wraps the returned EtatPS, leaving those fields null when the response lacks
 * them.
 */
package fr.pelneno.fse.tpi.etatAmc;

import fr.pelneno.fse.ExceptionTpg;
import fr.pelneno.teleservices.EtatAMCResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EtatAMC implements Serializable {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Stays null, not empty, when the response has no return object or no AMC list, so callers
	 * must check for null.
	 */
	private List<AMC> lstAMCs					= null;
	private EtatPS etatPS						= null;
	private ExceptionTpg exception				= null;
	private String	logIn						= "";
	private String	logOut						= "";

	
	public EtatAMC() {
		
	}
	public EtatAMC(EtatAMCResponse etatAMC) {
		if (etatAMC.getReturnObject() != null) {
			if (etatAMC.getReturnObject().getAMC() != null) {
				this.lstAMCs = new ArrayList<AMC>();
				for (amc.restitutionamc.data.AMC amcTmp : etatAMC.getReturnObject().getAMC()) {
					this.lstAMCs.add(new AMC(amcTmp));
				}
			}
			if (etatAMC.getReturnObject().getEtatPS() != null) {
				this.etatPS	= new EtatPS(etatAMC.getReturnObject().getEtatPS());
			}
		}
		// Only one exception is kept: the specific one wins over the generic one when both are
		// set.
		if (etatAMC.getException() != null) {
			this.exception = new ExceptionTpg(etatAMC.getException());
		} else if (etatAMC.getGenericException() != null) {
			this.exception = new ExceptionTpg(etatAMC.getGenericException());
		}
		this.logIn = etatAMC.getLogIn();
		this.logOut = etatAMC.getLogOut();
	}
	/**
	 * @return the exception
	 */
	public ExceptionTpg getException() {
		return this.exception;
	}
	/**
	 * @param exception the exception to set
	 */
	public void setException(ExceptionTpg exception) {
		this.exception = exception;
	}
	/**
	 * @return the logIn
	 */
	public String getLogIn() {
		return this.logIn;
	}
	/**
	 * @return the logOut
	 */
	public String getLogOut() {
		return this.logOut;
	}

	/**
	 * @return the lstAMCs
	 */
	public List<AMC> getLstAMCs() {
		return this.lstAMCs;
	}
	/**
	 * @return the etatPS
	 */
	public EtatPS getEtatPS() {
		return this.etatPS;
	}

}
