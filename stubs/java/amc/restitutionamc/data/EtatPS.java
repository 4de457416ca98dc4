// Remplace la classe JAXB générée EtatPS du service AMC de restitution d'état (voir AMC).
package amc.restitutionamc.data;

import java.io.Serializable;

public class EtatPS implements Serializable {

	private static final long serialVersionUID = 1L;

	protected EtatAbonnement etatAbonnement;
	protected boolean interAMC;

	public EtatAbonnement getEtatAbonnement() {
		return etatAbonnement;
	}

	public void setEtatAbonnement(EtatAbonnement value) {
		this.etatAbonnement = value;
	}

	public boolean isInterAMC() {
		return interAMC;
	}
}
