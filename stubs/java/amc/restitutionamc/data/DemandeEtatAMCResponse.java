// Remplace la classe JAXB générée DemandeEtatAMCResponse du service AMC de restitution d'état (voir AMC).
package amc.restitutionamc.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DemandeEtatAMCResponse implements Serializable {

	private static final long serialVersionUID = 1L;

	protected List<AMC> amc;
	protected EtatPS etatPS;

	public List<AMC> getAMC() {
		if (amc == null) {
			amc = new ArrayList<AMC>();
		}
		return this.amc;
	}

	public EtatPS getEtatPS() {
		return etatPS;
	}

	public void setEtatPS(EtatPS value) {
		this.etatPS = value;
	}
}
