/*
 * Encrypts and decrypts byte arrays with AES in GCM mode under one key held by the instance. crypt
 * draws a fresh random 12-byte nonce on every call and prepends it to the output. decrypt splits
 * that nonce back off and verifies the 128-bit tag, so a wrong key or altered data makes doFinal
 * throw. A key must be generated or set before either call.
 */
package fr.pelneno.crypto;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AES256 implements EncryptionAlgorithm {

	public final String ALGORITHM = "AES";

	private final int KEY_SIZE = 256;
	private final int IV_SIZE = 12;
	/**
	 * Tag length in bits; GCM appends 16 bytes, so a 100-byte input yields 12 + 100 + 16 = 128
	 * bytes from crypt.
	 */
	private final int TAG_SIZE = 128;

	private SecretKey key = null;

	public AES256() {
	}

	@Override
	public String getAlgorithm() {
		return ALGORITHM;
	}

	@Override
	public SecretKey generateKey() throws Exception {
		KeyGenerator keyGen = KeyGenerator.getInstance(ALGORITHM);
		keyGen.init(KEY_SIZE);
		key = keyGen.generateKey();
		return key;
	}

	private byte[] getRandomNonce() {
		byte[] nonce = new byte[IV_SIZE];
		new SecureRandom().nextBytes(nonce);
		return nonce;
	}

	@Override
	public byte[] getSecretKey() {
		return (key == null) ? null : (key.getEncoded());
	}

	@Override
	public void setSecretKey(byte[] keyData) {
		// The length is not checked here; cipher init accepts only 16, 24 or 32 byte AES keys, and
		// a null or empty array is rejected by SecretKeySpec.
		key = new SecretKeySpec(keyData, ALGORITHM);
	}

	@Override
	public byte[] crypt(byte[] binaryBuffer) throws Exception {
		Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding"); // Get a Cipher object.

		byte[] iv = getRandomNonce();
		cipher.init(Cipher.ENCRYPT_MODE, key, new GCMParameterSpec(TAG_SIZE, iv)); // Initialize the cipher.
		byte[] encryptedData = cipher.doFinal(binaryBuffer); // Encrypt.
		// Combine IV and encrypted part.
		byte[] result = ByteBuffer
				.allocate(iv.length + encryptedData.length)
				.put(iv)
				.put(encryptedData).array();
		return result;
	}

	@Override
	public byte[] decrypt(byte [] cipherBuffer) throws Exception {
		Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding"); // Get a Cipher object.

		byte[] iv = new byte[IV_SIZE];

		// Get Iv and encrypted part.
		ByteBuffer binaryBuffer = ByteBuffer.wrap(cipherBuffer);
		// Reads the first 12 bytes as the nonce; an input shorter than that throws a
		// BufferUnderflowException.
		binaryBuffer.get(iv);
		byte[] encryptedData = new byte[binaryBuffer.remaining()];
		binaryBuffer.get(encryptedData);

		cipher.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(TAG_SIZE, iv)); // Initialize the cipher.
		byte[] result = cipher.doFinal(encryptedData); // Decrypt.
		return result;
	}

	/**
	 * Self-test that encrypts a sample text under a freshly generated key, decrypts it and reports
	 * whether the round trip matches.
	 */
	public static void main(String[] args) {
		try {
			String title = "Voici le texte \u00e0 chiffrer ! - " +
					"Ce texte peut etre tr\u00e8s long car " +
					"l'algorithme est tr\u00e8s rapide...";

			// Display plain text.
			System.out.println("plaintext (init)  = " + title); 

			AES256 aes = new AES256();
			aes.generateKey();	// Generate a random key.

			// Encrypt,
			byte[] cipherText = aes.crypt(title.getBytes(StandardCharsets.UTF_8));

			// Decrypt.
			byte[] decryptedText = aes.decrypt(cipherText);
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
