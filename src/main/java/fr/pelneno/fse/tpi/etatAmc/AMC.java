package fr.pelneno.fse.tpi.etatAmc;

import java.io.Serializable;

/**
 * Serializable copy of the external AMC.
 */
public class AMC implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Field initialisers run before this body, so the values assigned here win. Those values are
	 * taken as given and can be null even though the declared defaults are "" and false.
	 */
	public AMC(amc.restitutionamc.data.AMC amcExternal) {
		this.critereSecondaire = amcExternal.getCritereSec();
		this.libelle = amcExternal.getNomAmc();
		this.numAmc = amcExternal.getNumAmc();
		this.typeConvention = amcExternal.getTypeConv();
		this.abonnePf = amcExternal.isAbonneePf();
		this.amcIssueInterAMC = amcExternal.isAMCInterAMC();
		// selOuverts keeps "" when the external value is null; otherwise it holds that value's
		// toString() text.
		if (amcExternal.getSELOuverts() != null) {
			this.selOuverts = amcExternal.getSELOuverts().toString();
		}
	}

	/**
	 * numero de l'AMC.
	 */
	private String numAmc 				= "";
	
	/**
	 *  libelle de l'AMC.
	 */
	private String libelle 				= "";
	
	
	/**
	 * type de la convention.
	 */
	private String typeConvention 		= "";
	
	/**
	 * critere sec de l'AMC.
	 */
	private String critereSecondaire 	= "";

	/**
	 * l'AMC est abonnee a la plateforme.
	 */
	private boolean abonnePf 			= false;

	
	/**
	 * l'assurance est issue de l'inter AMC.
	 */
	private boolean amcIssueInterAMC 	= false;

	/**
	 * services en ligne ouverts de l'AMC.
	 */
	private String selOuverts 			= "";

	/**
	 * @return the numAmc
	 */
	public String getNumAmc() {
		return this.numAmc;
	}


	/**
	 * @param numAmc the numAmc to set
	 */
	public void setNumAmc(String numAmc) {
		this.numAmc = numAmc;
	}


	/**
	 * @return the libelle
	 */
	public String getLibelle() {
		return this.libelle;
	}


	/**
	 * @param libelle the libelle to set
	 */
	public void setLibelle(String libelle) {
		this.libelle = libelle;
	}


	/**
	 * @return the typeConvention
	 */
	public String getTypeConvention() {
		return this.typeConvention;
	}


	/**
	 * @param typeConvention the typeConvention to set
	 */
	public void setTypeConvention(String typeConvention) {
		this.typeConvention = typeConvention;
	}


	/**
	 * @return the critereSecondaire
	 */
	public String getCritereSecondaire() {
		return this.critereSecondaire;
	}


	/**
	 * @param critereSecondaire the critereSecondaire to set
	 */
	public void setCritereSecondaire(String critereSecondaire) {
		this.critereSecondaire = critereSecondaire;
	}


	/**
	 * @return the abonnePf
	 */
	public boolean isAbonnePf() {
		return this.abonnePf;
	}


	/**
	 * @param abonnePf the abonnePf to set
	 */
	public void setAbonnePf(boolean abonnePf) {
		this.abonnePf = abonnePf;
	}


	/**
	 * @return the amcIssueInterAMC
	 */
	public boolean isAmcIssueInterAMC() {
		return this.amcIssueInterAMC;
	}


	/**
	 * @param amcIssueInterAMC the amcIssueInterAMC to set
	 */
	public void setAmcIssueInterAMC(boolean amcIssueInterAMC) {
		this.amcIssueInterAMC = amcIssueInterAMC;
	}


	/**
	 * @return the selOuverts
	 */
	public String getSelOuverts() {
		return this.selOuverts;
	}


	/**
	 * @param selOuverts the selOuverts to set
	 */
	public void setSelOuverts(String selOuverts) {
		this.selOuverts = selOuverts;
	}
}
