/*
 * Copies the response date and validity duration from a web-service Reponse into a serializable
 * holder; both stay strings exactly as returned, and the empty-string defaults are overwritten at
 * once by the copied values.
 */
package fr.pelneno.fse;

import fr.annuaireamc.ws.Reponse;

import java.io.Serializable;

public class ReponseInterAMC implements Serializable {
	private static final long serialVersionUID = 1L;

	private String dateReponse;
	private String dureeValidite;

	public ReponseInterAMC(Reponse reponse) {
		this.dateReponse = "";
		this.dureeValidite = "";
		
		this.dateReponse = reponse.getDateReponse();
		this.dureeValidite = reponse.getDureeValidite();
	}

	public String getDateReponse() {
		return dateReponse;
	}

	public void setDateReponse(String dateReponse) {
		this.dateReponse = dateReponse;
	}

	public String getDureeValidite() {
		return dureeValidite;
	}

	public void setDureeValidite(String dureeValidite) {
		this.dureeValidite = dureeValidite;
	}
	
}
