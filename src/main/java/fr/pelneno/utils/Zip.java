package fr.pelneno.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Extraction d'une archive zip dans un répertoire (les fichiers existants sont remplacés).
 */
public class Zip {

	public void decompress(File fichierZip, File repertoire, boolean supprimerArchive) throws IOException {
		try (ZipInputStream zis = new ZipInputStream(new FileInputStream(fichierZip))) {
			ZipEntry entree;
			while ((entree = zis.getNextEntry()) != null) {
				File fichier = new File(repertoire, entree.getName());
				if (!fichier.getCanonicalPath().startsWith(repertoire.getCanonicalPath() + File.separator)) {
					throw new IOException("Entrée hors du répertoire cible : " + entree.getName());
				}
				if (entree.isDirectory()) {
					fichier.mkdirs();
				}
				else {
					fichier.getParentFile().mkdirs();
					Files.copy(zis, fichier.toPath(), StandardCopyOption.REPLACE_EXISTING);
				}
			}
		}
		if (supprimerArchive) {
			fichierZip.delete();
		}
	}
}
