package fr.pelneno.crypto.beans;

import java.security.cert.X509Certificate;

/**
 * Structure de donnée pour les statuts des certificats
 *
 *
 */
public class CertificateStatus {
	
	/**
	 * Valeur de retour pour les certificats qui ne sont pas révoqués
	 */
	public static final int TRUSTED = 1;
	/**
	 * Valeur de retour pour les certificats qui sont révoqués
	 */
	public static final int REVOKED = 0;
	
	
	/**
	 * Certificat vérifié
	 */
	private X509Certificate certificate;
	/**
	 * Statut de validité du certificat
	 * {@link #TRUSTED} ou {@link #REVOKED}
	 */
	private int revocationStatus = TRUSTED;

	
	/**
	 * Renvoie le statut de validité du certificat
	 * {@link #TRUSTED} ou {@link #REVOKED}
	 * 
	 * @return Le statut de validité du certificat
	 */
	public int getRevocationStatus() {
		// Any int stored by the constructor is returned here, so the value is not guaranteed to be
		// TRUSTED or REVOKED.
		return this.revocationStatus;
	}
	
	
	/**
	 * Renvoie le certificat concerné par le statut
	 * 
	 * @return Le certificat
	 */
	public X509Certificate getCertificate() {
		return certificate;
	}
	
	
	/**
	 * Constructeur
	 * 
	 * Construit un nouvel objet contenant le certificat et son statut de validité
	 * 
	 * @param certificate Le certificat
	 * @param revocationStatus Le statut de validité
	 */
	public CertificateStatus(X509Certificate certificate, int revocationStatus) {
		super();
		this.certificate = certificate;
		// The status is stored as given, with no check against TRUSTED or REVOKED. The field
		// default of TRUSTED is always overwritten by this constructor.
		this.revocationStatus = revocationStatus;
	}

}
