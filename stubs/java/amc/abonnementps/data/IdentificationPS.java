// Remplace la classe JAXB générée IdentificationPS du service AMC d'abonnement PS (voir AckBlock).
package amc.abonnementps.data;

import java.io.Serializable;

public class IdentificationPS implements Serializable {

	private static final long serialVersionUID = 1L;

	protected String domaine;
	protected String numeroIdentificationFacturationPS;
	protected String numeroIdentificationNationale;
	protected String numeroIdentificationStructure;

	public void setDomaine(String value) {
		this.domaine = value;
	}

	public String getNumeroIdentificationFacturationPS() {
		return numeroIdentificationFacturationPS;
	}

	public void setNumeroIdentificationFacturationPS(String value) {
		this.numeroIdentificationFacturationPS = value;
	}

	public String getNumeroIdentificationNationale() {
		return numeroIdentificationNationale;
	}

	public void setNumeroIdentificationNationale(String value) {
		this.numeroIdentificationNationale = value;
	}

	public void setNumeroIdentificationStructure(String value) {
		this.numeroIdentificationStructure = value;
	}
}
