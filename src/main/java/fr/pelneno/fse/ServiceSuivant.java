/*
 * Copies the AMC number, service, convention type code and secondary criterion from a
 * ServiceSuivantType into a serializable holder of strings.
 */
package fr.pelneno.fse;

import amc.med.ServiceSuivantType;

import java.io.Serializable;

public class ServiceSuivant implements Serializable {
	private static final long serialVersionUID = 1L;

	private String numAMC;
	private String service;
	private String codeTypeConv;
	private String critereSecondaire;


	/**
	 * Empty strings rather than null, so a default instance can be read without null checks.
	 */
	public ServiceSuivant() {
		this.numAMC = "";
		this.service = "";
		this.codeTypeConv = "";
		this.critereSecondaire = "";
	}

	/**
	 * Copies the four values as the generated type returns them, without the empty-string
	 * defaulting of the no-argument constructor.
	 */
	public ServiceSuivant(ServiceSuivantType s) {
		this.numAMC = s.getNumAmc();
		this.service = s.getService();
		this.codeTypeConv = s.getCodeTypeConv();
		this.critereSecondaire = s.getCritereSecondaire();
	}

	public String getNumAMC() {
		return numAMC;
	}

	public void setNumAMC(String numAMC) {
		this.numAMC = numAMC;
	}

	public String getService() {
		return service;
	}

	public void setService(String service) {
		this.service = service;
	}

	public String getCodeTypeConv() {
		return codeTypeConv;
	}

	public void setCodeTypeConv(String codeTypeConv) {
		this.codeTypeConv = codeTypeConv;
	}

	public String getCritereSecondaire() {
		return critereSecondaire;
	}

	public void setCritereSecondaire(String critereSecondaire) {
		this.critereSecondaire = critereSecondaire;
	}

}
