// Remplace la classe JAXB générée ConventionTiersPayant du service AMC de situation conventionnelle (voir ActivitePS).
package amc.conventionps.data;

import java.io.Serializable;

public class ConventionTiersPayant implements Serializable {

	private static final long serialVersionUID = 1L;

	protected ActivitePS activitePS;
	protected String aiguillageSTS;
	protected String annulationDRE;
	protected String attestationPapier;
	protected CodeAction codeAction;
	protected String codeRoutage;
	protected String desactivationSTS;
	protected String idHote;
	protected String idSignataire;
	protected String indicateurConv;
	protected String libelleSignataire;
	protected String messageConv;
	protected String nomDomaine;
	protected String operateurReglement;
	protected String rectificationDRE;
	protected String referenceConv;
	protected SituationConventionTP situationConventionTP;
	protected String typeAccord;

	public ActivitePS getActivitePS() {
		return activitePS;
	}

	public void setActivitePS(ActivitePS value) {
		this.activitePS = value;
	}

	public String getAiguillageSTS() {
		return aiguillageSTS;
	}

	public String getAnnulationDRE() {
		return annulationDRE;
	}

	public String getAttestationPapier() {
		return attestationPapier;
	}

	public CodeAction getCodeAction() {
		return codeAction;
	}

	public void setCodeAction(CodeAction value) {
		this.codeAction = value;
	}

	public String getCodeRoutage() {
		return codeRoutage;
	}

	public String getDesactivationSTS() {
		return desactivationSTS;
	}

	public String getIdHote() {
		return idHote;
	}

	public String getIdSignataire() {
		return idSignataire;
	}

	public String getIndicateurConv() {
		return indicateurConv;
	}

	public String getLibelleSignataire() {
		return libelleSignataire;
	}

	public String getMessageConv() {
		return messageConv;
	}

	public String getNomDomaine() {
		return nomDomaine;
	}

	public void setNomDomaine(String value) {
		this.nomDomaine = value;
	}

	public String getOperateurReglement() {
		return operateurReglement;
	}

	public String getRectificationDRE() {
		return rectificationDRE;
	}

	public String getReferenceConv() {
		return referenceConv;
	}

	public SituationConventionTP getSituationConventionTP() {
		return situationConventionTP;
	}

	public void setSituationConventionTP(SituationConventionTP value) {
		this.situationConventionTP = value;
	}

	public String getTypeAccord() {
		return typeAccord;
	}
}
