// Remplace la classe JAXB générée Reponse de l'annuaire Inter-AMC (voir Adressage).
package fr.annuaireamc.ws;

import java.io.Serializable;

public class Reponse implements Serializable {

	private static final long serialVersionUID = 1L;

	protected String dateReponse;
	protected String dureeValidite;

	public String getDateReponse() {
		return dateReponse;
	}

	public void setDateReponse(String value) {
		this.dateReponse = value;
	}

	public String getDureeValidite() {
		return dureeValidite;
	}
}
