package fr.pelneno;

import static org.junit.jupiter.api.Assertions.assertEquals;

import fr.pelneno.jfse.groupesInformationAPI.GRP_0001;
import fr.pelneno.jfse.groupesInformationAPI.GRP_0002;
import fr.pelneno.jfse.groupesInformationAPI.ObjGrpInfo;
import fr.pelneno.jfse.serveur.decodageAPI.Base64;
import fr.pelneno.jfse.serveur.decodageAPI.DecodageAPI;
import fr.pelneno.jfse.serveur.decodageAPI.EncodageAPI;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Lecture de la CPS par SesamVitaleMT à travers l'API SESAM-Vitale (stand-in de stubs/native, installé par
 * stubs/sesam-vitale/installer.sh) : les groupes 1 et 2 rendus se décodent, le porteur est celui du fichier réponse,
 * et un autre dossier de réponses (propriété ssv.reponses) présente une autre carte.
 */
public class SesamVitaleMTTest {

	@Test
	public void lectureCartePS(@TempDir Path autreDossier) throws Exception {
		StreamSV str = SesamVitaleMT.ssvLireCartePS("Virtual PCD 00 00", "Virtual PCD 00 00", "1234");
		assertEquals(0, str.getError());
		ObjGrpInfo groupes = new DecodageAPI().decodeBufferComplet(new Base64().decode(str.getBuffer()));
		GRP_0001 porteur = (GRP_0001) groupes.getFromType(1).elementAt(0);
		GRP_0002 situation = (GRP_0002) groupes.getFromType(2).elementAt(0);
		assertEquals("DUPONT", porteur.NomPS);
		assertEquals("99100023", situation.NoIdentificationFactPS);
		assertEquals(1, situation.NoLogiqueSituationPS.charAt(0));

		porteur.NomPS = "DURAND";
		byte[] autreCarte = new EncodageAPI().ConcatByteTab(porteur.genererGroupe(), situation.genererGroupe());
		Files.writeString(autreDossier.resolve("ssvLireCartePS.b64"), java.util.Base64.getEncoder().encodeToString(autreCarte));
		System.setProperty("ssv.reponses", autreDossier.toString());
		try {
			str = SesamVitaleMT.ssvLireCartePS("Virtual PCD 00 00", "Virtual PCD 00 00", "1234");
		} finally {
			System.clearProperty("ssv.reponses");
		}
		groupes = new DecodageAPI().decodeBufferComplet(new Base64().decode(str.getBuffer()));
		assertEquals("DURAND", ((GRP_0001) groupes.getFromType(1).elementAt(0)).NomPS);
	}
}
