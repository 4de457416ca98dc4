// Remplace la classe JAXB générée DemandeEtatAMCRequest du service AMC de restitution d'état (voir AMC).
package amc.restitutionamc.data;

import java.io.Serializable;

public class DemandeEtatAMCRequest implements Serializable {

	private static final long serialVersionUID = 1L;

	protected ActivitePS activitePS;
	protected IdentificationPS identificationPS;
	protected ModeAppel modeAppel;

	public void setActivitePS(ActivitePS value) {
		this.activitePS = value;
	}

	public IdentificationPS getIdentificationPS() {
		return identificationPS;
	}

	public void setIdentificationPS(IdentificationPS value) {
		this.identificationPS = value;
	}

	public void setModeAppel(ModeAppel value) {
		this.modeAppel = value;
	}
}
