// Remplace la classe JAXB générée DemandeIdb du schéma Inter-AMC IDB/CLC (voir AdresseType).
package amc.med;

import java.io.Serializable;
import javax.xml.datatype.XMLGregorianCalendar;

public class DemandeIdb implements Serializable {

	private static final long serialVersionUID = 1L;

	protected DemandeIdb.BeneficiaireDeSoins beneficiaireDeSoins;
	protected ContexteDemandeTypeIdb contexteDemande;
	protected DemandeurType demandeur;
	protected XMLGregorianCalendar horodatage;
	protected String id;
	protected DemandeIdb.Prescription prescription;
	protected DemandeIdb.Prestation prestation;
	protected String version;
	protected String versionTable;

	public DemandeIdb.BeneficiaireDeSoins getBeneficiaireDeSoins() {
		return beneficiaireDeSoins;
	}

	public void setBeneficiaireDeSoins(DemandeIdb.BeneficiaireDeSoins value) {
		this.beneficiaireDeSoins = value;
	}

	public ContexteDemandeTypeIdb getContexteDemande() {
		return contexteDemande;
	}

	public void setContexteDemande(ContexteDemandeTypeIdb value) {
		this.contexteDemande = value;
	}

	public DemandeurType getDemandeur() {
		return demandeur;
	}

	public void setDemandeur(DemandeurType value) {
		this.demandeur = value;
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

	public DemandeIdb.Prescription getPrescription() {
		return prescription;
	}

	public void setPrescription(DemandeIdb.Prescription value) {
		this.prescription = value;
	}

	public DemandeIdb.Prestation getPrestation() {
		return prestation;
	}

	public void setPrestation(DemandeIdb.Prestation value) {
		this.prestation = value;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String value) {
		this.version = value;
	}

	public String getVersionTable() {
		return versionTable;
	}

	public void setVersionTable(String value) {
		this.versionTable = value;
	}

	public static class BeneficiaireDeSoins implements Serializable {

		private static final long serialVersionUID = 1L;

		protected ContactType contact;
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
	}
}
