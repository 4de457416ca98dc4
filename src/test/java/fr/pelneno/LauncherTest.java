package fr.pelneno;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Le lanceur, dans son propre processus dont le répertoire de travail est un dossier temporaire : il applique les
 * archives update/*.zip par ordre de nom (la dernière l'emporte) et les supprime, puis affiche la ligne de commande du démon.
 */
public class LauncherTest {

	@Test
	public void misesAJourPuisCommandeDuDemon(@TempDir Path dossier) throws Exception {
		Path update = Files.createDirectory(dossier.resolve("update"));
		archive(update.resolve("2-maj.zip"), "lecteurSV.xml", "version 2");
		archive(update.resolve("1-maj.ZIP"), "lecteurSV.xml", "version 1", "logs/log4j2.xml", "<Configuration/>");
		Files.writeString(update.resolve("lisezmoi.txt"), "pas une archive");

		String classes = new File(Launcher.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
		Process lanceur = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", classes, Launcher.class.getName())
				.directory(dossier.toFile()).redirectErrorStream(true).start();
		String sortie = new String(lanceur.getInputStream().readAllBytes());
		assertTrue(lanceur.waitFor(30, TimeUnit.SECONDS));

		assertEquals("version 2", Files.readString(dossier.resolve("lecteurSV.xml")));
		assertEquals("<Configuration/>", Files.readString(dossier.resolve("logs/log4j2.xml")));
		assertFalse(Files.exists(update.resolve("2-maj.zip")));
		assertFalse(Files.exists(update.resolve("1-maj.ZIP")));
		assertTrue(Files.exists(update.resolve("lisezmoi.txt")));
		assertTrue(sortie.trim().endsWith("-cp " + classes + " fr.pelneno.DemonMain"), sortie);
	}

	private static void archive(Path zip, String... nomsEtContenus) throws Exception {
		try (OutputStream out = Files.newOutputStream(zip); ZipOutputStream z = new ZipOutputStream(out)) {
			for (int i = 0; i < nomsEtContenus.length; i += 2) {
				z.putNextEntry(new ZipEntry(nomsEtContenus[i]));
				z.write(nomsEtContenus[i + 1].getBytes());
			}
		}
	}
}
