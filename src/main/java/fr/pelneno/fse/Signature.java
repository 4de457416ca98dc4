package fr.pelneno.fse;

import java.io.Serializable;
import java.util.List;

import org.w3._2000._09.xmldsig_.ObjectType;
import org.w3._2000._09.xmldsig_.ReferenceType;
import org.w3._2000._09.xmldsig_.SignatureType;

/**
 * The Class Signature.
 */
public class Signature implements Serializable {

    /** The Constant serialVersionUID. */
    private static final long serialVersionUID = 1L;


    /** The id signature. */
    private String idSignature = "";

    /** The id key. */
    private String idKey = "";

    /** The lst key content. */
    private List<Object> lstKeyContent = null;

    /** The lst object. */
    private List<ObjectType> lstObject = null;

    /** The id signature value. */
    private String idSignatureValue = "";

    /** The signature value. */
    private byte[] signatureValue = null;

    /** The id signed info. */
    private String idSignedInfo = "";

    /** The lst reference signed info. */
    private List<ReferenceType> lstReferenceSignedInfo = null;

    /** The algorithme signature. */
    private String algorithmeSignature = "";

    /** The lst content signature method. */
    private List<Object> lstContentSignatureMethod = null;


    /* ************ */
    /* Constructors */
    /* ************ */
    public Signature() {
        // The no-arg form leaves the ids and the algorithm as empty strings and the lists and
        // signature bytes null, so readers must accept both empty and null.
        super();
    }

    /**
     * Instantiates a new signature.
     *
     * @param signature SignatureType
     */
    public Signature(final SignatureType signature) {
        // KeyInfo, SignatureValue, SignedInfo and its SignatureMethod must all be present on the
        // source; if any of them is null this constructor throws NullPointerException.
        super();
        // Each field takes the value as returned, so a null from the source replaces the
        // empty-string default.
        this.idSignature = signature.getId();
        this.idKey = signature.getKeyInfo().getId();
        // The lists are stored by reference and nothing here copies them. Java serialization of
        // this object also writes their elements, which must then be Serializable.
        this.lstKeyContent = signature.getKeyInfo().getContent();
        this.lstObject = signature.getObject();

        this.idSignatureValue = signature.getSignatureValue().getId();
        // The byte array is shared too: the getter and setter pass the same array, so writing into
        // it changes this object.
        this.signatureValue = signature.getSignatureValue().getValue();

        this.idSignedInfo = signature.getSignedInfo().getId();
        this.lstReferenceSignedInfo = signature.getSignedInfo().getReference();

        // Only the algorithm identifier is kept as text; any other content of SignatureMethod is
        // kept untyped in lstContentSignatureMethod.
        this.algorithmeSignature = signature.getSignedInfo().getSignatureMethod().getAlgorithm();
        this.lstContentSignatureMethod = signature.getSignedInfo().getSignatureMethod().getContent();
    }


    /**
     * Gets the id signature.
     *
     * @return idSignature
     */
    public String getIdSignature() {
        return this.idSignature;
    }

    /**
     * Sets the id signature.
     *
     * @param idSignature the new id signature
     */
    public void setIdSignature(final String idSignature) {
        this.idSignature = idSignature;
    }

    /**
     * Gets the id key.
     *
     * @return idKey
     */
    public String getIdKey() {
        return this.idKey;
    }

    /**
     * Sets the id key.
     *
     * @param idKey the new id key
     */
    public void setIdKey(final String idKey) {
        this.idKey = idKey;
    }

    /**
     * Gets the lst key content.
     *
     * @return lstKeyContent
     */
    public List<Object> getLstKeyContent() {
        // Returns the stored list itself, or null if no constructor or setter supplied one.
        return this.lstKeyContent;
    }

    /**
     * Sets the lst key content.
     *
     * @param lstKeyContent the new lst key content
     */
    public void setLstKeyContent(final List<Object> lstKeyContent) {
        this.lstKeyContent = lstKeyContent;
    }

    /**
     * Gets the lst object.
     *
     * @return lstObject
     */
    public List<ObjectType> getLstObject() {
        return this.lstObject;
    }

    /**
     * Sets the lst object.
     *
     * @param lstObject the new lst object
     */
    public void setLstObject(final List<ObjectType> lstObject) {
        this.lstObject = lstObject;
    }

    /**
     * Gets the id signature value.
     *
     * @return idSignatureValue
     */
    public String getIdSignatureValue() {
        return this.idSignatureValue;
    }

    /**
     * Sets the id signature value.
     *
     * @param idSignatureValue the new id signature value
     */
    public void setIdSignatureValue(final String idSignatureValue) {
        this.idSignatureValue = idSignatureValue;
    }

    /**
     * Gets the signature value.
     *
     * @return signatureValue
     */
    public byte[] getSignatureValue() {
        // Returns the internal array, not a copy.
        return this.signatureValue;
    }

    /**
     * Sets the signature value.
     *
     * @param signatureValue the new signature value
     */
    public void setSignatureValue(final byte[] signatureValue) {
        this.signatureValue = signatureValue;
    }

    /**
     * Gets the id signed info.
     *
     * @return idSignedInfo
     */
    public String getIdSignedInfo() {
        return this.idSignedInfo;
    }

    /**
     * Sets the id signed info.
     *
     * @param idSignedInfo the new id signed info
     */
    public void setIdSignedInfo(final String idSignedInfo) {
        this.idSignedInfo = idSignedInfo;
    }

    /**
     * Gets the lst reference signed info.
     *
     * @return lstReferenceSignedInfo
     */
    public List<ReferenceType> getLstReferenceSignedInfo() {
        // References keep the order of the source list; nothing here reorders them.
        return this.lstReferenceSignedInfo;
    }

    /**
     * Sets the lst reference signed info.
     *
     * @param lstReferenceSignedInfo the new lst reference signed info
     */
    public void setLstReferenceSignedInfo(final List<ReferenceType> lstReferenceSignedInfo) {
        this.lstReferenceSignedInfo = lstReferenceSignedInfo;
    }

    /**
     * Gets the algorithme signature.
     *
     * @return algorithmeSignature
     */
    public String getAlgorithmeSignature() {
        return this.algorithmeSignature;
    }

    /**
     * Sets the algorithme signature.
     *
     * @param algorithmeSignature the new algorithme signature
     */
    public void setAlgorithmeSignature(final String algorithmeSignature) {
        this.algorithmeSignature = algorithmeSignature;
    }

    /**
     * Gets the lst content signature method.
     *
     * @return lstContentSignatureMethod
     */
    public List<Object> getLstContentSignatureMethod() {
        return this.lstContentSignatureMethod;
    }

    /**
     * Sets the lst content signature method.
     *
     * @param lstContentSignatureMethod the new lst content signature method
     */
    public void setLstContentSignatureMethod(final List<Object> lstContentSignatureMethod) {
        this.lstContentSignatureMethod = lstContentSignatureMethod;
    }

}
