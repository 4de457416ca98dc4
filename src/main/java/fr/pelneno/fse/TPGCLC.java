package fr.pelneno.fse;

import amc.med.ModalitesSvType;
import amc.med.ReponseClc;

import fr.pelneno.teleservices.TPGCLCResponse;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * The Class TPGCLC.
 */
public class TPGCLC implements Serializable {

    /** The Constant serialVersionUID. */
    private static final long serialVersionUID = 1L;

    /** The id reponse clc. */
    private String idRepondeCLC = null;

    /** The id demande clc. */
    private String idDemandeCLC = null;

    /** The beneficiaire de soin tpg. */
    private BeneficiaireDeSoinTPG beneficiaireDeSoinTPG = null;

    /** The demandeur tpg. */
    private DemandeurTPG demandeurTPG = null;

    /** The contexte demande tpg. */
    private ContexteDemandeTPG contexteDemandeTPG = null;

    /** The prestation tpg. */
    private PrestationTPG prestationTPG = null;

    /** The contexte reponse tpg. */
    private ContexteReponseTPG contexteReponseTPG = null;

    /** The engagement tpg. */
    private EngagementTPG engagementTPG = null;

    /** The engagement a annuler tpg. */
    private EngagementAAnnulerTPG engagementAAnnulerTPG = null;

    /** The lst modalite sv. */
    private List<ModaliteSV> lstModaliteSV = null;

    /** The libelle amc. */
    private String libelleAMC = null;

    /** The date prescription. */
    private String datePrescription = null;

    /** The commentaire. */
    private String commentaire = null;

    /** The log in. */
    private String logIn = null;

    /** The log out. */
    private StringBuffer logOut = new StringBuffer();

    /** The exception. */
    private ExceptionTpg exception = null;

    /**
     * Instantiates a new TPG clc.
     */
    public TPGCLC() {
        // The no-arg form leaves every field null except logOut, which starts as an empty buffer.
        super();
    }

    /**
     * Instantiates a new TPG clc.
     *
     * @param repVal the rep val
     */
    public TPGCLC(final TPGCLCResponse repVal) {

        // repVal must not be null. A null return object leaves all data and logs unset, but the
        // exception is still read below.
        if (repVal.getReturnObject() != null) {
            if (repVal.getReturnObject().getCLCResponse() != null) {
                // Each optional part of the response becomes its wrapper only when present; an
                // absent part leaves the field null, not an empty object.
                ReponseClc rep = repVal.getReturnObject().getCLCResponse();
                // A local instance is never shared between threads, which SimpleDateFormat needs.
                // The pattern writes eight digits, year, month, day, with no separators.
                DateFormat df = new SimpleDateFormat("yyyyMMdd");
                this.idRepondeCLC = rep.getId();
                this.idDemandeCLC = rep.getIdDemandeClc();
                if (rep.getBeneficiaireDeSoins() != null) {
                    this.beneficiaireDeSoinTPG = new BeneficiaireDeSoinTPG(rep.getBeneficiaireDeSoins());
                }
                if (rep.getDemandeur() != null) {
                    this.demandeurTPG = new DemandeurTPG(rep.getDemandeur());
                }
                if (rep.getContexteDemande() != null) {
                    this.contexteDemandeTPG = new ContexteDemandeTPG(rep.getContexteDemande());
                }
                if (rep.getPrestation() != null) {
                    this.prestationTPG = new PrestationTPG(rep.getPrestation());
                }
                if (rep.getContexteReponse() != null) {
                    this.contexteReponseTPG = new ContexteReponseTPG(rep.getContexteReponse());
                }
                // The engagement to cancel and the engagement itself are separate fields; both may
                // be set at once.
                if (rep.getEngagementAAnnuler() != null) {
                    this.engagementAAnnulerTPG = new EngagementAAnnulerTPG(rep.getEngagementAAnnuler());
                }
                if (rep.getEngagement() != null) {
                    this.engagementTPG = new EngagementTPG(rep.getEngagement());
                }
                if (rep.getModalitesSv() != null) {
                    // The list is created on the first element only, so an empty source list
                    // leaves lstModaliteSV null, just like a missing one; callers must check for
                    // null, not only for size. Elements keep the source order.
                    for (int i = 0; i < rep.getModalitesSv().size(); i++) {
                        if (this.lstModaliteSV == null) {
                            this.lstModaliteSV = new ArrayList<>();
                        }
                        // The source list is untyped here; an element of another class makes this
                        // cast throw ClassCastException.
                        this.lstModaliteSV.add(new ModaliteSV((ModalitesSvType) rep.getModalitesSv().get(i)));
                    }
                }
                if (rep.getContactAmc() != null) {
                    this.libelleAMC = rep.getContactAmc();
                }
                if (rep.getPrescription() != null) {
                    // A present prescription must carry a date, or this line throws
                    // NullPointerException. The day written is the one in the JVM default time
                    // zone, which can differ from the day of the source value when it carries
                    // another offset.
                    this.datePrescription = df.format(rep.getPrescription().getDate().toGregorianCalendar().getTime());
                }
                if (rep.getCommentaire() != null) {
                    this.commentaire = rep.getCommentaire();
                }
            }
            // Logs are read whenever a return object exists, even when it holds no CLC response.
            this.logIn = repVal.getReturnObject().getLogIn();
            // The buffer is new and empty here, so afterwards it holds just this text;
            // StringBuffer writes a null argument as the four characters null.
            this.logOut.append(repVal.getReturnObject().getLogOut());

        }
        // Read whatever the return object held. The specific exception wins; the generic one is
        // kept only when there is no specific one.
        if (repVal.getException() != null) {
            this.exception = new ExceptionTpg(repVal.getException());
        } else if (repVal.getGenericException() != null) {
            this.exception = new ExceptionTpg(repVal.getGenericException());
        }
    }

    /**
     * Gets the exception.
     *
     * @return the exception
     */
    public ExceptionTpg getException() {
        return this.exception;
    }

    /**
     * Sets the exception.
     *
     * @param exception the new exception
     */
    public void setException(final ExceptionTpg exception) {
        this.exception = exception;
    }

    /**
     * Gets the beneficiaire de soin tpg.
     *
     * @return the beneficiaire de soin tpg
     */
    public BeneficiaireDeSoinTPG getBeneficiaireDeSoinTPG() {
        return this.beneficiaireDeSoinTPG;
    }

    /**
     * Sets the beneficiaire de soin tpg.
     *
     * @param beneficiaireDeSoinTPG the new beneficiaire de soin tpg
     */
    public void setBeneficiaireDeSoinTPG(final BeneficiaireDeSoinTPG beneficiaireDeSoinTPG) {
        this.beneficiaireDeSoinTPG = beneficiaireDeSoinTPG;
    }

    /**
     * Gets the demandeur tpg.
     *
     * @return the demandeur tpg
     */
    public DemandeurTPG getDemandeurTPG() {
        return this.demandeurTPG;
    }

    /**
     * Sets the demandeur tpg.
     *
     * @param demandeurTPG the new demandeur tpg
     */
    public void setDemandeurTPG(final DemandeurTPG demandeurTPG) {
        this.demandeurTPG = demandeurTPG;
    }

    /**
     * Gets the contexte demande tpg.
     *
     * @return the contexte demande tpg
     */
    public ContexteDemandeTPG getContexteDemandeTPG() {
        return this.contexteDemandeTPG;
    }

    /**
     * Sets the contexte demande tpg.
     *
     * @param contexteDemandeTPG the new contexte demande tpg
     */
    public void setContexteDemandeTPG(final ContexteDemandeTPG contexteDemandeTPG) {
        this.contexteDemandeTPG = contexteDemandeTPG;
    }

    /**
     * Gets the prestation tpg.
     *
     * @return the prestation tpg
     */
    public PrestationTPG getPrestationTPG() {
        return this.prestationTPG;
    }

    /**
     * Sets the prestation tpg.
     *
     * @param prestationTPG the new prestation tpg
     */
    public void setPrestationTPG(final PrestationTPG prestationTPG) {
        this.prestationTPG = prestationTPG;
    }

    /**
     * Gets the contexte reponse tpg.
     *
     * @return the contexte reponse tpg
     */
    public ContexteReponseTPG getContexteReponseTPG() {
        return this.contexteReponseTPG;
    }

    /**
     * Sets the contexte reponse tpg.
     *
     * @param contexteReponseTPG the new contexte reponse tpg
     */
    public void setContexteReponseTPG(final ContexteReponseTPG contexteReponseTPG) {
        this.contexteReponseTPG = contexteReponseTPG;
    }

    /**
     * Gets the engagement tpg.
     *
     * @return the engagement tpg
     */
    public EngagementTPG getEngagementTPG() {
        return this.engagementTPG;
    }

    /**
     * Sets the engagement tpg.
     *
     * @param engagementTPG the new engagement tpg
     */
    public void setEngagementTPG(final EngagementTPG engagementTPG) {
        this.engagementTPG = engagementTPG;
    }

    /**
     * Gets the lst modalite sv.
     *
     * @return the lst modalite sv
     */
    public List<ModaliteSV> getLstModaliteSV() {
        // Null, not empty, when the response held no element.
        return this.lstModaliteSV;
    }

    /**
     * Sets the lst modalite sv.
     *
     * @param lstModaliteSV the new lst modalite sv
     */
    public void setLstModaliteSV(final List<ModaliteSV> lstModaliteSV) {
        this.lstModaliteSV = lstModaliteSV;
    }

    /**
     * Gets the libelle amc.
     *
     * @return the libelle amc
     */
    public String getLibelleAMC() {
        return this.libelleAMC;
    }

    /**
     * Sets the libelle amc.
     *
     * @param libelleAMC the new libelle amc
     */
    public void setLibelleAMC(final String libelleAMC) {
        this.libelleAMC = libelleAMC;
    }

    /**
     * Gets the date prescription.
     *
     * @return the date prescription
     */
    public String getDatePrescription() {
        // Eight-digit text in yyyyMMdd form, or null when the response had no prescription.
        return this.datePrescription;
    }

    /**
     * Sets the date prescription.
     *
     * @param datePrescription the new date prescription
     */
    public void setDatePrescription(final String datePrescription) {
        this.datePrescription = datePrescription;
    }

    /**
     * Gets the commentaire.
     *
     * @return the commentaire
     */
    public String getCommentaire() {
        return this.commentaire;
    }

    /**
     * Sets the commentaire.
     *
     * @param commentaire the new commentaire
     */
    public void setCommentaire(final String commentaire) {
        this.commentaire = commentaire;
    }

    /**
     * Gets the log in.
     *
     * @return the log in
     */
    public String getLogIn() {
        return this.logIn;
    }

    /**
     * Sets the log in.
     *
     * @param logIn the new log in
     */
    public void setLogIn(final String logIn) {
        this.logIn = logIn;
    }

    /**
     * Gets the log out.
     *
     * @return the log out
     */
    public StringBuffer getLogOut() {
        // Returns the live buffer; appending to it changes this object's log.
        return this.logOut;
    }

    /**
     * Sets the log out.
     *
     * @param logOut the new log out
     */
    public void setLogOut(final StringBuffer logOut) {
        // Replaces the buffer, so a null argument leaves getLogOut returning null.
        this.logOut = logOut;
    }

    /**
     * Gets the engagement a annuler tpg.
     *
     * @return the engagement a annuler tpg
     */
    public EngagementAAnnulerTPG getEngagementAAnnulerTPG() {
        return this.engagementAAnnulerTPG;
    }

    /**
     * Sets the engagement a annuler tpg.
     *
     * @param engagementAAnnulerTPG the new engagement a annuler tpg
     */
    public void setEngagementAAnnulerTPG(final EngagementAAnnulerTPG engagementAAnnulerTPG) {
        this.engagementAAnnulerTPG = engagementAAnnulerTPG;
    }

    /**
     * Gets the id reponse clc.
     *
     * @return the id reponse clc
     */
    public String getIdRepondeCLC() {
        return this.idRepondeCLC;
    }

    /**
     * Sets the id reponse clc.
     *
     * @param idRepondeCLC the new id reponse clc
     */
    public void setIdRepondeCLC(final String idRepondeCLC) {
        this.idRepondeCLC = idRepondeCLC;
    }

    /**
     * Gets the id demande clc.
     *
     * @return idDemandeCLC
     */
    public String getIdDemandeCLC() {
        return this.idDemandeCLC;
    }

    /**
     * Sets the id demande clc.
     *
     * @param idDemandeCLC the new id demande clc
     */
    public void setIdDemandeCLC(final String idDemandeCLC) {
        this.idDemandeCLC = idDemandeCLC;
    }

}
