package fr.pelneno.fse;

import java.security.PrivateKey;
import java.security.cert.X509Certificate;

/**
 * The Class SignatureCPS.
 */
public class SignatureCPS {

    /**
     * The certificate.
     */
    private X509Certificate certificate = null;

    /**
     * The private key obj.
     */
    private PrivateKey privateKeyObj = null;

    /**
     * The certificate validity.
     */
    private boolean certificateValidity = false;

    /**
     * The ps no nat.
     */
    private String psNoNat = null;

    /**
     * The ps nom.
     */
    private String psNom = null;

    /**
     * The ps prenom.
     */
    private String psPrenom = null;

    /**
     * The Constant serialVersionUID.
     */
    static final long serialVersionUID = 1L;

    /**
     * Gets the certificate.
     *
     * @return certificate
     */
    public X509Certificate getCertificate() {
        return this.certificate;
    }

    /**
     * Sets the certificate.
     *
     * @param certificate the new certificate
     */
    public void setCertificate(final X509Certificate certificate) {
        // Certificate and private key are set separately; nothing here checks that they form a
        // pair.
        this.certificate = certificate;
    }

    /**
     * Gets the private key obj.
     *
     * @return privateKeyObj
     */
    public PrivateKey getPrivateKeyObj() {
        return this.privateKeyObj;
    }

    /**
     * Sets the private key obj.
     *
     * @param privateKeyObj the new private key obj
     */
    public void setPrivateKeyObj(final PrivateKey privateKeyObj) {
        // Holds the private key object itself; every caller of getPrivateKeyObj gets the same
        // reference.
        this.privateKeyObj = privateKeyObj;
    }

    /**
     * Gets the ps no nat.
     *
     * @return psNoNat
     */
    public String getPsNoNat() {
        // Unlike most classes of this package, these strings start as null, not empty.
        return this.psNoNat;
    }

    /**
     * Sets the ps no nat.
     *
     * @param psNoNat the new ps no nat
     */
    public void setPsNoNat(final String psNoNat) {
        this.psNoNat = psNoNat;
    }

    /**
     * Gets the ps nom.
     *
     * @return psNom
     */
    public String getPsNom() {
        return this.psNom;
    }

    /**
     * Sets the ps nom.
     *
     * @param psNom the new ps nom
     */
    public void setPsNom(final String psNom) {
        this.psNom = psNom;
    }

    /**
     * Gets the ps prenom.
     *
     * @return psPrenom
     */
    public String getPsPrenom() {
        return this.psPrenom;
    }

    /**
     * Sets the ps prenom.
     *
     * @param psPrenom the new ps prenom
     */
    public void setPsPrenom(final String psPrenom) {
        this.psPrenom = psPrenom;
    }

    /**
     * Checks if is certificate validity.
     *
     * @return certificateValidity
     */
    public boolean isCertificateValidity() {
        // Returns only the flag last stored by setCertificateValidity; nothing in this class
        // checks the certificate, and the flag is false until set.
        return this.certificateValidity;
    }

    /**
     * Sets the certificate validity.
     *
     * @param certificateValidity the new certificate validity
     */
    public void setCertificateValidity(final boolean certificateValidity) {
        // Setting the flag does not touch the certificate field.
        this.certificateValidity = certificateValidity;
    }
}
