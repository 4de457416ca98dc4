package fr.pelneno.fse.apCv;

import java.io.Serializable;

/**
 * Le contexte ApCV ouvert par l'authentification de l'utilisateur : son identifiant est repris pour signer
 * (signerVitale) puis pour détruire le contexte.
 */
public class ContexteApCV implements Serializable {

	private static final long serialVersionUID = 1L;

	private String identifiant = "";

	public ContexteApCV(com.cegedim.clm.apcv.models.ContexteAPCV contexte) {
		this.identifiant = contexte.getIdentifiant();
	}

	public String getIdentifiant() {
		return identifiant;
	}

	public void setIdentifiant(String identifiant) {
		this.identifiant = identifiant;
	}
}
