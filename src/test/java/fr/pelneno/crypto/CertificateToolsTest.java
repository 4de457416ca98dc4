package fr.pelneno.crypto;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.codec.digest.DigestUtils;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * La tâche horaire des CRL : chaque point de distribution connu a sa CRL dans security/ (md5 de l'URL) ; une CRL de
 * moins de 24 h est gardée sans téléchargement, une plus ancienne fait nettoyer le dossier des CRL périmées et
 * retélécharger la sienne (ici d'un serveur HTTP local ; les autres points connus reçoivent une CRL fraîche d'abord,
 * pour que rien ne parte vers Internet).
 */
public class CertificateToolsTest {

	@Test
	@Timeout(30)
	public void crlFraicheGardeePerimeeRetelechargee() throws Exception {
		byte[] crlServie = "CRL du point de distribution local".getBytes();
		HttpServer serveur = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		serveur.createContext("/ac.crl", echange -> {
			echange.sendResponseHeaders(200, crlServie.length);
			echange.getResponseBody().write(crlServie);
			echange.close();
		});
		serveur.start();
		String urlLocale = "http://127.0.0.1:" + serveur.getAddress().getPort() + "/ac.crl";

		File dossier = new File("security");
		boolean dossierExistait = dossier.exists();
		dossier.mkdirs();
		List<File> crees = new ArrayList<>();
		long ilYa25h = System.currentTimeMillis() - 25 * 3600 * 1000L;
		try {
			CertificateTools tache = new CertificateTools();
			byte[] fraiche = "CRL fraiche".getBytes();
			for (String url : CertificateTools.getLstDistributionPoints()) {
				File crl = crl(url);
				if (!crl.exists()) {
					Files.write(crl.toPath(), fraiche);
					crees.add(crl);
				}
				crl.setLastModified(System.currentTimeMillis());
			}
			File igcSante = crl("http://igc-sante.esante.gouv.fr/CRL/ACI-FO-PP.crl");
			byte[] avant = Files.readAllBytes(igcSante.toPath());
			CertificateTools.addDistributionPoint(urlLocale);
			File locale = crl(urlLocale);
			File orpheline = new File(dossier, "perimee.crl");
			for (File f : new File[] {locale, orpheline}) {
				Files.write(f.toPath(), "CRL perimee".getBytes());
				f.setLastModified(ilYa25h);
				crees.add(f);
			}

			tache.run();
			while (!locale.exists() || !new String(Files.readAllBytes(locale.toPath())).equals(new String(crlServie))) {
				Thread.sleep(50);
			}
			assertFalse(orpheline.exists());
			assertArrayEquals(avant, Files.readAllBytes(igcSante.toPath()));
		} finally {
			serveur.stop(0);
			crees.forEach(File::delete);
			new File(dossier, "download").delete();
			if (!dossierExistait) dossier.delete();
		}
	}

	private static File crl(String url) {
		return new File("security/" + DigestUtils.md5Hex(url) + ".crl");
	}
}
