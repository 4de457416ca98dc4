/*
 * Describes one practice situation: structure identification, specialty, tariff and zone codes,
 * approvals, permissions and exercise details. It also has a separate set of CS-prefixed codes and
 * three integer settings. Every value comes from field initializers: the situation number is 1,
 * the integers are 0 and all strings are empty. The setters store values with no validation, and
 * no field is derived from another. Getters and setters are not grouped in pairs, so look up each
 * field by name.
 */
package fr.pelneno.webapp.methods.objects.ide;

public class IPSSituation {

  /**
   * Leaves all defaults to the field initializers, which run before this body.
   */
  public IPSSituation() {
  }

  /**
   * Starts at 1, unlike the other integers, so a fresh object already carries situation number 1.
   */
  private int noLogiqueSituation = 1;
  private String typeIdentificationStructure = "";
  private String noIdentificationStructure = "";
  private String raisonSociale = "";
  private String noPSRemplacant = "";
	/**
	 * Kept apart from noPSRemplacant, and neither setter updates the other.
	 */
	private String noPSFacturation ="";
  private String codeConventionnel = "";
  private String codeSpecialite = "";
  private String libelleSpecialite = "";
  /**
   * Independent of CSFamillePS and groupeSpecialite, and no setter copies one into another.
   */
  private String familleSpecialite = "";
  private String groupeSpecialite = "";
  private String groupeTarif = "";
  private String codeZoneTarifaire = "";
  private String codeZoneIK = "";
  private String codeAgrement1 = "";
  private String codeAgrement2 = "";
  private String codeAgrement3 = "";
  private String habilitationFSE = "";
  private String habilitationLots = "";
  private String modeExercice = "";
  private String statutExercice = "";
  private String secteurActivite = "";
  
  /**
   * These CS-prefixed fields parallel codeSpecialite, codeConventionnel, codeZoneTarifaire and
   * codeZoneIK but are set separately, so the two sets can differ.
   */
  private String CSCodeSpecialite = "";
  private String CSFamillePS = "";
  private String CSCodeConvention = "";
  private String CSCodeZoneTarifaire = "";
	private String CSCodeZoneIK = "";
	private String libelleCentre ="";
	/**
	 * The three integers default to 0, and their setters accept any value, including negatives.
	 */
	private int modeCS = 0;
	private int contratTarifaire = 0;
	private int contexte = 0;

  public int getNoLogiqueSituation() {
    return noLogiqueSituation;
  }

  public void setNoLogiqueSituation(int noLogiqueSituation) {
    this.noLogiqueSituation = noLogiqueSituation;
  }

  public String getTypeIdentificationStructure() {
    return typeIdentificationStructure;
  }

  public String getNoIdentificationStructure() {
    return noIdentificationStructure;
  }

  public String getRaisonSociale() {
    return raisonSociale;
  }

  public String getNoPSRemplacant() {
    return noPSRemplacant;
  }

  public String getCodeConventionnel() {
    return codeConventionnel;
  }

  public String getCodeSpecialite() {
    return codeSpecialite;
  }

  public String getLibelleSpecialite() {
    return libelleSpecialite;
  }

  public String getGroupeSpecialite() {
    return groupeSpecialite;
  }

  public String getGroupeTarif() {
    return groupeTarif;
  }

  public String getCodeZoneTarifaire() {
    return codeZoneTarifaire;
  }

  public String getCodeZoneIK() {
    return codeZoneIK;
  }

  public String getCodeAgrement1() {
    return codeAgrement1;
  }

  public String getCodeAgrement2() {
    return codeAgrement2;
  }

  public String getCodeAgrement3() {
    return codeAgrement3;
  }

  public String getHabilitationFSE() {
    return habilitationFSE;
  }

  public String getHabilitationLots() {
    return habilitationLots;
  }

  public String getModeExercice() {
    return modeExercice;
  }

  public String getStatutExercice() {
    return statutExercice;
  }

  public String getSecteurActivite() {
    return secteurActivite;
  }

  public String getCSCodeSpecialite() {
    return CSCodeSpecialite;
  }

  public String getCSCodeConvention() {
    return CSCodeConvention;
  }

  public String getCSCodeZoneTarifaire() {
    return CSCodeZoneTarifaire;
  }

  /**
   * Listed among the getters but is the only setter for familleSpecialite.
   */
  public void setFamilleSpecialite(String familleSpecialite) {
    this.familleSpecialite = familleSpecialite;
  }

  public String getFamilleSpecialite() {
    return familleSpecialite;
  }

	public int getModeCS() {
		return modeCS;
	}
	
	public  int getContratTarifaire() {
		 return contratTarifaire; 
	 }
	 
	 public  int getContexte() {
		 return contexte;
	 }
	 
	 
	public void setTypeIdentificationStructure(String typeIdentificationStructure) {
		this.typeIdentificationStructure = typeIdentificationStructure;
	}

	public void setNoIdentificationStructure(String noIdentificationStructure) {
		this.noIdentificationStructure = noIdentificationStructure;
	}

	public void setRaisonSociale(String raisonSociale) {
		this.raisonSociale = raisonSociale;
	}

	public void setNoPSRemplacant(String noPSRemplacant) {
		this.noPSRemplacant = noPSRemplacant;
	}

	public void setCodeConventionnel(String codeConventionnel) {
		this.codeConventionnel = codeConventionnel;
	}

	public void setCodeSpecialite(String codeSpecialite) {
		this.codeSpecialite = codeSpecialite;
	}

	public void setLibelleSpecialite(String libelleSpecialite) {
		this.libelleSpecialite = libelleSpecialite;
	}

	public void setGroupeSpecialite(String groupeSpecialite) {
		this.groupeSpecialite = groupeSpecialite;
	}

	public void setGroupeTarif(String groupeTarif) {
		this.groupeTarif = groupeTarif;
	}

	public void setCodeZoneTarifaire(String codeZoneTarifaire) {
		this.codeZoneTarifaire = codeZoneTarifaire;
	}

	public void setCodeZoneIK(String codeZoneIK) {
		this.codeZoneIK = codeZoneIK;
	}

	public void setCodeAgrement1(String codeAgrement1) {
		this.codeAgrement1 = codeAgrement1;
	}

	public void setCodeAgrement2(String codeAgrement2) {
		this.codeAgrement2 = codeAgrement2;
	}

	public void setCodeAgrement3(String codeAgrement3) {
		this.codeAgrement3 = codeAgrement3;
	}

	public void setHabilitationFSE(String habilitationFSE) {
		this.habilitationFSE = habilitationFSE;
	}

	public void setHabilitationLots(String habilitationLots) {
		this.habilitationLots = habilitationLots;
	}

	public void setModeExercice(String modeExercice) {
		this.modeExercice = modeExercice;
	}

	public void setStatutExercice(String statutExercice) {
		this.statutExercice = statutExercice;
	}

	public void setSecteurActivite(String secteurActivite) {
		this.secteurActivite = secteurActivite;
	}

	/**
	 * The parameter starts with a lowercase c, so the bare name on the left still refers to the
	 * field. If the parameter were renamed to exactly match the field, this line would assign the
	 * parameter to itself without this.
	 */
	public void setCSCodeSpecialite(String cSCodeSpecialite) {
		CSCodeSpecialite = cSCodeSpecialite;
	}

	public void setCSCodeConvention(String cSCodeConvention) {
		CSCodeConvention = cSCodeConvention;
	}

	/**
	 * Stores the value only in the CS field, and codeZoneTarifaire is unchanged.
	 */
	public void setCSCodeZoneTarifaire(String cSCodeZoneTarifaire) {
		CSCodeZoneTarifaire = cSCodeZoneTarifaire;
	}

	/**
	 * @return the noPSFacturation
	 */
	public String getNoPSFacturation() {
		return noPSFacturation;
	}

	/**
	 * @param noPSFacturation the noPSFacturation to set
	 */
	public void setNoPSFacturation(String noPSFacturation) {
		this.noPSFacturation = noPSFacturation;
	}

	/**
	 * @return the cSCodeZoneIK
	 */
	public String getCSCodeZoneIK() {
		return CSCodeZoneIK;
	}

	/**
	 * @param cSCodeZoneIK the cSCodeZoneIK to set
	 */
	public void setCSCodeZoneIK(String cSCodeZoneIK) {
		// Relies on the same case difference between parameter and field as setCSCodeSpecialite.
		CSCodeZoneIK = cSCodeZoneIK;
	}

	/**
	 * @return the libelleCentre
	 */
	public String getLibelleCentre() {
		return libelleCentre;
	}

	/**
	 * @param libelleCentre the libelleCentre to set
	 */
	public void setLibelleCentre(String libelleCentre) {
		this.libelleCentre = libelleCentre;
	}

	/**
	 * No range check is made, so any integer replaces the default 0.
	 */
	public void setModeCS(int modeCS) {
		this.modeCS = modeCS;
	}

	public void setContratTarifaire(int contratTarifaire) {
		this.contratTarifaire = contratTarifaire;
	}

	public void setContexte(int contexte) {
		this.contexte = contexte;
	}

	/**
	 * Also depends on the lowercase c to reach the field, and familleSpecialite is left untouched.
	 */
	public void setCSFamillePS(String cSFamillePS) {
		CSFamillePS = cSFamillePS;
	}

	public String getCSFamillePS() {
		return CSFamillePS;
	}
	
}
