/*
 * A serializable copy of a beneficiary taken from either a ReponseIdb or a ReponseClc response.
 * Both constructors copy the same four identifier strings and wrap the nested blocks in this
 * package's InfoOuvrantDroit, InfoBS, InfoContrat and ContactBS types. The no-argument constructor
 * leaves the identifiers empty and every nested block null, to be filled through the setters.
 */
package fr.pelneno.fse;

import amc.med.ReponseClc;
import amc.med.ReponseIdb;

import java.io.Serializable;

public class BeneficiaireDeSoinTPG implements Serializable {

	private static final long serialVersionUID = 1L;
	
	/**
	 * The empty defaults only hold for the no-argument constructor. The mapping constructors copy
	 * whatever the source getters return, null included.
	 */
	private String numAMC = "";
	private String numAdherent = "";
	private String numDossier = "";
	private String numPatient = "";
	
	/**
	 * Every nested block stays null until a constructor or setter fills it.
	 */
	private InfoOuvrantDroit infoOuvrantDroit = null;
	private InfoBS infoBS = null;
	private InfoContrat infoContrat = null;
	private ContactBS contactBS = null;
	
	public BeneficiaireDeSoinTPG() {
		
	}
	
	public BeneficiaireDeSoinTPG(ReponseIdb.BeneficiaireDeSoins bDS) {
		this.numAMC = bDS.getNumAmc();
		this.numAdherent = bDS.getNumAdh();
		this.numDossier = bDS.getNumDossier();
		this.numPatient = bDS.getNumPatient();
		// InfoOuvrantDroit and InfoBS are always created here, so these two fields are non-null
		// after this constructor. The contract and contact blocks below are set only when the
		// source has them, and stay null otherwise.
		this.infoOuvrantDroit = new InfoOuvrantDroit(bDS.getInfoOdr());
		this.infoBS = new InfoBS(bDS.getInfoBs());
		if (bDS.getInfoContrat() != null) {
			this.infoContrat = new InfoContrat(bDS.getInfoContrat());
		}
		if (bDS.getContact() != null) {
			this.contactBS = new ContactBS(bDS.getContact());
		}
	}
	
	/**
	 * This is the same mapping as the ReponseIdb constructor, applied to the ReponseClc
	 * beneficiary type. Keep the two in step when a field is added.
	 */
	public BeneficiaireDeSoinTPG(ReponseClc.BeneficiaireDeSoins bDS) {
		this.numAMC = bDS.getNumAmc();
		this.numAdherent = bDS.getNumAdh();
		this.numDossier = bDS.getNumDossier();
		this.numPatient = bDS.getNumPatient();
		this.infoOuvrantDroit = new InfoOuvrantDroit(bDS.getInfoOdr());
		this.infoBS = new InfoBS(bDS.getInfoBs());
		if (bDS.getInfoContrat() != null) {
			this.infoContrat = new InfoContrat(bDS.getInfoContrat());
		}
		if (bDS.getContact() != null) {
			this.contactBS = new ContactBS(bDS.getContact());
		}
	}
	
	public String getNumAMC() {
		return numAMC;
	}

	public void setNumAMC(String numAMC) {
		this.numAMC = numAMC;
	}

	public String getNumAdherent() {
		return numAdherent;
	}

	public void setNumAdherent(String numAdherent) {
		this.numAdherent = numAdherent;
	}

	public String getNumDossier() {
		return numDossier;
	}

	public void setNumDossier(String numDossier) {
		this.numDossier = numDossier;
	}

	public String getNumPatient() {
		return numPatient;
	}

	public void setNumPatient(String numPatient) {
		this.numPatient = numPatient;
	}

	public InfoOuvrantDroit getInfoOuvrantDroit() {
		return infoOuvrantDroit;
	}

	public void setInfoOuvrantDroit(InfoOuvrantDroit infoOuvrantDroit) {
		this.infoOuvrantDroit = infoOuvrantDroit;
	}

	public InfoBS getInfoBS() {
		return infoBS;
	}

	public void setInfoBS(InfoBS infoBS) {
		this.infoBS = infoBS;
	}

	public InfoContrat getInfoContrat() {
		return infoContrat;
	}

	public void setInfoContrat(InfoContrat infoContrat) {
		this.infoContrat = infoContrat;
	}

	public ContactBS getContactBS() {
		return contactBS;
	}

	public void setContactBS(ContactBS contactBS) {
		this.contactBS = contactBS;
	}

}
