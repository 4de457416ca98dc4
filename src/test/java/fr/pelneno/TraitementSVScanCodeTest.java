package fr.pelneno;

import static org.junit.jupiter.api.Assertions.assertEquals;

import fr.pelneno.cardreader.client.CardReaderActivity;
import fr.pelneno.gui.DaemonGuiTools;
import fr.pelneno.gui.visualEditor.DemonFrame;
import fr.pelneno.gui.windowBuilder.FRM_Douchette;
import fr.pelneno.jfse.serveur.ExchangeMessage;

import java.awt.Window;
import java.awt.event.KeyEvent;
import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * SCANCODE : la douchette QR code en émulation clavier tape le code dans FRM_Douchette (seuls les caractères
 * imprimables sont gardés, la fin de ligne ferme la fenêtre) ; sur port série (stand-in jSerialComm, paire de ports
 * socat), la fin de ligne envoyée par la douchette est retirée. Le code revient en base 64 dans &lt;data&gt;.
 */
@Timeout(60)
public class TraitementSVScanCodeTest {

	private DemonFrame demonFrame;
	private Object demonFrameActivite;
	private TraitementSV traitement;
	private Set<Window> avant;
	private int type = DaemonConfiguration.qrCodeReaderType;
	private String nom = DaemonConfiguration.qrCodeReaderName;

	@BeforeEach
	public void ouvrir() throws Exception {
		avant = Ecran.ouvertes();
		demonFrameActivite = activite().get(null);
		demonFrame = new DemonFrame(new DemonMain(), false, false);
		traitement = new TraitementSV(null, 0, new DaemonGuiTools(new DemonMain(), demonFrame, null, null, false));
	}

	@AfterEach
	public void fermer() throws Exception {
		Ecran.fermerNouvelles(avant);
		activite().set(null, demonFrameActivite);
		DaemonConfiguration.qrCodeReaderType = type;
		DaemonConfiguration.qrCodeReaderName = nom;
	}

	private static Field activite() throws Exception {
		Field champ = CardReaderActivity.class.getDeclaredField("demonFrame");
		champ.setAccessible(true);
		return champ;
	}

	private CompletableFuture<ExchangeMessage> scanner() {
		return CompletableFuture.supplyAsync(() -> traitement.processMessage("<stream><function><name>SCANCODE</name><buffer></buffer></function></stream>"));
	}

	private static String code(CompletableFuture<ExchangeMessage> reponse) throws Exception {
		String buffer = reponse.get(20, TimeUnit.SECONDS).getBuffer();
		return new String(Base64.getDecoder().decode(buffer.replaceAll("</?buffer>|</?data>", "")));
	}

	@Test
	public void codeTapeAuClavier() throws Exception {
		CompletableFuture<ExchangeMessage> reponse = scanner();
		JTextField saisie = Ecran.composant(Ecran.fenetre(FRM_Douchette.class, f -> true), JTextField.class, t -> true);
		Ecran.edt(() -> {
			for (char c : "INS:1800175123456é\t\n".toCharArray()) {
				saisie.dispatchEvent(new KeyEvent(saisie, KeyEvent.KEY_TYPED, System.currentTimeMillis(), 0, KeyEvent.VK_UNDEFINED, c));
			}
		});
		assertEquals("INS:1800175123456", code(reponse));
	}

	@Test
	public void codeLuSurPortSerie() throws Exception {
		Process socat = new ProcessBuilder("socat", "-d", "-d", "pty,raw,echo=0", "pty,raw,echo=0").redirectErrorStream(true).start();
		try {
			List<String> ports = new ArrayList<>();
			BufferedReader sortie = new BufferedReader(new InputStreamReader(socat.getInputStream()));
			Pattern pty = Pattern.compile("PTY is (\\S+)");
			while (ports.size() < 2) {
				Matcher m = pty.matcher(sortie.readLine());
				if (m.find()) {
					ports.add(m.group(1));
				}
			}
			DaemonConfiguration.qrCodeReaderType = DaemonConfiguration.CONST_QRCODEREADER_COM;
			DaemonConfiguration.qrCodeReaderName = ports.get(0);
			CompletableFuture<ExchangeMessage> reponse = scanner();
			Ecran.fenetre(FRM_Douchette.class, f -> true);
			try (FileOutputStream douchette = new FileOutputStream(ports.get(1))) {
				douchette.write("QR-2024-001\r\n".getBytes());
			}
			assertEquals("QR-2024-001", code(reponse));
		} finally {
			socat.destroy();
			socat.waitFor(5, TimeUnit.SECONDS);
		}
	}
}
