package fr.pelneno.crypto;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import org.apache.commons.codec.digest.DigestUtils;

/**
 * Empreinte MD5 (hexadécimal) du contenu d'un fichier.
 */
public class MD5Checksum {

	public static String getMD5Checksum(File fichier) throws Exception {
		try (InputStream is = new FileInputStream(fichier)) {
			return DigestUtils.md5Hex(is);
		}
	}

	public static String getMD5Checksum(String cheminFichier) throws Exception {
		return getMD5Checksum(new File(cheminFichier));
	}
}
