package fr.pelneno;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.pelneno.gui.DaemonGuiTools;
import fr.pelneno.jfse.serveur.ExchangeMessage;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Base64;
import java.util.Date;

import javax.mail.Session;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import org.apache.commons.codec.digest.DigestUtils;
import org.apache.commons.io.FileUtils;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.CRLDistPoint;
import org.bouncycastle.asn1.x509.CRLReason;
import org.bouncycastle.asn1.x509.DistributionPoint;
import org.bouncycastle.asn1.x509.DistributionPointName;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.GeneralNames;
import org.bouncycastle.cert.X509v2CRLBuilder;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.cms.SignerInformation;
import org.bouncycastle.cms.jcajce.JcaSimpleSignerInfoVerifierBuilder;
import org.bouncycastle.mail.smime.SMIMESigned;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * La CPS lue par la CryptoLib (stand-in : la carte de stubs/cps, code porteur 1234) dans les commandes du serveur :
 * la cartographie des lecteurs nomme son porteur, CRYPTO_CERTIFICAT_CPS signe le document en S/MIME avec sa clé
 * sous le fournisseur SunPKCS11-CPS (code porteur faux : 7002), et SSV_LIRECARTEPS signale 99999 quand la CRL de
 * son point de distribution, déposée dans security/, révoque le certificat.
 */
public class TraitementSVCpsTest {

	private static final String LECTEURS = "PCSC2@PS=Virtual PCD 00 00@VITALE=Virtual PCD 00 01";
	private static final String URL_CRL = "http://igc-sante.esante.gouv.fr/CRL/ACI-FO-PP.crl";

	private final TraitementSV traitement = new TraitementSV(null, 0, new DaemonGuiTools(new DemonMain(), null, null, null, false));

	private ExchangeMessage commande(String fonction, String codePorteur, String buffer) {
		return traitement.processMessage("<stream><function><name canal=\"0\" lecteur=\"" + LECTEURS + "\" CodePorteurPS=\"" + codePorteur
				+ "\">" + fonction + "</name><buffer>" + buffer + "</buffer></function></stream>");
	}

	private static String contenu(ExchangeMessage reponse) {
		return reponse.getBuffer().replaceAll("</?buffer>", "");
	}

	@Test
	public void cartographieDesLecteurs() {
		String lecteurs = contenu(commande("MAPPCSC", "NULL", ""));
		assertTrue(lecteurs.contains("<cardReader name=\"Virtual PCD 00 00\" ><card type=\"2\"") && lecteurs.contains("<CPS nom=\"DUPONT\" prenom=\"JEAN\" idNat=\"810100123456\" />"), lecteurs);
	}

	@Test
	public void signatureDuDocumentParLaCps() throws Exception {
		new File(fichierCrl()).delete();
		byte[] document = "<dLOI><patient>1800175123456</patient></dLOI>".getBytes();
		ExchangeMessage reponse = commande("CRYPTO_CERTIFICAT_CPS", "1234", "<DOCUMENTXML>" + Base64.getEncoder().encodeToString(document) + "</DOCUMENTXML>");
		assertEquals("0", reponse.getErreurglobale());

		MimeMessage message = new MimeMessage(Session.getDefaultInstance(System.getProperties()), new ByteArrayInputStream(Base64.getMimeDecoder().decode(contenu(reponse))));
		SMIMESigned signe = new SMIMESigned((MimeMultipart) message.getContent());
		X509Certificate cert = com.cegedim.clm.cryptolib.CryptoLibWrapper.getSignatureCertificate();
		SignerInformation signataire = signe.getSignerInfos().getSigners().iterator().next();
		assertTrue(signataire.verify(new JcaSimpleSignerInfoVerifierBuilder().build(cert)));
		assertArrayEquals(document, signe.getContent().getInputStream().readAllBytes());

		reponse = commande("CRYPTO_CERTIFICAT_CPS", "0000", "<DOCUMENTXML>" + Base64.getEncoder().encodeToString(document) + "</DOCUMENTXML>");
		assertEquals("7002", reponse.getErreurglobale());
	}

	@Test
	public void certificatRevoqueParLaCrl(@TempDir Path dossier) throws Exception {
		System.setProperty("cryptolib.cps", autreCarte(dossier).toString());
		try {
			assertEquals("99999", commande("SSV_LIRECARTEPS", "1234", "").getErreurApi());
		} finally {
			System.clearProperty("cryptolib.cps");
			new File(fichierCrl()).delete();
		}
	}

	// Le démon crée security/ dans le dossier de travail : rien ne reste après les tests
	@AfterAll
	public static void retirerSecurity() {
		new File("security").delete();
	}

	private static String fichierCrl() {
		return "security/" + DigestUtils.md5Hex(URL_CRL) + ".crl";
	}

	// Une autre CPS (code porteur 1234), dont la CRL déposée révoque le certificat
	private static Path autreCarte(Path dossier) throws Exception {
		KeyPairGenerator generateur = KeyPairGenerator.getInstance("RSA");
		generateur.initialize(2048);
		KeyPair cles = generateur.generateKeyPair();
		X500Name sujet = new X500Name("C=FR, CN=810100654321+SURNAME=DURAND+GIVENNAME=LUC");
		JcaX509v3CertificateBuilder certificat = new JcaX509v3CertificateBuilder(sujet, BigInteger.TEN, new Date(), new Date(System.currentTimeMillis() + 86400000L), sujet, cles.getPublic());
		GeneralNames url = new GeneralNames(new GeneralName(GeneralName.uniformResourceIdentifier, URL_CRL));
		certificat.addExtension(Extension.cRLDistributionPoints, false, new CRLDistPoint(new DistributionPoint[] { new DistributionPoint(new DistributionPointName(url), null, null) }));
		JcaContentSignerBuilder signature = new JcaContentSignerBuilder("SHA256withRSA");
		X509Certificate cert = new JcaX509CertificateConverter().getCertificate(certificat.build(signature.build(cles.getPrivate())));

		X509v2CRLBuilder crl = new X509v2CRLBuilder(sujet, new Date());
		crl.addCRLEntry(cert.getSerialNumber(), new Date(), CRLReason.keyCompromise);
		FileUtils.writeByteArrayToFile(new File(fichierCrl()), crl.build(signature.build(cles.getPrivate())).getEncoded());

		KeyStore carte = KeyStore.getInstance("PKCS12");
		carte.load(null, null);
		carte.setKeyEntry("cps", cles.getPrivate(), "1234".toCharArray(), new Certificate[] { cert });
		Path fichier = dossier.resolve("cps.p12");
		try (OutputStream out = Files.newOutputStream(fichier)) {
			carte.store(out, "1234".toCharArray());
		}
		return fichier;
	}
}
