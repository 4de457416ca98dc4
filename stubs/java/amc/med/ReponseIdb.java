// Remplace la classe JAXB générée ReponseIdb du schéma Inter-AMC IDB/CLC (voir AdresseType).
package amc.med;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import javax.xml.datatype.XMLGregorianCalendar;

public class ReponseIdb implements Serializable {

	private static final long serialVersionUID = 1L;

	protected ReponseIdb.BeneficiaireDeSoins beneficiaireDeSoins;
	protected String commentaire;
	protected String contactAmc;
	protected ContexteDemandeTypeIdb contexteDemande;
	protected ReponseIdb.ContexteReponse contexteReponse;
	protected DemandeurType demandeur;
	protected ReponseIdb.Engagement engagement;
	protected String id;
	protected String idDemande;
	protected List<ModalitesSvType> modalitesSv;
	protected ReponseIdb.Prescription prescription;
	protected ReponseIdb.Prestation prestation;
	protected String version;
	protected String versionTable;

	public ReponseIdb.BeneficiaireDeSoins getBeneficiaireDeSoins() {
		return beneficiaireDeSoins;
	}

	public void setBeneficiaireDeSoins(ReponseIdb.BeneficiaireDeSoins value) {
		this.beneficiaireDeSoins = value;
	}

	public String getCommentaire() {
		return commentaire;
	}

	public String getContactAmc() {
		return contactAmc;
	}

	public ContexteDemandeTypeIdb getContexteDemande() {
		return contexteDemande;
	}

	public void setContexteDemande(ContexteDemandeTypeIdb value) {
		this.contexteDemande = value;
	}

	public ReponseIdb.ContexteReponse getContexteReponse() {
		return contexteReponse;
	}

	public DemandeurType getDemandeur() {
		return demandeur;
	}

	public void setDemandeur(DemandeurType value) {
		this.demandeur = value;
	}

	public ReponseIdb.Engagement getEngagement() {
		return engagement;
	}

	public String getId() {
		return id;
	}

	public void setId(String value) {
		this.id = value;
	}

	public String getIdDemande() {
		return idDemande;
	}

	public void setIdDemande(String value) {
		this.idDemande = value;
	}

	public List<ModalitesSvType> getModalitesSv() {
		if (modalitesSv == null) {
			modalitesSv = new ArrayList<ModalitesSvType>();
		}
		return this.modalitesSv;
	}

	public ReponseIdb.Prescription getPrescription() {
		return prescription;
	}

	public void setPrescription(ReponseIdb.Prescription value) {
		this.prescription = value;
	}

	public ReponseIdb.Prestation getPrestation() {
		return prestation;
	}

	public void setPrestation(ReponseIdb.Prestation value) {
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
		protected ReponseIdb.BeneficiaireDeSoins.InfoContrat infoContrat;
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

		public ReponseIdb.BeneficiaireDeSoins.InfoContrat getInfoContrat() {
			return infoContrat;
		}

		public void setInfoContrat(ReponseIdb.BeneficiaireDeSoins.InfoContrat value) {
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
			protected String indicateurContratAcs;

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

			public String getIndicateurContratAcs() {
				return indicateurContratAcs;
			}
		}
	}

	public static class ContexteReponse implements Serializable {

		private static final long serialVersionUID = 1L;

		protected String indicateurTpPecRo;
		protected String indicateurTpPs;
		protected String indicateurTpRo;
		protected String indicateurTrt;
		protected ReponseIdb.ContexteReponse.ListeServicesSuivants listeServicesSuivants;
		protected String naturePjAmc;
		protected String typeDateRef;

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

		public ReponseIdb.ContexteReponse.ListeServicesSuivants getListeServicesSuivants() {
			return listeServicesSuivants;
		}

		public String getNaturePjAmc() {
			return naturePjAmc;
		}

		public String getTypeDateRef() {
			return typeDateRef;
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

		protected XMLGregorianCalendar dateFinEng;
		protected String numEngagement;

		public XMLGregorianCalendar getDateFinEng() {
			return dateFinEng;
		}

		public String getNumEngagement() {
			return numEngagement;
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

		protected ReponseIdb.Prestation.Consignes consignes;
		protected XMLGregorianCalendar dateDebut;
		protected XMLGregorianCalendar dateFin;

		public ReponseIdb.Prestation.Consignes getConsignes() {
			return consignes;
		}

		public void setConsignes(ReponseIdb.Prestation.Consignes value) {
			this.consignes = value;
		}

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

		public static class Consignes implements Serializable {

			private static final long serialVersionUID = 1L;

			protected ReponseIdb.Prestation.Consignes.Domaine domaine;
			protected ReponseIdb.Prestation.Consignes.ListeActes listeActes;
			protected ReponseIdb.Prestation.Consignes.ListeCategoriesSoins listeCategoriesSoins;
			protected ReponseIdb.Prestation.Consignes.ListeServicesAdditionnels listeServicesAdditionnels;

			public ReponseIdb.Prestation.Consignes.Domaine getDomaine() {
				return domaine;
			}

			public void setDomaine(ReponseIdb.Prestation.Consignes.Domaine value) {
				this.domaine = value;
			}

			public ReponseIdb.Prestation.Consignes.ListeActes getListeActes() {
				return listeActes;
			}

			public ReponseIdb.Prestation.Consignes.ListeCategoriesSoins getListeCategoriesSoins() {
				return listeCategoriesSoins;
			}

			public ReponseIdb.Prestation.Consignes.ListeServicesAdditionnels getListeServicesAdditionnels() {
				return listeServicesAdditionnels;
			}

			public static class Domaine implements Serializable {

				private static final long serialVersionUID = 1L;

				protected String code;
				protected CodeEtParametresConsigneType consigneAd;
				protected CodeEtParametresConsigneType consigneHc;
				protected CodeEtParametresConsigneType consigneSd;

				public String getCode() {
					return code;
				}

				public void setCode(String value) {
					this.code = value;
				}

				public CodeEtParametresConsigneType getConsigneAd() {
					return consigneAd;
				}

				public void setConsigneAd(CodeEtParametresConsigneType value) {
					this.consigneAd = value;
				}

				public CodeEtParametresConsigneType getConsigneHc() {
					return consigneHc;
				}

				public void setConsigneHc(CodeEtParametresConsigneType value) {
					this.consigneHc = value;
				}

				public CodeEtParametresConsigneType getConsigneSd() {
					return consigneSd;
				}

				public void setConsigneSd(CodeEtParametresConsigneType value) {
					this.consigneSd = value;
				}
			}

			public static class ListeActes implements Serializable {

				private static final long serialVersionUID = 1L;

				protected List<ReponseIdb.Prestation.Consignes.ListeActes.Acte> acte;

				public List<ReponseIdb.Prestation.Consignes.ListeActes.Acte> getActe() {
					if (acte == null) {
						acte = new ArrayList<ReponseIdb.Prestation.Consignes.ListeActes.Acte>();
					}
					return this.acte;
				}

				public static class Acte implements Serializable {

					private static final long serialVersionUID = 1L;

					protected String code;
					protected CodeEtParametresConsigneType consigneAd;
					protected CodeEtParametresConsigneType consigneHc;
					protected CodeEtParametresConsigneType consigneSd;

					public String getCode() {
						return code;
					}

					public CodeEtParametresConsigneType getConsigneAd() {
						return consigneAd;
					}

					public CodeEtParametresConsigneType getConsigneHc() {
						return consigneHc;
					}

					public CodeEtParametresConsigneType getConsigneSd() {
						return consigneSd;
					}
				}
			}

			public static class ListeCategoriesSoins implements Serializable {

				private static final long serialVersionUID = 1L;

				protected List<ReponseIdb.Prestation.Consignes.ListeCategoriesSoins.CategorieSoins> categorieSoins;

				public List<ReponseIdb.Prestation.Consignes.ListeCategoriesSoins.CategorieSoins> getCategorieSoins() {
					if (categorieSoins == null) {
						categorieSoins = new ArrayList<ReponseIdb.Prestation.Consignes.ListeCategoriesSoins.CategorieSoins>();
					}
					return this.categorieSoins;
				}

				public static class CategorieSoins implements Serializable {

					private static final long serialVersionUID = 1L;

					protected String code;
					protected CodeEtParametresConsigneType consigneAd;
					protected CodeEtParametresConsigneType consigneHc;
					protected CodeEtParametresConsigneType consigneSd;

					public String getCode() {
						return code;
					}

					public CodeEtParametresConsigneType getConsigneAd() {
						return consigneAd;
					}

					public CodeEtParametresConsigneType getConsigneHc() {
						return consigneHc;
					}

					public CodeEtParametresConsigneType getConsigneSd() {
						return consigneSd;
					}
				}
			}

			public static class ListeServicesAdditionnels implements Serializable {

				private static final long serialVersionUID = 1L;

				protected List<ReponseIdb.Prestation.Consignes.ListeServicesAdditionnels.ServiceAdditionnel> serviceAdditionnel;

				public List<ReponseIdb.Prestation.Consignes.ListeServicesAdditionnels.ServiceAdditionnel> getServiceAdditionnel() {
					if (serviceAdditionnel == null) {
						serviceAdditionnel = new ArrayList<ReponseIdb.Prestation.Consignes.ListeServicesAdditionnels.ServiceAdditionnel>();
					}
					return this.serviceAdditionnel;
				}

				public static class ServiceAdditionnel implements Serializable {

					private static final long serialVersionUID = 1L;

					protected String code;
					protected CodeEtParametresConsigneType consigneHc;
					protected CodeEtParametresConsigneType consigneSd;
					protected String libelle;

					public String getCode() {
						return code;
					}

					public CodeEtParametresConsigneType getConsigneHc() {
						return consigneHc;
					}

					public CodeEtParametresConsigneType getConsigneSd() {
						return consigneSd;
					}

					public String getLibelle() {
						return libelle;
					}
				}
			}
		}
	}
}
