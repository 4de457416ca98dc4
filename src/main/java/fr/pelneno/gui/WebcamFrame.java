package fr.pelneno.gui;

import com.github.sarxos.webcam.Webcam;
import com.github.sarxos.webcam.WebcamPanel;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ReaderException;
import com.google.zxing.client.j2se.BufferedImageLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Fenêtre de lecture d'un QR code par une webcam : affiche l'image de la caméra
 * jusqu'à ce qu'un QR code y soit décodé ou que la fenêtre soit fermée.
 */
public class WebcamFrame extends JDialog {

	public static final Logger logger = LogManager.getLogger(WebcamFrame.class);

	private Webcam webcam = null;
	private WebcamPanel webcamPanel = null;
	private volatile String qrCodeTxt = "";

	/**
	 * Ouvre la webcam nommée (liste de Webcam.getWebcams()) et construit la fenêtre
	 * @param webcamName nom de la webcam
	 */
	public WebcamFrame(String webcamName) {
		super(null, Dialog.ModalityType.TOOLKIT_MODAL);
		setTitle("Lecture du QR Code");
		setIconImage(Toolkit.getDefaultToolkit().getImage(WebcamFrame.class.getResource("/img/jfse_16.png")));
		setAlwaysOnTop(true);
		getContentPane().setLayout(new BorderLayout());

		try {
			webcam = Webcam.getWebcamByName(webcamName);
			if (webcam == null) {
				logger.error("Webcam introuvable : " + webcamName);
			}
			else {
				webcam.open();
				webcamPanel = new WebcamPanel(webcam);
				getContentPane().add(webcamPanel, BorderLayout.CENTER);
			}
		}
		catch (Exception e) {
			logger.error("Ouverture de la webcam " + webcamName + " impossible", e);
			webcam = null;
		}

		JLabel lblInfo = new JLabel("Présentez le QR code devant la caméra");
		lblInfo.setHorizontalAlignment(SwingConstants.CENTER);
		lblInfo.setFont(GuiConfiguration.MAINFONT_18);
		lblInfo.setForeground(GuiConfiguration.FORECOLOR_STRONG);
		getContentPane().add(lblInfo, BorderLayout.SOUTH);
		pack();
		setLocationRelativeTo(null);
	}

	/**
	 * Affiche la fenêtre et attend la lecture d'un QR code
	 * @return texte du QR code, "" si la fenêtre est fermée ou si la webcam n'a pu être ouverte
	 */
	public String getQrCodeFromWebcam() {
		if (webcam == null) {
			return qrCodeTxt;
		}
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowOpened(WindowEvent e) {
				Thread lecture = new Thread(() -> {
					QRCodeReader reader = new QRCodeReader();
					while (isVisible() && qrCodeTxt.isEmpty()) {
						BufferedImage image = webcam.getImage();
						if (image != null) {
							try {
								qrCodeTxt = reader.decode(new BinaryBitmap(new HybridBinarizer(new BufferedImageLuminanceSource(image)))).getText();
								SwingUtilities.invokeLater(() -> setVisible(false));
							}
							catch (ReaderException ex) {
								// Pas de QR code dans cette image
							}
						}
						try {
							Thread.sleep(100);
						}
						catch (InterruptedException ex) {
							return;
						}
					}
				}, "WebcamFrame-QRCode");
				lecture.setDaemon(true);
				lecture.start();
			}
		});
		setVisible(true);
		webcamPanel.stop();
		webcam.close();
		return qrCodeTxt;
	}
}
