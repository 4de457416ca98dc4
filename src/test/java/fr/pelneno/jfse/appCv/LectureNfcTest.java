package fr.pelneno.jfse.appCv;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import fr.pelneno.DaemonConfiguration;
import fr.pelneno.DemonMain;
import fr.pelneno.TraitementSV;
import fr.pelneno.gui.DaemonGuiTools;
import fr.pelneno.gui.visualEditor.DemonFrame;
import fr.pelneno.jfse.serveur.ExchangeMessage;
import fr.pelneno.utils.DataTools;

import java.awt.GraphicsEnvironment;
import java.nio.charset.StandardCharsets;

import javax.smartcardio.TerminalFactory;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.Timeout.ThreadMode;

import carteapcv.CarteApCV;

/**
 * Lecture NFC de l'ApCV (TSV_APCV_LECTURE_NFC) : TraitementSV lit par PC/SC les données du téléphone posé sur le lecteur
 * <nfc> (stand-in CarteApCV sur « Virtual PCD 00 00 » : pcscd et vpcd démarrés) et les rend dans le buffer, l'erreur de
 * lecture en erreur globale ; sans nfcReaders.json, les lecteurs NFC connus restent reconnus.
 */
public class LectureNfcTest {

	private static final String UTILISATEUR = "{\"identite\":{\"nomFamille\":\"DUPONT\",\"prenom\":\"Jean\"},\"carteVitale\":{\"nomFamille\":\"DUPONT\","
			+ "\"prenom\":\"Jean\",\"qualite\":0,\"dateNaissance\":\"19850512\",\"rangNaissance\":1,\"nirCertifie\":{\"valeur\":\"1850575123456\",\"cle\":\"73\"},"
			+ "\"amo\":{\"regime\":\"01\",\"caisse\":\"751\",\"centre\":\"0000\"}},\"beneficiaires\":[{\"identite\":{\"nomFamille\":\"DUPONT\",\"prenom\":\"Léa\"}}]}";

	private static DemonFrame cadre;
	private final String lecteurNfc = DaemonConfiguration.lecteurNfc;

	@AfterEach
	public void restaurer() {
		DaemonConfiguration.lecteurNfc = lecteurNfc;
	}

	@AfterAll
	public static void fermer() {
		if (cadre != null)
			cadre.dispose();
	}

	private static ExchangeMessage lire(String lecteur) {
		assumeFalse(GraphicsEnvironment.isHeadless());
		if (cadre == null)
			cadre = new DemonFrame(new DemonMain(), false, false);
		DaemonConfiguration.lecteurNfc = lecteur;
		return new TraitementSV(null, 0, new DaemonGuiTools(new DemonMain(), cadre, null, null, false))
				.processMessage("<stream><function><name canal=\"0\">TSV_APCV_LECTURE_NFC</name><buffer></buffer></function></stream>");
	}

	@Test
	@Timeout(value = 60, threadMode = ThreadMode.SEPARATE_THREAD)
	public void lectureDuTelephonePoseSurLeLecteur() throws Exception {
		// plus d'un bloc de 255 octets : fin en 6C xx ; puis exactement deux blocs : fin en 6C 00
		for (String donnees : new String[] { UTILISATEUR, UTILISATEUR + " ".repeat(510 - UTILISATEUR.getBytes(StandardCharsets.UTF_8).length) }) {
			// la carte d'avant retirée, pcscd la voit partie avant qu'on présente le téléphone
			TerminalFactory.getDefault().terminals().getTerminal("Virtual PCD 00 00").waitForCardAbsent(5000);
			try (CarteApCV telephone = new CarteApCV(donnees.getBytes(StandardCharsets.UTF_8), 35963)) {
				ExchangeMessage reponse = lire("Virtual PCD 00 00");
				assertEquals("<buffer>" + donnees + "</buffer>", reponse.getBuffer());
				assertEquals("0", reponse.getErreurglobale());
			}
		}
	}

	@Test
	@Timeout(value = 60, threadMode = ThreadMode.SEPARATE_THREAD)
	public void lecteurAbsentPuisTelephoneAbsent() {
		assertEquals("1", lire("Lecteur absent").getErreurglobale());
		ExchangeMessage reponse = lire("Virtual PCD 00 01");
		assertEquals("2", reponse.getErreurglobale());
		assertEquals("<buffer></buffer>", reponse.getBuffer());
	}

	@Test
	public void lecteursNfcConnusSansFichier() throws Exception {
		assertTrue(DataTools.readNFCList("nfcReaders-absent.json").getLstNFCReaders().contains("ACS ACR122"));
	}
}
