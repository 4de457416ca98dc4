/*
 * Serializable copy of a subscription state string and an inter-AMC flag, taken from the
 * remote-service EtatPS.
 */
package fr.pelneno.fse.tpi.etatAmc;

import java.io.Serializable;

public class EtatPS implements Serializable {

	private static final long serialVersionUID = 1L;
	
	public EtatPS(amc.restitutionamc.data.EtatPS etatPS) {
		// getEtatAbonnement() must be non-null here, since toString is called on it without a
		// check.
		this.etatAbonnement = etatPS.getEtatAbonnement().toString();
		this.interAMC = etatPS.isInterAMC();
	}

	/**
	 * @return the etatAbonnement
	 */
	public String getEtatAbonnement() {
		return this.etatAbonnement;
	}

	/**
	 * @return the interAMC
	 */
	public boolean isInterAMC() {
		return this.interAMC;
	}

	/**
	 * etat de l'abonnement du PS.
	 */
	private String etatAbonnement		= "";
	
	
	private boolean interAMC			= false;

}
