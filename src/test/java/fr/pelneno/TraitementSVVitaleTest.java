package fr.pelneno;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import fr.pelneno.gui.DaemonGuiTools;
import fr.pelneno.jfse.groupesInformationAPI.GRP_0101;
import fr.pelneno.jfse.groupesInformationAPI.GRP_0104;
import fr.pelneno.jfse.groupesInformationAPI.ObjGrpInfo;
import fr.pelneno.jfse.serveur.ExchangeMessage;
import fr.pelneno.jfse.serveur.decodageAPI.Base64;
import fr.pelneno.jfse.serveur.decodageAPI.DecodageAPI;
import fr.pelneno.utils.ini.IniUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

/**
 * Lecture de la carte Vitale (SSV_LIREDROITSVITALE) et cartes virtuelles du sesam.ini de l'API (sauvegardé et remis
 * après chaque test) : les groupes 101 et 104 de la carte reviennent au serveur, une carte virtuelle nommée est inscrite
 * dans le sesam.ini avant la lecture, sinon il est remis à zéro ; la lecture MICA n'est prise que demandée et permise
 * (configuration, canal GALSS) ; un code de la liste des erreurs interceptées réinitialise l'API puis relance l'appel
 * une fois ; SETCARTEVIRTUELLE, SETSESAMINIMODECAS et RAZCARTEVIRTUELLE éditent le sesam.ini.
 */
public class TraitementSVVitaleTest {

	private static final String PCSC = "canal=\"0\" lecteur=\"PCSC2@PS=Virtual PCD 00 00@VITALE=Virtual PCD 00 01\" CodePorteurPS=\"NULL\" DateConsultation=\"20240101\"";
	private static final String GALSS = "canal=\"1\" lecteur=\"1\" CodePorteurPS=\"NULL\" DateConsultation=\"20240101\"";

	private final TraitementSV traitement = new TraitementSV(null, 0, new DaemonGuiTools(new DemonMain(), null, null, null, false));
	private final Path sesamIni = Path.of(SesamVitaleMT.getSesamIniPath());
	private byte[] sauvegarde;

	@BeforeEach
	public void sauverSesamIni() throws IOException {
		sauvegarde = Files.readAllBytes(sesamIni);
	}

	@AfterEach
	public void remettreSesamIni() throws IOException {
		Files.write(sesamIni, sauvegarde);
	}

	private ExchangeMessage commande(String attributs, String fonction, String buffer) {
		return traitement.processMessage("<stream><function><name " + attributs + ">" + fonction + "</name><buffer>" + buffer + "</buffer></function></stream>");
	}

	private static String contenu(ExchangeMessage reponse) {
		return reponse.getBuffer().replaceAll("</?buffer>", "");
	}

	private String lireSesamIni(String section, String cle) throws Exception {
		IniUtils ini = new IniUtils();
		ini.load(sesamIni.toString());
		return ini.get(section, cle);
	}

	@Test
	public void lectureDesDroitsVitale() throws Exception {
		ExchangeMessage reponse = commande(PCSC + " CarteVirtuelle=\"in77777\"", "SSV_LIREDROITSVITALE", "");
		assertEquals("IN77777.IN", lireSesamIni("testssv", "nomfichiervitale1"));
		assertEquals("0", reponse.getErreurApi());
		ObjGrpInfo groupes = new DecodageAPI().decodeBufferComplet(new Base64().decode(contenu(reponse)));
		assertEquals("1800175123456", ((GRP_0101) groupes.getFromType(101).elementAt(0)).NoNationalImmatriculationNIR);
		assertEquals("MARTIN", ((GRP_0104) groupes.getFromType(104).elementAt(0)).NomPatronymiqueBeneficiaire);

		commande(PCSC, "SSV_LIREDROITSVITALE", "");
		assertNull(lireSesamIni("testssv", "nomfichiervitale1"));
	}

	@Test
	public void lectureMicaSeulementDemandeeEtPermise(@TempDir Path reponses) throws Exception {
		Files.writeString(reponses.resolve("ssvLireDroitsVitale.b64"), "SSV");
		Files.writeString(reponses.resolve("ssvLireDroitsVitaleMica.b64"), "MICA");
		String[] galss = { DemonMain.ressourcePS[1][1], DemonMain.ressourceLecteur[1][1], DemonMain.ressourceVitale[1][1] };
		DemonMain.ressourcePS[1][1] = "PSS_PS";
		DemonMain.ressourceLecteur[1][1] = "PSS_LECTEUR";
		DemonMain.ressourceVitale[1][1] = "PSS_VITALE";
		System.setProperty("ssv.reponses", reponses.toString());
		try {
			assertEquals("MICA", contenu(commande(GALSS + " Mica=\"1\"", "SSV_LIREDROITSVITALE", "")));
			assertEquals("SSV", contenu(commande(GALSS, "SSV_LIREDROITSVITALE", "")));
			assertEquals("SSV", contenu(commande(PCSC + " Mica=\"1\"", "SSV_LIREDROITSVITALE", "")));
			DaemonConfiguration.useMica = false;
			assertEquals("SSV", contenu(commande(GALSS + " Mica=\"1\"", "SSV_LIREDROITSVITALE", "")));
		} finally {
			DaemonConfiguration.useMica = true;
			System.clearProperty("ssv.reponses");
			DemonMain.ressourcePS[1][1] = galss[0];
			DemonMain.ressourceLecteur[1][1] = galss[1];
			DemonMain.ressourceVitale[1][1] = galss[2];
		}
	}

	@Test
	@Timeout(30)
	public void erreurInterceptee_ApiReinitialiseeEtAppelRelance(@TempDir Path dossier) throws Exception {
		Path premier = Files.createDirectory(dossier.resolve("premier"));
		Path second = Files.createDirectory(dossier.resolve("second"));
		// La réinitialisation commence par ssvTermLIB : la lecture de son code d'erreur (un tube) bascule les appels
		// suivants, dont le nouvel appel de la lecture, sur le second dossier de réponses (sans erreur)
		Path fin = premier.resolve("ssvTermLIB.err");
		new ProcessBuilder("mkfifo", fin.toString()).start().waitFor();
		Thread reinitialisation = new Thread(() -> {
			try (OutputStream out = Files.newOutputStream(fin)) {
				System.setProperty("ssv.reponses", second.toString());
				out.write('0');
			}
			catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		});
		reinitialisation.setDaemon(true);
		reinitialisation.start();
		int modeSV140 = SesamVitaleMT.getModeSV140(), versionSRT = SesamVitaleMT.getVersionBibliothequeSRT();
		System.setProperty("ssv.reponses", premier.toString());
		try {
			Files.writeString(premier.resolve("ssvLireDroitsVitale.err"), "1");
			assertEquals("1", commande(PCSC, "SSV_LIREDROITSVITALE", "").getErreurApi());
			Files.writeString(premier.resolve("ssvLireDroitsVitale.err"), "4096");
			assertEquals("0", commande(PCSC, "SSV_LIREDROITSVITALE", "").getErreurApi());
		} finally {
			System.clearProperty("ssv.reponses");
			SesamVitaleMT.setModeSV140(modeSV140);
			SesamVitaleMT.setVersionBibliothequeSRT(versionSRT);
		}
	}

	@Test
	public void cartesVirtuellesEtModeCasDuSesamIni() throws Exception {
		String tables = lireSesamIni("SRT", "RepertoireTable");
		assertEquals("1", contenu(commande("", "SETCARTEVIRTUELLE", "<noCarte>0112345</noCarte><typeCarte>1</typeCarte>")));
		assertEquals("TECH12345.in", lireSesamIni("testssv", "nomfichiervitale1"));
		assertEquals("1", lireSesamIni("testssv", "numerofichiervitale"));

		assertEquals("1", contenu(commande("", "SETSESAMINIMODECAS", "<modeCAS>0</modeCAS>")));
		assertEquals(tables + "_noncas", lireSesamIni("SRT", "RepertoireTable"));
		assertEquals("1", contenu(commande("", "SETSESAMINIMODECAS", "<modeCAS>1</modeCAS>")));
		assertEquals(tables, lireSesamIni("SRT", "RepertoireTable"));

		assertEquals("1", contenu(commande("", "RAZCARTEVIRTUELLE", "")));
		assertNull(lireSesamIni("testssv", "nomfichiervitale1"));
	}
}
