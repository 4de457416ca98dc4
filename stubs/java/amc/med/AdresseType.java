// Paquet amc.med : remplace les classes JAXB générées du schéma Inter-AMC des services IDB (identification des
// droits du bénéficiaire auprès de l'AMC) et CLC (calcul et engagement de la part AMC), livrées avec la bibliothèque
// cliente TPG de Cegedim, qu'aucun dépôt ne sert. Beans simples, réduits aux membres que le projet et le client de
// remplacement com.cegedim.clm.tpg.client appellent : dates XMLGregorianCalendar, montants BigDecimal, compteurs
// BigInteger, listes vivantes sans setter, classes imbriquées statiques comme dans le code généré.
package amc.med;

import java.io.Serializable;

public class AdresseType implements Serializable {

	private static final long serialVersionUID = 1L;

	protected String adresse;
	protected String codePostal;
	protected String complementAdresse;
	protected String complementDestinataire;
	protected String complementPointGeographique;
	protected String destinataire;
	protected String pays;
	protected String ville;

	public String getAdresse() {
		return adresse;
	}

	public void setAdresse(String value) {
		this.adresse = value;
	}

	public String getCodePostal() {
		return codePostal;
	}

	public void setCodePostal(String value) {
		this.codePostal = value;
	}

	public String getComplementAdresse() {
		return complementAdresse;
	}

	public void setComplementAdresse(String value) {
		this.complementAdresse = value;
	}

	public String getComplementDestinataire() {
		return complementDestinataire;
	}

	public void setComplementDestinataire(String value) {
		this.complementDestinataire = value;
	}

	public String getComplementPointGeographique() {
		return complementPointGeographique;
	}

	public void setComplementPointGeographique(String value) {
		this.complementPointGeographique = value;
	}

	public String getDestinataire() {
		return destinataire;
	}

	public void setDestinataire(String value) {
		this.destinataire = value;
	}

	public String getPays() {
		return pays;
	}

	public void setPays(String value) {
		this.pays = value;
	}

	public String getVille() {
		return ville;
	}

	public void setVille(String value) {
		this.ville = value;
	}
}
