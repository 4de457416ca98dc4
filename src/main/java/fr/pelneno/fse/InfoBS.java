package fr.pelneno.fse;

import amc.med.IdentifiantBeneficiaireSoinsType;

import java.io.Serializable;

/**
 * Identité du bénéficiaire de soins rendue par l'AMC (réponses IDB et CLC).
 */
public class InfoBS implements Serializable {

	private static final long serialVersionUID = 1L;

	private String nom = "";
	private String prenom = "";
	private String dateNaissance = "";
	private String rang = "";
	private String nir = "";
	private String cleNir = "";

	/**
	 * @param infoBs l'identité du bénéficiaire ; la date de naissance (aaaa-mm-jj) est rendue en aaaammjj
	 */
	public InfoBS(IdentifiantBeneficiaireSoinsType infoBs) {
		this.nom = infoBs.getNom();
		this.prenom = infoBs.getPrenom();
		if (infoBs.getDateNaiss() != null) {
			this.dateNaissance = infoBs.getDateNaiss().replace("-", "");
		}
		this.rang = infoBs.getRang();
		if (infoBs.getNir() != null) {
			this.nir = infoBs.getNir().getNum();
			this.cleNir = infoBs.getNir().getCle();
		}
	}

	public String getNom() {
		return nom;
	}

	public String getPrenom() {
		return prenom;
	}

	public String getDateNaissance() {
		return dateNaissance;
	}

	public String getRang() {
		return rang;
	}

	public String getNir() {
		return nir;
	}

	public String getCleNir() {
		return cleNir;
	}
}
