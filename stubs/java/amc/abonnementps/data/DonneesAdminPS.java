// Remplace la classe JAXB générée DonneesAdminPS du service AMC d'abonnement PS (voir AckBlock).
package amc.abonnementps.data;

import java.io.Serializable;

public class DonneesAdminPS implements Serializable {

	private static final long serialVersionUID = 1L;

	protected CodeCivilite civilite;
	protected String fonctionSignataire;
	protected String nom;
	protected String prenom;
	protected String raisonSociale;

	public void setCivilite(CodeCivilite value) {
		this.civilite = value;
	}

	public void setFonctionSignataire(String value) {
		this.fonctionSignataire = value;
	}

	public void setNom(String value) {
		this.nom = value;
	}

	public void setPrenom(String value) {
		this.prenom = value;
	}

	public void setRaisonSociale(String value) {
		this.raisonSociale = value;
	}
}
