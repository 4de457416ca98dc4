// Remplace le modèle JSON du client ApCV de Cegedim (com.cegedim.clm.apcv.models), qu'aucun dépôt ne sert :
// l'utilisateur de l'application carte Vitale authentifié, avec sa carte et ses bénéficiaires (voir APCVClient).
package com.cegedim.clm.apcv.models;

import java.io.Serializable;
import java.util.List;

public class UtilisateurAPCV implements Serializable {

	private static final long serialVersionUID = 1L;

	private Identite identite;
	private CarteVitale carteVitale;
	private List<BeneficiaireAPCV> beneficiaires;

	public Identite getIdentite() {
		return identite;
	}

	public void setIdentite(Identite identite) {
		this.identite = identite;
	}

	public CarteVitale getCarteVitale() {
		return carteVitale;
	}

	public void setCarteVitale(CarteVitale carteVitale) {
		this.carteVitale = carteVitale;
	}

	public List<BeneficiaireAPCV> getBeneficiaires() {
		return beneficiaires;
	}

	public void setBeneficiaires(List<BeneficiaireAPCV> beneficiaires) {
		this.beneficiaires = beneficiaires;
	}
}
