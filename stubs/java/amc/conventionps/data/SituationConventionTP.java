// Remplace la classe JAXB générée SituationConventionTP du service AMC de situation conventionnelle (voir ActivitePS).
package amc.conventionps.data;

import java.io.Serializable;

public class SituationConventionTP implements Serializable {

	private static final long serialVersionUID = 1L;

	protected String codeTypeConv;
	protected String critereSecondaire;
	protected String libelleAMC;
	protected String numeroAMC;
	protected String service;

	public String getCodeTypeConv() {
		return codeTypeConv;
	}

	public void setCodeTypeConv(String value) {
		this.codeTypeConv = value;
	}

	public String getCritereSecondaire() {
		return critereSecondaire;
	}

	public void setCritereSecondaire(String value) {
		this.critereSecondaire = value;
	}

	public String getLibelleAMC() {
		return libelleAMC;
	}

	public String getNumeroAMC() {
		return numeroAMC;
	}

	public void setNumeroAMC(String value) {
		this.numeroAMC = value;
	}

	public String getService() {
		return service;
	}
}
