// Remplace la classe JAXB générée ContexteDemandeTypeClc du schéma Inter-AMC IDB/CLC (voir AdresseType).
package amc.med;

import java.io.Serializable;
import javax.xml.datatype.XMLGregorianCalendar;

public class ContexteDemandeTypeClc implements Serializable {

	private static final long serialVersionUID = 1L;

	protected XMLGregorianCalendar dateAt;
	protected String indicateurMt;
	protected String indicateurParcoursSoins;
	protected String indicateurTpRo;
	protected String natureAssurance;
	protected String presenceCv;

	public XMLGregorianCalendar getDateAt() {
		return dateAt;
	}

	public void setDateAt(XMLGregorianCalendar value) {
		this.dateAt = value;
	}

	public String getIndicateurMt() {
		return indicateurMt;
	}

	public void setIndicateurMt(String value) {
		this.indicateurMt = value;
	}

	public String getIndicateurParcoursSoins() {
		return indicateurParcoursSoins;
	}

	public void setIndicateurParcoursSoins(String value) {
		this.indicateurParcoursSoins = value;
	}

	public String getIndicateurTpRo() {
		return indicateurTpRo;
	}

	public void setIndicateurTpRo(String value) {
		this.indicateurTpRo = value;
	}

	public String getNatureAssurance() {
		return natureAssurance;
	}

	public void setNatureAssurance(String value) {
		this.natureAssurance = value;
	}

	public String getPresenceCv() {
		return presenceCv;
	}

	public void setPresenceCv(String value) {
		this.presenceCv = value;
	}
}
