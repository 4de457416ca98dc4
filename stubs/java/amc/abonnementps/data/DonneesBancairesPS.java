// Remplace la classe JAXB générée DonneesBancairesPS du service AMC d'abonnement PS (voir AckBlock).
package amc.abonnementps.data;

import java.io.Serializable;

public class DonneesBancairesPS implements Serializable {

	private static final long serialVersionUID = 1L;

	protected String bic;
	protected String iban;
	protected String nomBanque;
	protected String titulaireCompte;

	public void setBic(String value) {
		this.bic = value;
	}

	public void setIban(String value) {
		this.iban = value;
	}

	public void setNomBanque(String value) {
		this.nomBanque = value;
	}

	public void setTitulaireCompte(String value) {
		this.titulaireCompte = value;
	}
}
