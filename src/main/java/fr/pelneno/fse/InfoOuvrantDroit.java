package fr.pelneno.fse;

import amc.med.IdentifiantOuvrantDroitType;

import java.io.Serializable;

/**
 * Information sur l'ouvrant droit
 * 
 */
public class InfoOuvrantDroit implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * All seven fields default to empty strings with the no-argument constructor.
	 */
	private String nir = "";
	private String cleNir = "";
	private String nom = "";
	private String prenom = "";
	private String codeRegime = "";
	private String codeCaisse = "";
	private String codeCentre = "";
	
	/**
	 * Constructeur par défaut
	 */
	public InfoOuvrantDroit() {}
	
	/**
	 * Constructeur qui initialise les données à partir d'un objet IdentifiantOuvrantDroitType
	 * @param id objet IdentifiantOuvrantDroitType
	 */
	public InfoOuvrantDroit(IdentifiantOuvrantDroitType id) {
		// getNir() is dereferenced with no null check, so the source must carry a NIR. Its number
		// and key are split into nir and cleNir.
		this.nir = id.getNir().getNum();
		this.cleNir = id.getNir().getCle();
		// The remaining values are copied as returned and may be null. The three AMO codes go into
		// codeRegime, codeCaisse and codeCentre.
		this.nom = id.getNom();
		this.prenom = id.getPrenom();
		this.codeRegime = id.getCodeRegimeAmo();
		this.codeCaisse = id.getCodeCaisseAmo();
		this.codeCentre = id.getCodeCentreAmo();
	}
	/**
	 * Getter du nir de le l'ouvrant droit
	 * @return le nir de le l'ouvrant droit
	 */
	public String getNir() {
		return nir;
	}
	/**
	 * Setter du nir de le l'ouvrant droit
	 * @param nir un nir de le l'ouvrant droit
	 */
	public void setNir(String nir) {
		// No format or length check is made on the NIR or its key; they are stored as given and
		// kept separate.
		this.nir = nir;
	}
	/**
	 * Getter du code cle du nir de le l'ouvrant droit
	 * @return le code cle du nir de le l'ouvrant droit
	 */
	public String getCleNir() {
		return cleNir;
	}
	/**
	 * Setter du code cle du nir de le l'ouvrant droit
	 * @param cleNir le code cle du nir de le l'ouvrant droit
	 */
	public void setCleNir(String cleNir) {
		this.cleNir = cleNir;
	}
	/**
	 * Getter du nom de l'ouvrant droit
	 * @return le nom de l'ouvrant droit
	 */
	public String getNom() {
		return nom;
	}
	/**
	 * Setter du nom de l'ouvrant droit
	 * @param nom un nom de l'ouvrant droit
	 */
	public void setNom(String nom) {
		this.nom = nom;
	}
	
	/**
	 * Getter du prénom de l'ouvrant droit
	 * @return le prénom de l'ouvrant droit
	 */
	public String getPrenom() {
		return prenom;
	}
	
	/**
	 * Setter du prénom de l'ouvrant droit
	 * @param prenom un prénom de l'ouvrant droit
	 */
	public void setPrenom(String prenom) {
		this.prenom = prenom;
	}
	
	/**
	 * Getter du code Regime de l'ouvrant droit
	 * @return le code Regime de l'ouvrant droit
	 */
	public String getCodeRegime() {
		return codeRegime;
	}
	
	/**
	 * Setter du code Regime de l'ouvrant droit
	 * @param codeRegime un codeRegime de l'ouvrant droit
	 */
	public void setCodeRegime(String codeRegime) {
		this.codeRegime = codeRegime;
	}
	
	/**
	 * Getter du code caisse de l'ouvrant droit
	 * @return le code caisse de l'ouvrant droit
	 */
	public String getCodeCaisse() {
		return codeCaisse;
	}
	
	/**
	 * Setter du code caisse de l'ouvrant droit
	 * @param codeCaisse un code caisse de l'ouvrant droit
	 */
	public void setCodeCaisse(String codeCaisse) {
		this.codeCaisse = codeCaisse;
	}
	
	/**
	 * Getter du code centre de l'ouvrant droit
	 * @return le code centre de l'ouvrant droit
	 */
	public String getCodeCentre() {
		return codeCentre;
	}
	
	/**
	 * Setter du code centre de l'ouvrant droit
	 * @param codeCentre le code centre de l'ouvrant droit
	 */
	public void setCodeCentre(String codeCentre) {
		this.codeCentre = codeCentre;
	}	
	
	
}
