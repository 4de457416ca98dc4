package fr.pelneno.fse;

import java.io.Serializable;

/**
 * Compte CEGEPASS du PS rendu par le service d'abonnement.
 */
public class DonneesCEGEPASS implements Serializable {

	private static final long serialVersionUID = 1L;

	private String identifiant = "";
	private String email = "";

	public DonneesCEGEPASS(amc.abonnementps.data.DonneesCEGEPASS cegepass) {
		this.identifiant = cegepass.getIdentifiant();
		this.email = cegepass.getEmail();
	}

	public String getIdentifiant() {
		return identifiant;
	}

	public String getEmail() {
		return email;
	}
}
