// Remplace la classe JAXB générée DonneesCEGEPASS du service AMC d'abonnement PS (voir AckBlock).
package amc.abonnementps.data;

import java.io.Serializable;

public class DonneesCEGEPASS implements Serializable {

	private static final long serialVersionUID = 1L;

	protected String email;
	protected String identifiant;

	public String getEmail() {
		return email;
	}

	public void setEmail(String value) {
		this.email = value;
	}

	public String getIdentifiant() {
		return identifiant;
	}

	public void setIdentifiant(String value) {
		this.identifiant = value;
	}
}
