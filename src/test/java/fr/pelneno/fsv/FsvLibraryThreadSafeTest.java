package fr.pelneno.fsv;

import static org.junit.jupiter.api.Assertions.assertEquals;

import fr.pelneno.StreamSV;
import fr.pelneno.jfse.groupesInformationAPI.GRP_0001;
import fr.pelneno.jfse.groupesInformationAPI.GRP_0002;
import fr.pelneno.jfse.groupesInformationAPI.GRP_0060;
import fr.pelneno.jfse.groupesInformationAPI.GRP_0067;
import fr.pelneno.jfse.groupesInformationAPI.ObjGrpInfo;
import fr.pelneno.jfse.serveur.decodageAPI.Base64;
import fr.pelneno.jfse.serveur.decodageAPI.DecodageAPI;

import org.junit.jupiter.api.Test;

/**
 * Bibliothèques FSV par JNA (FsvLibraryThreadSafe, FsvLibrary) : la bibliothèque SSV que FsvPathTools trouve sous
 * /opt/santesocial/fsv/<socle>/lib (stand-in de stubs/native, installé par stubs/sesam-vitale/installer.sh) rend la
 * configuration (groupes 60, 64, 67) et la CPS (groupes 1 et 2) du porteur du fichier réponse.
 */
public class FsvLibraryThreadSafeTest {

	private static ObjGrpInfo groupes(StreamSV str) {
		assertEquals(0, str.getError());
		return new DecodageAPI().decodeBufferComplet(new Base64().decode(str.getBuffer()));
	}

	@Test
	public void configurationEtCartePS() {
		ObjGrpInfo configuration = groupes(FsvLibraryThreadSafe.ssvLireConfiguration());
		assertEquals("0540", ((GRP_0060) configuration.getFromType(60).elementAt(0)).NoVersionSSV);
		assertEquals(1, configuration.getFromType(64).size());
		assertEquals("Virtual PCD 00 00", ((GRP_0067) configuration.getFromType(67).elementAt(0)).NomLecteurPCSC);

		ObjGrpInfo cps = groupes(FsvLibraryThreadSafe.ssvLireCartePS("Virtual PCD 00 00", "Virtual PCD 00 00", "1234"));
		GRP_0001 porteur = (GRP_0001) cps.getFromType(1).elementAt(0);
		assertEquals("DUPONT", porteur.NomPS);
		assertEquals("JEAN", porteur.PrenomPS);
		assertEquals("99100023", ((GRP_0002) cps.getFromType(2).elementAt(0)).NoIdentificationFactPS);
	}
}
