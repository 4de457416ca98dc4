/*
 * Stand-in de la CryptoLib CPS (com.cegedim.clm.cryptolib.CryptoLibWrapper) : l'intergiciel PKCS#11
 * qui donne accès à la carte CPS du professionnel de santé.
 * La carte est ici un magasin PKCS#12 (fichier de la propriété système « cryptolib.cps », sinon de la
 * variable d'environnement CRYPTOLIB_CPS, sinon stubs/cps/cps.p12 sous le dossier de travail), ouvert avec
 * le code porteur ; ses certificats se lisent sans code porteur. Les données du porteur sont lues dans le
 * sujet du certificat de signature (voir stubs/cps/fabriquer-cps.sh). La clé signe sous le nom de
 * fournisseur « SunPKCS11-CPS », comme le fournisseur PKCS#11 de la vraie carte.
 */
package com.cegedim.clm.cryptolib;

import com.cegedim.clm.cryptolib.model.CPSCard;
import com.cegedim.clm.cryptolib.model.InfosCarte;
import com.cegedim.clm.cryptolib.model.InfosPS;

import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.Security;
import java.security.Signature;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1String;
import org.bouncycastle.asn1.x500.AttributeTypeAndValue;
import org.bouncycastle.asn1.x500.RDN;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x500.style.BCStyle;

public class CryptoLibWrapper {

	public static final Logger logger = LogManager.getLogger(CryptoLibWrapper.class);

	public enum Mode {
		DISPLAY_NO_ERRORS
	}

	private static String ressource;
	private static X509Certificate certificat;
	private static PrivateKey clePrivee;

	static {
		Security.addProvider(new FournisseurCPS());
	}

	// Le stand-in n'affiche aucune fenêtre d'erreur, quel que soit le mode
	public static void setMode(Mode mode) {
	}

	public static void setResource(String nomRessource) {
		ressource = nomRessource;
	}

	/**
	 * Lecture des données publiques de la carte, sans code porteur
	 * @return null si aucune carte n'est présente
	 */
	public static CPSCard readCardLite() throws Exception {
		Path fichier = fichierCarte();
		if (!Files.exists(fichier)) {
			logger.info("Aucune CPS sur " + ressource + " (" + fichier + " absent)");
			return null;
		}
		KeyStore carte = ouvrir(fichier, null);
		return lireDonnees((X509Certificate) carte.getCertificate(carte.aliases().nextElement()));
	}

	/**
	 * Lecture de la carte avec le code porteur : donne accès au certificat et à la clé de signature
	 */
	public static void readCard(String codePorteur) throws Exception {
		certificat = null;
		clePrivee = null;
		if (codePorteur == null || codePorteur.equalsIgnoreCase("NULL")) {
			throw new Exception("Pas de lecteur à clavier : le code porteur doit être fourni");
		}
		logger.info("Lecture de la CPS avec code porteur sur " + ressource);
		// Un code porteur faux fait échouer l'ouverture du magasin
		KeyStore carte = ouvrir(fichierCarte(), codePorteur.toCharArray());
		String alias = carte.aliases().nextElement();
		clePrivee = (PrivateKey) carte.getKey(alias, codePorteur.toCharArray());
		certificat = (X509Certificate) carte.getCertificate(alias);
	}

	// Vrai quand le code porteur a été vérifié par readCard
	public static boolean isSigned() {
		return clePrivee != null;
	}

	public static X509Certificate getSignatureCertificate() {
		return certificat;
	}

	public static PrivateKey getSignaturePrivateKey() {
		return clePrivee;
	}

	private static Path fichierCarte() {
		String chemin = System.getProperty("cryptolib.cps", System.getenv("CRYPTOLIB_CPS"));
		return Path.of(chemin != null ? chemin : "stubs/cps/cps.p12");
	}

	private static KeyStore ouvrir(Path fichier, char[] codePorteur) throws Exception {
		KeyStore carte = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(fichier.toFile())) {
			carte.load(in, codePorteur);
		}
		return carte;
	}

	/*
	 * Données du porteur dans le sujet du certificat : CN identifiant national, SURNAME nom, GIVENNAME prénom,
	 * T code profession, OU type de carte, SERIALNUMBER numéro logique de la carte
	 */
	private static CPSCard lireDonnees(X509Certificate cert) {
		X500Name sujet = X500Name.getInstance(cert.getSubjectX500Principal().getEncoded());
		String profession = attribut(sujet, BCStyle.T);
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
		InfosPS infosPS = new InfosPS(attribut(sujet, BCStyle.CN), attribut(sujet, BCStyle.SURNAME), attribut(sujet, BCStyle.SURNAME),
				attribut(sujet, BCStyle.GIVENNAME), attribut(sujet, BCStyle.OU), profession == null ? null : Integer.valueOf(profession));
		InfosCarte infosCarte = new InfosCarte(attribut(sujet, BCStyle.SERIALNUMBER), format.format(cert.getNotBefore()), format.format(cert.getNotAfter()));
		return new CPSCard(infosPS, infosCarte);
	}

	private static String attribut(X500Name sujet, ASN1ObjectIdentifier type) {
		for (RDN rdn : sujet.getRDNs(type)) {
			for (AttributeTypeAndValue valeur : rdn.getTypesAndValues()) {
				if (valeur.getType().equals(type)) {
					return ((ASN1String) valeur.getValue()).getString();
				}
			}
		}
		return null;
	}

	/*
	 * Fournisseur « SunPKCS11-CPS » que la CryptoLib installe pour la carte : il signe avec la clé de la carte
	 * (SHA1withRSA, empreinte SHA-1) en confiant le calcul aux implémentations du JDK.
	 * Les services rendent des objets Signature et MessageDigest déjà construits : le JDK suppose qu'un
	 * fournisseur nommé SunPKCS11* est dans son module jdk.crypto.cryptoki quand il enveloppe un MessageDigestSpi.
	 */
	private static class FournisseurCPS extends Provider {

		FournisseurCPS() {
			super("SunPKCS11-CPS", "17", "Stand-in du fournisseur PKCS#11 de la carte CPS");
			putService(new Service(this, "Signature", "SHA1withRSA", Signature.class.getName(), List.of("1.2.840.113549.1.1.5"), null) {
				@Override
				public Object newInstance(Object parametre) throws NoSuchAlgorithmException {
					return Signature.getInstance("SHA1withRSA", Security.getProvider("SunRsaSign"));
				}
			});
			putService(new Service(this, "MessageDigest", "SHA-1", MessageDigest.class.getName(), List.of("SHA1", "1.3.14.3.2.26"), null) {
				@Override
				public Object newInstance(Object parametre) throws NoSuchAlgorithmException {
					return MessageDigest.getInstance("SHA-1", Security.getProvider("SUN"));
				}
			});
		}
	}
}
