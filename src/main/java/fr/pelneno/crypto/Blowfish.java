/*
 * Encrypts and decrypts byte arrays with Blowfish under one key held by the instance, which must
 * be generated or set before use. Unlike AES256 it passes only the bare algorithm name, so the
 * provider's default mode and padding apply. The output is only what doFinal returns, with no IV
 * stored alongside it.
 */
package fr.pelneno.crypto;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class Blowfish implements EncryptionAlgorithm{

	/**
	 * getAlgorithm returns this upper-case name, while the JCA calls below use "Blowfish".
	 */
	public final String ALGORITHM = "BLOWFISH";
	/**
	 * Key length in bits, which is 16 bytes.
	 */
	public final int KEY_SIZE = 128; // Nb bits key size

	private SecretKey key = null;

	public Blowfish() {
	}

	@Override
	public String getAlgorithm() {
		return ALGORITHM;
	}

	@Override
	public SecretKey generateKey() throws Exception {
		KeyGenerator keyGen = KeyGenerator.getInstance("Blowfish");
		keyGen.init(KEY_SIZE);
		key = keyGen.generateKey();
		return key;
	}

	@Override
	public byte[] getSecretKey() {
		return (key == null) ? null : (key.getEncoded());
	}
	
	@Override
	public void setSecretKey(byte[] keyData) {
		key = new SecretKeySpec(keyData, "Blowfish");
	}

	@Override
	public byte[] crypt(byte[] binaryBuffer) throws Exception {
		Cipher cipher = Cipher.getInstance("Blowfish"); // Get a Cipher object.
		cipher.init(Cipher.ENCRYPT_MODE, key); // Initialize the cipher.
		// With the usual padded default, output grows to the next multiple of the 8-byte block:
		// 100 bytes become 104, and 96 bytes also become 104, since a full block is added.
		return cipher.doFinal(binaryBuffer); // Encrypt.
	}

	@Override
	public byte[] decrypt(byte[] ciphertext) throws Exception {
		Cipher cipher = Cipher.getInstance("Blowfish"); // Get a Cipher object.
		cipher.init(Cipher.DECRYPT_MODE, key); // Initialize the cipher.
		return cipher.doFinal(ciphertext); // Decrypt.
	}

	/**
	 * Same round-trip self-test as AES256.main, using a generated Blowfish key.
	 */
	public static void main(String[] args) {
		try {
			String title = "Voici le texte \u00e0 chiffrer ! - " +
					"Ce texte peut etre tr\u00e8s long car " +
					"l'algorithme est tr\u00e8s rapide...";

			// Display plain text.
			System.out.println("plaintext (init)  = " + title); 

			Blowfish bf = new Blowfish();
			bf.generateKey();	// Generate a random key.

			// Encrypt,
			byte[] cipherText = bf.crypt(title.getBytes(StandardCharsets.UTF_8));

			// Decrypt.
			byte[] decryptedText = bf.decrypt(cipherText);
			String title2 = new String(decryptedText, StandardCharsets.UTF_8);

			// Display decrypted text.
			System.out.println("plaintext (final) = " + title2); 
			if (!title2.equals(title)) {
				System.out.println("Error: plaintext2 != plaintext");
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

}
