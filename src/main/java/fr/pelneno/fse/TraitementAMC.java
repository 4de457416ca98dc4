package fr.pelneno.fse;

import amc.med.TraitementAmcType;

import java.io.Serializable;

/**
 * The Class TraitementAMC.
 */
public class TraitementAMC implements Serializable {
    

    /** The Constant serialVersionUID. */
    private static final long serialVersionUID = 1L;
    
    /** The montant AMC. */
    private double montantAMC = 0;
    
    /** The motif. */
    private String motif = "";
    
    /** The commentaire. */
    private String commentaire = "";
    

    /* ************ */
    /* Constructors */
    /* ************ */
    public TraitementAMC() {
        // The no-arg form starts with a zero amount and empty strings.
        super();
    }

    /**
     * Instantiates a new traitement amc.
     *
     * @param traitementAmc TraitementAmcType
     */
    public TraitementAMC(final TraitementAmcType traitementAmc) {
        super();
        
        // A missing amount makes this throw NullPointerException. The amount becomes a binary
        // double, so decimals such as 0.1 are held only approximately and sums can drift, for
        // example 0.1 + 0.2 gives 0.30000000000000004.
        this.montantAMC = traitementAmc.getMontantAmc().doubleValue();
        // Copied as returned, so null can replace the empty default.
        this.motif = traitementAmc.getMotif();
        this.commentaire = traitementAmc.getCommentaire();
    }
    
    /**
     * Gets the montant AMC.
     *
     * @return montantAMC
     */
    public double getMontantAMC() {
        return this.montantAMC;
    }
    
    /**
     * Sets the montant AMC.
     *
     * @param montantAMC the new montant AMC
     */
    public void setMontantAMC(final double montantAMC) {
        this.montantAMC = montantAMC;
    }
    
    /**
     * Gets the motif.
     *
     * @return motif
     */
    public String getMotif() {
        return this.motif;
    }
    
    /**
     * Sets the motif.
     *
     * @param motif the new motif
     */
    public void setMotif(final String motif) {
        this.motif = motif;
    }
    
    /**
     * Gets the commentaire.
     *
     * @return commentaire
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

}
