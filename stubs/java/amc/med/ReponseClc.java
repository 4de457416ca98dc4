// Remplace la classe JAXB générée ReponseClc du schéma Inter-AMC IDB/CLC (voir AdresseType).
package amc.med;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import javax.xml.datatype.XMLGregorianCalendar;

public class ReponseClc implements Serializable {

	private static final long serialVersionUID = 1L;

	protected ReponseClc.BeneficiaireDeSoins beneficiaireDeSoins;
	protected String commentaire;
	protected String contactAmc;
	protected ContexteDemandeTypeClc contexteDemande;
	protected ReponseClc.ContexteReponse contexteReponse;
	protected DemandeurType demandeur;
	protected ReponseClc.Engagement engagement;
	protected EngagementAAnnulerType engagementAAnnuler;
	protected String id;
	protected String idDemandeClc;
	protected List<ModalitesSvType> modalitesSv;
	protected ReponseClc.Prescription prescription;
	protected ReponseClc.Prestation prestation;

	public ReponseClc.BeneficiaireDeSoins getBeneficiaireDeSoins() {
		return beneficiaireDeSoins;
	}

	public void setBeneficiaireDeSoins(ReponseClc.BeneficiaireDeSoins value) {
		this.beneficiaireDeSoins = value;
	}

	public String getCommentaire() {
		return commentaire;
	}

	public String getContactAmc() {
		return contactAmc;
	}

	public ContexteDemandeTypeClc getContexteDemande() {
		return contexteDemande;
	}

	public void setContexteDemande(ContexteDemandeTypeClc value) {
		this.contexteDemande = value;
	}

	public ReponseClc.ContexteReponse getContexteReponse() {
		return contexteReponse;
	}

	public DemandeurType getDemandeur() {
		return demandeur;
	}

	public void setDemandeur(DemandeurType value) {
		this.demandeur = value;
	}

	public ReponseClc.Engagement getEngagement() {
		return engagement;
	}

	public void setEngagement(ReponseClc.Engagement value) {
		this.engagement = value;
	}

	public EngagementAAnnulerType getEngagementAAnnuler() {
		return engagementAAnnuler;
	}

	public void setEngagementAAnnuler(EngagementAAnnulerType value) {
		this.engagementAAnnuler = value;
	}

	public String getId() {
		return id;
	}

	public void setId(String value) {
		this.id = value;
	}

	public String getIdDemandeClc() {
		return idDemandeClc;
	}

	public void setIdDemandeClc(String value) {
		this.idDemandeClc = value;
	}

	public List<ModalitesSvType> getModalitesSv() {
		if (modalitesSv == null) {
			modalitesSv = new ArrayList<ModalitesSvType>();
		}
		return this.modalitesSv;
	}

	public ReponseClc.Prescription getPrescription() {
		return prescription;
	}

	public void setPrescription(ReponseClc.Prescription value) {
		this.prescription = value;
	}

	public ReponseClc.Prestation getPrestation() {
		return prestation;
	}

	public void setPrestation(ReponseClc.Prestation value) {
		this.prestation = value;
	}

	public static class BeneficiaireDeSoins implements Serializable {

		private static final long serialVersionUID = 1L;

		protected ContactType contact;
		protected IdentifiantBeneficiaireSoinsType infoBs;
		protected ReponseClc.BeneficiaireDeSoins.InfoContrat infoContrat;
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

		public ReponseClc.BeneficiaireDeSoins.InfoContrat getInfoContrat() {
			return infoContrat;
		}

		public void setInfoContrat(ReponseClc.BeneficiaireDeSoins.InfoContrat value) {
			this.infoContrat = value;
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

		public static class InfoContrat implements Serializable {

			private static final long serialVersionUID = 1L;

			protected XMLGregorianCalendar dateDebutCouverture;
			protected XMLGregorianCalendar dateFinCouverture;
			protected String indicateurContratACS;

			public XMLGregorianCalendar getDateDebutCouverture() {
				return dateDebutCouverture;
			}

			public void setDateDebutCouverture(XMLGregorianCalendar value) {
				this.dateDebutCouverture = value;
			}

			public XMLGregorianCalendar getDateFinCouverture() {
				return dateFinCouverture;
			}

			public void setDateFinCouverture(XMLGregorianCalendar value) {
				this.dateFinCouverture = value;
			}

			public String getIndicateurContratACS() {
				return indicateurContratACS;
			}

			public void setIndicateurContratACS(String value) {
				this.indicateurContratACS = value;
			}
		}
	}

	public static class ContexteReponse implements Serializable {

		private static final long serialVersionUID = 1L;

		protected String indicateurTpPecRo;
		protected String indicateurTpPs;
		protected String indicateurTpRo;
		protected String indicateurTrt;
		protected ReponseClc.ContexteReponse.ListeServicesSuivants listeServicesSuivants;
		protected String naturePjAmc;

		public String getIndicateurTpPecRo() {
			return indicateurTpPecRo;
		}

		public String getIndicateurTpPs() {
			return indicateurTpPs;
		}

		public String getIndicateurTpRo() {
			return indicateurTpRo;
		}

		public String getIndicateurTrt() {
			return indicateurTrt;
		}

		public ReponseClc.ContexteReponse.ListeServicesSuivants getListeServicesSuivants() {
			return listeServicesSuivants;
		}

		public String getNaturePjAmc() {
			return naturePjAmc;
		}

		public static class ListeServicesSuivants implements Serializable {

			private static final long serialVersionUID = 1L;

			protected List<ServiceSuivantType> service;

			public List<ServiceSuivantType> getService() {
				if (service == null) {
					service = new ArrayList<ServiceSuivantType>();
				}
				return this.service;
			}
		}
	}

	public static class Engagement implements Serializable {

		private static final long serialVersionUID = 1L;

		protected XMLGregorianCalendar dateFinEngagement;
		protected XMLGregorianCalendar dateLimiteFacturation;
		protected String numEngagement;

		public XMLGregorianCalendar getDateFinEngagement() {
			return dateFinEngagement;
		}

		public void setDateFinEngagement(XMLGregorianCalendar value) {
			this.dateFinEngagement = value;
		}

		public XMLGregorianCalendar getDateLimiteFacturation() {
			return dateLimiteFacturation;
		}

		public String getNumEngagement() {
			return numEngagement;
		}

		public void setNumEngagement(String value) {
			this.numEngagement = value;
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
		protected ReponseClc.Prestation.ListeActesFactures listeActesFactures;
		protected ReponseClc.Prestation.ListeServicesAdditionnels listeServicesAdditionnels;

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

		public ReponseClc.Prestation.ListeActesFactures getListeActesFactures() {
			return listeActesFactures;
		}

		public void setListeActesFactures(ReponseClc.Prestation.ListeActesFactures value) {
			this.listeActesFactures = value;
		}

		public ReponseClc.Prestation.ListeServicesAdditionnels getListeServicesAdditionnels() {
			return listeServicesAdditionnels;
		}

		public void setListeServicesAdditionnels(ReponseClc.Prestation.ListeServicesAdditionnels value) {
			this.listeServicesAdditionnels = value;
		}

		public static class ListeActesFactures implements Serializable {

			private static final long serialVersionUID = 1L;

			protected List<ReponseClc.Prestation.ListeActesFactures.ActeFacture> acteFacture;

			public List<ReponseClc.Prestation.ListeActesFactures.ActeFacture> getActeFacture() {
				if (acteFacture == null) {
					acteFacture = new ArrayList<ReponseClc.Prestation.ListeActesFactures.ActeFacture>();
				}
				return this.acteFacture;
			}

			public static class ActeFacture implements Serializable {

				private static final long serialVersionUID = 1L;

				protected InfoActeType infoActe;
				protected TraitementAmcType traitementAmc;

				public InfoActeType getInfoActe() {
					return infoActe;
				}

				public void setInfoActe(InfoActeType value) {
					this.infoActe = value;
				}

				public TraitementAmcType getTraitementAmc() {
					return traitementAmc;
				}

				public void setTraitementAmc(TraitementAmcType value) {
					this.traitementAmc = value;
				}
			}
		}

		public static class ListeServicesAdditionnels implements Serializable {

			private static final long serialVersionUID = 1L;

			protected List<ReponseClc.Prestation.ListeServicesAdditionnels.ServiceAdditionnel> serviceAdditionnel;

			public List<ReponseClc.Prestation.ListeServicesAdditionnels.ServiceAdditionnel> getServiceAdditionnel() {
				if (serviceAdditionnel == null) {
					serviceAdditionnel = new ArrayList<ReponseClc.Prestation.ListeServicesAdditionnels.ServiceAdditionnel>();
				}
				return this.serviceAdditionnel;
			}

			public static class ServiceAdditionnel implements Serializable {

				private static final long serialVersionUID = 1L;

				protected InfoServiceAdditionnelType infoServiceAdditionnel;
				protected List<TraitementAmcType> traitementAmc;

				public InfoServiceAdditionnelType getInfoServiceAdditionnel() {
					return infoServiceAdditionnel;
				}

				public void setInfoServiceAdditionnel(InfoServiceAdditionnelType value) {
					this.infoServiceAdditionnel = value;
				}

				public List<TraitementAmcType> getTraitementAmc() {
					if (traitementAmc == null) {
						traitementAmc = new ArrayList<TraitementAmcType>();
					}
					return this.traitementAmc;
				}
			}
		}
	}
}
