package fr.pelneno.fse.apCv;

import java.io.Serializable;

/**
 * L'identité d'un utilisateur ApCV ou de l'un de ses bénéficiaires.
 */
public class Identite implements Serializable {

	private static final long serialVersionUID = 1L;

	private String nomFamille = "";
	private String nomUsage = "";
	private String prenom = "";
	private String dateNaissance = "";

	public Identite(com.cegedim.clm.apcv.models.Identite identite) {
		this.nomFamille = identite.getNomFamille();
		this.nomUsage = identite.getNomUsage();
		this.prenom = identite.getPrenom();
		this.dateNaissance = identite.getDateNaissance();
	}

	public String getNomFamille() {
		return nomFamille;
	}

	public void setNomFamille(String nomFamille) {
		this.nomFamille = nomFamille;
	}

	public String getNomUsage() {
		return nomUsage;
	}

	public void setNomUsage(String nomUsage) {
		this.nomUsage = nomUsage;
	}

	public String getPrenom() {
		return prenom;
	}

	public void setPrenom(String prenom) {
		this.prenom = prenom;
	}

	public String getDateNaissance() {
		return dateNaissance;
	}

	public void setDateNaissance(String dateNaissance) {
		this.dateNaissance = dateNaissance;
	}
}
