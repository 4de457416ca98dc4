package fr.pelneno.utils.ini;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Lecture d'un galss.ini (sections CANALi et CANALi.PADj.LADk) et réécriture d'une valeur changée ; une valeur peut contenir « = ».
 */
public class IniUtilsTest {

	@Test
	public void galssIniLuPuisModifie(@TempDir Path dossier) throws Exception {
		Path galss = dossier.resolve("galss.ini");
		Files.writeString(galss, "; configuration GALSS\r\n"
				+ "[CONFIG]\r\nNbCanaux=1\r\nParametres=mode=1;trace=0\r\n\r\n"
				+ "[CANAL1]\r\nNbPAD=1\r\n\r\n"
				+ "[CANAL1.PAD1]\r\nNbLAD=2\r\n\r\n"
				+ "[CANAL1.PAD1.LAD1]\r\nLAD = 1\r\nNomLAD = PSS_LECTEUR_PS\r\n\r\n"
				+ "[CANAL1.PAD1.LAD2]\r\nLAD=2\r\nNomLAD=PSS_LECTEUR_VITALE\r\n");

		IniUtils ini = new IniUtils();
		ini.load(galss.toString());
		assertEquals("1", ini.get("CONFIG", "NbCanaux"));
		assertEquals("2", ini.get("CANAL1.PAD1", "NbLAD"));
		assertEquals("PSS_LECTEUR_PS", ini.get("CANAL1.PAD1.LAD1", "NomLAD"));
		assertNull(ini.get("CANAL1.PAD1.LAD3", "NomLAD"));

		ini.set("CANAL1.PAD1.LAD2", "NomLAD", "PCSC_VITALE");
		ini.save(galss.toString());

		IniUtils relu = new IniUtils();
		relu.load(galss.toString());
		assertEquals("PCSC_VITALE", relu.get("CANAL1.PAD1.LAD2", "NomLAD"));
		assertEquals("2", relu.get("CANAL1.PAD1.LAD2", "LAD"));
		assertEquals("1", relu.get("CANAL1.PAD1.LAD1", "LAD"));
		assertEquals("1", relu.get("CANAL1", "NbPAD"));
		assertEquals("mode=1;trace=0", relu.get("CONFIG", "Parametres"));
	}
}
