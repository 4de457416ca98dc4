package fr.pelneno;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import carteapcv.CarteApCV;

import com.cegedim.clm.cryptolib.model.CPSCard;

import fr.pelneno.gui.DaemonGuiTools;
import fr.pelneno.jfse.serveur.ExchangeMessage;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import javax.smartcardio.TerminalFactory;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * Versions du démon et des API (VERSION, MAJAPI, SET/GETMAJAPI, SSV_LIRECONFIG, SRT/STS_LIREVERSION), maintenance du
 * lecteur GALSS (date, mise à l'heure et son erreur, chargement d'application, compteur de carte) par l'API
 * SESAM-Vitale, et lecteur PC/SC qui porte la CPS d'une des immatriculations demandées (GETCPSRESSOURCE, carte posée sur vpcd).
 */
public class TraitementSVLecteurTest {

	private static final String GALSS = "canal=\"1\" lecteur=\"1\"";

	private final TraitementSV traitement = new TraitementSV(null, 0, new DaemonGuiTools(new DemonMain(), null, null, null, false));

	private ExchangeMessage commande(String attributs, String fonction, String buffer) {
		return traitement.processMessage("<stream><function><name " + attributs + ">" + fonction + "</name><buffer>" + buffer + "</buffer></function></stream>");
	}

	private static String contenu(ExchangeMessage reponse) {
		return reponse.getBuffer().replaceAll("</?buffer>", "");
	}

	private static String api(String fonction) throws Exception {
		return Files.readString(Path.of("stubs/sesam-vitale/reponses", fonction + ".b64")).trim();
	}

	@Test
	public void versionsDuDemonEtDesApi() throws Exception {
		assertEquals("<record><versionDemon>" + DemonMain.CONST_DAEMON_VERSION + "</versionDemon></record>", contenu(commande("", "VERSION", "")));
		assertEquals("<record><ssv>" + api("ssvLireConfiguration") + "</ssv><srt>" + api("srtLireVersion") + "</srt><sts>" + api("stsLireVersion") + "</sts></record>",
				contenu(commande("", "MAJAPI", "")));
		assertEquals(api("ssvLireConfiguration"), contenu(commande("", "SSV_LIRECONFIG", "")));
		assertEquals(api("srtLireVersion"), contenu(commande("", "SRT_LIREVERSION", "")));
		assertEquals(api("stsLireVersion"), contenu(commande("", "STS_LIREVERSION", "")));

		int modeSV140 = SesamVitaleMT.getModeSV140(), versionSRT = SesamVitaleMT.getVersionBibliothequeSRT();
		String versions = "<record><modeSV140>1</modeSV140><versionBibliothequeSRT>2</versionBibliothequeSRT></record>";
		try {
			commande("", "SETMAJAPI", versions);
			assertEquals(versions, contenu(commande("", "GETMAJAPI", "")));
		} finally {
			SesamVitaleMT.setModeSV140(modeSV140);
			SesamVitaleMT.setVersionBibliothequeSRT(versionSRT);
		}
	}

	@Test
	public void maintenanceDuLecteur() throws Exception {
		String[] galss = { DemonMain.ressourcePS[1][1], DemonMain.ressourceLecteur[1][1], DemonMain.ressourceVitale[1][1] };
		DemonMain.ressourcePS[1][1] = "PSS_PS";
		DemonMain.ressourceLecteur[1][1] = "PSS_LECTEUR";
		DemonMain.ressourceVitale[1][1] = "PSS_VITALE";
		try {
			String date = contenu(commande(GALSS, "SSV_LIREDATELECTEUR", ""));
			assertTrue(date.matches("<record><dateHeure>\\d{12}</dateHeure></record>"), date);
			ExchangeMessage miseAHeure = commande(GALSS, "SSV_MAJDATELECTEUR", "<record><dateHeure>202401011200</dateHeure></record>");
			assertEquals("SSV_MajDateLecteur", miseAHeure.getNomFonction());
			assertEquals("0", miseAHeure.getErreurglobale());
			ExchangeMessage sansDate = commande(GALSS, "SSV_MAJDATELECTEUR", "");
			assertEquals("SSV_MajDateLecteur", sansDate.getNomFonction());
			assertEquals("-1", sansDate.getErreurglobale());
			assertEquals("QVBQTEk=", contenu(commande(GALSS, "SSV_CHARGERAPPLI", "QVBQTEk=")));
			assertEquals(api("lireCompteurCarte"), contenu(commande(GALSS + " NumCoupleur=\"1\"", "GALSS_LIRECOMPTEURCARTE", "")));
		} finally {
			DemonMain.ressourcePS[1][1] = galss[0];
			DemonMain.ressourceLecteur[1][1] = galss[1];
			DemonMain.ressourceVitale[1][1] = galss[2];
		}
	}

	@Test
	@Timeout(30)
	public void lecteurDeLaCpsParImmatriculation() throws Exception {
		Map<String, CPSCard> cache = new HashMap<>(TraitementSV.cacheCartographie);
		try (CarteApCV carte = new CarteApCV(new byte[0], 35963)) {
			assertTrue(TerminalFactory.getDefault().terminals().getTerminal("Virtual PCD 00 00").waitForCardPresent(5000));

			assertEquals("<record><ressourceCPS>Virtual PCD 00 00</ressourceCPS></record>", contenu(commande("immatriculation=\"777@810100123456\"", "GETCPSRESSOURCE", "")));
			assertEquals("<record><ressourceCPS></ressourceCPS></record>", contenu(commande("immatriculation=\"777\"", "GETCPSRESSOURCE", "")));
		} finally {
			TraitementSV.cacheCartographie.clear();
			TraitementSV.cacheCartographie.putAll(cache);
		}
	}
}
