package fr.pelneno.fse;

import amc.med.ContactType;

import java.io.Serializable;

/**
 * Contact du bénéficiaire de soins rendu par l'AMC (réponses IDB et CLC).
 */
public class ContactBS implements Serializable {

	private static final long serialVersionUID = 1L;

	private String email = "";
	private String telephone = "";

	public ContactBS(ContactType contact) {
		this.email = contact.getEmail();
		this.telephone = contact.getTelephone();
	}

	public String getEmail() {
		return email;
	}

	public String getTelephone() {
		return telephone;
	}
}
