/*
 * A serializable copy of a request context taken from either a ContexteDemandeTypeIdb or a
 * ContexteDemandeTypeClc. Both constructors copy five indicator strings as returned and turn the
 * optional AT date into an eight-character yyyyMMdd string. The object therefore holds only
 * strings, and callers read the date as text rather than as a date type.
 */
package fr.pelneno.fse;

import amc.med.ContexteDemandeTypeClc;
import amc.med.ContexteDemandeTypeIdb;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;

public class ContexteDemandeTPG implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private String presenceCV = "";
	private String natureAssurance = "";
	private String indicateurMT = "";
	private String parcoursSoins = "";
	private String indicateurTPRO = "";
	/**
	 * Stays the empty string when the source has no AT date. Otherwise it holds eight digits with
	 * no separators: a four-digit year, a two-digit month and a two-digit day.
	 */
	private String dateAT = "";
	
	public ContexteDemandeTPG() {
		
	}
	
	public ContexteDemandeTPG(ContexteDemandeTypeIdb contexteDemande) {
		this.presenceCV = contexteDemande.getPresenceCv();
		this.natureAssurance = contexteDemande.getNatureAssurance();
		this.indicateurMT = contexteDemande.getIndicateurMt();
		this.parcoursSoins = contexteDemande.getIndicateurParcoursSoins();
		this.indicateurTPRO = contexteDemande.getIndicateurTpRo();
		// A new SimpleDateFormat is built on each call, so no formatter is shared between
		// instances. The source date goes to a calendar and then to a Date, and is printed in the
		// JVM default time zone, so the day written follows that zone.
		DateFormat df = new SimpleDateFormat("yyyyMMdd");
		if (contexteDemande.getDateAt() != null) {
			this.dateAT = df.format(contexteDemande.getDateAt().toGregorianCalendar().getTime());
		}
		
	}
	
	/**
	 * This is the same mapping as the Idb constructor for the Clc request type. The two must be
	 * changed together.
	 */
	public ContexteDemandeTPG(ContexteDemandeTypeClc contexteDemande) {
		this.presenceCV = contexteDemande.getPresenceCv();
		this.natureAssurance = contexteDemande.getNatureAssurance();
		this.indicateurMT = contexteDemande.getIndicateurMt();
		this.parcoursSoins = contexteDemande.getIndicateurParcoursSoins();
		this.indicateurTPRO = contexteDemande.getIndicateurTpRo();
		DateFormat df = new SimpleDateFormat("yyyyMMdd");
		if (contexteDemande.getDateAt() != null) {
			this.dateAT = df.format(contexteDemande.getDateAt().toGregorianCalendar().getTime());
		}
		
	}
	
	public String getPresenceCV() {
		return presenceCV;
	}

	public void setPresenceCV(String presenceCV) {
		this.presenceCV = presenceCV;
	}

	public String getNatureAssurance() {
		return natureAssurance;
	}

	public void setNatureAssurance(String natureAssurance) {
		this.natureAssurance = natureAssurance;
	}

	public String getIndicateurMT() {
		return indicateurMT;
	}

	public void setIndicateurMT(String indicateurMT) {
		this.indicateurMT = indicateurMT;
	}

	public String getParcoursSoins() {
		return parcoursSoins;
	}

	public void setParcoursSoins(String parcoursSoins) {
		this.parcoursSoins = parcoursSoins;
	}

	public String getIndicateurTPRO() {
		return indicateurTPRO;
	}

	public void setIndicateurTPRO(String indicateurTPRO) {
		this.indicateurTPRO = indicateurTPRO;
	}

	public String getDateAT() {
		return dateAT;
	}

	public void setDateAT(String dateAT) {
		this.dateAT = dateAT;
	}
	
}
