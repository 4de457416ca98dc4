package fr.pelneno.crypto.beans;

import java.security.cert.X509CRL;

/**
 * Une structure de données pour les CRL
 *
 *
 */
public class X509CRLData {
	
	/**
	 * Liste de révocation
	 */
	private X509CRL crl;
	
	/**
	 * Date de création de crl, au sens de get Timestamp
	 */
	private long timestamp;


	/**
	 * Constructeur
	 * 
	 * @param crl Une Liste de Révocation de Certificats
	 */
	public X509CRLData(X509CRL crl) {
		super();
		this.crl = crl;
		// The timestamp records when this object was built, not the CRL's own issue date. It is in
		// milliseconds since the epoch.
		this.timestamp = System.currentTimeMillis();
	}


	/**
	 * Renvoie la liste de révocation courante
	 * 
	 * @return crl La liste de révocation courante
	 */
	public X509CRL getCrl() {
		return crl;
	}


	/**
	 * Modifie la liste de révocation courante
	 * 
	 * @param crl La nouvelle liste de révocation
	 */
	public void setCrl(X509CRL crl) {
		// Replacing the CRL leaves the timestamp unchanged; call setTimestamp to keep the two in
		// step.
		this.crl = crl;
	}


	/**
	 * Renvoie le timestamp de création de crl
	 * 
	 * @return Le timestamp de date de création à la manière de {@link System#currentTimeMillis()}
	 */
	public long getTimestamp() {
		return timestamp;
	}


	/**
	 * Modifie le timestamp de crl
	 * 
	 * @param timestamp
	 */
	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

}
