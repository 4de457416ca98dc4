// Remplace la classe JAXB générée IdentificationPS du service AMC de restitution d'état (voir AMC).
package amc.restitutionamc.data;

import java.io.Serializable;

public class IdentificationPS implements Serializable {

	private static final long serialVersionUID = 1L;

	protected String domaineTP;
	protected String numeroIdentificationNationale;
	protected String numeroIdentificationFacturationPS;
	protected String numeroIdentificationStructure;

	public void setDomaineTP(String value) {
		this.domaineTP = value;
	}

	public void setNumeroIdentificationNationale(String value) {
		this.numeroIdentificationNationale = value;
	}

	public String getNumeroIdentificationFacturationPS() {
		return numeroIdentificationFacturationPS;
	}

	public void setNumeroIdentificationFacturationPS(String value) {
		this.numeroIdentificationFacturationPS = value;
	}

	public void setNumeroIdentificationStructure(String value) {
		this.numeroIdentificationStructure = value;
	}
}
