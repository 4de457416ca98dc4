// Remplace la classe JAXB générée InfoServiceAdditionnelType du schéma Inter-AMC IDB/CLC (voir AdresseType).
package amc.med;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;
import javax.xml.datatype.XMLGregorianCalendar;

public class InfoServiceAdditionnelType implements Serializable {

	private static final long serialVersionUID = 1L;

	protected String code;
	protected XMLGregorianCalendar dateDebut;
	protected XMLGregorianCalendar dateFin;
	protected String libelle;
	protected BigInteger ligne;
	protected BigDecimal montantTotal;
	protected BigDecimal prixUnit;
	protected BigDecimal quantite;

	public String getCode() {
		return code;
	}

	public void setCode(String value) {
		this.code = value;
	}

	public XMLGregorianCalendar getDateDebut() {
		return dateDebut;
	}

	public void setDateDebut(XMLGregorianCalendar value) {
		this.dateDebut = value;
	}

	public XMLGregorianCalendar getDateFin() {
		return dateFin;
	}

	public void setDateFin(XMLGregorianCalendar value) {
		this.dateFin = value;
	}

	public String getLibelle() {
		return libelle;
	}

	public void setLibelle(String value) {
		this.libelle = value;
	}

	public BigInteger getLigne() {
		return ligne;
	}

	public void setLigne(BigInteger value) {
		this.ligne = value;
	}

	public BigDecimal getMontantTotal() {
		return montantTotal;
	}

	public void setMontantTotal(BigDecimal value) {
		this.montantTotal = value;
	}

	public BigDecimal getPrixUnit() {
		return prixUnit;
	}

	public void setPrixUnit(BigDecimal value) {
		this.prixUnit = value;
	}

	public BigDecimal getQuantite() {
		return quantite;
	}

	public void setQuantite(BigDecimal value) {
		this.quantite = value;
	}
}
