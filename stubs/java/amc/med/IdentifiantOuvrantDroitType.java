// Remplace la classe JAXB générée IdentifiantOuvrantDroitType du schéma Inter-AMC IDB/CLC (voir AdresseType).
package amc.med;

import java.io.Serializable;

public class IdentifiantOuvrantDroitType implements Serializable {

	private static final long serialVersionUID = 1L;

	protected String codeCaisseAmo;
	protected String codeCentreAmo;
	protected String codeRegimeAmo;
	protected IdentifiantNirType nir;
	protected String nom;
	protected String prenom;

	public String getCodeCaisseAmo() {
		return codeCaisseAmo;
	}

	public void setCodeCaisseAmo(String value) {
		this.codeCaisseAmo = value;
	}

	public String getCodeCentreAmo() {
		return codeCentreAmo;
	}

	public void setCodeCentreAmo(String value) {
		this.codeCentreAmo = value;
	}

	public String getCodeRegimeAmo() {
		return codeRegimeAmo;
	}

	public void setCodeRegimeAmo(String value) {
		this.codeRegimeAmo = value;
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
}
