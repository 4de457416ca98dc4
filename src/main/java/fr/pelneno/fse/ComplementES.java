/*
 * A serializable copy of the ComplementEs part of a DemandeurType. It holds five strings copied
 * one to one from their matching source getters. The no-argument constructor leaves them all
 * empty, for use with the setters.
 */
package fr.pelneno.fse;

import amc.med.DemandeurType;

import java.io.Serializable;

public class ComplementES implements Serializable {

	private static final long serialVersionUID = 1L;
	
	/**
	 * These empty defaults survive only with the no-argument constructor. The mapping constructor
	 * overwrites every field with the value its source getter returns, null included.
	 */
	private String numfinessGeo = "";
	private String numFinessJuridique = "";
	private String statutJuridique = "";
	private String categorieES = "";
	private String siret = "";
	
	public ComplementES() {
		
	}
	
	/**
	 * Getter names differ from field names: getFinessGeo fills numfinessGeo, getFinessJur fills
	 * numFinessJuridique and getStatutJur fills statutJuridique. A null complementEs throws
	 * NullPointerException on the first call.
	 */
	public ComplementES(DemandeurType.ComplementEs complementEs) {
		this.numfinessGeo = complementEs.getFinessGeo();
		this.numFinessJuridique = complementEs.getFinessJur();
		this.statutJuridique = complementEs.getStatutJur();
		this.categorieES = complementEs.getCategorie();
		this.siret = complementEs.getSiret();
		
	}

	public String getNumfinessGeo() {
		return numfinessGeo;
	}

	public void setNumfinessGeo(String numfinessGeo) {
		this.numfinessGeo = numfinessGeo;
	}

	public String getNumFinessJuridique() {
		return numFinessJuridique;
	}

	public void setNumFinessJuridique(String numFinessJuridique) {
		this.numFinessJuridique = numFinessJuridique;
	}

	public String getStatutJuridique() {
		return statutJuridique;
	}

	public void setStatutJuridique(String statutJuridique) {
		this.statutJuridique = statutJuridique;
	}

	public String getCategorieES() {
		return categorieES;
	}

	public void setCategorieES(String categorieES) {
		this.categorieES = categorieES;
	}

	public String getSiret() {
		return siret;
	}

	public void setSiret(String siret) {
		this.siret = siret;
	}
	
}
