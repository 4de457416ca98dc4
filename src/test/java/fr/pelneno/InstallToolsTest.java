package fr.pelneno;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.nio.file.Files;
import java.nio.file.Path;

import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * L'outil d'installation réécrit lecteurSV.xml : configuration réseau (ON pour "1" ou "on", OFF sinon) et URL EVP,
 * sans toucher au fichier quand l'élément à changer manque.
 */
public class InstallToolsTest {

	@TempDir
	Path dossier;

	@Test
	public void configurationReseauEtUrlEvp() throws Exception {
		Path fichier = dossier.resolve("lecteurSV.xml");
		Files.writeString(fichier, "<stream><configuration><networkConfiguration>OFF</networkConfiguration><EVP><url>http://127.0.0.1/evp</url></EVP>"
				+ "</configuration></stream>");
		String option = "-file=" + fichier;

		InstallTools.main(new String[] {option, "-action=networkconfig", "-param=1"});
		assertEquals("ON", configuration(fichier).getChildText("networkConfiguration"));
		InstallTools.main(new String[] {option, "-action=NETWORKCONFIG", "-param=non"});
		assertEquals("OFF", configuration(fichier).getChildText("networkConfiguration"));
		InstallTools.main(new String[] {option, "-action=EVPURL", "-param=http://127.0.0.1:8443/sparam/"});
		assertEquals("http://127.0.0.1:8443/sparam/", configuration(fichier).getChild("EVP").getChildText("url"));
		assertEquals("OFF", configuration(fichier).getChildText("networkConfiguration"));
	}

	@Test
	public void elementAbsentFichierIntact() throws Exception {
		Path fichier = dossier.resolve("lecteurSV.xml");
		String sansEvp = "<stream><configuration><port>6081</port></configuration></stream>";
		Files.writeString(fichier, sansEvp);
		assertFalse(new InstallTools().changeUrl(fichier.toString(), "http://127.0.0.1/evp"));
		assertFalse(new InstallTools().updateNetworkConfiguration(fichier.toString(), "ON"));
		assertEquals(sansEvp, Files.readString(fichier));
	}

	private static Element configuration(Path fichier) throws Exception {
		return new SAXBuilder().build(fichier.toFile()).getRootElement().getChild("configuration");
	}
}
