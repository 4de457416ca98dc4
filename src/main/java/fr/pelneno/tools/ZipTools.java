package fr.pelneno.tools;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * Compression en mémoire : les données forment l'unique entrée d'une archive zip.
 */
public class ZipTools {

	public static byte[] zipDataToBytes(byte[] data) throws IOException {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try (ZipOutputStream zos = new ZipOutputStream(baos)) {
			zos.putNextEntry(new ZipEntry("data"));
			zos.write(data);
			zos.closeEntry();
		}
		return baos.toByteArray();
	}

	/**
	 * Rend le contenu de la première entrée de l'archive zip.
	 */
	public static byte[] unzipDataFromBytes(byte[] data) throws IOException {
		try (ZipInputStream zis = new ZipInputStream(new ByteArrayInputStream(data))) {
			if (zis.getNextEntry() == null) {
				throw new IOException("Archive zip vide ou invalide");
			}
			return zis.readAllBytes();
		}
	}
}
