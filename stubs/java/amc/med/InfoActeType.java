// Remplace la classe JAXB générée InfoActeType du schéma Inter-AMC IDB/CLC (voir AdresseType).
package amc.med;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;
import javax.xml.datatype.XMLGregorianCalendar;

public class InfoActeType implements Serializable {

	private static final long serialVersionUID = 1L;

	protected BigInteger acteSupport;
	protected BigDecimal brRo;
	protected String codeActe;
	protected String codeSpe;
	protected BigDecimal coeffActe;
	protected XMLGregorianCalendar dateActe;
	protected String identExe;
	protected String lieuExe;
	protected BigInteger ligne;
	protected BigDecimal montantTotal;
	protected BigDecimal mrRo;
	protected String natureDep;
	protected BigDecimal nbActes;
	protected BigDecimal nbUnites;
	protected BigDecimal prixUnitActe;
	protected BigDecimal tauxRo;
	protected String topExo;
	protected String zoneExe;

	public BigInteger getActeSupport() {
		return acteSupport;
	}

	public void setActeSupport(BigInteger value) {
		this.acteSupport = value;
	}

	public BigDecimal getBrRo() {
		return brRo;
	}

	public void setBrRo(BigDecimal value) {
		this.brRo = value;
	}

	public String getCodeActe() {
		return codeActe;
	}

	public void setCodeActe(String value) {
		this.codeActe = value;
	}

	public void setCodeSpe(String value) {
		this.codeSpe = value;
	}

	public BigDecimal getCoeffActe() {
		return coeffActe;
	}

	public void setCoeffActe(BigDecimal value) {
		this.coeffActe = value;
	}

	public XMLGregorianCalendar getDateActe() {
		return dateActe;
	}

	public void setDateActe(XMLGregorianCalendar value) {
		this.dateActe = value;
	}

	public String getIdentExe() {
		return identExe;
	}

	public void setIdentExe(String value) {
		this.identExe = value;
	}

	public String getLieuExe() {
		return lieuExe;
	}

	public void setLieuExe(String value) {
		this.lieuExe = value;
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

	public BigDecimal getMrRo() {
		return mrRo;
	}

	public void setMrRo(BigDecimal value) {
		this.mrRo = value;
	}

	public String getNatureDep() {
		return natureDep;
	}

	public void setNatureDep(String value) {
		this.natureDep = value;
	}

	public BigDecimal getNbActes() {
		return nbActes;
	}

	public void setNbActes(BigDecimal value) {
		this.nbActes = value;
	}

	public BigDecimal getNbUnites() {
		return nbUnites;
	}

	public void setNbUnites(BigDecimal value) {
		this.nbUnites = value;
	}

	public BigDecimal getPrixUnitActe() {
		return prixUnitActe;
	}

	public void setPrixUnitActe(BigDecimal value) {
		this.prixUnitActe = value;
	}

	public BigDecimal getTauxRo() {
		return tauxRo;
	}

	public void setTauxRo(BigDecimal value) {
		this.tauxRo = value;
	}

	public String getTopExo() {
		return topExo;
	}

	public void setTopExo(String value) {
		this.topExo = value;
	}

	public String getZoneExe() {
		return zoneExe;
	}

	public void setZoneExe(String value) {
		this.zoneExe = value;
	}
}
