package fr.pelneno.fse;

import amc.conventionps.data.ConventionTiersPayant;

import fr.pelneno.teleservices.TPGCNVResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The Class TPGConvention.
 */
public class TPGConvention implements Serializable {

    /** The Constant serialVersionUID. */
    private static final long serialVersionUID = 1L;


    /** The lst convention tp. */
    private List<ConventionTP> lstConventionTP = new ArrayList<>();

    /** The exception. */
    private ExceptionTpg exception = null;

    /**
     * The Constructor.
     */
    public TPGConvention() {
        super();
    }

    /**
     * The Constructor.
     *
     * @param repVal the rep val
     */
    public TPGConvention(final TPGCNVResponse repVal) {
        // A missing return object or convention list leaves lstConventionTP as the empty list it
        // starts with, never null; only setLstConventionTP can make it null.
        if (repVal.getReturnObject() != null && repVal.getReturnObject().getConventionTiersPayant() != null) {
            List<ConventionTiersPayant> lst = repVal.getReturnObject().getConventionTiersPayant();
            // One ConventionTP per source entry, in source order, with no removal of duplicates.
            for (ConventionTiersPayant conventionTiersPayant : lst) {
                this.lstConventionTP.add(new ConventionTP(conventionTiersPayant));
            }
        }
        // Read even when conventions were found; the specific exception wins over the generic one.
        if (repVal.getException() != null) {
            this.exception = new ExceptionTpg(repVal.getException());
        } else if (repVal.getGenericException() != null) {
            this.exception = new ExceptionTpg(repVal.getGenericException());
        }
    }

    /**
     * Gets the lst convention tp.
     *
     * @return the lst convention tp
     */
    public List<ConventionTP> getLstConventionTP() {
        // Returns the stored list itself.
        return this.lstConventionTP;
    }

    /**
     * Sets the lst convention tp.
     *
     * @param lstConventionTP the new lst convention tp
     */
    public void setLstConventionTP(final List<ConventionTP> lstConventionTP) {
        this.lstConventionTP = lstConventionTP;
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

}
