/*
 * Contract for a cipher that can generate a SecretKey, holds its key as raw bytes, and encrypts or
 * decrypts byte arrays.
 */
package fr.pelneno.crypto;

import javax.crypto.SecretKey;

public interface EncryptionAlgorithm {
    public String getAlgorithm();

    public SecretKey generateKey() throws Exception;

    public byte[] getSecretKey();

    public void setSecretKey(byte[] secretKey);

    public byte[] crypt(byte[] data) throws Exception;

    public byte[] decrypt(byte[] data) throws Exception;

}
