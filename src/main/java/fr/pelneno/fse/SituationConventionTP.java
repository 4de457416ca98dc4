/*
 * Holds five text fields describing a convention situation, copied one to one from the
 * amc.conventionps.data type of the same simple name or set through setters, and can be
 * serialized; every field starts as an empty string.
 */
package fr.pelneno.fse;

import java.io.Serializable;

/**
 * The Class SituationConventionTP.
 */
public class SituationConventionTP implements Serializable {

    /** The Constant serialVersionUID. */
    private static final long serialVersionUID = 1L;


    /** The num amc. */
    private String numAMC = "";

    /** The libelle amc. */
    private String libelleAMC = "";

    /** The code type conv. */
    private String codeTypeConv = "";

    /** The critere secondaire. */
    private String critereSecondaire = "";

    /** The service. */
    private String service = "";

    /* ************ */
    /* Constructors */
    /* ************ */
    public SituationConventionTP() {
        // Leaves every field as an empty string, so getters return "" rather than null until a
        // setter runs.
        super();
    }

    /**
     * Instantiates a new situation convention tp.
     *
     * @param sit le sit
     */
    public SituationConventionTP(final amc.conventionps.data.SituationConventionTP sit) {

        // Copies each value as returned, with no check: a null from sit replaces the empty
        // default, and a null sit throws NullPointerException here.
        this.numAMC = sit.getNumeroAMC();
        this.libelleAMC = sit.getLibelleAMC();
        this.codeTypeConv = sit.getCodeTypeConv();
        this.critereSecondaire = sit.getCritereSecondaire();
        this.service = sit.getService();

    }
    /* *********************** */
    /* Getters and Setters */
    /* *********************** */


    public String getNumAMC() {
        return this.numAMC;
    }

    /**
     * Setters store the value as given, null included, with no trimming or validation.
     */
    public void setNumAMC(final String numAMC) {
        this.numAMC = numAMC;
    }

    public String getLibelleAMC() {
        return this.libelleAMC;
    }

    public void setLibelleAMC(final String libelleAMC) {
        this.libelleAMC = libelleAMC;
    }

    public String getCodeTypeConv() {
        return this.codeTypeConv;
    }

    public void setCodeTypeConv(final String codeTypeConv) {
        this.codeTypeConv = codeTypeConv;
    }

    public String getCritereSecondaire() {
        return this.critereSecondaire;
    }

    public void setCritereSecondaire(final String critereSecondaire) {
        this.critereSecondaire = critereSecondaire;
    }

    /**
     * Returns "" on a no-arg instance, otherwise whatever was last copied or set, possibly null.
     */
    public String getService() {
        return this.service;
    }

    public void setService(final String service) {
        this.service = service;
    }

}
