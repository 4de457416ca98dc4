package fr.pelneno.fse;

import amc.med.ReponseClc;
import amc.med.ReponseIdb;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;

/**
 * Les informations qui concernent le Contrats du bénéficiaire
 * 
 */
public class InfoContrat implements Serializable{

	private static final long serialVersionUID = 1L;
	
	/**
	 * Fields default to empty strings, and the dates stay empty when the source omits them.
	 */
	private String contratACS = "";
	private String dateDebutCouverture = "";
	private String dateFinCouverture = "";
	
	/**
	 * Constructeur par défaut
	 */
	public InfoContrat() {
	}
	
	/**
	 * Constructeur initilasé par les données d'un object InfoContrat de type ReponseIdb
	 * @param infoContrat un objet InfoContrat de type ReponseIdb
	 */
	public InfoContrat(ReponseIdb.BeneficiaireDeSoins.InfoContrat infoContrat) {

		// A new formatter per call because SimpleDateFormat is not thread-safe. Dates are written
		// as eight digits, year, month, day, in the JVM default time zone, so a date whose source
		// offset differs may land on the adjacent day.
		DateFormat df = new SimpleDateFormat("yyyyMMdd");
		this.contratACS = infoContrat.getIndicateurContratAcs();
		// Each bound is checked on its own, so a contract can have a start date and an empty end
		// date, or the reverse.
		if (infoContrat.getDateDebutCouverture() != null) {
			this.dateDebutCouverture = df.format(infoContrat.getDateDebutCouverture().toGregorianCalendar().getTime());
		}
		if (infoContrat.getDateFinCouverture() != null) {
			this.dateFinCouverture = df.format(infoContrat.getDateFinCouverture().toGregorianCalendar().getTime());
		}
	}
	
	/**
	 * Constructeur initilasé par les données d'un object InfoContrat de type ReponseClc
	 * @param infoContrat un objet InfoContrat de type ReponseClc
	 */
	public InfoContrat(ReponseClc.BeneficiaireDeSoins.InfoContrat infoContrat) {

		// Same conversion as the ReponseIdb constructor; only the source getter for the ACS
		// indicator is spelt differently.
		DateFormat df = new SimpleDateFormat("yyyyMMdd");
		// The indicator is copied as returned and may be null.
		this.contratACS = infoContrat.getIndicateurContratACS();
		if (infoContrat.getDateDebutCouverture() != null) {
			this.dateDebutCouverture = df.format(infoContrat.getDateDebutCouverture().toGregorianCalendar().getTime());
		}
		if (infoContrat.getDateFinCouverture() != null) {
			this.dateFinCouverture = df.format(infoContrat.getDateFinCouverture().toGregorianCalendar().getTime());
		}
	}

	/**
	 * Getter de l'indicateur ACS du bénéficiaire
	 * @return l'indicateur ACS du bénéficiaire
	 */
	public String getContratACS() {
		return contratACS;
	}

	/**
	 * Setter de l'indicateur ACS du bénéficiaire
	 * @param indicateur l'indicateur ACS du bénéficiaire
	 */
	public void setContratACS(String indicateur) {
		this.contratACS = indicateur;
	}

	/**
	 * Getter de la date de début de couverture du bénéficiaire
	 * @return la date de début de couverture du bénéficiaire
	 */
	public String getDateDebutCouverture() {
		return dateDebutCouverture;
	}

	/**
	 * Setter de la date de début de couverture du bénéficiaire
	 * @param dateDebutCouverture une date au format ('yyyyMMdd')
	 */
	public void setDateDebutCouverture(String dateDebutCouverture) {
		this.dateDebutCouverture = dateDebutCouverture;
	}

	/**
	 * Getter de la date de fin de couverture du bénéficiaire
	 * @return la date de fin de couverture du bénéficiaire
	 */
	public String getDateFinCouverture() {
		return dateFinCouverture;
	}

	/**
	 * Setter de la date de fin de couverture du bénéficiaire
	 * @param dateFinCouverture une date au format ('yyyyMMdd')
	 */
	public void setDateFinCouverture(String dateFinCouverture) {
		this.dateFinCouverture = dateFinCouverture;
	}
	
	
}
