// Remplace la classe JAXB générée DemandeClc du schéma Inter-AMC IDB/CLC (voir AdresseType).
package amc.med;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import javax.xml.datatype.XMLGregorianCalendar;

public class DemandeClc implements Serializable {

	private static final long serialVersionUID = 1L;

	protected DemandeClc.BeneficiaireDeSoins beneficiaireDeSoins;
	protected ContexteDemandeTypeClc contexteDemande;
	protected DemandeurType demandeur;
	protected EngagementAAnnulerType engagementAAnnuler;
	protected XMLGregorianCalendar horodatage;
	protected String id;
	protected String idReponseIbd;
	protected DemandeClc.Prescription prescription;
	protected DemandeClc.Prestation prestation;
	protected String version;
	protected String versionTable;

	public DemandeClc.BeneficiaireDeSoins getBeneficiaireDeSoins() {
		return beneficiaireDeSoins;
	}

	public void setBeneficiaireDeSoins(DemandeClc.BeneficiaireDeSoins value) {
		this.beneficiaireDeSoins = value;
	}

	public ContexteDemandeTypeClc getContexteDemande() {
		return contexteDemande;
	}

	public void setContexteDemande(ContexteDemandeTypeClc value) {
		this.contexteDemande = value;
	}

	public DemandeurType getDemandeur() {
		return demandeur;
	}

	public void setDemandeur(DemandeurType value) {
		this.demandeur = value;
	}

	public EngagementAAnnulerType getEngagementAAnnuler() {
		return engagementAAnnuler;
	}

	public void setEngagementAAnnuler(EngagementAAnnulerType value) {
		this.engagementAAnnuler = value;
	}

	public void setHorodatage(XMLGregorianCalendar value) {
		this.horodatage = value;
	}

	public String getId() {
		return id;
	}

	public void setId(String value) {
		this.id = value;
	}

	public void setIdReponseIbd(String value) {
		this.idReponseIbd = value;
	}

	public DemandeClc.Prescription getPrescription() {
		return prescription;
	}

	public void setPrescription(DemandeClc.Prescription value) {
		this.prescription = value;
	}

	public DemandeClc.Prestation getPrestation() {
		return prestation;
	}

	public void setPrestation(DemandeClc.Prestation value) {
		this.prestation = value;
	}

	public void setVersion(String value) {
		this.version = value;
	}

	public void setVersionTable(String value) {
		this.versionTable = value;
	}

	public static class BeneficiaireDeSoins implements Serializable {

		private static final long serialVersionUID = 1L;

		protected ContactType contact;
		protected String indicateurContratAcs;
		protected IdentifiantBeneficiaireSoinsType infoBs;
		protected IdentifiantOuvrantDroitType infoOdr;
		protected String numAdh;
		protected String numAmc;
		protected String numDossier;
		protected String numPatient;

		public ContactType getContact() {
			return contact;
		}

		public void setContact(ContactType value) {
			this.contact = value;
		}

		public String getIndicateurContratAcs() {
			return indicateurContratAcs;
		}

		public void setIndicateurContratAcs(String value) {
			this.indicateurContratAcs = value;
		}

		public IdentifiantBeneficiaireSoinsType getInfoBs() {
			return infoBs;
		}

		public void setInfoBs(IdentifiantBeneficiaireSoinsType value) {
			this.infoBs = value;
		}

		public IdentifiantOuvrantDroitType getInfoOdr() {
			return infoOdr;
		}

		public void setInfoOdr(IdentifiantOuvrantDroitType value) {
			this.infoOdr = value;
		}

		public String getNumAdh() {
			return numAdh;
		}

		public void setNumAdh(String value) {
			this.numAdh = value;
		}

		public String getNumAmc() {
			return numAmc;
		}

		public void setNumAmc(String value) {
			this.numAmc = value;
		}

		public String getNumDossier() {
			return numDossier;
		}

		public void setNumDossier(String value) {
			this.numDossier = value;
		}

		public String getNumPatient() {
			return numPatient;
		}

		public void setNumPatient(String value) {
			this.numPatient = value;
		}
	}

	public static class Prescription implements Serializable {

		private static final long serialVersionUID = 1L;

		protected XMLGregorianCalendar date;

		public XMLGregorianCalendar getDate() {
			return date;
		}

		public void setDate(XMLGregorianCalendar value) {
			this.date = value;
		}
	}

	public static class Prestation implements Serializable {

		private static final long serialVersionUID = 1L;

		protected XMLGregorianCalendar dateDebut;
		protected XMLGregorianCalendar dateFin;
		protected DemandeClc.Prestation.ListeActesFactures listeActesFactures;
		protected DemandeClc.Prestation.ListeServicesAdditionnels listeServicesAdditionnels;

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

		public DemandeClc.Prestation.ListeActesFactures getListeActesFactures() {
			return listeActesFactures;
		}

		public void setListeActesFactures(DemandeClc.Prestation.ListeActesFactures value) {
			this.listeActesFactures = value;
		}

		public DemandeClc.Prestation.ListeServicesAdditionnels getListeServicesAdditionnels() {
			return listeServicesAdditionnels;
		}

		public void setListeServicesAdditionnels(DemandeClc.Prestation.ListeServicesAdditionnels value) {
			this.listeServicesAdditionnels = value;
		}

		public static class ListeActesFactures implements Serializable {

			private static final long serialVersionUID = 1L;

			protected List<InfoActeType> acteFacture;

			public List<InfoActeType> getActeFacture() {
				if (acteFacture == null) {
					acteFacture = new ArrayList<InfoActeType>();
				}
				return this.acteFacture;
			}
		}

		public static class ListeServicesAdditionnels implements Serializable {

			private static final long serialVersionUID = 1L;

			protected List<InfoServiceAdditionnelType> serviceAdditionnel;

			public List<InfoServiceAdditionnelType> getServiceAdditionnel() {
				if (serviceAdditionnel == null) {
					serviceAdditionnel = new ArrayList<InfoServiceAdditionnelType>();
				}
				return this.serviceAdditionnel;
			}
		}
	}
}
