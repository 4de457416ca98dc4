// Remplace la classe JAXB générée ContactType du schéma Inter-AMC IDB/CLC (voir AdresseType).
package amc.med;

import java.io.Serializable;

public class ContactType implements Serializable {

	private static final long serialVersionUID = 1L;

	protected String email;
	protected String telephone;

	public String getEmail() {
		return email;
	}

	public void setEmail(String value) {
		this.email = value;
	}

	public String getTelephone() {
		return telephone;
	}

	public void setTelephone(String value) {
		this.telephone = value;
	}
}
