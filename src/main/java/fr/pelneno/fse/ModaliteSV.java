package fr.pelneno.fse;

import amc.med.ModalitesSvType;

import java.io.Serializable;

/**
 * Serializable copy of the SV modalities. With the no-argument constructor all six fields are
 * empty strings.
 */
public class ModaliteSV implements Serializable {

	private static final long serialVersionUID = 1L;

	private String codeAiguillageSTS = "";
	/**
	 * Indicators stay strings here, whereas ConventionTP parses similar indicators to int. No
	 * parsing means no NumberFormatException, and values pass through unchecked.
	 */
	private String indicateurDesactivationSTS = "";
	private String accordTP = "";
	private String codeRoutageSV = "";
	private String indicateurAnnulationDRE = "";
	private String operateurReglement = "";
	
	/**
	 * Constructeur par defaut
	 */
	public ModaliteSV() {}
	
	/**
	 * Constructeur qui initialise les donner en utilisant un objet ModalitesSvType
	 * @param modalitesSvType objet ModalitesSvType
	 */
	public ModaliteSV(ModalitesSvType modalitesSvType) {
		// Straight copy, so each value may be null if the source returns null. The source getters
		// use shortened names (Desactiv, Annul, Dre) that map onto the longer field names.
		this.codeAiguillageSTS = modalitesSvType.getCodeAiguillageSts();
		this.indicateurDesactivationSTS = modalitesSvType.getIndicateurDesactivSts();
		this.accordTP = modalitesSvType.getAccordTp();
		this.codeRoutageSV = modalitesSvType.getCodeRoutageSv();
		this.indicateurAnnulationDRE = modalitesSvType.getIndicateurAnnulDre();
		this.operateurReglement = modalitesSvType.getOperateurReglement();
	}

	/**
	 * @return the codeAiguillageSTS
	 */
	public String getCodeAiguillageSTS() {
		return codeAiguillageSTS;
	}

	/**
	 * @param codeAiguillageSTS the codeAiguillageSTS to set
	 */
	public void setCodeAiguillageSTS(String codeAiguillageSTS) {
		this.codeAiguillageSTS = codeAiguillageSTS;
	}

	/**
	 * @return the indicateurDesactivationSTS
	 */
	public String getIndicateurDesactivationSTS() {
		return indicateurDesactivationSTS;
	}

	/**
	 * @param indicateurDesactivationSTS the indicateurDesactivationSTS to set
	 */
	public void setIndicateurDesactivationSTS(String indicateurDesactivationSTS) {
		this.indicateurDesactivationSTS = indicateurDesactivationSTS;
	}

	/**
	 * @return the accordTP
	 */
	public String getAccordTP() {
		return accordTP;
	}

	/**
	 * @param accordTP the accordTP to set
	 */
	public void setAccordTP(String accordTP) {
		this.accordTP = accordTP;
	}

	/**
	 * @return the codeRoutageSV
	 */
	public String getCodeRoutageSV() {
		return codeRoutageSV;
	}

	/**
	 * @param codeRoutageSV the codeRoutageSV to set
	 */
	public void setCodeRoutageSV(String codeRoutageSV) {
		this.codeRoutageSV = codeRoutageSV;
	}

	/**
	 * @return the indicateurAnnulationDRE
	 */
	public String getIndicateurAnnulationDRE() {
		return indicateurAnnulationDRE;
	}

	/**
	 * @param indicateurAnnulationDRE the indicateurAnnulationDRE to set
	 */
	public void setIndicateurAnnulationDRE(String indicateurAnnulationDRE) {
		this.indicateurAnnulationDRE = indicateurAnnulationDRE;
	}

	/**
	 * @return the operateurReglement
	 */
	public String getOperateurReglement() {
		return operateurReglement;
	}

	/**
	 * @param operateurReglement the operateurReglement to set
	 */
	public void setOperateurReglement(String operateurReglement) {
		this.operateurReglement = operateurReglement;
	}
	
	
	
}
