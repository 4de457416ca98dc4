package fr.pelneno.fse;

import fr.pelneno.teleservices.TPGABOResponse;

import java.io.Serializable;

/**
 * The Class TPGAbonnement.
 */
public class TPGAbonnement implements Serializable {

    private static final long serialVersionUID = 1L;

    /** The donnees cegepass. */
    private DonneesCEGEPASS donneesCEGEPASS = null;

    /** The acquittement. */
    private Acquittement acquittement = null;

    /** The exception. */
    private ExceptionTpg exception = null;

    /**
     * The Constructor.
     */
    public TPGAbonnement() {
        // The no-arg form leaves all three parts null.
        super();
    }

    /**
     * The Constructor.
     *
     * @param repVal the rep val
     */
    public TPGAbonnement(final TPGABOResponse repVal) {
        // Acquittement and CEGEPASS are read independently, so both, one or neither may be set;
        // each stays null when absent. repVal must not be null.
        if (repVal.getReturnObject() != null) {
            if (repVal.getReturnObject().getAcquittement() != null) {
                this.acquittement = new Acquittement(repVal.getReturnObject().getAcquittement());
            }

            if (repVal.getReturnObject().getCEGEPASS() != null) {
                this.donneesCEGEPASS = new DonneesCEGEPASS(repVal.getReturnObject().getCEGEPASS());
            }
        }
        // The error is read even when a return object exists. A specific exception takes
        // precedence; the generic one is kept only when no specific one is present.
        if (repVal.getException() != null) {
            this.exception = new ExceptionTpg(repVal.getException());
        } else if (repVal.getGenericException() != null) {
            this.exception = new ExceptionTpg(repVal.getGenericException());
        }
    }

    /**
     * Gets the acquittement.
     *
     * @return the acquittement
     */
    public Acquittement getAcquittement() {
        return this.acquittement;
    }

    /**
     * Sets the acquittement.
     *
     * @param acquittement the new acquittement
     */
    public void setAcquittement(final Acquittement acquittement) {
        this.acquittement = acquittement;
    }

    /**
     * Gets the donnees cegepass.
     *
     * @return the donnees cegepass
     */
    public DonneesCEGEPASS getDonneesCEGEPASS() {
        return this.donneesCEGEPASS;
    }

    /**
     * Sets the donnees cegepass.
     *
     * @param donneesCEGEPASS the new donnees cegepass
     */
    public void setDonneesCEGEPASS(final DonneesCEGEPASS donneesCEGEPASS) {
        this.donneesCEGEPASS = donneesCEGEPASS;
    }

    /**
     * Gets the exception.
     *
     * @return the exception
     */
    public ExceptionTpg getException() {
        // Null when the response carried neither kind of exception.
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

}
