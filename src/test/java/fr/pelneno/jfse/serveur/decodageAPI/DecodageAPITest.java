package fr.pelneno.jfse.serveur.decodageAPI;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.pelneno.jfse.groupesInformationAPI.GRP_0001;
import fr.pelneno.jfse.groupesInformationAPI.GRP_0002;
import fr.pelneno.jfse.groupesInformationAPI.ObjGrpInfo;

import org.junit.jupiter.api.Test;

/**
 * Un buffer de groupes d'une CPS (groupes 1 et 2) fait avec les GRP_xxxx et EncodageAPI se décode à l'identique.
 */
public class DecodageAPITest {

	@Test
	public void groupesCpsEncodesPuisDecodes() {
		GRP_0001 ps = new GRP_0001();
		ps.TypeCartePS = "0";
		ps.TypeIdentificationNationale = "8";
		ps.NoIdentificationNationalNIR = "99900012345";
		ps.ClefNIR = "6";
		ps.CodeCivilite = "31";
		ps.NomPS = "MEDECIN";
		ps.PrenomPS = "PAUL";
		ps.CategorieCarte = "T";

		GRP_0002 situation = new GRP_0002();
		String raisonSociale = "CABINET MEDICAL ".repeat(12); // 192 octets : longueur sur deux octets (0x81)
		situation.NoLogiqueSituationPS = "1";
		situation.ModeExercice = "0";
		situation.StatutExercice = "1";
		situation.SecteurActivite = "31";
		situation.TypeIdentificationStructure = "4";
		situation.NoIdentificationStructure = "99900012345";
		situation.ClefIdentificationStructure = "6";
		situation.RaisonSociale = raisonSociale;
		situation.NoIdentificationFactPS = "99100023";
		situation.ClefIdentificationPS = "4";
		situation.NoIdentificationPSRemplacant = "";
		situation.ClefIndentificationPSRemplacant = "";
		situation.CodeConvention = "1";
		situation.CodeSpecialite = "01";
		situation.CodeZoneTarifaire = "24";
		situation.CodeZoneIK = "00";
		situation.CodeAgrement1 = "0";
		situation.CodeAgrement2 = "0";
		situation.CodeAgrement3 = "0";
		situation.HabilitationSignerFacture = "1";
		situation.HabilitationSignerLot = "1";

		byte[] buffer = new EncodageAPI().ConcatByteTab(ps.genererGroupe(), situation.genererGroupe());

		DecodageAPI decodage = new DecodageAPI();
		ObjGrpInfo groupes = decodage.decodeBufferComplet(buffer);

		assertEquals(2, groupes.size());
		GRP_0001 ps2 = (GRP_0001) groupes.getFromType(1).elementAt(0);
		GRP_0002 situation2 = (GRP_0002) groupes.getFromType(2).elementAt(0);
		assertEquals("99900012345", ps2.NoIdentificationNationalNIR);
		assertEquals("MEDECIN", ps2.NomPS);
		assertEquals("PAUL", ps2.PrenomPS);
		assertEquals("T", ps2.CategorieCarte);
		assertEquals(raisonSociale, situation2.RaisonSociale);
		assertEquals("99100023", situation2.NoIdentificationFactPS);
		assertEquals("1", situation2.HabilitationSignerLot);

		String xml = decodage.getChaineDebugGroupeInfoXML();
		assertTrue(xml.contains("<groupe id=\"1\""), xml);
		assertTrue(xml.contains("<groupe id=\"2\""), xml);
	}
}
