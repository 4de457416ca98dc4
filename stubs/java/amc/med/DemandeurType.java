// Remplace la classe JAXB générée DemandeurType du schéma Inter-AMC IDB/CLC (voir AdresseType).
package amc.med;

import java.io.Serializable;

public class DemandeurType implements Serializable {

	private static final long serialVersionUID = 1L;

	protected String codeConv;
	protected String codeSpe;
	protected DemandeurType.ComplementEs complementEs;
	protected DemandeurType.ComplementPs complementPs;
	protected DemandeurType.Contact contact;
	protected String domaine;
	protected String indicateurCas;
	protected String nom;
	protected String numFact;

	public String getCodeConv() {
		return codeConv;
	}

	public void setCodeConv(String value) {
		this.codeConv = value;
	}

	public String getCodeSpe() {
		return codeSpe;
	}

	public void setCodeSpe(String value) {
		this.codeSpe = value;
	}

	public DemandeurType.ComplementEs getComplementEs() {
		return complementEs;
	}

	public void setComplementEs(DemandeurType.ComplementEs value) {
		this.complementEs = value;
	}

	public DemandeurType.ComplementPs getComplementPs() {
		return complementPs;
	}

	public void setComplementPs(DemandeurType.ComplementPs value) {
		this.complementPs = value;
	}

	public DemandeurType.Contact getContact() {
		return contact;
	}

	public void setContact(DemandeurType.Contact value) {
		this.contact = value;
	}

	public String getDomaine() {
		return domaine;
	}

	public void setDomaine(String value) {
		this.domaine = value;
	}

	public String getIndicateurCas() {
		return indicateurCas;
	}

	public void setIndicateurCas(String value) {
		this.indicateurCas = value;
	}

	public String getNom() {
		return nom;
	}

	public void setNom(String value) {
		this.nom = value;
	}

	public String getNumFact() {
		return numFact;
	}

	public void setNumFact(String value) {
		this.numFact = value;
	}

	public static class ComplementEs implements Serializable {

		private static final long serialVersionUID = 1L;

		protected String categorie;
		protected String finessGeo;
		protected String finessJur;
		protected String siret;
		protected String statutJur;

		public String getCategorie() {
			return categorie;
		}

		public void setCategorie(String value) {
			this.categorie = value;
		}

		public String getFinessGeo() {
			return finessGeo;
		}

		public void setFinessGeo(String value) {
			this.finessGeo = value;
		}

		public String getFinessJur() {
			return finessJur;
		}

		public void setFinessJur(String value) {
			this.finessJur = value;
		}

		public String getSiret() {
			return siret;
		}

		public void setSiret(String value) {
			this.siret = value;
		}

		public String getStatutJur() {
			return statutJur;
		}

		public void setStatutJur(String value) {
			this.statutJur = value;
		}
	}

	public static class ComplementPs implements Serializable {

		private static final long serialVersionUID = 1L;

		protected String adeli;
		protected String rpps;

		public String getAdeli() {
			return adeli;
		}

		public void setAdeli(String value) {
			this.adeli = value;
		}

		public String getRpps() {
			return rpps;
		}

		public void setRpps(String value) {
			this.rpps = value;
		}
	}

	public static class Contact implements Serializable {

		private static final long serialVersionUID = 1L;

		protected AdresseType adresse;
		protected String email;
		protected String fax;
		protected String nom;
		protected String telephone;

		public AdresseType getAdresse() {
			return adresse;
		}

		public void setAdresse(AdresseType value) {
			this.adresse = value;
		}

		public String getEmail() {
			return email;
		}

		public void setEmail(String value) {
			this.email = value;
		}

		public String getFax() {
			return fax;
		}

		public void setFax(String value) {
			this.fax = value;
		}

		public String getNom() {
			return nom;
		}

		public void setNom(String value) {
			this.nom = value;
		}

		public String getTelephone() {
			return telephone;
		}

		public void setTelephone(String value) {
			this.telephone = value;
		}
	}
}
