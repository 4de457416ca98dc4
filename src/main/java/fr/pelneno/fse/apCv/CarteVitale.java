/*
 * Copies a card model from the API models into a flat serializable bean. The constructor copies
 * names, quality, birth data, card nature and serial number directly. It then builds the two NIR
 * strings and the three AMO fields, but only when their source blocks exist. Where a block is
 * absent, those fields keep their "" defaults, so a caller can rely on them being non-null for
 * missing blocks.
 */
package fr.pelneno.fse.apCv;

import java.io.Serializable;

public class CarteVitale implements Serializable{

	private static final long serialVersionUID = 1L;
	
	private String nomFamille = "";
	private String nomUsage = "";
	private String prenom = "";
	private int qualite = 0;
	private String dateNaissance = "";
	/**
	 * The only constructor always overwrites this, so the default of 1 applies only to the value
	 * the field holds before that assignment.
	 */
	private int rangNaissance = 1;
	private String natureCarte = "";
	private String numSerie = "";
	/**
	 * Each of these keeps "" when the certified NIR block is absent.
	 */
	private String nirCertifie = "";
	private String nirAssure = "";
	private String regime = "";
	private String caisse = "";
	private String centre = "";
	
	/**
	 * There is no no-argument constructor, so an instance is built only from a source card. The
	 * first eight fields are copied as-is, so a null from the source replaces the "" default.
	 */
	public CarteVitale(com.cegedim.clm.apcv.models.CarteVitale carteVitale) {		
		this.nomFamille = carteVitale.getNomFamille();
		this.nomUsage = carteVitale.getNomUsage();
		this.prenom = carteVitale.getPrenom();
		this.qualite = carteVitale.getQualite();
		this.dateNaissance = carteVitale.getDateNaissance();
		this.rangNaissance = carteVitale.getRangNaissance();
		this.natureCarte = carteVitale.getNatureCarte();
		this.numSerie = carteVitale.getNumSerie();
		
		// Both NIR strings are built only when the certified NIR is present. Each is the value in
		// decimal text with the key appended directly, so a value of 12345 and a key of 67 give
		// "1234567".
		if(carteVitale.getNirCertifie()!=null) {
			this.nirCertifie = String.valueOf(carteVitale.getNirCertifie().getValeur())+carteVitale.getNirCertifie().getCle();
			this.nirAssure = String.valueOf(carteVitale.getNirAssure().getValeur())+carteVitale.getNirAssure().getCle();
		}
		
		// Without an AMO block, regime, caisse and centre stay "" rather than null.
		if(carteVitale.getAmo()!=null) {
			this.regime = carteVitale.getAmo().getRegime();
			this.caisse = carteVitale.getAmo().getCaisse();
			this.centre = carteVitale.getAmo().getCentre();
		}
	}
	
	public String getNomFamille() {
		return nomFamille;
	}
	public void setNomFamille(String nomFamille) {
		this.nomFamille = nomFamille;
	}
	public String getNomUsage() {
		return nomUsage;
	}
	public void setNomUsage(String nomUsage) {
		this.nomUsage = nomUsage;
	}
	public String getPrenom() {
		return prenom;
	}
	public void setPrenom(String prenom) {
		this.prenom = prenom;
	}
	public int getQualite() {
		return qualite;
	}
	public void setQualite(int qualite) {
		this.qualite = qualite;
	}
	public String getDateNaissance() {
		return dateNaissance;
	}
	public void setDateNaissance(String dateNaissance) {
		this.dateNaissance = dateNaissance;
	}
	public int getRangNaissance() {
		return rangNaissance;
	}
	public void setRangNaissance(int rangNaissance) {
		this.rangNaissance = rangNaissance;
	}
	public String getNatureCarte() {
		return natureCarte;
	}
	public void setNatureCarte(String natureCarte) {
		this.natureCarte = natureCarte;
	}
	public String getNumSerie() {
		return numSerie;
	}
	public void setNumSerie(String numSerie) {
		this.numSerie = numSerie;
	}
	public String getNirCertifie() {
		return nirCertifie;
	}
	public void setNirCertifie(String nirCertifie) {
		this.nirCertifie = nirCertifie;
	}
	public String getNirAssure() {
		return nirAssure;
	}
	public void setNirAssure(String nirAssure) {
		this.nirAssure = nirAssure;
	}
	public String getRegime() {
		return regime;
	}
	public void setRegime(String regime) {
		this.regime = regime;
	}
	public String getCaisse() {
		return caisse;
	}
	public void setCaisse(String caisse) {
		this.caisse = caisse;
	}
	public String getCentre() {
		return centre;
	}
	public void setCentre(String centre) {
		this.centre = centre;
	}	
}
