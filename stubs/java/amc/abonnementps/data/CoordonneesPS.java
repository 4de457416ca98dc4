// Remplace la classe JAXB générée CoordonneesPS du service AMC d'abonnement PS (voir AckBlock).
package amc.abonnementps.data;

import java.io.Serializable;

public class CoordonneesPS implements Serializable {

	private static final long serialVersionUID = 1L;

	protected String email;
	protected String fax;
	protected String service;
	protected String telFixe;
	protected String telPortable;

	public String getEmail() {
		return email;
	}

	public void setEmail(String value) {
		this.email = value;
	}

	public void setFax(String value) {
		this.fax = value;
	}

	public void setService(String value) {
		this.service = value;
	}

	public void setTelFixe(String value) {
		this.telFixe = value;
	}

	public void setTelPortable(String value) {
		this.telPortable = value;
	}
}
