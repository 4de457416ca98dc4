// Paquet fr.annuaireamc.ws : remplace les classes JAXB générées du service web de l'annuaire Inter-AMC (demande
// InputData, réponse OutputData), livrées avec la bibliothèque cliente TPG de Cegedim, qu'aucun dépôt ne sert. Beans
// simples réduits aux membres que le projet et le client de remplacement appellent ; les ArrayOf* enveloppent une liste
// vivante ; ArrayOfResultat est un nom que le projet ne voit pas.
package fr.annuaireamc.ws;

import java.io.Serializable;

public class Adressage implements Serializable {

	private static final long serialVersionUID = 1L;

	protected String codeCsr;
	protected String codeNormeService;
	protected String codeService;
	protected String codeTypeConvention;
	protected String domaineConventionnel;
	protected String numeroAmc;
	protected String versionNormeService;

	public String getCodeCsr() {
		return codeCsr;
	}

	public void setCodeCsr(String value) {
		this.codeCsr = value;
	}

	public String getCodeNormeService() {
		return codeNormeService;
	}

	public void setCodeNormeService(String value) {
		this.codeNormeService = value;
	}

	public String getCodeService() {
		return codeService;
	}

	public void setCodeService(String value) {
		this.codeService = value;
	}

	public String getCodeTypeConvention() {
		return codeTypeConvention;
	}

	public void setCodeTypeConvention(String value) {
		this.codeTypeConvention = value;
	}

	public String getDomaineConventionnel() {
		return domaineConventionnel;
	}

	public void setDomaineConventionnel(String value) {
		this.domaineConventionnel = value;
	}

	public String getNumeroAmc() {
		return numeroAmc;
	}

	public void setNumeroAmc(String value) {
		this.numeroAmc = value;
	}

	public String getVersionNormeService() {
		return versionNormeService;
	}

	public void setVersionNormeService(String value) {
		this.versionNormeService = value;
	}
}
