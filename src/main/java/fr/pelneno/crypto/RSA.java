package fr.pelneno.crypto;

import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Paire de clés RSA servant à échanger la clé de session (Blowfish / AES) avec le serveur.
 * Clé publique au format X.509 (SubjectPublicKeyInfo), clé privée au format PKCS#8.
 */
public class RSA {

	public static final Logger logger = LogManager.getLogger(RSA.class);

	public final String ALGORITHM = "RSA";
	private final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";
	private final int KEY_SIZE = 2048;

	private PublicKey publicKey = null;
	private PrivateKey privateKey = null;

	public RSA() {
	}

	public void generateKeyPair() {
		try {
			KeyPairGenerator keyGen = KeyPairGenerator.getInstance(ALGORITHM);
			keyGen.initialize(KEY_SIZE);
			KeyPair keyPair = keyGen.generateKeyPair();
			publicKey = keyPair.getPublic();
			privateKey = keyPair.getPrivate();
		}
		catch (Exception e) {
			logger.error("Impossible de générer la paire de clés RSA", e);
		}
	}

	public byte[] getPublicKeyInBytes() {
		return (publicKey == null) ? null : publicKey.getEncoded();
	}

	public byte[] getPrivateKeyInBytes() {
		return (privateKey == null) ? null : privateKey.getEncoded();
	}

	public void setPublicKey(byte[] keyData) {
		try {
			publicKey = KeyFactory.getInstance(ALGORITHM).generatePublic(new X509EncodedKeySpec(keyData));
		}
		catch (Exception e) {
			logger.error("Clé publique RSA invalide", e);
		}
	}

	public void setPrivateKey(byte[] keyData) {
		try {
			privateKey = KeyFactory.getInstance(ALGORITHM).generatePrivate(new PKCS8EncodedKeySpec(keyData));
		}
		catch (Exception e) {
			logger.error("Clé privée RSA invalide", e);
		}
	}

	/**
	 * Chiffre avec la clé publique (celle de l'autre partie).
	 */
	public byte[] crypt(byte[] data) throws Exception {
		Cipher cipher = Cipher.getInstance(TRANSFORMATION);
		cipher.init(Cipher.ENCRYPT_MODE, publicKey);
		return cipher.doFinal(data);
	}

	/**
	 * Déchiffre avec la clé privée ; null si le déchiffrement échoue.
	 */
	public byte[] decryptInBytes(byte[] data) {
		try {
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			cipher.init(Cipher.DECRYPT_MODE, privateKey);
			return cipher.doFinal(data);
		}
		catch (Exception e) {
			logger.error("Impossible de déchiffrer avec la clé privée RSA", e);
			return null;
		}
	}
}
