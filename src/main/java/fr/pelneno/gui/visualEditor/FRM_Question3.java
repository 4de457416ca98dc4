/*
 * An undecorated, always-on-top window built from an XML buffer sent by the daemon. The
 * constructor reads width, height, title, a text value and a file name from root/function/buffer,
 * using a default for any child that is missing or unreadable, and shows the text in an HTML text
 * pane. Exporter base64-decodes the stored text and writes the bytes to a chosen file, while
 * Importer base64-encodes a chosen file and replaces both the stored and the displayed text. OK
 * sends the current text back to the daemon and closes the window; the lazy getters build the
 * component tree once, from initialize.
 */
package fr.pelneno.gui.visualEditor;

import fr.pelneno.dataModels.JPanelPro;
import fr.pelneno.jfse.serveur.ExchangeMessage;
import fr.pelneno.jfse.serveur.decodageAPI.Base64;
import fr.pelneno.socket.ConnexionSocket_Demon;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.ScrollPaneConstants;

import org.jdom.Element;

public class FRM_Question3 extends JFrame {

	private static final long serialVersionUID = 1L;
	private JPanel jContentPane = null;
	private JTextPane TXT_Question = null;
	private JPanel jPanel = null;
	private JPanel PAN_Titre = null;
	private JLabel BG = null;
	private JLabel BD = null;
	private JPanel jPanel1 = null;
	private JLabel jLabel = null;
	private JLabel jLabel1 = null;
	private JLabel jLabel2 = null;
	private JPanel jPanel2 = null;
	private JLabel jLabel3 = null;
	private JLabel jLabel4 = null;
	private JPanel jPanel3 = null;
	private JLabel jLabel41 = null;
	private JLabel jLabel31 = null;
	/**
	 * Holds this frame so the anonymous listeners and the file choosers can refer to it as owner.
	 */
	private FRM_Question3 monForm = null;
	private ConnexionSocket_Demon sckDemon = null;
	private JPanel PAN_TitreHaut = null;
	private JLabel LBL_Titre = null;
	private JButton CMD_OK = null;
	private JScrollPane jScrollPane = null;
	private JButton CMD_Exporter = null;
	private JButton CMD_Importer = null;
	/**
	 * Shared text: shown in the pane, decoded by exportData, replaced by importData and sent back
	 * by the OK button.
	 */
	private String libelleB64 = "";
	private String fileName = "fseBinary.bin";
	/**
	 * Field initializers run before the constructor body, so this is built from the default name
	 * even when the buffer later supplies another fileName.
	 */
	private File fileExportImport = new File(fileName);
	
	/**
	 * Construit la fenêtre à partir du buffer XML reçu du démon
	 */
	public FRM_Question3(Element root, ConnexionSocket_Demon sckDemon) {
		super();
		// Must run before the buffer is read, because it creates LBL_Titre and TXT_Question, which
		// receive setText below.
		initialize();
		setAlwaysOnTop(true); // Always on top
		// The window is not yet displayable here, which setUndecorated requires.
		setUndecorated(true); // Pas de décoration au Theme
		
		this.sckDemon = sckDemon;
		monForm = this;
		
		// There is no fallback for a missing function or buffer element, unlike the optional
		// children read below.
		Element buf = root.getChild("function").getChild("buffer");

		String titre = "Informations";
		int largeur = 350;
		int hauteur = 150;
		int typeQuestion = -1; // Inconnu
		int encodage = 0;

		// Il faut etre capable de gerer le non retour de chaque paramettre

		try {
			// Any failure, such as a missing child or non-numeric text like "abc", keeps the
			// default; e.g. "abc" throws NumberFormatException and leaves 350.
			largeur = new Integer(buf.getChild("largeur").getValue());
		} catch (Exception e) {
			largeur = 350;
		}
		try {
			hauteur = new Integer(buf.getChild("hauteur").getValue());
		} catch (Exception e) {
			hauteur = 150;
		}
		try {
			titre = buf.getChild("titre").getValue();
		} catch (Exception e) {
			titre = "Informations";
		}
		try {
			libelleB64 = buf.getChild("libelle").getValue();
		} catch (Exception e) {
			libelleB64 = "";
		}
		try {
			// Without a fileName child, the default "fseBinary.bin" is kept as the name suggested
			// on export.
			fileName = buf.getChild("fileName").getValue();
		} catch (Exception e) {
		}
		
		setTitle(titre);
		LBL_Titre.setText(titre);
		
		// encodage stays 0, so the text is shown exactly as received.
		if (encodage == 0) {
			TXT_Question.setText(libelleB64);
		} else {
			TXT_Question.setText(new String(new Base64().decode(libelleB64)));
		}

		// Only an upper bound is applied: 800x500 becomes 660x460, while zero or negative sizes
		// pass unchanged.
		if (hauteur > 460)
			hauteur = 460;
		if (largeur > 660)
			largeur = 660;

		setSize(largeur, hauteur);
		// Centrage formulaire
		Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
		// Centers on the primary screen, e.g. 1920x1080 with a 350x150 window gives (785, 465).
		setLocation((screen.width - getSize().width) / 2,
				(screen.height - getSize().height) / 2);
	}

	private void exportData() {
		JFileChooser fileChooser = new JFileChooser();
		fileChooser.setSelectedFile(new File(fileName));
		fileChooser.setDialogTitle("Enregistrer le fichier d'export FSE sous ...");
		// Any answer other than approve, such as cancel or a closed dialog, leaves everything
		// unchanged.
		int sf = fileChooser.showSaveDialog(monForm);
		if (sf == JFileChooser.APPROVE_OPTION) {
			// Exporter les données
			try {
				fileExportImport = fileChooser.getSelectedFile();
				FileOutputStream fos = new FileOutputStream(fileExportImport);			
				Base64 b64 = new Base64();
				// The stored text is decoded as base64, and the raw bytes are written to the file,
				// replacing any earlier content.
				byte[] decodeFile = b64.decode(libelleB64);
				fos.write(decodeFile);
				fos.flush();
				fos.close();
			} catch (Exception e) {
				e.printStackTrace();
			}			

		}
	}

	private void importData() {
		JFileChooser fileChooser = new JFileChooser();
		fileChooser.setSelectedFile(fileExportImport);
		fileChooser.setDialogTitle("Importer un fichier FSE ...");
		int sf = fileChooser.showSaveDialog(monForm);
		if (sf == JFileChooser.APPROVE_OPTION) {
			// importer les données
			try {
				fileExportImport = fileChooser.getSelectedFile();
				FileInputStream fis = new FileInputStream(fileExportImport);				
				// The buffer is sized from the file length cast to int, so the whole file is read
				// into memory at once.
				byte[] resultFile = new byte[(int) fileExportImport.length()];
				
		        int totalBytesRead = 0;
		        // A single read may return fewer bytes than requested, so reading continues at the
		        // current offset until the array is full.
		        while (totalBytesRead < resultFile.length) {
		            int bytesRemaining = resultFile.length - totalBytesRead;
		            int bytesRead = fis.read(resultFile, totalBytesRead, bytesRemaining);
		            if (bytesRead > 0) {
		                totalBytesRead = totalBytesRead + bytesRead;
		            }
		        }
		        fis.close();
				Base64 b64 = new Base64();
				String chaineEncodee = b64.encode(resultFile);
				// After an import, a later OK sends the file's encoded content, and Exporter
				// writes those bytes back out.
				libelleB64 = chaineEncodee;
				TXT_Question.setText(libelleB64);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
		this.setSize(437, 285);
		this.setContentPane(getJContentPane());
		this.setTitle("-");
	}

	/**
	 * Generation du message d'échange vers le demon
	 */
	private ExchangeMessage generateRequest(String functionName, String buffer,
			int erreurAPI, int erreurGlobale) {
		// Builds the reply sent through sckDemon: the buffer text is placed between buffer tags as
		// given, and both error codes travel as decimal strings.
		ExchangeMessage message = new ExchangeMessage();
		message.setNomFonction(functionName);
		message.setBuffer(new StringBuilder("<buffer>").append(buffer).append(
				"</buffer>").toString());
		message.setErreurApi((new Integer(erreurAPI)).toString());
		message.setErreurglobale((new Integer(erreurGlobale)).toString());
		return message;
	}

	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		// Gray background, with the button strip in jPanel3 at the bottom and the framed text area
		// in jPanel2 filling the rest.
		if (jContentPane == null) {
			jContentPane = new JPanel();
			jContentPane.setLayout(new BorderLayout());
			jContentPane.setBackground(Color.gray);
			jContentPane.add(getJPanel3(), BorderLayout.SOUTH);
			jContentPane.add(getJPanel2(), BorderLayout.CENTER);
		}
		return jContentPane;
	}

	/**
	 * This method initializes TXT_Question
	 * 
	 * @return javax.swing.JTextPane
	 */
	private JTextPane getTXT_Question() {
		if (TXT_Question == null) {
			TXT_Question = new JTextPane();
			TXT_Question.setEditable(false);
			// Because the content type is HTML, the pane renders the buffer text as markup; the
			// placeholder is overwritten by the constructor.
			TXT_Question.setContentType("text/html");
			TXT_Question.setOpaque(true);
			TXT_Question.setText("<center>test</center>");
			TXT_Question.setEnabled(true);
		}
		return TXT_Question;
	}

	/**
	 * This method initializes jPanel
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel() {
		if (jPanel == null) {
			FlowLayout flowLayout = new FlowLayout();
			flowLayout.setVgap(10);
			jPanel = new JPanel();
			jPanel.setLayout(flowLayout);
			jPanel.setBackground(Color.white);
			jPanel.add(getCMD_Exporter(), null);
			jPanel.add(getCMD_Importer(), null);
			jPanel.add(getCMD_OK(), null);
		}
		return jPanel;
	}

	/**
	 * This method initializes PAN_Titre
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getPAN_Titre() {
		// Title bar made of left and right corner images around the title panel; the icons are
		// resolved on the classpath under /img.
		if (PAN_Titre == null) {
			BD = new JLabel();
			BD.setText("");
			BD.setIcon(new ImageIcon(getClass().getResource("/img/HD.png")));
			BG = new JLabel();
			BG.setText("");
			BG.setPreferredSize(new Dimension(10, 18));
			BG.setIcon(new ImageIcon(getClass().getResource("/img/HG.png")));
			PAN_Titre = new JPanel();
			PAN_Titre.setOpaque(false);
			PAN_Titre.setLayout(new BorderLayout());
			PAN_Titre.add(BG, BorderLayout.WEST);
			PAN_Titre.add(BD, BorderLayout.EAST);
			PAN_Titre.add(getPAN_TitreHaut(), BorderLayout.CENTER);
		}
		return PAN_Titre;
	}

	/**
	 * This method initializes jPanel1
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel1() {
		if (jPanel1 == null) {
			jLabel2 = new JLabel();
			jLabel2.setText("");
			jLabel2.setIcon(new ImageIcon(getClass().getResource("/img/BD.png")));
			jLabel1 = new JLabel();
			jLabel1.setText("");
			jLabel1.setIcon(new ImageIcon(getClass().getResource("/img/BM.png")));
			jLabel = new JLabel();
			jLabel.setText("");
			jLabel.setIcon(new ImageIcon(getClass().getResource("/img/BG.png")));
			jPanel1 = new JPanel();
			jPanel1.setOpaque(false);
			jPanel1.setLayout(new BorderLayout());
			jPanel1.add(jLabel, BorderLayout.WEST);
			jPanel1.add(jLabel1, BorderLayout.CENTER);
			jPanel1.add(jLabel2, BorderLayout.EAST);
		}
		return jPanel1;
	}

	/**
	 * This method initializes jPanel2
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel2() {
		// Middle band: side images on the left and right, the title bar on top and the scrolling
		// text pane in the center.
		if (jPanel2 == null) {
			jLabel4 = new JLabel();
			jLabel4.setText("");
			jLabel4.setIcon(new ImageIcon(getClass().getResource("/img/MD.png")));
			jLabel3 = new JLabel();
			jLabel3.setText("");
			jLabel3.setIcon(new ImageIcon(getClass().getResource("/img/MG.png")));
			jPanel2 = new JPanel();
			jPanel2.setOpaque(false);
			jPanel2.setLayout(new BorderLayout());
			jPanel2.add(jLabel3, BorderLayout.WEST);
			jPanel2.add(jLabel4, BorderLayout.EAST);
			jPanel2.add(getPAN_Titre(), BorderLayout.NORTH);
			jPanel2.add(getJScrollPane(), BorderLayout.CENTER);
		}
		return jPanel2;
	}

	/**
	 * This method initializes jPanel3
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel3() {
		if (jPanel3 == null) {
			jLabel31 = new JLabel();
			jLabel31.setIcon(new ImageIcon(getClass().getResource("/img/MG.png")));
			jLabel31.setText("");
			jLabel41 = new JLabel();
			jLabel41.setIcon(new ImageIcon(getClass().getResource("/img/MD.png")));
			jLabel41.setText("");
			jPanel3 = new JPanel();
			jPanel3.setOpaque(false);
			jPanel3.setLayout(new BorderLayout());
			// Fixes the bottom strip at 45 pixels high, holding the buttons above the bottom
			// border images.
			jPanel3.setPreferredSize(new Dimension(391, 45));
			jPanel3.add(getJPanel1(), BorderLayout.SOUTH);
			jPanel3.add(jLabel41, BorderLayout.EAST);
			jPanel3.add(jLabel31, BorderLayout.WEST);
			jPanel3.add(getJPanel(), BorderLayout.CENTER);
		}
		return jPanel3;
	}

	/**
	 * This method initializes PAN_TitreHaut
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getPAN_TitreHaut() {
		if (PAN_TitreHaut == null) {
			LBL_Titre = new JLabel();
			LBL_Titre.setText("  Titre");
			// The title label sits in the center of a JPanelPro given "titre.png".
			PAN_TitreHaut = new JPanelPro("titre.png");
			PAN_TitreHaut.setLayout(new BorderLayout());
			PAN_TitreHaut.add(LBL_Titre, BorderLayout.CENTER);
		}
		return PAN_TitreHaut;
	}
	/**
	 * This method initializes CMD_OK
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getCMD_OK() {
		if (CMD_OK == null) {
			CMD_OK = new JButton();
			CMD_OK.setText("OK");
			CMD_OK.addActionListener(new ActionListener() {
				// Sends the current text as a "poserQuestion" request with both error codes at 0,
				// then clears the daemon frame's error and closes this window.
				public void actionPerformed(ActionEvent e) {
					sckDemon.sendCommand(generateRequest("poserQuestion",
							libelleB64, 0, 0));
					// The daemon frame may be absent, so the error reset is skipped in that case.
					if (sckDemon.getDaemonGuiTools().getDaemonFrame() != null) {
						sckDemon.getDaemonGuiTools().getDaemonFrame().setErreur(0);
					}
					monForm.setVisible(false);
					// Disposing releases the window, so this instance is not shown again after OK.
					monForm.dispose();
				}
			});
		}
		return CMD_OK;
	}

	/**
	 * This method initializes jScrollPane
	 * 
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getJScrollPane() {
		if (jScrollPane == null) {
			jScrollPane = new JScrollPane();
			jScrollPane.setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1,
					Color.lightGray));
			// Disables horizontal scrolling, so only a vertical scroll bar can appear around the
			// text pane.
			jScrollPane
					.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
			jScrollPane.setViewportView(getTXT_Question());
		}
		return jScrollPane;
	}

	/**
	 * This method initializes CMD_Exporter	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getCMD_Exporter() {
		if (CMD_Exporter == null) {
			CMD_Exporter = new JButton();
			CMD_Exporter.setText("Exporter");
			// Export and import run on the event thread through modal file choosers.
			CMD_Exporter.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					exportData();
				}
			});
		}
		return CMD_Exporter;
	}

	/**
	 * This method initializes CMD_Importer	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getCMD_Importer() {
		if (CMD_Importer == null) {
			CMD_Importer = new JButton();
			CMD_Importer.setText("Importer");
			CMD_Importer.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					importData();
				}
			});
		}
		return CMD_Importer;
	}

}
