/*
 * Holds one billed act from a CLC response as plain serializable values, copied once by the
 * converting constructor from the generated ActeFacture type so callers read Java ints, doubles
 * and strings instead of generated wrapper types. The act's details come from its InfoActe block,
 * and the optional AMC processing detail is wrapped in a TraitementAMC. Either part may be absent,
 * in which case the matching fields keep their defaults. The rest of the class is getters and
 * setters with no checks, so values set later replace what the constructor copied.
 */
package fr.pelneno.fse;

import amc.med.InfoActeType;
import amc.med.ReponseClc;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PrestationFacture implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Every scalar field starts at 0, 0.0 or an empty string, so an instance built with the
	 * no-argument constructor, or from an ActeFacture without InfoActe, returns these defaults
	 * rather than null.
	 */
	private int 	numLigne 			= 0; // Numéro de ligne de la prestation entrée par le service médical
	private String 	codeActe 			= ""; // Code acte
	private int		supportActe 		= 0; // Support de l’acte
	private String 	dateActe 			= ""; // Date de l’acte
	private int 	nbPrestation 		= 0; // Nombre de prestations facturées
	private double	coefficient 		= 0.0; // Coefficient facturé
	private int		quantite 			= 0; // Quantité facturée
	private double	prixUnitaire 		= 0.0; // Prix unitaire
	private double  baseRemboursement 	= 0.0; // Base de remboursement calculée
	private double	taux 				= 0.0; // Taux de remboursement AMO appliqué
	private double	montantAMO 			= 0.0; // Montant à payer par l’AMO
	private double	montantTotal 		= 0.0; // Montant total facturé
	private String 	topExoneration 		= ""; // Top de l’exonération appliquée
	private String	identifiantExecutant = ""; // Identifiant de l’exécutant
	private String 	zoneTarifExecutant 	= ""; // Zone de tarification de l’exécutant
	private String 	lieuExecution 		= ""; // Lieu d’exécution
	private String 	natureDepassement 	= ""; // Nature du dépassement
	/**
	 * Stays null unless the source carries a TraitementAmc element, so readers must check for null
	 * before using it.
	 */
	private TraitementAMC traitementAMC = null; // Détails des Traitements AMC [facultatif]

	public PrestationFacture() {}

	/**
	 * Fills the fields from the act's InfoActe when present, then separately wraps its
	 * TraitementAmc when present; the two blocks are independent, so a result can have act details
	 * without AMC detail or the reverse.
	 */
	public PrestationFacture(ReponseClc.Prestation.ListeActesFactures.ActeFacture acteFacture) {
		if(acteFacture.getInfoActe() != null) {
			InfoActeType infoActe = acteFacture.getInfoActe();
			// Inside this block every numeric getter except getActeSupport is dereferenced without
			// a null check, so those elements must be present whenever InfoActe is.
			this.numLigne 			= infoActe.getLigne().intValue();
			this.codeActe 			= infoActe.getCodeActe();
			// Only the support is optional here; when it is absent supportActe stays 0.
			if(infoActe.getActeSupport() != null) {
				this.supportActe 	= infoActe.getActeSupport().intValue();
			}
			// The act date is formatted as an eight-digit year-month-day string with no
			// separators, the same pattern PrestationTPG and ServiceAdditionnelFacture use;
			// SimpleDateFormat renders the converted Date in the JVM's default time zone.
			SimpleDateFormat dt1 = new SimpleDateFormat("yyyyMMdd");
			Date jourDateDebut = infoActe.getDateActe().toGregorianCalendar().getTime();
			this.dateActe 			= dt1.format(jourDateDebut);
			this.nbPrestation 		= infoActe.getNbActes().intValue();
			this.coefficient 		= infoActe.getCoeffActe().doubleValue();
			this.quantite 			= infoActe.getNbUnites().intValue();
			this.prixUnitaire 		= infoActe.getPrixUnitActe().doubleValue();
			this.baseRemboursement 	= infoActe.getBrRo().doubleValue();
			this.taux 				= infoActe.getTauxRo().doubleValue();
			this.montantAMO 		= infoActe.getMrRo().doubleValue();
			this.montantTotal 		= infoActe.getMontantTotal().doubleValue();
			this.topExoneration 	= infoActe.getTopExo();
			this.identifiantExecutant	=	infoActe.getIdentExe();
			this.zoneTarifExecutant 	= infoActe.getZoneExe();
			this.lieuExecution 		= infoActe.getLieuExe();
			this.natureDepassement 	= infoActe.getNatureDep();
		}
		if(acteFacture.getTraitementAmc() != null) {
			// An act carries a single TraitementAmc element here, whereas
			// ServiceAdditionnelFacture receives a list of them.
			this.traitementAMC 	= new TraitementAMC(acteFacture.getTraitementAmc());
		}

	}

	public int getNumLigne() {
		return numLigne;
	}

	public void setNumLigne(int numLigne) {
		this.numLigne = numLigne;
	}

	public String getCodeActe() {
		return codeActe;
	}

	public void setCodeActe(String codeActe) {
		this.codeActe = codeActe;
	}

	public int getSupportActe() {
		return supportActe;
	}

	public void setSupportActe(int supportActe) {
		this.supportActe = supportActe;
	}

	public String getDateActe() {
		return dateActe;
	}

	public void setDateActe(String dateActe) {
		this.dateActe = dateActe;
	}

	public int getNbPrestation() {
		return nbPrestation;
	}

	public void setNbPrestation(int nbPrestation) {
		this.nbPrestation = nbPrestation;
	}

	public double getCoefficient() {
		return coefficient;
	}

	public void setCoefficient(double coefficient) {
		this.coefficient = coefficient;
	}

	public int getQuantite() {
		return quantite;
	}

	public void setQuantite(int quantite) {
		this.quantite = quantite;
	}

	public double getPrixUnitaire() {
		return prixUnitaire;
	}

	public void setPrixUnitaire(double prixUnitaire) {
		this.prixUnitaire = prixUnitaire;
	}

	public double getBaseRemboursement() {
		return baseRemboursement;
	}

	public void setBaseRemboursement(double baseRemboursement) {
		this.baseRemboursement = baseRemboursement;
	}

	public double getTaux() {
		return taux;
	}

	public void setTaux(double taux) {
		this.taux = taux;
	}

	public double getMontantAMO() {
		return montantAMO;
	}

	public void setMontantAMO(double montantAMO) {
		this.montantAMO = montantAMO;
	}

	public double getMontantTotal() {
		return montantTotal;
	}

	public void setMontantTotal(double montantTotal) {
		this.montantTotal = montantTotal;
	}

	public String getTopExoneration() {
		return topExoneration;
	}

	public void setTopExoneration(String topExoneration) {
		this.topExoneration = topExoneration;
	}

	public String getIdentifiantExecutant() {
		return identifiantExecutant;
	}

	public void setIdentifiantExecutant(String identifiantExecutant) {
		this.identifiantExecutant = identifiantExecutant;
	}

	public String getZoneTarifExecutant() {
		return zoneTarifExecutant;
	}

	public void setZoneTarifExecutant(String zoneTarifExecutant) {
		this.zoneTarifExecutant = zoneTarifExecutant;
	}

	public String getLieuExecution() {
		return lieuExecution;
	}

	public void setLieuExecution(String lieuExecution) {
		this.lieuExecution = lieuExecution;
	}

	public String getNatureDepassement() {
		return natureDepassement;
	}

	public void setNatureDepassement(String natureDepassement) {
		this.natureDepassement = natureDepassement;
	}

	public TraitementAMC getTraitementAMC() {
		return traitementAMC;
	}

	public void setTraitementAMC(TraitementAMC traitementAMC) {
		this.traitementAMC = traitementAMC;
	}


}
