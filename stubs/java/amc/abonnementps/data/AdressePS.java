// Remplace la classe JAXB générée AdressePS du service AMC d'abonnement PS (voir AckBlock).
package amc.abonnementps.data;

import java.io.Serializable;

public class AdressePS implements Serializable {

	private static final long serialVersionUID = 1L;

	protected String cp;
	protected String l2Cplt;
	protected String l3LibelleVoie;
	protected String l3NumVoie;
	protected String l3NumVoieCplt;
	protected String l3TypeVoie;
	protected String l4LieuDitBp;
	protected String ville;

	public void setCP(String value) {
		this.cp = value;
	}

	public void setL2Cplt(String value) {
		this.l2Cplt = value;
	}

	public void setL3LibelleVoie(String value) {
		this.l3LibelleVoie = value;
	}

	public void setL3NumVoie(String value) {
		this.l3NumVoie = value;
	}

	public void setL3NumVoieCplt(String value) {
		this.l3NumVoieCplt = value;
	}

	public void setL3TypeVoie(String value) {
		this.l3TypeVoie = value;
	}

	public void setL4LieuDitBp(String value) {
		this.l4LieuDitBp = value;
	}

	public void setVille(String value) {
		this.ville = value;
	}
}
