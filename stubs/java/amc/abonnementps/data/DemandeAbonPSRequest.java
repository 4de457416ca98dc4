// Remplace la classe JAXB générée DemandeAbonPSRequest du service AMC d'abonnement PS (voir AckBlock).
package amc.abonnementps.data;

import java.io.Serializable;

public class DemandeAbonPSRequest implements Serializable {

	private static final long serialVersionUID = 1L;

	protected ActivitePS activitePS;
	protected AdressePS adressePS;
	protected CoordonneesPS coordonneesPS;
	protected DonneesAdminPS donneesAdminPS;
	protected DonneesBancairesPS donneesBancairesPS;
	protected IdentificationPS identificationPS;
	protected ModeAppel modeAppel;

	public void setActivitePS(ActivitePS value) {
		this.activitePS = value;
	}

	public void setAdressePS(AdressePS value) {
		this.adressePS = value;
	}

	public CoordonneesPS getCoordonneesPS() {
		return coordonneesPS;
	}

	public void setCoordonneesPS(CoordonneesPS value) {
		this.coordonneesPS = value;
	}

	public void setDonneesAdminPS(DonneesAdminPS value) {
		this.donneesAdminPS = value;
	}

	public void setDonneesBancairesPS(DonneesBancairesPS value) {
		this.donneesBancairesPS = value;
	}

	public IdentificationPS getIdentificationPS() {
		return identificationPS;
	}

	public void setIdentificationPS(IdentificationPS value) {
		this.identificationPS = value;
	}

	public ModeAppel getModeAppel() {
		return modeAppel;
	}

	public void setModeAppel(ModeAppel value) {
		this.modeAppel = value;
	}
}
