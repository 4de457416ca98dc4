// Remplace un objet d'échange du client ApCV de Cegedim : demande de signerVitale, envoyée en JSON (voir APCVClient).
package com.cegedim.clm.apcv.models.dto;

import com.cegedim.clm.apcv.models.Facture;

import java.io.Serializable;

public class SignerVitaleDto implements Serializable {

	private static final long serialVersionUID = 1L;

	private String version;
	private String identifiantContexteApCV;
	private Facture facture;

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getIdentifiantContexteApCV() {
		return identifiantContexteApCV;
	}

	public void setIdentifiantContexteApCV(String identifiantContexteApCV) {
		this.identifiantContexteApCV = identifiantContexteApCV;
	}

	public Facture getFacture() {
		return facture;
	}

	public void setFacture(Facture facture) {
		this.facture = facture;
	}
}
