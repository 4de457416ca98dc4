/*
 * Groups one prestation with its start and end dates and one of two kinds of content, filled by
 * whichever constructor matches the response. The IDB constructor wraps the domain, care-category,
 * act and additional-service instructions as ConsigneTraitement objects. The CLC constructor wraps
 * billed acts as PrestationFacture and billed additional services as ServiceAdditionnelFacture.
 * Fields not filled by the chosen constructor stay null, so callers tell the two shapes apart by
 * which fields are non-null. Both constructors format dates the same way and leave dateFin empty
 * when the source has none.
 */
package fr.pelneno.fse;

import amc.med.ReponseClc;
import amc.med.ReponseIdb;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PrestationTPG implements Serializable {
	private static final long serialVersionUID = 1L;

	private String dateDebut = "";
	private String dateFin = "";

	/**
	 * Filled only by the IDB constructor; null for a CLC-built or default instance.
	 */
	private ConsigneTraitement consigneTraitementDomaine = null;
	private List<ConsigneTraitement> lstConsigneTraitementCategorieSoins = null;
	private List<ConsigneTraitement> lstConsigneTraitementActe = null;
	private List<ConsigneTraitement> lstConsigneTraitementServicesAdd = null;


	// Clés de réponse via CLC
	List<PrestationFacture> 		lstPrestationFactures 			= null;
	/**
	 * These two lists have package visibility, unlike the other fields, and are filled only by the
	 * CLC constructor.
	 */
	List<ServiceAdditionnelFacture> lstServiceAdditionnelFactures 	= null;


	/**
	 * Leaves the domain instruction and every list null and both dates empty.
	 */
	public PrestationTPG() {
		this.dateDebut = "";
		this.dateFin = "";
	}

	public PrestationTPG(ReponseIdb.Prestation p) {

		// The start date must be present and is formatted as an eight-digit year-month-day string;
		// the end date is optional, and dateFin stays the empty string when it is missing.
		SimpleDateFormat dt1 = new SimpleDateFormat("yyyyMMdd");
		Date jourDateDebut = p.getDateDebut().toGregorianCalendar().getTime();
		this.dateDebut = dt1.format(jourDateDebut);

		if(p.getDateFin() != null) {
			Date jourDateFin = p.getDateFin().toGregorianCalendar().getTime();
			this.dateFin = dt1.format(jourDateFin);
		} 

		// The domain instruction is wrapped without a null check on getDomaine, while each list
		// below is built only when both its container and its inner list are present; a present
		// but empty inner list yields an empty ArrayList rather than null.
		this.consigneTraitementDomaine = new ConsigneTraitement(p.getConsignes().getDomaine());
		if(p.getConsignes().getListeCategoriesSoins() != null 
				&& p.getConsignes().getListeCategoriesSoins().getCategorieSoins() != null) {
			this.lstConsigneTraitementCategorieSoins = new ArrayList<ConsigneTraitement>();
			// Source order is kept, one ConsigneTraitement per element, so index i here matches
			// index i in the response.
			for(int i = 0; i < p.getConsignes().getListeCategoriesSoins().getCategorieSoins().size(); i++) {
				this.lstConsigneTraitementCategorieSoins.add(new ConsigneTraitement(p.getConsignes().getListeCategoriesSoins().getCategorieSoins().get(i)));
			}
		}
		if(p.getConsignes().getListeActes() != null 
				&& p.getConsignes().getListeActes().getActe() != null) {
			this.lstConsigneTraitementActe = new ArrayList<ConsigneTraitement>();
			for(int i = 0; i < p.getConsignes().getListeActes().getActe().size(); i++) {
				this.lstConsigneTraitementActe.add(new ConsigneTraitement(p.getConsignes().getListeActes().getActe().get(i)));
			}
		}
		if(p.getConsignes().getListeServicesAdditionnels() != null 
				&& p.getConsignes().getListeServicesAdditionnels().getServiceAdditionnel() != null) {
			this.lstConsigneTraitementServicesAdd = new ArrayList<ConsigneTraitement>();
			for(int i = 0; i < p.getConsignes().getListeServicesAdditionnels().getServiceAdditionnel().size(); i++) {
				this.lstConsigneTraitementServicesAdd.add(new ConsigneTraitement(p.getConsignes().getListeServicesAdditionnels().getServiceAdditionnel().get(i)));
			}
		}

	}


	public PrestationTPG(ReponseClc.Prestation p) {

		// Dates are handled exactly as in the IDB constructor.
		SimpleDateFormat dt1 = new SimpleDateFormat("yyyyMMdd");
		Date jourDateDebut = p.getDateDebut().toGregorianCalendar().getTime();
		this.dateDebut = dt1.format(jourDateDebut);

		if(p.getDateFin() != null) {
			Date jourDateFin = p.getDateFin().toGregorianCalendar().getTime();
			this.dateFin = dt1.format(jourDateFin);
		} 
		
		// Each billed act becomes a PrestationFacture in response order; a missing container
		// leaves the list null, while an empty one yields an empty list.
		if(p.getListeActesFactures() != null && p.getListeActesFactures().getActeFacture() != null) {
			this.lstPrestationFactures = new ArrayList<PrestationFacture>();
			for(int i = 0; i < p.getListeActesFactures().getActeFacture().size(); i++) {
				this.lstPrestationFactures.add(new PrestationFacture(p.getListeActesFactures().getActeFacture().get(i)));
			}
		}
		// Additional services follow the same rule, each wrapped in a ServiceAdditionnelFacture.
		if(p.getListeServicesAdditionnels() != null && p.getListeServicesAdditionnels().getServiceAdditionnel() != null) {
			this.lstServiceAdditionnelFactures = new ArrayList<ServiceAdditionnelFacture>();
			for(int i = 0; i < p.getListeServicesAdditionnels().getServiceAdditionnel().size(); i++) {
				this.lstServiceAdditionnelFactures.add(new ServiceAdditionnelFacture(p.getListeServicesAdditionnels().getServiceAdditionnel().get(i)));
			}
		}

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

	public ConsigneTraitement getConsigneTraitementDomaine() {
		return consigneTraitementDomaine;
	}

	public void setConsigneTraitementDomaine(
			ConsigneTraitement consigneTraitementDomaine) {
		this.consigneTraitementDomaine = consigneTraitementDomaine;
	}

	public List<ConsigneTraitement> getLstConsigneTraitementCategorieSoins() {
		return lstConsigneTraitementCategorieSoins;
	}

	public void setLstConsigneTraitementCategorieSoins(
			List<ConsigneTraitement> lstConsigneTraitementCategorieSoins) {
		this.lstConsigneTraitementCategorieSoins = lstConsigneTraitementCategorieSoins;
	}

	public List<ConsigneTraitement> getLstConsigneTraitementActe() {
		return lstConsigneTraitementActe;
	}

	public void setLstConsigneTraitementActe(
			List<ConsigneTraitement> lstConsigneTraitementActe) {
		this.lstConsigneTraitementActe = lstConsigneTraitementActe;
	}

	public List<ConsigneTraitement> getLstConsigneTraitementServicesAdd() {
		return lstConsigneTraitementServicesAdd;
	}

	public void setLstConsigneTraitementServicesAdd(
			List<ConsigneTraitement> lstConsigneTraitementServicesAdd) {
		this.lstConsigneTraitementServicesAdd = lstConsigneTraitementServicesAdd;
	}

	public List<PrestationFacture> getLstPrestationFactures() {
		return lstPrestationFactures;
	}

	public void setLstPrestationFactures(List<PrestationFacture> lstPrestationFactures) {
		this.lstPrestationFactures = lstPrestationFactures;
	}

	public List<ServiceAdditionnelFacture> getLstServiceAdditionnelFactures() {
		return lstServiceAdditionnelFactures;
	}

	public void setLstServiceAdditionnelFactures(List<ServiceAdditionnelFacture> lstServiceAdditionnelFactures) {
		this.lstServiceAdditionnelFactures = lstServiceAdditionnelFactures;
	}


}
