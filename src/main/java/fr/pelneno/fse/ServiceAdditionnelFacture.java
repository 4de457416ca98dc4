/*
 * Holds one billed additional service from a CLC response: its line, code, label, coverage period,
 * quantity and amounts, plus a list of AMC processing details. The converting constructor reads
 * the InfoServiceAdditionnel block and the TraitementAmc list independently. Either can be absent,
 * leaving its fields at their defaults or the list null. PrestationTPG builds one instance per
 * additional service in a CLC prestation.
 */
package fr.pelneno.fse;

import amc.med.ReponseClc;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ServiceAdditionnelFacture implements Serializable {
	private static final long serialVersionUID = 1L;

	private int 	numLigne 		= 0;	// ligne du service additionnel
	private String  code			= ""; 	// code du service additionnel
	private String  libelle 		= ""; 	// libellé du service additionnel
	private String 	dateDebut 		= ""; 	// date de début de prise en charge YYYYMMDD
	private String 	dateFin 		= ""; 	// date de fin de prise en charge YYYYMMDD
	private int     quantite 		= 0; 	// quantité facturée
	private double  prixUnitaire 	= 0.0; 	// prix unitaire
	private double  montantTotal 	= 0.0; 	// montant total facturé
	/**
	 * Null when the source has no TraitementAmc list; otherwise it holds one TraitementAMC per
	 * source entry, in source order.
	 */
	private List<TraitementAMC> lstTraitementAMC = null; // niveau de traitement AMC

	public ServiceAdditionnelFacture() {}

	public ServiceAdditionnelFacture(ReponseClc.Prestation.ListeServicesAdditionnels.ServiceAdditionnel serviceAdditionnel) {
		// Within this block every element, both dates included, is read without a null check, so
		// start and end dates are both required here, unlike PrestationTPG, where the end date is
		// optional.
		if(serviceAdditionnel.getInfoServiceAdditionnel() != null) {
			this.numLigne 		= serviceAdditionnel.getInfoServiceAdditionnel().getLigne().intValue();
			this.code			= serviceAdditionnel.getInfoServiceAdditionnel().getCode();
			this.libelle		= serviceAdditionnel.getInfoServiceAdditionnel().getLibelle();
			// Dates use the same eight-digit year-month-day pattern as the other response classes.
			SimpleDateFormat dt1 = new SimpleDateFormat("yyyyMMdd");
			Date jourDateDebut = serviceAdditionnel.getInfoServiceAdditionnel().getDateDebut().toGregorianCalendar().getTime();
			this.dateDebut		= dt1.format(jourDateDebut);
			Date jourDateFin = serviceAdditionnel.getInfoServiceAdditionnel().getDateFin().toGregorianCalendar().getTime();
			this.dateFin		= dt1.format(jourDateFin);
			this.quantite		= serviceAdditionnel.getInfoServiceAdditionnel().getQuantite().intValue();
			this.prixUnitaire	= serviceAdditionnel.getInfoServiceAdditionnel().getPrixUnit().doubleValue();
			this.montantTotal	= serviceAdditionnel.getInfoServiceAdditionnel().getMontantTotal().doubleValue();
		}
		// The source is a list here, whereas PrestationFacture wraps a single TraitementAmc
		// element; a present but empty list gives an empty ArrayList.
		if(serviceAdditionnel.getTraitementAmc() != null) {
			this.lstTraitementAMC = new ArrayList<TraitementAMC>();
			for(int i = 0; i < serviceAdditionnel.getTraitementAmc().size(); i++) {
				this.lstTraitementAMC.add(new TraitementAMC(serviceAdditionnel.getTraitementAmc().get(i)));
			}
		}
	}

	public int getNumLigne() {
		return numLigne;
	}

	public void setNumLigne(int numLigne) {
		this.numLigne = numLigne;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getLibelle() {
		return libelle;
	}

	public void setLibelle(String libelle) {
		this.libelle = libelle;
	}

	public String getDateDebut() {
		return dateDebut;
	}

	public void setDateDebut(String dateDebut) {
		this.dateDebut = dateDebut;
	}

	public String getDateFin() {
		return dateFin;
	}

	public void setDateFin(String dateFin) {
		this.dateFin = dateFin;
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

	public double getMontantTotal() {
		return montantTotal;
	}

	public void setMontantTotal(double montantTotal) {
		this.montantTotal = montantTotal;
	}

	public List<TraitementAMC> getLstTraitementAMC() {
		return lstTraitementAMC;
	}

	public void setLstTraitementAMC(List<TraitementAMC> lstTraitementAMC) {
		this.lstTraitementAMC = lstTraitementAMC;
	}


}
