// Remplace la classe JAXB générée EngagementAAnnulerType du schéma Inter-AMC IDB/CLC (voir AdresseType).
package amc.med;

import java.io.Serializable;

public class EngagementAAnnulerType implements Serializable {

	private static final long serialVersionUID = 1L;

	protected String codeMotif;
	protected String idReponseClc;
	protected String numEngagementAAnnuler;

	public String getCodeMotif() {
		return codeMotif;
	}

	public void setCodeMotif(String value) {
		this.codeMotif = value;
	}

	public String getIdReponseClc() {
		return idReponseClc;
	}

	public void setIdReponseClc(String value) {
		this.idReponseClc = value;
	}

	public String getNumEngagementAAnnuler() {
		return numEngagementAAnnuler;
	}

	public void setNumEngagementAAnnuler(String value) {
		this.numEngagementAAnnuler = value;
	}
}
