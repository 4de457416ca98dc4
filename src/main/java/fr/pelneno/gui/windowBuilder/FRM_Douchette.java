/*
 * Reads a barcode or QR code sent by a scanner that types like a keyboard. getQrCodeFromKeyboard
 * attaches listeners, shows the dialog modally, collects printable characters until carriage
 * return or line feed hides it, and returns the collected text. getQrCodeFromComAsync instead
 * shows the dialog without modality and, when the window is closing, wakes a thread waiting on the
 * caller's AtomicBoolean. main runs the keyboard path on its own.
 */
package fr.pelneno.gui.windowBuilder;

import fr.pelneno.gui.GuiConfiguration;
import fr.pelneno.utils.Utilitaires;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class FRM_Douchette extends JDialog {

	public static final Logger logger = LogManager.getLogger(FRM_Douchette.class);
	
	private final JPanel contentPanel = new JPanel();
	/**
	 * Collects the typed characters; it is reset to empty before each keyboard read.
	 */
	private String qrCodeTxt = "";
	/**
	 * With the null layout it sits at y 300, below the 289-pixel-high window, so it is out of
	 * sight but still receives the typed keys.
	 */
	private JTextField textField;
	private JLabel lblNewLabel_1;
	private JLabel lblNewLabel;

	private int modeDouchette = 0;
	// ==================================
	// Zones non null en mode asynchrone
	// ==================================
	private AtomicBoolean processing = null;  
	
	/**
	 * Every call adds a new focus listener and a new key listener. When the window loses focus,
	 * the panel turns red with a prompt to click it, because keystrokes then go to another window.
	 */
	public String getQrCodeFromKeyboard() {
		
		addWindowFocusListener(new WindowFocusListener() {
			@Override
			public void windowGainedFocus(WindowEvent arg0) {
				lblNewLabel_1.setText("Scannez le code barre ou QR code");
				lblNewLabel_1.setForeground(GuiConfiguration.FORECOLOR_STRONG);
				contentPanel.setBackground(Color.WHITE);
			}
			@Override
			public void windowLostFocus(WindowEvent arg0) {
				lblNewLabel_1.setText("Cliquez sur cette fenêtre pour lui donner le focus");
				lblNewLabel_1.setForeground(Color.WHITE);
				contentPanel.setBackground(Color.RED);
			}
		});
			
		textField.addKeyListener(new KeyAdapter() {
			@Override
			public void keyTyped(KeyEvent e) {
				char car = e.getKeyChar();
				// Keeps only printable ASCII (32 to 126) and drops control and non-ASCII
				// characters. For example, typing "AB" followed by CR yields "AB".
				if ( ((int)car >= 32) && (int)car <= 126) {
					qrCodeTxt += car;				
				}							
				// Hiding the modal dialog makes the setVisible(true) call below return.
				if ( (car == '\r') || (car == '\n') ) {
		        	setVisible(false);
		        }
				// Runs on every key, including the terminator.
				lblNewLabel_1.setText("Analyse du QR code...");
				lblNewLabel.setIcon(new ImageIcon(FRM_Douchette.class.getResource("/img/scan-qr-code-fixe.png")));           		     
			}
		});
		qrCodeTxt = "";
		setModal(true);
		// Blocks until a carriage return or line feed hides the dialog.
		setVisible(true);
		return qrCodeTxt;
	}
	
	/**
	 * Returns right away because the dialog is not modal. The caller's flag object is used as a
	 * monitor: closing the window notifies one thread waiting on it.
	 */
	public void getQrCodeFromComAsync(String readerName, AtomicBoolean processing) {
		this.processing = processing;
		this.addWindowListener(new WindowAdapter() {			
			public void windowClosing(WindowEvent e) {
				// Notifie le lecteur pour le sortir de l'attente
				synchronized(processing) {
					processing.notify();
				}
			}			
		});
		setModal(false);
		setVisible(true);
	}
	
	public static void main(String[] args) {
		new GuiConfiguration();
		FRM_Douchette frm = new FRM_Douchette();
		String value = frm.getQrCodeFromKeyboard();
		logger.info("QRCODE VALUE = " + value);
	}	
	
	/**
	 * Has no owner, is toolkit-modal and stays on top. The content panel uses absolute positions
	 * with a null layout.
	 */
	public FRM_Douchette() {
		super(null, Dialog.ModalityType.TOOLKIT_MODAL);
		setTitle("Lecture du QR Code");
		setResizable(false);
		setLocationRelativeTo(null);
		setType(Window.Type.POPUP);
		setIconImage(Toolkit.getDefaultToolkit().getImage(FRM_Douchette.class.getResource("/img/jfse_16.png")));
		this.setAlwaysOnTop(true);
		this.setModal(true);
		this.setModalityType(Dialog.ModalityType.TOOLKIT_MODAL);
		Utilitaires.appleScriptActivateWindow();			
		
		setBounds(100, 100, 450, 289);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBackground(Color.WHITE);
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		contentPanel.setLayout(null);
		
		lblNewLabel = new JLabel("");
		lblNewLabel.setHorizontalAlignment(SwingConstants.CENTER);	
		lblNewLabel.setIcon(new ImageIcon(FRM_Douchette.class.getResource("/img/scan-qr-code-anim.gif")));
		lblNewLabel.setBounds(10, 21, 414, 181);
		contentPanel.add(lblNewLabel);
		
		lblNewLabel_1 = new JLabel("Scannez le code barre ou QR Code");
		lblNewLabel_1.setHorizontalAlignment(SwingConstants.CENTER);
		lblNewLabel_1.setFont(GuiConfiguration.MAINFONT_18);
		lblNewLabel_1.setForeground(GuiConfiguration.FORECOLOR_STRONG);
		lblNewLabel_1.setBounds(10, 203, 414, 36);
		contentPanel.add(lblNewLabel_1);
		
		textField = new JTextField();
		textField.setBounds(10, 300, 414, 20);
		contentPanel.add(textField);
		textField.setColumns(10);
	}
}
