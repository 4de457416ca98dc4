package fr.pelneno.fse;

import amc.med.ReponseClc;
import amc.med.ReponseIdb;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;

/**
 * Les informations liÃĐes Ã  l'engagement
 * 
 */
public class EngagementTPG implements Serializable {

	private static final long serialVersionUID = 1L;

	private String numEngagement = "";
	private String dateFinEngagement = "";
	/**
	 * Unlike the other fields this one defaults to null, so an unset limit date is null rather
	 * than empty.
	 */
	private String dateLimiteFacturation = null;
	
	/**
	 * Constructeur par dÃĐfaut
	 */
	public EngagementTPG() {}
	
	/**
	 * Constructeur qui initialise les donnÃĐes Ã  partir d'un objet ReponseIdb.Engagement
	 * @param engagement un objet ReponseIdb.Engagement
	 */
	public EngagementTPG(ReponseIdb.Engagement engagement) {

		this.numEngagement = engagement.getNumEngagement();

		// A new formatter is made for each call because SimpleDateFormat is not thread-safe. The
		// pattern writes eight zero-padded digits, year then month then day, in the JVM default
		// time zone.
		DateFormat df = new SimpleDateFormat("yyyyMMdd");
		// The end date is formatted without a null check, so this source must carry it.
		// dateLimiteFacturation is never set here and stays null.
		this.dateFinEngagement = df.format(engagement.getDateFinEng().toGregorianCalendar().getTime());
	}

	/**
	 * Constructeur qui initialise les donnÃĐes Ã  partir d'un objet ReponseClc.Engagement
	 * @param engagement un objet ReponseClc.Engagement
	 */
	public EngagementTPG(ReponseClc.Engagement engagement) {

		this.numEngagement = engagement.getNumEngagement();

		DateFormat df = new SimpleDateFormat("yyyyMMdd");
		// Here both dates are optional. A missing end date leaves "" and a missing limit date
		// leaves null, so callers must test for both forms.
		if (engagement.getDateFinEngagement() != null) {
			this.dateFinEngagement = df.format(engagement.getDateFinEngagement().toGregorianCalendar().getTime());
		}
		if (engagement.getDateLimiteFacturation() != null) {
			this.dateLimiteFacturation = df.format(engagement.getDateLimiteFacturation().toGregorianCalendar().getTime());
		}
	}

	/**
	 * Getter du numÃĐro d'engagement 
	 * @return le nÂ° d'engagement 
	 */
	public String getNumEngagement() {
		return numEngagement;
	}

	/**
	 * Setter du numÃĐro d'engagement
	 * @param numEngagement un numÃĐro d'engagement
	 */
	public void setNumEngagement(String numEngagement) {
		this.numEngagement = numEngagement;
	}

	/**
	 * Getter de la date de fin d'engagement avec un format YYYYMMDD
	 * @return la date de fin d'engagement
	 */
	public String getDateFinEngagement() {
		return dateFinEngagement;
	}

	/**
	 * Setter de la date de fin d'engagement avec un format YYYYMMDD
	 * @param dateFinEngagement une date de fin d'engagement avec un format YYYYMMDD
	 */
	public void setDateFinEngagement(String dateFinEngagement) {
		this.dateFinEngagement = dateFinEngagement;
	}

	/**
	 * Getter de la date limite de facturation avec un format YYYYMMDD
	 * @return la date limite de facturation avec un format YYYYMMDD
	 */
	public String getDateLimiteFacturation() {
		return dateLimiteFacturation;
	}

	/**
	 * Setter de la date limite de facturation avec un format YYYYMMDD
	 * @param dateLimiteFacturation une date de limite de facturation avec un format YYYYMMDD
	 */
	public void setDateLimiteFacturation(String dateLimiteFacturation) {
		this.dateLimiteFacturation = dateLimiteFacturation;
	}
}
