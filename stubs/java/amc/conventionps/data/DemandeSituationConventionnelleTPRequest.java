// Remplace la classe JAXB générée DemandeSituationConventionnelleTPRequest du service AMC de situation conventionnelle (voir ActivitePS).
package amc.conventionps.data;

import java.io.Serializable;

public class DemandeSituationConventionnelleTPRequest implements Serializable {

	private static final long serialVersionUID = 1L;

	protected ActivitePS activitePS;
	protected IdentificationPS identificationPS;
	protected SituationConventionTP situationConventionTP;

	public ActivitePS getActivitePS() {
		return activitePS;
	}

	public void setActivitePS(ActivitePS value) {
		this.activitePS = value;
	}

	public IdentificationPS getIdentificationPS() {
		return identificationPS;
	}

	public void setIdentificationPS(IdentificationPS value) {
		this.identificationPS = value;
	}

	public SituationConventionTP getSituationConventionTP() {
		return situationConventionTP;
	}

	public void setSituationConventionTP(SituationConventionTP value) {
		this.situationConventionTP = value;
	}
}
