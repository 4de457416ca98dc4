// Remplace la classe JAXB générée IdentifiantBeneficiaireSoinsType du schéma Inter-AMC IDB/CLC (voir AdresseType).
package amc.med;

import java.io.Serializable;

public class IdentifiantBeneficiaireSoinsType implements Serializable {

	private static final long serialVersionUID = 1L;

	protected String dateNaiss;
	protected IdentifiantNirType nir;
	protected String nom;
	protected String prenom;
	protected String rang;

	public String getDateNaiss() {
		return dateNaiss;
	}

	public void setDateNaiss(String value) {
		this.dateNaiss = value;
	}

	public IdentifiantNirType getNir() {
		return nir;
	}

	public void setNir(IdentifiantNirType value) {
		this.nir = value;
	}

	public String getNom() {
		return nom;
	}

	public void setNom(String value) {
		this.nom = value;
	}

	public String getPrenom() {
		return prenom;
	}

	public void setPrenom(String value) {
		this.prenom = value;
	}

	public String getRang() {
		return rang;
	}

	public void setRang(String value) {
		this.rang = value;
	}
}
