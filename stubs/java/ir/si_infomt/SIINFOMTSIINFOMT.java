// Remplace la classe JAXB générée du schéma SI_INFO_MT (réponse du téléservice IMTi, « informations médecin
// traitant »), fournie avec la bibliothèque cliente DMT de Cegedim, qu'aucun dépôt ne sert. Le projet n'y lit que
// le nom et le prénom du médecin traitant ; le reste repart sérialisé vers le serveur JFSE.
package ir.si_infomt;

import java.io.Serializable;

public class SIINFOMTSIINFOMT implements Serializable {

	private static final long serialVersionUID = 1L;

	protected SIINFOMTSIINFOMT.BENEFICIAIRE beneficiaire;

	public SIINFOMTSIINFOMT.BENEFICIAIRE getBENEFICIAIRE() {
		return beneficiaire;
	}

	public void setBENEFICIAIRE(SIINFOMTSIINFOMT.BENEFICIAIRE value) {
		this.beneficiaire = value;
	}

	public static class BENEFICIAIRE implements Serializable {

		private static final long serialVersionUID = 1L;

		protected String nir;
		protected String nomUsuel;
		protected String prenom;
		protected String dateNaissance;
		protected SIINFOMTSIINFOMT.BENEFICIAIRE.IMT imt;

		public String getNir() {
			return nir;
		}

		public void setNir(String value) {
			this.nir = value;
		}

		public String getNomUsuel() {
			return nomUsuel;
		}

		public void setNomUsuel(String value) {
			this.nomUsuel = value;
		}

		public String getPrenom() {
			return prenom;
		}

		public void setPrenom(String value) {
			this.prenom = value;
		}

		public String getDateNaissance() {
			return dateNaissance;
		}

		public void setDateNaissance(String value) {
			this.dateNaissance = value;
		}

		public SIINFOMTSIINFOMT.BENEFICIAIRE.IMT getIMT() {
			return imt;
		}

		public void setIMT(SIINFOMTSIINFOMT.BENEFICIAIRE.IMT value) {
			this.imt = value;
		}

		public static class IMT implements Serializable {

			private static final long serialVersionUID = 1L;

			protected String nomUsage;
			protected String prenom;

			public String getNomUsage() {
				return nomUsage;
			}

			public void setNomUsage(String value) {
				this.nomUsage = value;
			}

			public String getPrenom() {
				return prenom;
			}

			public void setPrenom(String value) {
				this.prenom = value;
			}
		}
	}
}
