// Remplace la classe JAXB générée du schéma SE_INFO_ADR (réponse du téléservice ADRi de l'Assurance Maladie),
// fournie avec la bibliothèque cliente ADR de Cegedim, qu'aucun dépôt ne sert. Le projet ne lit pas cette réponse :
// il la renvoie sérialisée au serveur JFSE. Elle porte ici ce que le client ADR de remplacement y met (bénéficiaire,
// organisme AMO de rattachement, date de référence).
package ir.se_info_adr;

import java.io.Serializable;

public class ReponseSEINFOADR implements Serializable {

	private static final long serialVersionUID = 1L;

	protected String nir;
	protected String dateNaissance;
	protected String rangNaissance;
	protected String codeRegime;
	protected String codeCaisse;
	protected String codeCentre;
	protected String dateReference;

	public String getNir() {
		return nir;
	}

	public void setNir(String value) {
		this.nir = value;
	}

	public String getDateNaissance() {
		return dateNaissance;
	}

	public void setDateNaissance(String value) {
		this.dateNaissance = value;
	}

	public String getRangNaissance() {
		return rangNaissance;
	}

	public void setRangNaissance(String value) {
		this.rangNaissance = value;
	}

	public String getCodeRegime() {
		return codeRegime;
	}

	public void setCodeRegime(String value) {
		this.codeRegime = value;
	}

	public String getCodeCaisse() {
		return codeCaisse;
	}

	public void setCodeCaisse(String value) {
		this.codeCaisse = value;
	}

	public String getCodeCentre() {
		return codeCentre;
	}

	public void setCodeCentre(String value) {
		this.codeCentre = value;
	}

	public String getDateReference() {
		return dateReference;
	}

	public void setDateReference(String value) {
		this.dateReference = value;
	}
}
