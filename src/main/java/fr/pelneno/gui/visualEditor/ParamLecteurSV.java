package fr.pelneno.gui.visualEditor;

import fr.pelneno.DaemonConfiguration;
import fr.pelneno.DemonMain;
import fr.pelneno.SesamVitaleMT;
import fr.pelneno.StreamSV;
import fr.pelneno.dataModels.CBOKeyValue;
import fr.pelneno.dataModels.CBOProfil;
import fr.pelneno.dataModels.LimitedTextFieldPro;
import fr.pelneno.gui.GuiConfiguration;
import fr.pelneno.gui.windowBuilder.WinButton;
import fr.pelneno.jfse.groupesInformationAPI.GRP_0067;
import fr.pelneno.jfse.groupesInformationAPI.ObjGrpInfo;
import fr.pelneno.jfse.serveur.decodageAPI.Base64;
import fr.pelneno.jfse.serveur.decodageAPI.DecodageAPI;
import fr.pelneno.utils.Utilitaires;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.List;
import java.util.Properties;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.SwingConstants;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;

/**
 * Settings dialog holding one field per widget, each created once by its getter. loadXMLConfig and
 * the listeners use many of these fields directly rather than through getters, so those fields are
 * non-null only because initialize has already built the entire tree by the time they run.
 */
public class ParamLecteurSV extends JDialog {
	static final long serialVersionUID = 0L;

	public static final Logger logger = LogManager.getLogger(ParamLecteurSV.class);  

	/**
	 * Card indices understood by selectCard. The numbers only matter inside this class: each one
	 * maps to the getName() of one panel registered in PAN_Cards, and any other value is ignored.
	 */
	private final int CARD_SETTINGS = 0;
	private final int CARD_LECTEURS = 1;
	private final int CARD_DEBUG = 2;
	private final int CARD_PROXY = 3;
	private final int CARD_WEBAPP = 4;

	/**
	 * Gate for the two reader combo listeners. It is false while listerLecteurs refills the combos
	 * and while one listener mirrors its choice into the other combo, so those programmatic
	 * changes do not write DemonMain or lecteurs.properties. It starts false, so the listeners do
	 * nothing until a first listing has finished.
	 */
	private boolean canSaveLecteurs = false;

	/**
	 * Makes the three reader-mode radio buttons mutually exclusive. The buttons are added in the
	 * constructor, after initialize has created them.
	 */
	private ButtonGroup buttonGroupMode = new ButtonGroup();
	private JPanel jContentPane = null;

	private JLabel jLabel = null;

	private JLabel jLabel1 = null;

	private LimitedTextFieldPro TXT_PORTSERVEUR = null;

	private JLabel jLabel2 = null;

	private LimitedTextFieldPro TXT_TIMEOUTSERVEUR = null;

	private JTextField TXT_NUMDAEMON = null;

	/**
	 * Set by user key or click listeners on most inputs and read only by the window-closing
	 * handler to decide whether to offer saving. Programmatic setText or setSelected calls during
	 * loading or profile selection do not set it.
	 */
	private boolean modified = false;

	/**
	 * Self reference assigned in the constructor after initialize. Anonymous listeners use it as
	 * dialog parent, cursor owner and disposal target; they only fire after construction, so it is
	 * set by then.
	 */
	private ParamLecteurSV monForm = null;

	private JPanel jPanel2 = null;
	private JPanel PAN_Settings = null;
	private String numeroAutomatique = "";

	/**
	 * Source of fallback values, namely serial number, IP and XML-RPC port, used when the
	 * configuration file or one of its elements is missing.
	 */
	private DemonMain demonMain = null;

	private JCheckBox CHK_DemonClientActivation = null;
	private JLabel jLabel5 = null;
	private JLabel jLabel41 = null;
	private JLabel jLabel411 = null;
	private LimitedTextFieldPro TXT_PORTWEBSERVICE = null;
	private JCheckBox CHK_WebServiceActivation = null;
	private JLabel jLabel111 = null;
	private LimitedTextFieldPro TXT_PORTWEBSERVER = null;
	private JCheckBox CHK_WebServerActivation = null;
	private JLabel jLabel6 = null;
	private JTextField TXT_HOSTNAME = null;

	private JLabel jLabel7 = null;
	private JCheckBox CHK_PBar = null;
	private JCheckBox CHK_ConfigDistante = null;
	/**
	 * True when the file or a chosen profile has lock ON. It makes loadXMLConfig disable the
	 * inputs, suppresses the save prompt on close, and is written back as the lock element, so a
	 * locked file stays locked after saving.
	 */
	private boolean lockConfiguration = false;

	/**
	 * Constructor flags: readFromProgramData chooses where profils.xml is looked up, and
	 * saveIntoProgramData is forwarded to saveXMLConfig by both save paths.
	 */
	private boolean readFromProgramData = false;
	private boolean saveIntoProgramData = false;
	private JCheckBox CHK_Securisation = null;
	private JCheckBox CHK_ModeECF = null;
	private JLabel jLabel1111 = null;
	private JTextField TXT_URLEVP = null;
	private JLabel jLabel21 = null;
	private JLabel jLabel8 = null;
	private JLabel jLabel14 = null;
	private JLabel jLabel141 = null;
	private JLabel jLabel4 = null;
	private JLabel jLabel81 = null;
	private JLabel jLabel82 = null;
	private JPanel jPanel = null;
	private JComboBox CBO_Profils = null;
	private JLabel jLabel11 = null;
	private LimitedTextFieldPro TXT_PORTSERVEURXMLRPC = null;
	private JLabel jLabel811 = null;
	private JLabel jLabel812 = null;
	private JLabel jLabel813 = null;
	private JTextField TXT_PROXYHOST = null;
	private LimitedTextFieldPro TXT_PROXYPORT = null;
	private JPanel PAN_Lecteurs = null;
	private JLabel jLabel83 = null;
	private JRadioButton OPT_ModeStd = null;
	private JTextPane jTextPane = null;
	private JRadioButton OPT_ModePCSC = null;
	private JTextPane jTextPane1 = null;
	private JRadioButton OPT_ModeMulti = null;
	private JTextPane jTextPane11 = null;
	private JPanel jPanel6 = null;
	private JLabel jLabel3 = null;
	private JLabel jLabel42 = null;
	private JComboBox CBO_LecteurCPS = null;
	private JComboBox CBO_LecteurVitale = null;
	private JCheckBox CHK_KillGalss = null;
	private JCheckBox CHK_CartesVirtuelles = null;
	private JCheckBox CHK_Mica = null;
	private JPanel PAN_LeftMenu = null;
	private JLabel LBL_Settings = null;
	private JLabel LBL_Lecteurs = null;
	private JLabel LBL_Debug = null;
	private JLabel LBL_Proxy = null;
	private JLabel LBL_Webapp = null;
	private JPanel PAN_Cards = null;
	private JPanel PAN_Debug = null;
	private JPanel PAN_Proxy = null;
	private JPanel PAN_Webapp = null;
	private JLabel jLabel831 = null;
	private JCheckBox CHK_GroupesSSV = null;
	private JCheckBox CHK_GroupesSRT = null;
	private JPanel BTO_Save = null;
	private JPanel BTO_Cancel = null;
	private JLabel CBO_Refresh = null;
	private JPanel jPanel3 = null;
	private JCheckBox CHK_GroupesSTS = null;
	private JCheckBox CHK_TracesTSV = null;
	private JComboBox CBO_IdCompatibility = null;
	private JLabel jLabel51 = null;
	private JCheckBox CHK_WebServiceTomcatActivation = null;
	private JLabel jLabel11112 = null;
	private JCheckBox CHK_automap = null;

	/**
	 * Shows one card by name. The same getName() values are used as constraints in getPAN_Cards,
	 * so renaming a panel keeps both sides consistent. A cardNum outside the five constants
	 * matches no case and leaves the current card shown.
	 */
	private void selectCard(int cardNum) {
		CardLayout cl = (CardLayout) (PAN_Cards.getLayout());

		switch (cardNum) {
		case CARD_SETTINGS:
			cl.show(PAN_Cards, getPAN_Settings().getName());
			break;
		case CARD_LECTEURS:
			cl.show(PAN_Cards, getPAN_Lecteurs().getName());
			break;
		case CARD_DEBUG:
			cl.show(PAN_Cards, getPAN_Debug().getName());
			break;
		case CARD_PROXY:
			cl.show(PAN_Cards, getPAN_Proxy().getName());
			break;
		case CARD_WEBAPP:
			cl.show(PAN_Cards, getPAN_Webapp().getName());
			break;
		}
	}

	/**
	 * Save button path. A failed validation leaves the dialog open with its message already shown.
	 * On success the file is written and the dialog disposed, even when the write itself failed
	 * and reported its own error, unless the user chose to exit, in which case the process ends
	 * first.
	 */
	private void saveAction() {
		if (verificationFormulaire()) {
			saveXMLConfig(true, saveIntoProgramData);
			monForm.dispose();
		}
	}

	/**
	 * Discards edits without asking, unlike closing the window, which consults modified and
	 * lockConfiguration.
	 */
	private void cancelAction() {
		monForm.dispose();
	}

	/**
	 * This method initializes jPanel2	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanel2() {
		// Lazy getter, like the other get methods here: it builds the component on first call and
		// returns the same instance afterwards. This bottom bar holds Save then Cancel, centred
		// with 10-pixel gaps.
		if (jPanel2 == null) {
			FlowLayout flowLayout = new FlowLayout();
			flowLayout.setAlignment(FlowLayout.CENTER);
			flowLayout.setVgap(10);
			flowLayout.setHgap(10);
			jPanel2 = new JPanel();
			jPanel2.setBackground(GuiConfiguration.SURFACE_MEDIUM);
			jPanel2.setLayout(flowLayout);
			jPanel2.add(getBTO_Save(), null);
			jPanel2.add(getBTO_Cancel(), null);
		}
		return jPanel2;
	}

	/**
	 * Builds the configuration dialog
	 * @param demonMain 
	 */
	public ParamLecteurSV(DemonMain demonMain, boolean readFromProgramData, boolean saveIntoProgramData) {
		// initialize must run first because it builds every widget that the following lines and
		// loadXMLConfig reference directly; moving it later would leave those fields null.
		initialize();
		monForm = this;
		this.demonMain = demonMain;
		this.readFromProgramData = readFromProgramData;
		this.saveIntoProgramData = saveIntoProgramData;

		// OPT_ModeStd was created already selected, so once it joins the empty group it becomes
		// the group's selection until loadXMLConfig picks another mode.
		buttonGroupMode.add(OPT_ModeStd);
		buttonGroupMode.add(OPT_ModePCSC);
		buttonGroupMode.add(OPT_ModeMulti);

		this
		.setTitle("Panneau de configuration - version "
				+ DemonMain.CONST_DAEMON_VERSION);

		//Centrage de la boite de dialogue
		Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
		// Centres with the 755x699 size set in initialize. On a 1920x1080 screen the origin is
		// ((1920-755)/2, (1080-699)/2) = (582, 190) with integer division.
		setLocation( (d.width - getSize().width) / 2,
				(d.height - getSize().height) / 2 );
		
		// The combo items must exist before loadXMLConfig, whose loop selects the item whose key
		// matches the stored idcompatibility; with an empty combo nothing could be selected.
		initCBO();
		loadXMLConfig();
		
		// Opens on the settings card, which is also the first card added in getPAN_Cards.
		selectCard(CARD_SETTINGS);

	}
	
	/**
	 * Keys are the strings written as idcompatibility. Only 1 and 2 have an entry, and the first
	 * item added becomes the combo's default selection.
	 */
	private void initCBO() {
		CBO_IdCompatibility.addItem(new CBOKeyValue("1", "Mode 1 (d\u00e9faut)"));
		CBO_IdCompatibility.addItem(new CBOKeyValue("2", "Mode 2"));
	}

	/**
	 * Checks numeric inputs in a fixed order and stops at the first bad one after showing a
	 * message; it returns true only when every applicable check passes. Ports must parse as int
	 * and lie in 1..65535, and the timeout must be at least 1 with no upper bound. The
	 * TXT_PORTTOMCAT, server, XML-RPC and timeout checks apply only while
	 * CHK_DemonClientActivation is selected; the web server and web service ports are checked only
	 * when their own boxes are selected.
	 */
	private boolean verificationFormulaire() {
		if (CHK_DemonClientActivation.isSelected()) {
			if (TXT_HOSTNAME.getText().length() == 0) {
				if (!CHK_ConfigDistante.isSelected()) {
				}
			}

			// Any parse failure (empty text, letters, or a number too large for int) falls into
			// the catch and shows the typed text. For example, an empty field gives the message
			// with empty parentheses, while "70000" parses but fails the range test and shows
			// 70000.
			try {
				int noPort = new Integer(TXT_PORTTOMCAT.getText()).intValue();
				if ((noPort < 1) || (noPort > 65535)) {
					JOptionPane.showMessageDialog(monForm,
							"Le num\u00e9ro de port saisi (" + noPort
							+ ") est invalide !", "Informations",
							JOptionPane.INFORMATION_MESSAGE);
					return false;
				}
			} catch (Exception erreur) {
				JOptionPane.showMessageDialog(monForm,
						"Le num\u00e9ro de port saisi (" + TXT_PORTTOMCAT.getText()
						+ ") est invalide !", "Informations",
						JOptionPane.INFORMATION_MESSAGE);
				return false;
			}

			try {
				int noPort = new Integer(TXT_PORTSERVEUR.getText()).intValue();
				if ((noPort < 1) || (noPort > 65535)) {
					JOptionPane.showMessageDialog(monForm,
							"Le num\u00e9ro de port saisi (" + noPort
							+ ") est invalide !", "Informations",
							JOptionPane.INFORMATION_MESSAGE);
					return false;
				}
			} catch (Exception erreur) {
				JOptionPane.showMessageDialog(monForm,
						"Le num\u00e9ro de port saisi ("
								+ TXT_PORTSERVEUR.getText()
								+ ") est invalide !", "Informations",
						JOptionPane.INFORMATION_MESSAGE);
				return false;
			}
			
			try {
				int noPort = new Integer(TXT_PORTSERVEURXMLRPC.getText()).intValue();
				if ((noPort < 1) || (noPort > 65535)) {
					JOptionPane.showMessageDialog(monForm,
							"Le num\u00e9ro de port XML-RPC Serveur saisi (" + noPort
							+ ") est invalide !", "Informations",
							JOptionPane.INFORMATION_MESSAGE);
					return false;
				}
			} catch (Exception erreur) {
				JOptionPane.showMessageDialog(monForm,
						"Le num\u00e9ro de port XML-RPC Serveur saisi saisi ("
								+ TXT_PORTSERVEURXMLRPC.getText()
								+ ") est invalide !", "Informations",
						JOptionPane.INFORMATION_MESSAGE);
				return false;
			}			
			
			// Accepts any positive int: "0" or "-5" is rejected, "99999" passes.
			try {
				int timeo = new Integer(TXT_TIMEOUTSERVEUR.getText()).intValue();
				if (timeo < 1) {
					JOptionPane.showMessageDialog(monForm,
							"Le d\u00e9lai de r\u00e9ponse saisi - timeout - ("
									+ timeo + ") est invalide !",
							"Informations", JOptionPane.INFORMATION_MESSAGE);
					return false;
				}
			} catch (Exception erreur) {
				JOptionPane.showMessageDialog(monForm,
						"Le d\u00e9lai de r\u00e9ponse saisi - timeout - ("
								+ TXT_TIMEOUTSERVEUR.getText() + ") est invalide !",
						"Informations", JOptionPane.INFORMATION_MESSAGE);
				return false;
			}
		}

		// The web server port is only checked when that server is enabled, so a disabled server
		// can keep an empty or non-numeric port, which saveXMLConfig still writes as it is.
		if (CHK_WebServerActivation.isSelected()) {
			try {
				int noPort = new Integer(TXT_PORTWEBSERVER.getText()).intValue();
				if ((noPort < 1) || (noPort > 65535)) {
					JOptionPane.showMessageDialog(monForm,
							"Le num\u00e9ro de port saisi (" + noPort
							+ ") est invalide !", "Informations",
							JOptionPane.INFORMATION_MESSAGE);
					return false;
				}
			} catch (Exception erreur) {
				JOptionPane.showMessageDialog(monForm,
						"Le num\u00e9ro de port saisi ("
								+ TXT_PORTWEBSERVER.getText()
								+ ") est invalide !", "Informations",
						JOptionPane.INFORMATION_MESSAGE);
				return false;
			}
		}

		if (CHK_WebServiceActivation.isSelected()) {
			try {
				int noPort = new Integer(TXT_PORTWEBSERVICE.getText()).intValue();
				if ((noPort < 1) || (noPort > 65535)) {
					JOptionPane.showMessageDialog(monForm,
							"Le num\u00e9ro de port saisi (" + noPort
							+ ") est invalide !", "Informations",
							JOptionPane.INFORMATION_MESSAGE);
					return false;
				}
			} catch (Exception erreur) {
				JOptionPane.showMessageDialog(monForm,
						"Le num\u00e9ro de port saisi ("
								+ TXT_PORTWEBSERVICE.getText()
								+ ") est invalide !", "Informations",
						JOptionPane.INFORMATION_MESSAGE);
				return false;
			}
		}

		return true;
	}

	/**
	 * Copies lecteurSV.xml from DaemonConfiguration.repertoireFichierConfigurationUtilisable into
	 * the widgets. The locals start with the values used when the file is absent; when it exists,
	 * each one is replaced from the configuration element. Any exception in the main block,
	 * including a missing required element, shows the "incorrect ou absent" message and disposes
	 * the dialog, leaving the widgets partly filled.
	 */
	private void loadXMLConfig() {
		SAXBuilder sxb;
		sxb = new SAXBuilder();
		// Pas de résolution des entités externes
		sxb.setFeature("http://xml.org/sax/features/external-general-entities", false);
		sxb.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		Document document;
		int idCompatibility;
		String adresseServeur, serialNumber;
		List lstProfils;
		// Defaults that reach the checkboxes when the file is absent: client startup, encryption
		// and MICA use are on, and every other switch is off.
		boolean daemonClient_startup = true, webServer_startup = false, webService_startup = false, showPBar = false
				, networkConfiguration = false, cryptage = true, modeECF = false, killGALSS = false, activationCartesVirtuelles = false
				, visualisationSSV = false, visualisationSRT = false, visualisationSTS = false, visualisationTracesTSV = false, useMica = true
				, automap = false;
		String evpUrl = "", proxyPort ="", proxyHost=""; 
		try {
			String nomFichier = DaemonConfiguration.repertoireFichierConfigurationUtilisable
					+ System.getProperty("file.separator")
					+ "lecteurSV.xml";
			File ficConfig = new File(nomFichier);
			// An absent file is not an error: the else branch below fills default values instead
			// of reading anything.
			if (ficConfig.exists()) { // vérifier si le fichier existe
				// On crée un nouveau document JDOM avec en argument le fichier XML
				FileReader fr1 = new FileReader(nomFichier);
				document = sxb.build(fr1);

				// On initialise un nouvel élément racine avec l'élément racine du
				// document.
				Element racine = document.getRootElement();

				// Placeholders before the element lookups. idCompatibility stays 1 when the
				// element is missing or its text is not an integer.
				serialNumber = "";
				idCompatibility = 1;
				adresseServeur = "";
				// ipadress takes precedence over hostname: hostname is read only when ipadress is
				// missing or empty, and the chosen value goes into TXT_HOSTNAME. JDOM getChild
				// returns null for a missing child, hence the checks; a missing configuration
				// element itself throws and ends in the outer catch.
				if (racine.getChild("configuration").getChild("ipadress") != null)
					adresseServeur = racine.getChild("configuration")
							.getChild("ipadress").getValue();

				if (adresseServeur.isEmpty()) {
					if (racine.getChild("configuration").getChild("hostname") != null) {
						adresseServeur = racine.getChild("configuration")
								.getChild("hostname").getValue();
					}
				}
				TXT_HOSTNAME.setText(adresseServeur);

				Element noeud = racine.getChild("configuration").getChild(
						"idcompatibility");
				if (noeud == null) {
					idCompatibility = 1;
				} else {
					try {
						idCompatibility = Integer.parseInt(noeud.getValue());
					} catch (Exception erreur) {
					}
				}

				noeud = racine.getChild("configuration").getChild("serialnumber");
				if (noeud == null) {
					serialNumber =  DaemonConfiguration.autogeneratedSerialNumber;
					if (serialNumber.length() != 0) {
						numeroAutomatique = serialNumber;
					}
				} else {
					if (noeud.getValue().length() == 0) {
						serialNumber =  DaemonConfiguration.autogeneratedSerialNumber;
						if (serialNumber.length() != 0) {
							numeroAutomatique = serialNumber;
						}
					} else {
						serialNumber = noeud.getValue();
					}
				}

				// startup, webserver/startup and webservice/startup are read without null checks,
				// so the file must contain them or loading fails through the outer catch. The
				// client starts unless the value is OFF in any case; the two servers start only on
				// ON.
				if (racine.getChild("configuration").getChild("startup").getValue()
						.equalsIgnoreCase("OFF")) {
					daemonClient_startup = false;
				} else {
					daemonClient_startup = true;
				}

				if (racine.getChild("configuration").getChild("webserver")
						.getChild("startup").getValue().equalsIgnoreCase("ON")) {
					webServer_startup = true;
				} else {
					webServer_startup = false;
				}

				if (racine.getChild("configuration").getChild("webservice")
						.getChild("startup").getValue().equalsIgnoreCase("ON")) {
					webService_startup = true;
				} else {
					webService_startup = false;
				}

				// The optional switches below share one pattern where an absent element gives the
				// default. Most turn on only with ON, but encryption turns off only with FORCE-OFF
				// and MICA use only with OFF, so any other text, or no element, leaves those two
				// enabled.
				if ((racine.getChild("configuration").getChild("showPbar") != null)
						&& (racine.getChild("configuration").getChild("showPbar")
								.getValue().equalsIgnoreCase("ON"))) {
					showPBar = true;
				} else {
					showPBar = false;
				}

				if ((racine.getChild("configuration").getChild(
						"networkConfiguration") != null)
						&& (racine.getChild("configuration")
								.getChild("networkConfiguration").getValue()
								.equalsIgnoreCase("ON"))) {
					networkConfiguration = true;
				} else {
					networkConfiguration = false;
				}

				// Stored in the field rather than a local because it also drives the read-only
				// block below, the close prompt and the lock element written on save.
				if ((racine.getChild("configuration").getChild("lock") != null)
						&& (racine.getChild("configuration").getChild("lock")
								.getValue().equalsIgnoreCase("ON"))) {
					lockConfiguration = true;
				} else {
					lockConfiguration = false;
				}

				if ((racine.getChild("configuration").getChild("encryption") != null)
						&& (racine.getChild("configuration").getChild("encryption")
								.getValue().equalsIgnoreCase("FORCE-OFF"))) {
					cryptage = false;
				} else {
					cryptage = true;
				}
				
				if ((racine.getChild("configuration").getChild("killGalss") != null)
						&& (racine.getChild("configuration").getChild("killGalss")
								.getValue().equalsIgnoreCase("ON"))) {
					killGALSS = true;
				} else {
					killGALSS = false;
				}

				if ((racine.getChild("configuration").getChild("cartesVirtuelles") != null)
						&& (racine.getChild("configuration").getChild("cartesVirtuelles")
								.getValue().equalsIgnoreCase("ON"))) {
					activationCartesVirtuelles = true;
				} else {
					activationCartesVirtuelles = false;
				}
				
				if ((racine.getChild("configuration").getChild("visualisationSSV") != null)
						&& (racine.getChild("configuration").getChild("visualisationSSV")
								.getValue().equalsIgnoreCase("ON"))) {
					visualisationSSV = true;
				} else {
					visualisationSSV = false;
				}
				
				if ((racine.getChild("configuration").getChild("visualisationSRT") != null)
						&& (racine.getChild("configuration").getChild("visualisationSRT")
								.getValue().equalsIgnoreCase("ON"))) {
					visualisationSRT = true;
				} else {
					visualisationSRT = false;
				}			
		
				if ((racine.getChild("configuration").getChild("visualisationSTS") != null)
						&& (racine.getChild("configuration").getChild("visualisationSTS")
								.getValue().equalsIgnoreCase("ON"))) {
					visualisationSTS = true;
				} else {
					visualisationSTS = false;
				}			

				if ((racine.getChild("configuration").getChild("visualisationTSV") != null)
						&& (racine.getChild("configuration").getChild("visualisationTSV")
								.getValue().equalsIgnoreCase("ON"))) {
					visualisationTracesTSV = true;
				} else {
					visualisationTracesTSV = false;
				}
				
				if ((racine.getChild("configuration").getChild("mica") != null)
						&& (racine.getChild("configuration").getChild("mica")
								.getValue().equalsIgnoreCase("OFF"))) {
					useMica = false;
				} else {
					useMica = true;
				}

				if ((racine.getChild("configuration").getChild("modeECF") != null)
						&& (racine.getChild("configuration").getChild("modeECF")
								.getValue().equalsIgnoreCase("ON"))) {
					modeECF = true;
				} else {
					modeECF = false;
				}

				if ((racine.getChild("configuration").getChild("automap") != null)
						&& (racine.getChild("configuration").getChild("automap")
								.getValue().equalsIgnoreCase("ON"))) {
					automap = true;
				} else {
					automap = false;
				}

				// Three cases for the EVP URL: a non-empty url is used as is; an empty url falls
				// back to DemonMain.evpUrl; a missing EVP or url element leaves evpUrl empty, so
				// TXT_URLEVP ends up blank.
				if ((racine.getChild("configuration").getChild("EVP") != null)
						&& (racine.getChild("configuration").getChild("EVP")
								.getChild("url") != null)) {
					String urlTrouvee = racine.getChild("configuration")
							.getChild("EVP").getChild("url").getValue();
					if (urlTrouvee.length() > 0) {
						evpUrl = racine.getChild("configuration")
								.getChild("EVP").getChild("url").getValue();
					} else {
						evpUrl = DemonMain.evpUrl;
					}
				}
				
				// The proxy host is copied as it stands; the port is kept only if it parses to a
				// positive int. For example, "3128" stays "3128", while "0", "-1" or "abc" give an
				// empty port field.
				if ((racine.getChild("configuration").getChild("proxy") != null)) {
					if (racine.getChild("configuration").getChild("proxy").getChild("host") != null) {
						proxyHost = racine.getChild("configuration").getChild("proxy").getChild("host").getValue();
					}	
					
					if ((racine.getChild("configuration").getChild("proxy").getChild("port") != null)
							&& (racine.getChild("configuration").getChild("proxy").getChild("port").getValue().length() > 0)) {
						try {
							int val = new Integer(racine.getChild("configuration").getChild("proxy").getChild("port").getValue());
							if (val > 0) {
								proxyPort = val + "";
							}
						} catch (Exception erreur) {
						}
					}	
				}
				
				// A non-numeric modeLecteur keeps 0. Values other than 0, 1 and 2 match no case in
				// the switch, leaving the standard mode that was selected when the button was
				// created.
				int modeLecteur = 0;
				// Récupération du mode de fonctionnement Lecteurs force
				if (racine.getChild("configuration").getChild("modeLecteur") != null) {
					try {
						modeLecteur = new Integer(racine.getChild("configuration").getChild("modeLecteur").getValue());
					} catch (Exception erreur) {}
				}			

				TXT_URLEVP.setText(evpUrl);
				TXT_PROXYHOST.setText(proxyHost);
				TXT_PROXYPORT.setText(proxyPort);
				// webserver/port, webservice/port, port and timeout are also read without null
				// checks, so these elements are required in an existing file.
				TXT_PORTWEBSERVER.setText(racine.getChild("configuration")
						.getChild("webserver").getChild("port").getValue());
				TXT_PORTWEBSERVICE.setText(racine.getChild("configuration")
						.getChild("webservice").getChild("port").getValue());

				TXT_NUMDAEMON.setText(serialNumber);
				TXT_PORTSERVEUR.setText(racine.getChild("configuration").getChild(
						"port").getValue());
				TXT_TIMEOUTSERVEUR.setText(racine.getChild("configuration")
						.getChild("timeout").getValue());
				
				// The XML-RPC port first takes DemonMain's value and is replaced only when
				// portXmlrpc is present in the file.
				TXT_PORTSERVEURXMLRPC.setText(demonMain.getPortXmlRpcServeur());
				if (racine.getChild("configuration").getChild("portXmlrpc") != null) {
					TXT_PORTSERVEURXMLRPC.setText(racine.getChild("configuration")
							.getChild("portXmlrpc").getValue());
				}


				// TXT_PORTTOMCAT and its checkbox come from DaemonConfiguration, not from the
				// webserverTC element that saveXMLConfig writes.
				TXT_PORTTOMCAT.setText(Integer.toString(DaemonConfiguration.tomcatPort));
				CHK_WebServiceTomcatActivation.setSelected(DaemonConfiguration.tomcat_startup);
				
				// The reader combos and the refresh label start disabled; only the multi-reader
				// case enables them, through listerLecteurs. The compatibility combo stays
				// disabled in this branch, so its value can only be the one loaded.
				CBO_LecteurCPS.setEnabled(false);
				CBO_LecteurVitale.setEnabled(false);
				CBO_Refresh.setEnabled(false);
				CBO_IdCompatibility.setEnabled(false);

				switch (modeLecteur) {
				case 0: // Mode standard
					OPT_ModeStd.setSelected(true);
					break;
				case 1: // PCSC forcé
					OPT_ModePCSC.setSelected(true);
					break;
				// listerLecteurs queries the reader configuration and fills both combos; its wait
				// cursor and any failure are handled inside it.
				case 2:
					OPT_ModeMulti.setSelected(true);
					// on liste les lecteurs disponibles
					listerLecteurs();
					break;
				}

				// Sélection dans la combobox du mode de compatibilité lu
				for (int i = 0; i < CBO_IdCompatibility.getModel().getSize(); i++) {
					CBOKeyValue data = (CBOKeyValue) CBO_IdCompatibility.getModel()
							.getElementAt(i);
					// Matches on the key string. An unmatched id, such as 3, selects nothing here
					// and leaves the first item, key 1, selected.
					if (data.getKey().equals(Integer.toString(idCompatibility)))
						CBO_IdCompatibility.setSelectedItem(data);
				}

				try {
					String nomFichierProfil = "profils.xml";
					// readFromProgramData switches the profile source from a profils.xml relative
					// to the working directory to one under the ProgramData environment directory.
					// If that variable is unset, string concatenation turns the null into the text
					// "null" at the start of the path.
					if (readFromProgramData) {
						String PROGRAMDATA = System.getenv("ProgramData");
						nomFichierProfil = PROGRAMDATA
								+ "\\RESIPlecteur\\profils.xml";
					}

					File ficConfigProfil = new File(nomFichierProfil);
					if (ficConfigProfil.exists() == true) { // vérifier si le fichier existe
						FileReader fr2 = new FileReader(nomFichierProfil);
						SAXBuilder sxbProfil = new SAXBuilder();
						sxbProfil.setFeature("http://xml.org/sax/features/external-general-entities", false);
						sxbProfil.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
						Document documentProfil = sxbProfil.build(fr2);
						Element racine2 = documentProfil.getRootElement();
						lstProfils = racine2.getChildren("profil");

						// An entry wrapping null comes first; the CBO_Profils listener treats a
						// null profile node as the default profile and only logs it.
						CBO_Profils.addItem(new CBOProfil(null));
						for (int i = 0; i < lstProfils.size(); i++) { // on parcourt
							// les éléments de la liste des profils
							CBO_Profils.addItem(new CBOProfil((Element) lstProfils
									.get(i)));
						}
					}
				} catch (Exception erreur) {
					// Profiles are optional: any failure while reading them only logs a warning
					// and leaves the rest of the configuration loaded.
					logger.warn("Impossible de charger la liste des profils", erreur);
				}
			} else {
				// Fichier absent : valeurs par défaut
				TXT_NUMDAEMON.setText(this.demonMain.getSerialNumber());
				// With no file, the text fields come from DemonMain and DaemonConfiguration, the
				// web ports and proxy are blank, and the checkboxes below take the local defaults
				// declared at the top.
				TXT_HOSTNAME.setText(this.demonMain.getIP());
				TXT_PORTSERVEUR
				.setText(DaemonConfiguration.portServeur + "");
				TXT_PORTSERVEURXMLRPC
				.setText(DaemonConfiguration.portServeurXmlRPC + "");
				TXT_TIMEOUTSERVEUR
				.setText(DaemonConfiguration.timeout + "");
				TXT_PORTWEBSERVER.setText("");
				TXT_PORTWEBSERVICE.setText("");
				TXT_URLEVP.setText(DemonMain.evpUrl);
				TXT_PROXYHOST.setText("");
				TXT_PROXYPORT.setText("");
			}

			// Runs for both branches. setSelected does not fire action listeners, so modified
			// stays false, but CHK_ConfigDistante's item listener does run and disables
			// TXT_HOSTNAME when network configuration is on.
			CHK_DemonClientActivation.setSelected(daemonClient_startup);
			CHK_WebServerActivation.setSelected(webServer_startup);
			CHK_WebServiceActivation.setSelected(webService_startup);
			CHK_PBar.setSelected(showPBar);
			CHK_ConfigDistante.setSelected(networkConfiguration);
			CHK_Securisation.setSelected(cryptage);
			CHK_ModeECF.setSelected(modeECF);
			CHK_KillGalss.setSelected(killGALSS);
			CHK_CartesVirtuelles.setSelected(activationCartesVirtuelles);
			CHK_GroupesSSV.setSelected(visualisationSSV);
			CHK_GroupesSRT.setSelected(visualisationSRT);
			CHK_GroupesSTS.setSelected(visualisationSTS);
			CHK_TracesTSV.setSelected(visualisationTracesTSV);
			// CHK_Mica is inverted: checked means MICA is disabled, so useMica false selects it;
			// saveXMLConfig applies the same inversion when writing mica.
			CHK_Mica.setSelected(false);
			if (useMica == false) {
				CHK_Mica.setSelected(true);
			}
			
			CHK_automap.setSelected(automap);

			// Read-only mode: the text fields become non-editable or disabled, the switches and
			// radio buttons are disabled, and Save is disabled. The reader combos and the profile
			// combo are not touched here.
			if (lockConfiguration) {
				TXT_HOSTNAME.setEditable(false);
				TXT_PORTSERVEUR.setEditable(false);
				TXT_PORTSERVEURXMLRPC.setEditable(false);
				getTXT_PORTTOMCAT().setEditable(false);
				TXT_TIMEOUTSERVEUR.setEditable(false);
				TXT_PORTWEBSERVER.setEditable(false);
				TXT_PORTWEBSERVICE.setEditable(false);
				CHK_DemonClientActivation.setEnabled(false);
				CHK_ConfigDistante.setEnabled(false);
				CHK_PBar.setEnabled(false);
				CHK_WebServerActivation.setEnabled(false);
				CHK_WebServiceActivation.setEnabled(false);
				CHK_WebServiceTomcatActivation.setEnabled(false);
				CHK_Securisation.setEnabled(false);
				BTO_Save.setEnabled(false);
				CHK_ModeECF.setEnabled(false);
				CHK_CartesVirtuelles.setEnabled(false);
				CHK_Mica.setEnabled(false);
				CHK_automap.setEnabled(false);
				CHK_GroupesSSV.setEnabled(false);
				CHK_GroupesSRT.setEnabled(false);
				CHK_GroupesSTS.setEnabled(false);
				CHK_TracesTSV.setEnabled(false);
				CHK_KillGalss.setEnabled(false);
				TXT_PROXYHOST.setEnabled(false);
				TXT_PROXYPORT.setEnabled(false);
				OPT_ModeMulti.setEnabled(false);
				OPT_ModePCSC.setEnabled(false);
				OPT_ModeStd.setEnabled(false);
			}

			// La configuration distante n'est proposée que si elle est autorisée
			if (!DaemonConfiguration.showNetworkConfiguration)
				CHK_ConfigDistante.setEnabled(false);
		} catch (Exception e1) {
			// Le document n'est pas bien formé
			JOptionPane
			.showMessageDialog(
					this,
					"Fichier de configuration 'lecteurSV.xml' incorrect ou absent !",
					"Attention", JOptionPane.ERROR_MESSAGE);
			// This runs from the constructor, so on failure the caller gets back a dialog that has
			// already been disposed.
			monForm.dispose();
		}
	}

	/**
	 * Does nothing outside multi-reader mode. Otherwise it pushes the selected combo texts into
	 * DemonMain's reader resources, mirrors a PSS reader to the other card type, and writes both
	 * resources to lecteurs.properties in the configuration directory. saveXMLConfig calls it, and
	 * so does each reader combo listener after a user change.
	 */
	public void ecritureFichierLecteurs() {
		if (OPT_ModeMulti.isSelected()) {
			// MAJ données programme avec les nouveaux choix de l'utilisateur ...
			if (CBO_LecteurCPS.getSelectedIndex() > -1) {
				DemonMain.setRessourceLecteurCPS(CBO_LecteurCPS.getSelectedItem().toString());
			}
			if (CBO_LecteurVitale.getSelectedIndex()>-1) {
				DemonMain.setRessourceLecteurVitale(CBO_LecteurVitale.getSelectedItem().toString());
			}
			// Détection des lecteurs PSS pour les copier dans le lecteur de chaque carte
			if (DemonMain.getRessourceLecteurCPS(false).startsWith("Lecteur PSS bi-fente")) {
				// When the CPS resource starts with "Lecteur PSS bi-fente" the Vitale resource
				// takes the same value; otherwise a PSS Vitale resource is copied to CPS, so CPS
				// wins when both are PSS. Example: CPS "Lecteur PSS bi-fente [CANAL:1/LECTEUR:2]"
				// with any Vitale choice sets Vitale to that same string.
				DemonMain.setRessourceLecteurVitale(DemonMain.getRessourceLecteurCPS(false));
			} else if (DemonMain.getRessourceLecteurVitale(false).startsWith("Lecteur PSS bi-fente")) {
				DemonMain.setRessourceLecteurCPS(DemonMain.getRessourceLecteurVitale(false));
			}

			OutputStream out = null;
			try {
				out = new FileOutputStream(new File(DaemonConfiguration.repertoireFichierConfigurationUtilisable
						+ System.getProperty("file.separator")
						+ "lecteurs.properties"));

				// Two Properties objects are stored one after the other into the same stream. Each
				// store writes its own comment and date lines followed by its single key, and
				// because loading reads every line, the file yields both lecteurCPS and
				// lecteurVitale.
				Properties propsCPS = new Properties();
				Properties propsVitale = new Properties();

				propsCPS.setProperty("lecteurCPS", DemonMain.getRessourceLecteurCPS(false));
				propsVitale.setProperty("lecteurVitale", DemonMain.getRessourceLecteurVitale(false));

				propsCPS.store(out, "");
				propsVitale.store(out, "");

				// On success the stream is closed here and set to null; the catch closes it only
				// when an error left it open.
				if (out != null) {
					try {
						out.close();
						out = null;
					} catch (Exception e1) {
					}
				}
			} catch (Exception erreur) {
				logger.error("Impossible de modifier le fichier lecteurs.properties",erreur);
				if (out != null) {
					try {
						out.close();
					} catch (Exception e) {
					}
				}
			}
		}
	}

	/**
	 * Turns the current widget state into lecteurSV.xml, replacing the file in
	 * DaemonConfiguration.repertoireFichierConfigurationUtilisable. Each switch becomes ON or OFF
	 * (encryption uses FORCE-OFF), matching what loadXMLConfig accepts, so a saved file loads back
	 * to the same widget state. afficherMessages controls the restart prompt shown after a
	 * successful write.
	 */
	public void saveXMLConfig(boolean afficherMessages, boolean useProgramData) {
		Utilitaires util = new Utilitaires();

		String serialNumber;
		// The comparison with numeroAutomatique ignores case; an empty numeroAutomatique never
		// matches, so a serial that came from the file is kept.
		serialNumber = TXT_NUMDAEMON.getText();
		if (serialNumber.equalsIgnoreCase(numeroAutomatique)
				&& (!numeroAutomatique.equals(""))) {
			serialNumber = "";
		}

		// Falls back to 1 when nothing is selected (the cast of null then throws on getKey) or the
		// key is not an integer.
		int idCompatibility = 1;
		try {
			idCompatibility = Integer
					.parseInt(((CBOKeyValue) (CBO_IdCompatibility)
							.getSelectedItem()).getKey());
		} catch (Exception erreur) {
		}

		// Values written when a box is unchecked; each selected box flips its value below. Two are
		// inverted: an unchecked CHK_Securisation writes FORCE-OFF, and a checked CHK_Mica writes
		// mica OFF.
		String daemonClient_startup = "ON", webServer_startup = "OFF", webService_startup = "OFF", tomcat_startup = "OFF", showPBar = "OFF", networkConfiguration = "OFF", lock = "OFF",
				cryptage = "ON", modeECF = "OFF", reinitGALSS = "OFF", activationCV = "OFF", visualisationSSV = "OFF", visualisationSRT = "OFF"
				, visualisationSTS = "OFF", visualisationTSV = "OFF", useMica = "ON", automap = "OFF";
		if (!CHK_DemonClientActivation.isSelected()) {
			daemonClient_startup = "OFF";
		}
		if (CHK_WebServerActivation.isSelected()) {
			webServer_startup = "ON";
		}
		if (CHK_WebServiceActivation.isSelected()) {
			webService_startup = "ON";
		}
		
		if (CHK_WebServiceTomcatActivation.isSelected()) {
			tomcat_startup = "ON";
		}		
		
		if (CHK_PBar.isSelected()) {
			showPBar = "ON";
		}
		if (CHK_ConfigDistante.isSelected()) {
			networkConfiguration = "ON";
		}
		// lock comes from the field, not a widget, so a locked file stays locked; choosing a
		// profile in CBO_Profils can change it before saving.
		if (lockConfiguration) {
			lock = "ON";
		}
		if (CHK_Securisation.isSelected() == false) {
			cryptage = "FORCE-OFF";
		}
		if (CHK_ModeECF.isSelected()) {
			modeECF = "ON";
		}
		if (CHK_KillGalss.isSelected()) {
			reinitGALSS = "ON";
		}
		if (CHK_CartesVirtuelles.isSelected()) {
			activationCV = "ON";
		}
		if (CHK_GroupesSSV.isSelected()) {
			visualisationSSV = "ON";
		}
		if (CHK_GroupesSRT.isSelected()) {
			visualisationSRT = "ON";
		}		
		if (CHK_GroupesSTS.isSelected()) {
			visualisationSTS = "ON";
		}			
		if (CHK_TracesTSV.isSelected()) {
			visualisationTSV = "ON";
		}	
		if (CHK_Mica.isSelected()) {
			useMica = "OFF";
		}
		if (CHK_automap.isSelected()) {
			automap = "ON";
		}
		
		int modeLecteur = 0;
		// Récupération du mode de fonctionnement Lecteurs force
		// 0: standard, 1: PCSC forcé, 2: multi-lecteurs
		if (OPT_ModeStd.isSelected()) {
			modeLecteur = 0;
		} else if (OPT_ModePCSC.isSelected()) {
			modeLecteur = 1;
		} else if (OPT_ModeMulti.isSelected()) {
			// Multi mode also rewrites lecteurs.properties, before the XML text is built.
			modeLecteur = 2;
			// écriture fichier lecteurs.properties
			ecritureFichierLecteurs();
		}

		// Element names and nesting match those loadXMLConfig reads, with hostname written instead
		// of ipadress and an extra webserverTC block. Only serialnumber, hostname and the proxy
		// host go through util.xmlFormat; ports, the EVP URL and the rest are concatenated as they
		// are. Lines end with CRLF.
		String out = "<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>\r\n"
				+ "<stream>\r\n" + "\t<configuration>\r\n"
				+ "\t\t<modeLecteur>" + modeLecteur + "</modeLecteur>\r\n"
				+ "\t\t<idcompatibility>" + idCompatibility
				+ "</idcompatibility>\r\n" + "\t\t<serialnumber>"
				+ util.xmlFormat(serialNumber) + "</serialnumber>\r\n"
				+ "\t\t<hostname>" + util.xmlFormat(TXT_HOSTNAME.getText())
				+ "</hostname>\r\n" + "\t\t<port>"
				+ TXT_PORTSERVEUR.getText() + "</port>\r\n"
				+ "\t\t<portXmlrpc>" + TXT_PORTSERVEURXMLRPC.getText() + "</portXmlrpc>\r\n"
				+ "\t\t<timeout>" + TXT_TIMEOUTSERVEUR.getText()
				+ "</timeout>\r\n" + "\t\t<startup>" + daemonClient_startup
				+ "</startup>\r\n" + "\t\t<showPbar>" + showPBar
				+ "</showPbar>\r\n" + "\t\t<networkConfiguration>"
				+ networkConfiguration + "</networkConfiguration>\r\n"
				+ "\t\t<lock>" + lock + "</lock>\r\n"
				+ "\t\t<encryption>" + cryptage + "</encryption>\r\n"
				+ "\t\t<modeECF>" + modeECF + "</modeECF>\r\n"
				+ "\t\t<killGalss>" + reinitGALSS + "</killGalss>\r\n"
				+ "\t\t<cartesVirtuelles>" + activationCV + "</cartesVirtuelles>\r\n"
				+ "\t\t<visualisationSSV>" + visualisationSSV + "</visualisationSSV>\r\n"
				+ "\t\t<visualisationSRT>" + visualisationSRT + "</visualisationSRT>\r\n"
				+ "\t\t<visualisationSTS>" + visualisationSTS + "</visualisationSTS>\r\n"
				+ "\t\t<visualisationTSV>" + visualisationTSV + "</visualisationTSV>\r\n"
				+ "\t\t<mica>" + useMica + "</mica>\r\n"
				+ "\t\t<automap>" + automap + "</automap>\r\n"
				+ "\t\t<webserver>\r\n" + "\t\t\t<startup>"
				+ webServer_startup + "</startup>\r\n" + "\t\t\t<port>"
				+ TXT_PORTWEBSERVER.getText() + "</port>\r\n"
				+ "\t\t</webserver>\r\n" + "\t\t<webservice>\r\n"
				+ "\t\t\t<startup>" + webService_startup
				+ "</startup>\r\n" + "\t\t\t<port>"
				+ TXT_PORTWEBSERVICE.getText() + "</port>\r\n"
				+ "\t\t</webservice>\r\n" + "\t\t<webserverTC>\r\n"
				+ "\t\t\t<startup>" + tomcat_startup
				+ "</startup>\r\n" + "\t\t\t<port>"
				+ TXT_PORTTOMCAT.getText() + "</port>\r\n"
				+ "\t\t</webserverTC>\r\n" 
				+ "\t\t<EVP>\r\n" 
				+ "\t\t\t<url>" + TXT_URLEVP.getText() + "</url>\r\n" 
				+ "\t\t</EVP>\r\n" 
				+ "\t\t<proxy>\r\n" 
				+ "\t\t\t<host>" + util.xmlFormat(TXT_PROXYHOST.getText()) + "</host>\r\n" 
				+ "\t\t\t<port>" + TXT_PROXYPORT.getText() + "</port>\r\n" 
				+ "\t\t</proxy>\r\n" + "\t</configuration>\r\n"
				+ "</stream>";

		try {
			String nomFic = DaemonConfiguration.repertoireFichierConfigurationUtilisable
					+ System.getProperty("file.separator")
					+ "lecteurSV.xml";
			// FileWriter truncates and rewrites the file; the whole document is written in one
			// call and the writer closed before any prompt.
			PrintWriter fileout = new PrintWriter(new BufferedWriter(new FileWriter(nomFic)));
			fileout.write(out);
			fileout.close();
			// Yes closes SesamVitaleMT and then ends the JVM with status 0, so nothing after this
			// runs, including the dispose in saveAction. No leaves the application running, and
			// per the message the new settings only apply after a restart.
			if (afficherMessages) {
				String messageAvertissement = "Un red\u00e9marrage de l'application est n\u00e9cessaire afin de prendre en compte les modifications !\nVoulez-vous quitter imm\u00e9diatement cette application ?";
				int rep = JOptionPane.showConfirmDialog(this,
						messageAvertissement, "Informations",
						JOptionPane.YES_NO_OPTION);
				if (rep == JOptionPane.YES_OPTION) {
										
					SesamVitaleMT.close();
					System.exit(0);
				}
			}
		} catch (Exception e) {
			// Any write failure, such as a missing directory or no write access, shows this error;
			// the caller still continues afterwards, so saveAction disposes the dialog anyway.
			JOptionPane
			.showMessageDialog(
					this,
					"Impossible de sauvegarder le fichier de configuration\nV\u00e9rifiez que vous avez acc\u00e8s en \u00e9criture sur le disque.",
					"Attention", JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * This method initializes jTextField1	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private LimitedTextFieldPro getJTextField1() {
		// Server port field, written as the port element. keyTyped sets modified only for typed
		// characters; setText from code leaves it unchanged.
		if (TXT_PORTSERVEUR == null) {
			TXT_PORTSERVEUR = new LimitedTextFieldPro();
			TXT_PORTSERVEUR.setMaxLength(5);
			TXT_PORTSERVEUR.setFont(new Font("Tahoma", Font.PLAIN, 12));
			TXT_PORTSERVEUR.setBounds(new Rectangle(216, 115, 63, 20));
			TXT_PORTSERVEUR.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyTyped(java.awt.event.KeyEvent e) {
					modified = true;
				}
			});
		}
		return TXT_PORTSERVEUR;
	}

	/**
	 * This method initializes jTextField2	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private LimitedTextFieldPro getJTextField2() {
		// Timeout field, checked as a positive int by verificationFormulaire and written as the
		// timeout element.
		if (TXT_TIMEOUTSERVEUR == null) {
			TXT_TIMEOUTSERVEUR = new LimitedTextFieldPro();
			TXT_TIMEOUTSERVEUR.setMaxLength(5);
			TXT_TIMEOUTSERVEUR.setBounds(new Rectangle(234, 746, 63, 20));
			TXT_TIMEOUTSERVEUR.setHorizontalAlignment(JTextField.LEFT);
			TXT_TIMEOUTSERVEUR.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyTyped(java.awt.event.KeyEvent e) {
					modified = true;
				}
			});
		}
		return TXT_TIMEOUTSERVEUR;
	}

	/**
	 * This method initializes jTextField4	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getJTextField4() {
		// Non-editable display of the serial number: loadXMLConfig fills it and saveXMLConfig
		// reads it back, comparing it with numeroAutomatique.
		if (TXT_NUMDAEMON == null) {
			TXT_NUMDAEMON = new JTextField();
			TXT_NUMDAEMON.setPreferredSize(new Dimension(200, 20));
			TXT_NUMDAEMON.setEditable(false);
			TXT_NUMDAEMON.setBounds(new Rectangle(216, 189, 405, 20));
			TXT_NUMDAEMON.setFont(new Font("Tahoma", Font.PLAIN, 12));
			TXT_NUMDAEMON.setEnabled(true);
			TXT_NUMDAEMON.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyTyped(java.awt.event.KeyEvent e) {
					modified = true;
				}
			});
		}
		return TXT_NUMDAEMON;
	}

	/**
	 * This method initializes this
	 * 
	 */
	private void initialize() {
		// DO_NOTHING_ON_CLOSE hands closing to the window listener below, which alone decides
		// whether to dispose.
		this.setSize(755, 699);
		this.setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
		this.setResizable(false);
		this.setTitle("Panneau de configuration");
		this.setIconImage(Toolkit.getDefaultToolkit().getImage(
				getClass().getResource("/img/jfse_16.png")));
		// getJContentPane triggers construction of every panel and widget through the getters,
		// which the constructor relies on.
		this.setContentPane(getJContentPane());
		this.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				boolean canClose = true;
				// Prompts only when something was typed or clicked and the configuration is not
				// locked. Yes validates and saves, and a failed validation keeps the dialog open;
				// No, or no prompt, disposes without saving. Saving may also end the process
				// through the restart prompt.
				if (modified && !lockConfiguration) {
					int rep = JOptionPane
							.showConfirmDialog(
									monForm,
									"Voulez-vous enregistrer les modification effectu\u00e9es ?",
									"Attention", JOptionPane.YES_NO_OPTION);
					if (rep == JOptionPane.YES_OPTION) {
						if (verificationFormulaire()) {
							saveXMLConfig(true, saveIntoProgramData);
						} else {
							canClose = false;
						}
					}
				}

				if (canClose) {
					monForm.dispose();
				}
			}
		});

	}

	/**
	 * This method initializes jContentPane	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJContentPane() {
		// The order of adds fixes the build order: the button bar and left menu first, then
		// getPAN_Cards, which builds the settings panel before the debug and proxy panels that
		// reuse its labels.
		if (jContentPane == null) {
			jContentPane = new JPanel();
			jContentPane.setLayout(new BorderLayout());

			jContentPane.add(getJPanel2(), BorderLayout.SOUTH);
			jContentPane.add(getPAN_LeftMenu(), BorderLayout.WEST);
			jContentPane.add(getPAN_Cards(), BorderLayout.CENTER);
		}
		return jContentPane;
	}

	/**
	 * This checkbox and TXT_PORTTOMCAT are saved under webserverTC, while loading takes them from
	 * DaemonConfiguration. The action listener marks modified only on user clicks.
	 */
	private JCheckBox getCHK_WebServiceTomcatActivation() {
		if (CHK_WebServiceTomcatActivation == null) {
			CHK_WebServiceTomcatActivation = new JCheckBox();
			CHK_WebServiceTomcatActivation.setText("Activation du service web local TOMCAT");
			CHK_WebServiceTomcatActivation.setFont(new Font("Tahoma", Font.PLAIN, 12));
			CHK_WebServiceTomcatActivation.setBackground(Color.white);
			CHK_WebServiceTomcatActivation.setForeground(GuiConfiguration.FORECOLOR_DARK);
			CHK_WebServiceTomcatActivation.setBounds(new Rectangle(45, 480, 269, 21));
			CHK_WebServiceTomcatActivation.addActionListener(new	java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					modified = true;    
				}
			});
		}
		return CHK_WebServiceTomcatActivation;
	}	
	
	/**
	 * This method initializes PAN_ConfigurationRSX	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPAN_Settings() {
		// Absolute layout: components are placed by setBounds or setLocation. Besides its own
		// labels, this getter creates jLabel811, jLabel812 and jLabel813 for the proxy card and
		// jLabel82 and jLabel21 for the debug card; getPAN_Proxy and getPAN_Debug add them without
		// creating them, so this getter must run before those two, as getPAN_Cards ensures.
		if (PAN_Settings == null) {
			jLabel11112 = new JLabel();
			jLabel11112.setBounds(new Rectangle(320, 480, 48, 21));
			jLabel11112.setForeground(GuiConfiguration.FORECOLOR_DARK);
			jLabel11112.setHorizontalAlignment(SwingConstants.RIGHT);
			jLabel11112.setText("Port :");
			jLabel11112.setFont(new Font("Tahoma", Font.PLAIN, 12));
			jLabel51 = new JLabel();
			jLabel51.setBounds(new Rectangle(46, 211, 167, 24));
			jLabel51.setForeground(GuiConfiguration.FORECOLOR_DARK);
			jLabel51.setHorizontalAlignment(SwingConstants.LEFT);
			jLabel51.setText("Mode de compatibilit\u00e9 :");
			jLabel51.setFont(new Font("Tahoma", Font.PLAIN, 12));
			jLabel813 = new JLabel();
			jLabel813.setForeground(GuiConfiguration.FORECOLOR_DARK);
			jLabel813.setFont(new Font("Tahoma", Font.PLAIN, 12));
			jLabel813.setSize(new Dimension(44, 15));
			jLabel813.setLocation(new Point(46, 113));
			jLabel813.setText("Port :");
			jLabel812 = new JLabel();
			jLabel812.setForeground(GuiConfiguration.FORECOLOR_DARK);
			jLabel812.setFont(new Font("Tahoma", Font.PLAIN, 12));
			jLabel812.setSize(new Dimension(45, 15));
			jLabel812.setLocation(new Point(46, 90));
			jLabel812.setText("Host :");
			jLabel811 = new JLabel();
			jLabel811.setOpaque(true);
			jLabel811.setText("  Param\u00e9trage du proxy :");
			jLabel811.setForeground(GuiConfiguration.FORECOLOR_STRONG);
			jLabel811.setBackground(GuiConfiguration.BACKCOLOR_LIGHT);
			jLabel811.setSize(new Dimension(609, 36));
			jLabel811.setLocation(new Point(15, 35));
			jLabel811.setFont(GuiConfiguration.MAINFONT_14B);
			jLabel11 = new JLabel();
			jLabel11.setBounds(new Rectangle(46, 163, 166, 19));
			jLabel11.setText("Port XML-RPC serveur :");
			jLabel11.setForeground(GuiConfiguration.FORECOLOR_DARK);
			jLabel11.setFont(new Font("Tahoma", Font.PLAIN, 12));
			jLabel11.setHorizontalAlignment(SwingConstants.LEFT);
			jLabel82 = new JLabel();
			jLabel82.setOpaque(true);
			jLabel82.setText("  Profil d'aide au param\u00e9trage");
			jLabel82.setForeground(GuiConfiguration.FORECOLOR_STRONG);
			jLabel82.setBackground(GuiConfiguration.BACKCOLOR_LIGHT);
			jLabel82.setLocation(new Point(15, 424));
			jLabel82.setSize(new Dimension(609, 36));
			jLabel82.setFont(GuiConfiguration.MAINFONT_14B);
			jLabel81 = new JLabel();
			jLabel81.setOpaque(true);
			jLabel81.setText("  Param\u00e9trage des serveurs locaux pour le lecteur de cartes");
			jLabel81.setForeground(GuiConfiguration.FORECOLOR_STRONG);
			jLabel81.setLocation(new Point(15, 374));
			jLabel81.setSize(new Dimension(609, 36));
			jLabel81.setBackground(GuiConfiguration.BACKCOLOR_LIGHT);
			jLabel81.setFont(GuiConfiguration.MAINFONT_14B);
			jLabel8 = new JLabel();
			jLabel21 = new JLabel();
			jLabel21.setText("url EVP :");
			jLabel21.setForeground(GuiConfiguration.FORECOLOR_DARK);
			jLabel21.setFont(new Font("Tahoma", Font.PLAIN, 12));
			jLabel21.setSize(new Dimension(71, 15));
			jLabel21.setLocation(new Point(46, 363));
			jLabel21.setHorizontalAlignment(SwingConstants.LEFT);
			jLabel5 = new JLabel();
			jLabel5.setText("ID Communication :");
			jLabel5.setBounds(new Rectangle(46, 188, 167, 20));
			jLabel5.setForeground(GuiConfiguration.FORECOLOR_DARK);
			jLabel5.setFont(new Font("Tahoma", Font.PLAIN, 12));
			jLabel5.setHorizontalAlignment(SwingConstants.LEFT);
			jLabel2 = new JLabel();
			jLabel2.setText("TimeOut :");
			jLabel2.setBounds(new Rectangle(109, 746, 121, 20));
			jLabel2.setHorizontalAlignment(JLabel.RIGHT);
			jLabel1 = new JLabel();
			jLabel1.setText("Port :");
			jLabel1.setBounds(new Rectangle(46, 113, 167, 18));
			jLabel1.setForeground(GuiConfiguration.FORECOLOR_DARK);
			jLabel1.setFont(new Font("Tahoma", Font.PLAIN, 12));
			jLabel1.setHorizontalAlignment(SwingConstants.LEFT);
			jLabel = new JLabel();
			jLabel.setText("Adresse du serveur :");
			jLabel.setBounds(new Rectangle(46, 90, 167, 20));
			jLabel.setForeground(GuiConfiguration.FORECOLOR_DARK);
			jLabel.setFont(new Font("Tahoma", Font.PLAIN, 12));
			jLabel.setHorizontalAlignment(SwingConstants.LEFT);
			jLabel1111 = new JLabel();
			jLabel1111.setText("Port :");
			jLabel1111.setBounds(new Rectangle(321, 454, 46, 20));
			jLabel1111.setFont(new Font("Tahoma", Font.PLAIN, 12));
			jLabel1111.setForeground(GuiConfiguration.FORECOLOR_DARK);
			jLabel1111.setHorizontalAlignment(SwingConstants.RIGHT);
			jLabel111 = new JLabel();
			jLabel111.setText("Port :");
			jLabel111.setBounds(new Rectangle(319, 428, 46, 20));
			jLabel111.setFont(new Font("Tahoma", Font.PLAIN, 12));
			jLabel111.setForeground(GuiConfiguration.FORECOLOR_DARK);
			jLabel111.setHorizontalAlignment(SwingConstants.RIGHT);
			jLabel8.setBackground(GuiConfiguration.BACKCOLOR_LIGHT);
			jLabel8.setLocation(new Point(15, 35));
			jLabel8.setSize(new Dimension(609, 36));
			jLabel8.setOpaque(true);
			jLabel8.setForeground(GuiConfiguration.FORECOLOR_STRONG);
			jLabel8.setFont(GuiConfiguration.MAINFONT_14B);
			jLabel8.setText("  Param\u00e9trage r\u00e9seau pour l'acc\u00e8s au serveur JFSE");
			PAN_Settings = new JPanel();
			PAN_Settings.setLayout(null);
			PAN_Settings.setBackground(Color.white);
			// This name is the CardLayout key used by both getPAN_Cards and selectCard.
			PAN_Settings.setName("PAN_ConfigurationRSX");
			PAN_Settings.add(jLabel8, null);
			PAN_Settings.add(jLabel, null);
			PAN_Settings.add(getTXT_HOSTNAME(), null);
			PAN_Settings.add(jLabel1, null);
			PAN_Settings.add(getJTextField1(), null);
			PAN_Settings.add(jLabel5, null);
			PAN_Settings.add(getJTextField4(), null);
			PAN_Settings.add(getCHK_WebServerActivation(), null);
			PAN_Settings.add(getTXT_PORTWEBSERVER(), null);
			PAN_Settings.add(jLabel111, null);
			PAN_Settings.add(getCHK_WebServiceActivation(), null);
			PAN_Settings.add(jLabel1111, null);
			PAN_Settings.add(getTXT_PORTWEBSERVICE(), null);
			PAN_Settings.add(jLabel2, null);
			PAN_Settings.add(getJTextField2(), null);
			PAN_Settings.add(getCHK_DemonClientActivation(), null);
			PAN_Settings.add(jLabel81, null);
			PAN_Settings.add(getJPanel(), null);
			PAN_Settings.add(jLabel11, null);
			PAN_Settings.add(getTXT_PORTSERVEURXMLRPC(), null);
			PAN_Settings.add(getCBO_IdCompatibility(), null);
			PAN_Settings.add(jLabel51, null);
			PAN_Settings.add(jLabel11112, null);
			PAN_Settings.add(getCHK_WebServiceTomcatActivation());
			PAN_Settings.add(getTXT_PORTTOMCAT(), null);
		}
		return PAN_Settings;
	}

	/**
	 * This method initializes CHK_DemonClientActivation	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	private JCheckBox getCHK_DemonClientActivation() {
		if (CHK_DemonClientActivation == null) {
			CHK_DemonClientActivation = new JCheckBox();
			// Disabled from creation, so the user cannot change it; its state comes from the
			// startup element or a profile, and it decides whether verificationFormulaire checks
			// the TXT_PORTTOMCAT, server, XML-RPC and timeout fields.
			CHK_DemonClientActivation.setEnabled(false);
			CHK_DemonClientActivation.setText("Activation du client");
			CHK_DemonClientActivation.setBounds(new Rectangle(456, 733, 160, 21));
			CHK_DemonClientActivation.setVisible(true);
		}
		return CHK_DemonClientActivation;
	}

	/**
	 * This method initializes TXT_PORTWEBSERVICE	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private LimitedTextFieldPro getTXT_PORTWEBSERVICE() {
		// Checked only while CHK_WebServiceActivation is selected, and written as webservice/port.
		if (TXT_PORTWEBSERVICE == null) {
			TXT_PORTWEBSERVICE = new LimitedTextFieldPro();
			TXT_PORTWEBSERVICE.setMaxLength(5);
			TXT_PORTWEBSERVICE.setFont(new Font("Tahoma", Font.PLAIN, 12));
			TXT_PORTWEBSERVICE.setBounds(new Rectangle(371, 454, 63, 20));
			TXT_PORTWEBSERVICE.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyTyped(java.awt.event.KeyEvent e) {
					modified = true;
				}
			});
		}
		return TXT_PORTWEBSERVICE;
	}

	/**
	 * This method initializes CHK_WebServiceActivation	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	private JCheckBox getCHK_WebServiceActivation() {
		if (CHK_WebServiceActivation == null) {
			CHK_WebServiceActivation = new JCheckBox();
			CHK_WebServiceActivation.setText("Activation du service XML-RPC local");
			CHK_WebServiceActivation.setFont(new Font("Tahoma", Font.PLAIN, 12));
			CHK_WebServiceActivation.setBackground(Color.white);
			CHK_WebServiceActivation.setForeground(GuiConfiguration.FORECOLOR_DARK);
			CHK_WebServiceActivation.setBounds(new Rectangle(45, 454, 273, 20));
			CHK_WebServiceActivation
			.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					modified = true;
				}
			});
		}
		return CHK_WebServiceActivation;
	}

	/**
	 * This method initializes TXT_PORTWEBSERVER	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private LimitedTextFieldPro getTXT_PORTWEBSERVER() {
		// Checked only while CHK_WebServerActivation is selected, and written as webserver/port.
		if (TXT_PORTWEBSERVER == null) {
			TXT_PORTWEBSERVER = new LimitedTextFieldPro();
			TXT_PORTWEBSERVER.setMaxLength(5);
			TXT_PORTWEBSERVER.setFont(new Font("Tahoma", Font.PLAIN, 12));
			TXT_PORTWEBSERVER.setBounds(new Rectangle(370, 428, 63, 20));
			TXT_PORTWEBSERVER.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyTyped(java.awt.event.KeyEvent e) {
					modified = true;
				}
			});
		}
		return TXT_PORTWEBSERVER;
	}

	/**
	 * This method initializes CHK_WebServerActivation	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	private JCheckBox getCHK_WebServerActivation() {
		// The action listener fires only on user interaction, so loading the file or applying a
		// profile does not set modified.
		if (CHK_WebServerActivation == null) {
			CHK_WebServerActivation = new JCheckBox();
			CHK_WebServerActivation.setText("Activation du serveur web local");
			CHK_WebServerActivation.setFont(new Font("Tahoma", Font.PLAIN, 12));
			CHK_WebServerActivation.setBackground(Color.white);
			CHK_WebServerActivation.setForeground(GuiConfiguration.FORECOLOR_DARK);
			CHK_WebServerActivation.setBounds(new Rectangle(45, 428, 273, 20));
			CHK_WebServerActivation
			.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					modified = true;
				}
			});
		}
		return CHK_WebServerActivation;
	}

	/**
	 * This method initializes TXT_HOSTNAME	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getTXT_HOSTNAME() {
		// Its enabled and editable state is driven by CHK_ConfigDistante and by the lock; the text
		// is written as the hostname element.
		if (TXT_HOSTNAME == null) {
			TXT_HOSTNAME = new JTextField();
			TXT_HOSTNAME.setBounds(new Rectangle(216, 90, 178, 20));
			TXT_HOSTNAME.setFont(new Font("Tahoma", Font.PLAIN, 12));
			TXT_HOSTNAME.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyTyped(java.awt.event.KeyEvent e) {
					modified = true;
				}
			});
		}
		return TXT_HOSTNAME;
	}

	/**
	 * This method initializes CHK_PBar	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	private JCheckBox getCHK_PBar() {
		if (CHK_PBar == null) {
			CHK_PBar = new JCheckBox();
			CHK_PBar.setText("Affichage des animations lors d'une action sur le lecteur");
			CHK_PBar.setForeground(GuiConfiguration.FORECOLOR_DARK);
			CHK_PBar.setFont(new Font("Tahoma", Font.PLAIN, 12));
			CHK_PBar.setBackground(Color.white);
			CHK_PBar.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					modified = true;
				}
			});
		}
		return CHK_PBar;
	}

	/**
	 * This method initializes CHK_ConfigDistante	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	private JCheckBox getCHK_ConfigDistante() {
		// The item listener runs on every change of state, including setSelected calls from
		// loading or from profiles, and disables TXT_HOSTNAME while automatic server addressing is
		// checked; the separate action listener marks modified only for user clicks.
		if (CHK_ConfigDistante == null) {
			CHK_ConfigDistante = new JCheckBox();
			CHK_ConfigDistante.setText("Param\u00e9trage automatique de l'adresse du serveur FSE via Internet");
			CHK_ConfigDistante.setForeground(GuiConfiguration.FORECOLOR_DARK);
			CHK_ConfigDistante.setFont(new Font("Tahoma", Font.PLAIN, 12));
			CHK_ConfigDistante.setBackground(Color.white);
			CHK_ConfigDistante
			.addItemListener(new java.awt.event.ItemListener() {
				public void itemStateChanged(
						java.awt.event.ItemEvent e) {
					if (CHK_ConfigDistante.isSelected()) {
						TXT_HOSTNAME.setEnabled(false);
						TXT_HOSTNAME.setEditable(false);
					} else {
						TXT_HOSTNAME.setEnabled(true);
						TXT_HOSTNAME.setEditable(true);
					}
				}
			});
			CHK_ConfigDistante
			.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					modified = true;
				}
			});
		}
		return CHK_ConfigDistante;
	}

	/**
	 * This method initializes CHK_Securisation	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	private JCheckBox getCHK_Securisation() {
		// Disabled from creation, so only the file's encryption element or a profile sets it;
		// unchecked is saved as FORCE-OFF.
		if (CHK_Securisation == null) {
			CHK_Securisation = new JCheckBox();
			CHK_Securisation.setEnabled(false);
			CHK_Securisation.setText("Chiffrement des donn\u00e9es \u00e9chang\u00e9es");
			CHK_Securisation.setForeground(GuiConfiguration.FORECOLOR_DARK);
			CHK_Securisation.setFont(new Font("Tahoma", Font.PLAIN, 12));
			CHK_Securisation.setBackground(Color.white);
			CHK_Securisation.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					modified = true;
				}
			});
		}
		return CHK_Securisation;
	}

	/**
	 * This method initializes CHK_ModeECF	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	private JCheckBox getCHK_ModeECF() {
		// Saved as modeECF ON when checked; loading turns it on only for ON.
		if (CHK_ModeECF == null) {
			CHK_ModeECF = new JCheckBox();
			CHK_ModeECF.setText("Mode envoi constant de flux (non recommand\u00e9 - \u00e0 activer si probl\u00e8mes de connexions)");
			CHK_ModeECF.setForeground(GuiConfiguration.FORECOLOR_DARK);
			CHK_ModeECF.setFont(new Font("Tahoma", Font.PLAIN, 12));
			CHK_ModeECF.setBackground(Color.white);
			CHK_ModeECF.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					modified = true;
				}
			});
		}
		return CHK_ModeECF;
	}

	/**
	 * Non-editable and without a listener; filled from the EVP url, DemonMain.evpUrl or a profile,
	 * and written back as EVP/url.
	 */
	private JTextField getTXT_URLEVP() {
		if (TXT_URLEVP == null) {
			TXT_URLEVP = new JTextField();
			TXT_URLEVP.setEditable(false);
			TXT_URLEVP.setLocation(new Point(123, 360));
			TXT_URLEVP.setSize(new Dimension(419, 20));
			TXT_URLEVP.setFont(new Font("Tahoma", Font.PLAIN, 12));
		}
		return TXT_URLEVP;
	}

	/**
	 * This method initializes jPanel	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanel() {
		// A 3x1 grid stacking the encryption, animation and network-configuration checkboxes on
		// the settings card.
		if (jPanel == null) {
			GridLayout gridLayout = new GridLayout();
			gridLayout.setRows(3);
			gridLayout.setColumns(1);
			jPanel = new JPanel();
			jPanel.setBackground(Color.white);
			jPanel.setLocation(new Point(41, 262));
			jPanel.setSize(new Dimension(586, 86));
			jPanel.setLayout(gridLayout);
			jPanel.add(getCHK_Securisation(), null);
			jPanel.add(getCHK_PBar(), null);
			jPanel.add(getCHK_ConfigDistante(), null);
		}
		return jPanel;
	}

	/**
	 * This method initializes CBO_Profils	
	 * 	
	 * @return javax.swing.JComboBox	
	 */
	private JComboBox getCBO_Profils() {
		// Selecting a profile copies its values into the settings widgets. Child elements are read
		// directly from the profile element, and the leading null entry only logs the default
		// profile.
		if (CBO_Profils == null) {
			CBO_Profils = new JComboBox<>();
			CBO_Profils.setForeground(GuiConfiguration.FORECOLOR_DARK);
			CBO_Profils.setBounds(new Rectangle(40, 478, 353, 33));
			CBO_Profils.setFont(new Font("Tahoma", Font.PLAIN, 12));
			CBO_Profils.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					String evpUrl = "", proxyHost="", proxyPort="";

					if (CBO_Profils.getSelectedIndex() > -1) {

						CBOProfil profil = (CBOProfil) CBO_Profils
								.getSelectedItem();
						if (profil.getProfilNode() != null) {
							// Récupération d'un profil non nul
							Element racine = profil.getProfilNode();

							// Per-profile defaults: client startup is true and the rest false
							// unless the profile says otherwise, so, unlike the main file,
							// encryption is on only with ON.
							boolean daemonClient_startup = true, webServer_startup = false, webService_startup = false, showPBar = false, networkConfiguration = false
									, cryptage = false, modeECF = false;

							logger.info("S\u00e9lection profil : "
									+ racine.getAttributeValue("name"));

							// hostname is cleared when absent, then ipadress further down replaces
							// it when present; the other text fields keep their current value
							// unless the profile provides one.
							if (racine.getChild("hostname") != null) {
								TXT_HOSTNAME.setText(racine.getChild(
										"hostname").getValue());
							} else {
								TXT_HOSTNAME.setText("");
							}

							if (racine.getChild("startup") != null) {
								if (racine.getChild("startup").getValue()
										.equalsIgnoreCase("OFF")) {
									daemonClient_startup = false;
								} else {
									daemonClient_startup = true;
								}
							}

							if ((racine.getChild("webserver") != null)
									&& (racine.getChild("webserver").getChild(
											"startup") != null)) {
								if (racine.getChild("webserver").getChild(
										"startup").getValue().equalsIgnoreCase(
												"ON")) {
									webServer_startup = true;
								} else {
									webServer_startup = false;
								}
							}

							if ((racine.getChild("webservice") != null)
									&& (racine.getChild("webservice").getChild(
											"startup") != null)) {
								if (racine.getChild("webservice").getChild(
										"startup").getValue().equalsIgnoreCase(
												"ON")) {
									webService_startup = true;
								} else {
									webService_startup = false;
								}
							}

							if ((racine.getChild("showPbar") != null)
									&& (racine.getChild("showPbar").getValue()
											.equalsIgnoreCase("ON"))) {
								showPBar = true;
							} else {
								showPBar = false;
							}

							if ((racine.getChild("networkConfiguration") != null)
									&& (racine.getChild("networkConfiguration")
											.getValue().equalsIgnoreCase("ON"))) {
								networkConfiguration = true;
							} else {
								networkConfiguration = false;
							}

							// A profile can set or clear lockConfiguration. The widgets' enabled
							// state is not recomputed here, but the close prompt and the saved
							// lock element follow the new value.
							if ((racine.getChild("lock") != null)
									&& (racine.getChild("lock").getValue()
											.equalsIgnoreCase("ON"))) {
								lockConfiguration = true;
							} else {
								lockConfiguration = false;
							}

							if ((racine.getChild("encryption") != null)
									&& (racine.getChild("encryption").getValue()
											.equalsIgnoreCase("ON"))) {
								cryptage = true;
							} else {
								cryptage = false;
							}

							if ((racine.getChild("modeECF") != null)
									&& (racine.getChild("modeECF").getValue()
											.equalsIgnoreCase("ON"))) {
								modeECF = true;
							} else {
								modeECF = false;
							}

							// Same three cases as in loadXMLConfig: a non-empty url is used, an
							// empty url falls back to DemonMain.evpUrl, and a missing element
							// leaves the field blank.
							if ((racine.getChild("EVP") != null)
									&& (racine.getChild("EVP").getChild("url") != null)) {
								String urlTrouvee = racine.getChild("EVP").getChild("url").getValue();
								if (urlTrouvee.length() > 0) {
									evpUrl = racine.getChild("EVP").getChild("url").getValue();
								} else {
									evpUrl = DemonMain.evpUrl;
								}
							}
							
							if ((racine.getChild("configuration") != null)
									&& (racine.getChild("configuration").getChild("proxy") != null)) {
								if (racine.getChild("configuration").getChild("proxy").getChild("host") != null) {
									proxyHost = racine.getChild("configuration").getChild("proxy").getChild("host").getValue();
								}	
								
								if ((racine.getChild("configuration").getChild("proxy").getChild("port") != null)
										&& (racine.getChild("configuration").getChild("proxy").getChild("port").getValue().length() > 0)) {
									try {
										int val = new Integer(racine.getChild("configuration").getChild("proxy").getChild("port").getValue());
										if (val > 0) {
											proxyPort = val + "";
										}
									} catch (Exception erreur) {
									}
								}	
							}
							
							TXT_URLEVP.setText(evpUrl);

							if ((racine.getChild("webserver") != null)
									&& (racine.getChild("webserver").getChild(
											"port") != null)) {
								TXT_PORTWEBSERVER.setText(racine.getChild(
										"webserver").getChild("port")
										.getValue());
							}

							if ((racine.getChild("webservice") != null)
									&& (racine.getChild("webservice").getChild(
											"port") != null)) {
								TXT_PORTWEBSERVICE.setText(racine.getChild(
										"webservice").getChild("port")
										.getValue());
							}

							if (racine.getChild("ipadress") != null) {
								TXT_HOSTNAME.setText(racine.getChild(
										"ipadress").getValue());
							}

							if (racine.getChild("port") != null) {
								TXT_PORTSERVEUR.setText(racine.getChild(
										"port").getValue());
							}
							
							if (racine.getChild("portXmlrpc") != null) {
								TXT_PORTSERVEURXMLRPC.setText(racine.getChild(
										"portXmlrpc").getValue());
							}

							if (racine.getChild("timeout") != null) {
								TXT_TIMEOUTSERVEUR.setText(racine.getChild(
										"timeout").getValue());
							}

							// setSelected here does not fire action listeners, so applying a
							// profile leaves modified unchanged; CHK_ConfigDistante's item
							// listener still updates TXT_HOSTNAME.
							CHK_DemonClientActivation
							.setSelected(daemonClient_startup);
							CHK_WebServerActivation
							.setSelected(webServer_startup);
							CHK_WebServiceActivation
							.setSelected(webService_startup);
							CHK_PBar.setSelected(showPBar);
							CHK_ConfigDistante
							.setSelected(networkConfiguration);
							CHK_Securisation
							.setSelected(cryptage);
							CHK_ModeECF
							.setSelected(modeECF);

						} else {
							// Profil par défaut
							logger.info("Profil par d\u00e9faut");
						}
					}
				}
			});
		}
		return CBO_Profils;
	}

	/**
	 * This method initializes TXT_PORTSERVEURXMLRPC	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private LimitedTextFieldPro getTXT_PORTSERVEURXMLRPC() {
		// Checked as a port only while client activation is selected; it has no key listener, so
		// edits here alone do not bring up the save prompt on close.
		if (TXT_PORTSERVEURXMLRPC == null) {
			TXT_PORTSERVEURXMLRPC = new LimitedTextFieldPro();
			TXT_PORTSERVEURXMLRPC.setMaxLength(5);
			TXT_PORTSERVEURXMLRPC.setSize(new Dimension(63, 20));
			TXT_PORTSERVEURXMLRPC.setFont(new Font("Tahoma", Font.PLAIN, 12));
			TXT_PORTSERVEURXMLRPC.setLocation(new Point(216, 163));
		}
		return TXT_PORTSERVEURXMLRPC;
	}

	/**
	 * This method initializes TXT_PROXYHOST	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getTXT_PROXYHOST() {
		if (TXT_PROXYHOST == null) {
			TXT_PROXYHOST = new JTextField();
			TXT_PROXYHOST.setFont(new Font("Tahoma", Font.PLAIN, 12));
			TXT_PROXYHOST.setSize(new Dimension(178, 20));
			TXT_PROXYHOST.setLocation(new Point(94, 88));
			TXT_PROXYHOST.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyTyped(java.awt.event.KeyEvent e) {
					modified = true;
				}
			});
		}
		return TXT_PROXYHOST;
	}

	/**
	 * This method initializes TXT_PROXYPORT	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private LimitedTextFieldPro getTXT_PROXYPORT() {
		// Loading keeps only positive integers in this field; verificationFormulaire does not
		// check it, and it is written as proxy/port.
		if (TXT_PROXYPORT == null) {
			TXT_PROXYPORT = new LimitedTextFieldPro();
			TXT_PROXYPORT.setMaxLength(5);
			TXT_PROXYPORT.setLocation(new Point(94, 110));
			TXT_PROXYPORT.setSize(new Dimension(63, 20));
			TXT_PROXYPORT.setFont(new Font("Tahoma", Font.PLAIN, 12));
			TXT_PROXYPORT.setMaxLength(5);
			TXT_PROXYPORT.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyTyped(java.awt.event.KeyEvent e) {
					modified = true;
				}
			});
		}
		return TXT_PROXYPORT;
	}

	/**
	 * This method initializes PAN_Lecteurs	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPAN_Lecteurs() {
		// Builds the reader-mode card: three radio buttons, each followed by an explanatory text
		// pane, then the reader selection panel. CHK_automap is created here and hidden, yet its
		// state is still loaded and saved as automap.
		if (PAN_Lecteurs == null) {
			jLabel83 = new JLabel();
			jLabel83.setBackground(GuiConfiguration.BACKCOLOR_LIGHT);
			jLabel83.setOpaque(true);
			jLabel83.setForeground(GuiConfiguration.FORECOLOR_STRONG);
			jLabel83.setFont(GuiConfiguration.MAINFONT_14B);
			jLabel83.setText("  Param\u00e9trage des lecteurs de cartes");
			jLabel83.setSize(new Dimension(609, 36));
			jLabel83.setLocation(new Point(15, 35));
			jLabel83.setFont(new Font(jLabel83.getFont().getFontName(),
					Font.BOLD, jLabel83.getFont().getSize()));
			
			CHK_automap = new JCheckBox();
			CHK_automap.setSize(300, 40);
			CHK_automap.setText("AUTOMAPPING");
			CHK_automap.setLocation(15, 550);
			CHK_automap.setForeground(GuiConfiguration.FORECOLOR_DARK);
			CHK_automap.setFont(new Font("Tahoma", Font.PLAIN, 12));
			CHK_automap.setBackground(Color.white);
			CHK_automap.setVisible(false);
			
			PAN_Lecteurs = new JPanel();
			PAN_Lecteurs.setLayout(null);
			PAN_Lecteurs.setBackground(Color.white);
			PAN_Lecteurs.setName("jPanel5");
			PAN_Lecteurs.add(CHK_automap, null);
			PAN_Lecteurs.add(jLabel83, null);
			PAN_Lecteurs.add(getOPT_ModeStd(), null);
			PAN_Lecteurs.add(getJTextPane(), null);
			PAN_Lecteurs.add(getOPT_ModePCSC(), null);
			PAN_Lecteurs.add(getJTextPane1(), null);
			PAN_Lecteurs.add(getOPT_ModeMulti(), null);
			PAN_Lecteurs.add(getJTextPane11(), null);
			PAN_Lecteurs.add(getJPanel6(), null);
		}
		return PAN_Lecteurs;
	}

	/**
	 * This method initializes OPT_ModeStd	
	 * 	
	 * @return javax.swing.JRadioButton	
	 */
	private JRadioButton getOPT_ModeStd() {
		// Created selected so the group starts in standard mode; choosing standard disables the
		// reader combos and refresh label without clearing their contents.
		if (OPT_ModeStd == null) {
			OPT_ModeStd = new JRadioButton();
			OPT_ModeStd.setBounds(new Rectangle(63, 94, 510, 21));
			OPT_ModeStd.setSelected(true);
			OPT_ModeStd.setFont(new Font("Tahoma", Font.BOLD, 12));
			OPT_ModeStd.setBackground(GuiConfiguration.BACKCOLOR_LIGHT);
			OPT_ModeStd.setForeground(GuiConfiguration.FORECOLOR_STRONG);
			OPT_ModeStd.setText("Mode standard (recommand\u00e9 par d\u00e9faut)");
			OPT_ModeStd
			.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					modified = true;
					CBO_LecteurCPS.setEnabled(false);
					CBO_LecteurVitale.setEnabled(false);
					CBO_Refresh.setEnabled(false);
				}
			});
		}
		return OPT_ModeStd;
	}

	/**
	 * This method initializes jTextPane	
	 * 	
	 * @return javax.swing.JTextPane	
	 */
	private JTextPane getJTextPane() {
		if (jTextPane == null) {
			jTextPane = new JTextPane();
			jTextPane.setBounds(new Rectangle(41, 123, 552, 73));
			jTextPane.setFont(new Font("Tahoma", Font.PLAIN, 12));
			jTextPane.setForeground(GuiConfiguration.FORECOLOR_DARK);
			jTextPane.setBackground(Color.white);
			jTextPane
			.setText("En mode standard, les lecteurs de cartes sont pilot\u00e9s par une application externe. Il s'agit du mode de fonctionnement par d\u00e9faut du module FSE. Il est possible de piloter plusieurs lecteurs via ce mode ainsi que des lecteurs PSS et PC/SC.");
		}
		return jTextPane;
	}

	/**
	 * This method initializes OPT_ModePCSC	
	 * 	
	 * @return javax.swing.JRadioButton	
	 */
	private JRadioButton getOPT_ModePCSC() {
		// Written as modeLecteur 1. Like standard mode, choosing it disables the reader combos and
		// refresh label.
		if (OPT_ModePCSC == null) {
			OPT_ModePCSC = new JRadioButton();
			OPT_ModePCSC.setBounds(new Rectangle(63, 220, 510, 21));
			OPT_ModePCSC.setFont(new Font("Tahoma", Font.BOLD, 12));
			OPT_ModePCSC.setBackground(GuiConfiguration.BACKCOLOR_LIGHT);
			OPT_ModePCSC.setForeground(GuiConfiguration.FORECOLOR_STRONG);
			OPT_ModePCSC.setText("Mode PC/SC forc\u00e9 (2 lecteurs PC/SC)");
			OPT_ModePCSC
			.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					modified = true;
					CBO_LecteurCPS.setEnabled(false);
					CBO_LecteurVitale.setEnabled(false);
					CBO_Refresh.setEnabled(false);
				}
			});
		}
		return OPT_ModePCSC;
	}

	/**
	 * This method initializes jTextPane1	
	 * 	
	 * @return javax.swing.JTextPane	
	 */
	private JTextPane getJTextPane1() {
		if (jTextPane1 == null) {
			jTextPane1 = new JTextPane();
			jTextPane1.setBounds(new Rectangle(41, 248, 552, 83));
			jTextPane1.setFont(new Font("Tahoma", Font.PLAIN, 12));
			jTextPane1.setForeground(GuiConfiguration.FORECOLOR_DARK);
			jTextPane1.setBackground(Color.white);
			jTextPane1
			.setText("En mode PC/SC forc\u00e9, cette application force l'utilisation de 2 lecteurs PC/SC quelles que soient les informations envoy\u00e9es par l'application externe. Ce mode n\u00e9cessite exactement 2 lecteurs PC/SC sur votre machine. Il n'est pas possible de piloter plus de 2 lecteurs PC/SC via ce mode, ni des lecteurs PSS.");
		}
		return jTextPane1;
	}

	/**
	 * This method initializes OPT_ModeMulti	
	 * 	
	 * @return javax.swing.JRadioButton	
	 */
	private JRadioButton getOPT_ModeMulti() {
		// Written as modeLecteur 2. Each click on this button relists the readers, which also
		// enables the combos and the refresh label.
		if (OPT_ModeMulti == null) {
			OPT_ModeMulti = new JRadioButton();
			OPT_ModeMulti.setBounds(new Rectangle(64, 350, 510, 21));
			OPT_ModeMulti.setFont(new Font("Tahoma", Font.BOLD, 12));
			OPT_ModeMulti.setBackground(GuiConfiguration.BACKCOLOR_LIGHT);
			OPT_ModeMulti.setForeground(GuiConfiguration.FORECOLOR_STRONG);
			OPT_ModeMulti.setText("Mode multi-lecteurs g\u00e9r\u00e9s par le PS");
			OPT_ModeMulti
			.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					modified = true;
					listerLecteurs();
				}
			});
		}
		return OPT_ModeMulti;
	}

	/**
	 * Fills both reader combos from the configuration returned by
	 * SesamVitaleMT.ssvLireConfiguration: the Base64 buffer is decoded into information groups,
	 * groups of type 67 supply PC/SC reader names, and when any group of type 61 is present, PSS
	 * entries are built from DemonMain.ressourcePS. canSaveLecteurs is false throughout so the
	 * combo listeners ignore the refill, and the finally block restores the cursor and sets it
	 * back to true even when decoding fails.
	 */
	private void listerLecteurs() {
		canSaveLecteurs = false;

		try {
			monForm.setCursor(new Cursor(Cursor.WAIT_CURSOR));
			CBO_LecteurCPS.setEnabled(true);
			CBO_LecteurVitale.setEnabled(true);
			CBO_Refresh.setEnabled(true);

			StreamSV rep = SesamVitaleMT.ssvLireConfiguration();
			// A non-zero error leaves the combos with their previous contents, but enabled.
			if (rep.getError() == 0) {
				// Décodage groupes
				Base64 b64 = new Base64();
				DecodageAPI decodeAPI = new DecodageAPI();

				ObjGrpInfo grps = decodeAPI.decodeBufferComplet(b64
						.decode(rep.getBuffer()));
				ObjGrpInfo grps67PCSC = grps
						.getFromType(67);
				ObjGrpInfo grps61PSS = grps
						.getFromType(61);

				// Both combos receive the same list in the same order: PSS entries first, then
				// PC/SC names.
				CBO_LecteurCPS.removeAllItems();
				CBO_LecteurVitale.removeAllItems();

				// Both indices start at 1, so row 0 and column 0 of ressourcePS are never listed.
				// Example: a non-empty ressourcePS[1][2] yields "Lecteur PSS bi-fente
				// [CANAL:1/LECTEUR:2]", the prefix that the PSS mirroring logic tests for.
				if (grps61PSS.size() > 0) {
					for (int idxCanal = 1; idxCanal < DemonMain.ressourcePS.length; idxCanal++) {
						for (int idxLecteur = 1; idxLecteur < DemonMain.ressourcePS[idxCanal].length; idxLecteur++) {
							if ((DemonMain.ressourcePS[idxCanal][idxLecteur] != null) 
									&& (DemonMain.ressourcePS[idxCanal][idxLecteur].length() > 0)) {
								CBO_LecteurCPS.addItem("Lecteur PSS bi-fente [CANAL:" + idxCanal +  "/LECTEUR:"+ idxLecteur + "]");
								CBO_LecteurVitale.addItem("Lecteur PSS bi-fente [CANAL:" + idxCanal +  "/LECTEUR:"+ idxLecteur + "]");
							}		
						}
					}
				}


				for (int i=0;i<grps67PCSC.size();i++) {
					GRP_0067 grp67 =(GRP_0067)grps67PCSC.elementAt(i);
					CBO_LecteurCPS.addItem(grp67.NomLecteurPCSC);
					CBO_LecteurVitale.addItem(grp67.NomLecteurPCSC);
				}							

				// Sélection objet de la combobox
				CBO_LecteurCPS.setSelectedItem(DemonMain.getRessourceLecteurCPS(false));
				// Both combos are reset to DemonMain's current resources. Because they are
				// editable, setSelectedItem shows a stored name even when it is not in the list.
				CBO_LecteurVitale.setSelectedItem(DemonMain.getRessourceLecteurVitale(false));
			}

		} catch (Exception f) {	
		} finally {
			monForm.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			canSaveLecteurs = true;
		}

	}

	/**
	 * This method initializes jTextPane11	
	 * 	
	 * @return javax.swing.JTextPane	
	 */
	private JTextPane getJTextPane11() {
		if (jTextPane11 == null) {
			jTextPane11 = new JTextPane();
			jTextPane11.setBounds(new Rectangle(42, 379, 552, 64));
			jTextPane11.setFont(new Font("Tahoma", Font.PLAIN, 12));
			jTextPane11.setForeground(GuiConfiguration.FORECOLOR_DARK);
			jTextPane11.setBackground(Color.white);
			jTextPane11
			.setText("En mode multi-lecteurs, le PS est invit\u00e9 \u00e0 choisir sur quel lecteur d\u00e9clencher la lecture. Ce mode outrepasse les informations envoy\u00e9es par l'application externe. Ce mode est r\u00e9serv\u00e9  \u00e0 des configurations tr\u00e8s sp\u00e9cifiques m\u00e9langeant plusieurs lecteurs PC/SC et PSS.");
		}
		return jTextPane11;
	}

	/**
	 * This method initializes jPanel6	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanel6() {
		// Hosts the CPS and Vitale combos and CBO_Refresh, a JLabel used as a refresh button, with
		// a hand cursor on hover and the default cursor on exit.
		if (jPanel6 == null) {
			CBO_Refresh = new JLabel();
			CBO_Refresh.setIcon(new ImageIcon(getClass().getResource("/img/ic_refresh_white_36dp.png")));
			CBO_Refresh.setLocation(new Point(444, 17));
			CBO_Refresh.setSize(new Dimension(64, 64));
			CBO_Refresh.setHorizontalAlignment(SwingConstants.CENTER);
			CBO_Refresh.setBackground(GuiConfiguration.SURFACE_LIGHT);
			CBO_Refresh.setText("");
			CBO_Refresh.setOpaque(true);
			CBO_Refresh.addMouseListener(new java.awt.event.MouseAdapter() {
				public void mouseExited(java.awt.event.MouseEvent e) {
					monForm.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				}
				public void mouseReleased(java.awt.event.MouseEvent e) {
					// The isEnabled check limits relisting to the times when listerLecteurs or
					// multi mode has enabled the label.
					if (CBO_Refresh.isEnabled()) {
						listerLecteurs();
					}
				}
			});
			CBO_Refresh.addMouseMotionListener(new java.awt.event.MouseMotionAdapter() {
				public void mouseMoved(java.awt.event.MouseEvent e) {
					monForm.setCursor(new Cursor(Cursor.HAND_CURSOR));
				}
			});
			jLabel42 = new JLabel();
			jLabel42.setBounds(new Rectangle(13, 56, 92, 26));
			jLabel42.setForeground(GuiConfiguration.FORECOLOR_DARK);
			jLabel42.setText("Carte Vitale :");
			jLabel3 = new JLabel();
			jLabel3.setBounds(new Rectangle(13, 16, 92, 26));
			jLabel3.setForeground(GuiConfiguration.FORECOLOR_DARK);
			jLabel3.setText("Carte CPS :");
			jPanel6 = new JPanel();
			jPanel6.setLayout(null);
			jPanel6.setBounds(new Rectangle(44, 441, 538, 103));
			jPanel6.setBackground(Color.white);
			jPanel6.add(jLabel3, null);
			jPanel6.add(jLabel42, null);
			jPanel6.add(getCBO_LecteurCPS(), null);
			jPanel6.add(getCBO_LecteurVitale(), null);
			jPanel6.add(CBO_Refresh, null);
		}
		return jPanel6;
	}

	/**
	 * This method initializes CBO_LecteurCPS	
	 * 	
	 * @return javax.swing.JComboBox	
	 */
	private JComboBox getCBO_LecteurCPS() {
		// Editable combo for the CPS reader; an entry typed by hand that is not in the list has
		// index -1 and is not stored, though lecteurs.properties is still rewritten with the
		// current resources.
		if (CBO_LecteurCPS == null) {
			CBO_LecteurCPS = new JComboBox<>();
			CBO_LecteurCPS.setBounds(new Rectangle(107, 14, 327, 30));
			CBO_LecteurCPS.setForeground(GuiConfiguration.FORECOLOR_DARK);
			CBO_LecteurCPS.setEditable(true);
			CBO_LecteurCPS.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// On a user change it stores the CPS resource in DemonMain, mirrors a PSS
					// choice into the Vitale resource and combo, then rewrites
					// lecteurs.properties. canSaveLecteurs is cleared during this work so the
					// setSelectedItem on the Vitale combo does not run that combo's listener in
					// return.
					if (canSaveLecteurs) {
						canSaveLecteurs = false;

						if (CBO_LecteurCPS.getSelectedIndex() > -1) {
							DemonMain.setRessourceLecteurCPS(CBO_LecteurCPS.getSelectedItem().toString());

							if (DemonMain.getRessourceLecteurCPS(false).startsWith("Lecteur PSS bi-fente")) {
								DemonMain.setRessourceLecteurVitale(DemonMain.getRessourceLecteurCPS(false));
								CBO_LecteurVitale.setSelectedItem(DemonMain.getRessourceLecteurCPS(false));
							}
						}
						ecritureFichierLecteurs();

						canSaveLecteurs = true;
					}					
				}
			});
		}
		return CBO_LecteurCPS;
	}

	/**
	 * This method initializes CBO_LecteurVitale	
	 * 	
	 * @return javax.swing.JComboBox	
	 */
	private JComboBox getCBO_LecteurVitale() {
		// Mirror of the CPS combo with the roles swapped: a PSS Vitale choice is copied to the CPS
		// resource and combo, under the same canSaveLecteurs guard.
		if (CBO_LecteurVitale == null) {
			CBO_LecteurVitale = new JComboBox<>();
			CBO_LecteurVitale.setBounds(new Rectangle(107, 56, 327, 30));
			CBO_LecteurVitale.setForeground(GuiConfiguration.FORECOLOR_DARK);
			CBO_LecteurVitale.setEditable(true);
			CBO_LecteurVitale.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					if (canSaveLecteurs) {
						canSaveLecteurs = false;

						if (CBO_LecteurVitale.getSelectedIndex()>-1) {
							DemonMain.setRessourceLecteurVitale(CBO_LecteurVitale.getSelectedItem().toString());

							if (DemonMain.getRessourceLecteurVitale(false).startsWith("Lecteur PSS bi-fente")) {
								DemonMain.setRessourceLecteurCPS(DemonMain.getRessourceLecteurVitale(false));
								CBO_LecteurCPS.setSelectedItem(DemonMain.getRessourceLecteurVitale(false));
							}
						}
						ecritureFichierLecteurs();

						canSaveLecteurs = true;
					}				
				}
			});
		}
		return CBO_LecteurVitale;
	}

	/**
	 * This method initializes CHK_KillGalss	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	private JCheckBox getCHK_KillGalss() {
		// Saved as killGalss ON when checked; loading turns it on only for ON.
		if (CHK_KillGalss == null) {
			CHK_KillGalss = new JCheckBox();
			CHK_KillGalss.setText("R\u00e9initialiser le Galss en cas de probl\u00e8mes d\u00e9tect\u00e9s sur le lecteur (non recommand\u00e9)");
			CHK_KillGalss.setForeground(GuiConfiguration.FORECOLOR_DARK);
			CHK_KillGalss.setFont(new Font("Tahoma", Font.PLAIN, 12));
			CHK_KillGalss.setBackground(Color.white);
			CHK_KillGalss.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					modified = true;
				}
			});
		}
		return CHK_KillGalss;
	}

	/**
	 * This method initializes CHK_CartesVirtuelles	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	private JCheckBox getCHK_CartesVirtuelles() {
		if (CHK_CartesVirtuelles == null) {
			CHK_CartesVirtuelles = new JCheckBox();
			CHK_CartesVirtuelles.setText("Utilisation des cartes virtuelles");
			CHK_CartesVirtuelles.setForeground(GuiConfiguration.FORECOLOR_DARK);
			CHK_CartesVirtuelles.setFont(new Font("Tahoma", Font.PLAIN, 12));
			CHK_CartesVirtuelles.setBackground(Color.white);
			CHK_CartesVirtuelles.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					modified = true;
				}
			});
		}
		return CHK_CartesVirtuelles;
	}

	/**
	 * This method initializes CHK_Mica	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	private JCheckBox getCHK_Mica() {
		// Checked means MICA is disabled; loadXMLConfig and saveXMLConfig both apply this
		// inversion to the mica element.
		if (CHK_Mica == null) {
			CHK_Mica = new JCheckBox();
			CHK_Mica.setText("D\u00e9sactiver MICA pour la lecture des cartes vitales");
			CHK_Mica.setForeground(GuiConfiguration.FORECOLOR_DARK);
			CHK_Mica.setFont(new Font("Tahoma", Font.PLAIN, 12));
			CHK_Mica.setBackground(Color.white);
			CHK_Mica.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					modified = true;
				}
			});
		}
		return CHK_Mica;
	}

	/**
	 * This method initializes PAN_LeftMenu	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPAN_LeftMenu() {
		// Each icon label switches the card on mouse release, shows a hand cursor while the mouse
		// moves over it, and restores the default cursor on exit. The panel shows the settings,
		// readers, debug and proxy labels in that order.
		if (PAN_LeftMenu == null) {
			FlowLayout flowLayout1 = new FlowLayout();
			flowLayout1.setVgap(20);
			LBL_Webapp = new JLabel();
			LBL_Webapp.setText("");
			LBL_Webapp.setHorizontalAlignment(SwingConstants.CENTER);
			LBL_Webapp.setIcon(new ImageIcon(getClass().getResource("/img/ic_extension_white_48dp.png")));
			LBL_Webapp.setPreferredSize(new Dimension(64, 64));
			LBL_Webapp.addMouseListener(new java.awt.event.MouseAdapter() {
				public void mouseExited(java.awt.event.MouseEvent e) {
					monForm.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				}
				public void mouseReleased(java.awt.event.MouseEvent e) {
					selectCard(CARD_WEBAPP);
				}
			});
			LBL_Webapp.addMouseMotionListener(new java.awt.event.MouseMotionAdapter() {
				public void mouseMoved(java.awt.event.MouseEvent e) {
					monForm.setCursor(new Cursor(Cursor.HAND_CURSOR));
				}
			});
			LBL_Proxy = new JLabel();
			LBL_Proxy.setText("");
			LBL_Proxy.setHorizontalAlignment(SwingConstants.CENTER);
			LBL_Proxy.setIcon(new ImageIcon(getClass().getResource("/img/ic_call_split_white_48dp.png")));
			LBL_Proxy.setPreferredSize(new Dimension(64, 64));
			LBL_Proxy.addMouseListener(new java.awt.event.MouseAdapter() {
				public void mouseExited(java.awt.event.MouseEvent e) {
					monForm.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				}
				public void mouseReleased(java.awt.event.MouseEvent e) {
					selectCard(CARD_PROXY);
				}
			});
			LBL_Proxy.addMouseMotionListener(new java.awt.event.MouseMotionAdapter() {
				public void mouseMoved(java.awt.event.MouseEvent e) {
					monForm.setCursor(new Cursor(Cursor.HAND_CURSOR));
				}
			});			
			LBL_Debug = new JLabel();
			LBL_Debug.setText("");
			LBL_Debug.setHorizontalAlignment(SwingConstants.CENTER);
			LBL_Debug.setIcon(new ImageIcon(getClass().getResource("/img/ic_bug_report_white_48dp.png")));
			LBL_Debug.setPreferredSize(new Dimension(64, 64));
			LBL_Debug.addMouseListener(new java.awt.event.MouseAdapter() {
				public void mouseExited(java.awt.event.MouseEvent e) {
					monForm.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				}
				public void mouseReleased(java.awt.event.MouseEvent e) {
					selectCard(CARD_DEBUG);
				}
			});
			LBL_Debug.addMouseMotionListener(new java.awt.event.MouseMotionAdapter() {
				public void mouseMoved(java.awt.event.MouseEvent e) {
					monForm.setCursor(new Cursor(Cursor.HAND_CURSOR));
				}
			});			
			LBL_Lecteurs = new JLabel();
			LBL_Lecteurs.setText("");
			LBL_Lecteurs.setIcon(new ImageIcon(getClass().getResource("/img/ic_sim_card_white_48dp.png")));
			LBL_Lecteurs.setHorizontalAlignment(SwingConstants.CENTER);
			LBL_Lecteurs.setPreferredSize(new Dimension(64, 64));
			LBL_Lecteurs.addMouseListener(new java.awt.event.MouseAdapter() {
				public void mouseExited(java.awt.event.MouseEvent e) {
					monForm.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				}
				public void mouseReleased(java.awt.event.MouseEvent e) {
					selectCard(CARD_LECTEURS);
				}
			});
			LBL_Lecteurs.addMouseMotionListener(new java.awt.event.MouseMotionAdapter() {
				public void mouseMoved(java.awt.event.MouseEvent e) {
					monForm.setCursor(new Cursor(Cursor.HAND_CURSOR));
				}
			});
			LBL_Settings = new JLabel();
			LBL_Settings.setText("");
			LBL_Settings.setIcon(new ImageIcon(getClass().getResource("/img/ic_settings_applications_white_48dp.png")));
			LBL_Settings.setHorizontalAlignment(SwingConstants.CENTER);
			LBL_Settings.setPreferredSize(new Dimension(64, 64));
			LBL_Settings.addMouseListener(new java.awt.event.MouseAdapter() {
				public void mouseExited(java.awt.event.MouseEvent e) {
					monForm.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				}
				public void mouseReleased(java.awt.event.MouseEvent e) {
					selectCard(CARD_SETTINGS);
				}
			});
			LBL_Settings.addMouseMotionListener(new java.awt.event.MouseMotionAdapter() {
				public void mouseMoved(java.awt.event.MouseEvent e) {
					monForm.setCursor(new Cursor(Cursor.HAND_CURSOR));
				}
			});
			PAN_LeftMenu = new JPanel();
			PAN_LeftMenu.setLayout(flowLayout1);
			PAN_LeftMenu.setPreferredSize(new Dimension(96, 96));
			PAN_LeftMenu.setBackground(GuiConfiguration.BACKCOLOR_STRONG);
			PAN_LeftMenu.add(LBL_Settings, null);
			PAN_LeftMenu.add(LBL_Lecteurs, null);
			PAN_LeftMenu.add(LBL_Debug, null);
			PAN_LeftMenu.add(LBL_Proxy, null);
		}
		return PAN_LeftMenu;
	}

	/**
	 * This method initializes PAN_Cards	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPAN_Cards() {
		// Registers each panel under its own name so selectCard can show it through getName().
		// getPAN_Settings is called first, which the debug and proxy panels depend on for their
		// labels.
		if (PAN_Cards == null) {

			PAN_Cards = new JPanel();
			PAN_Cards.setLayout(new CardLayout());
			PAN_Cards.add(getPAN_Settings(), getPAN_Settings().getName());
			PAN_Cards.add(getPAN_Lecteurs(), getPAN_Lecteurs().getName());
			PAN_Cards.add(getPAN_Debug(), getPAN_Debug().getName());
			PAN_Cards.add(getPAN_Proxy(), getPAN_Proxy().getName());
			PAN_Cards.add(getPAN_Webapp(), getPAN_Webapp().getName());
		}
		return PAN_Cards;
	}

	/**
	 * This method initializes PAN_Debug	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPAN_Debug() {
		// Maintenance card: the profile combo, the EVP URL and the checkbox grid, plus jLabel82
		// and jLabel21, which getPAN_Settings creates.
		if (PAN_Debug == null) {
			jLabel831 = new JLabel();
			jLabel831.setFont(GuiConfiguration.MAINFONT_14B);
			jLabel831.setForeground(GuiConfiguration.FORECOLOR_STRONG);
			jLabel831.setOpaque(true);
			jLabel831.setText("  Param\u00e9trages pour la maintenance");
			jLabel831.setLocation(new Point(15, 35));
			jLabel831.setSize(new Dimension(609, 36));
			jLabel831.setBackground(GuiConfiguration.BACKCOLOR_LIGHT);
			PAN_Debug = new JPanel();
			PAN_Debug.setLayout(null);
			PAN_Debug.setName("PAN_Debug");
			PAN_Debug.setBackground(Color.white);
			PAN_Debug.add(jLabel831, null);
			PAN_Debug.add(jLabel82, null);
			PAN_Debug.add(getCBO_Profils(), null);
			PAN_Debug.add(jLabel21, null);
			PAN_Debug.add(getTXT_URLEVP(), null);
			PAN_Debug.add(getJPanel3(), null);
		}
		return PAN_Debug;
	}

	/**
	 * This method initializes PAN_Proxy	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPAN_Proxy() {
		// Adds the three labels created in getPAN_Settings; they would be null here if this getter
		// ran first.
		if (PAN_Proxy == null) {
			PAN_Proxy = new JPanel();
			PAN_Proxy.setLayout(null);
			PAN_Proxy.setName("PAN_Proxy");
			PAN_Proxy.setBackground(Color.white);
			PAN_Proxy.add(jLabel811, null);
			PAN_Proxy.add(jLabel812, null);
			PAN_Proxy.add(jLabel813, null);
			PAN_Proxy.add(getTXT_PROXYHOST(), null);
			PAN_Proxy.add(getTXT_PROXYPORT(), null);
		}
		return PAN_Proxy;
	}

	/**
	 * This method initializes PAN_Webapp	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPAN_Webapp() {
		// Empty card registered in PAN_Cards under the name PAN_Webapp and shown by
		// selectCard(CARD_WEBAPP).
		if (PAN_Webapp == null) {
			PAN_Webapp = new JPanel();
			PAN_Webapp.setLayout(null);
			PAN_Webapp.setName("PAN_Webapp");
			PAN_Webapp.setBackground(Color.white);
		}
		return PAN_Webapp;
	}

	/**
	 * This method initializes CHK_GroupesSSV	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	private JCheckBox getCHK_GroupesSSV() {
		if (CHK_GroupesSSV == null) {
			CHK_GroupesSSV = new JCheckBox();
			CHK_GroupesSSV.setBackground(Color.white);
			CHK_GroupesSSV.setForeground(GuiConfiguration.FORECOLOR_DARK);
			CHK_GroupesSSV.setText("Visualisation des groupes de donn\u00e9es SSV / B2");
			CHK_GroupesSSV.setFont(new Font("Tahoma", Font.PLAIN, 12));
			CHK_GroupesSSV.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					modified = true;    
				}
			});
		}
		return CHK_GroupesSSV;
	}

	/**
	 * This method initializes CHK_GroupesSRT	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	private JCheckBox getCHK_GroupesSRT() {
		if (CHK_GroupesSRT == null) {
			CHK_GroupesSRT = new JCheckBox();
			CHK_GroupesSRT.setBackground(Color.white);
			CHK_GroupesSRT.setForeground(GuiConfiguration.FORECOLOR_DARK);
			CHK_GroupesSRT.setText("Visualisation des groupes de donn\u00e9es SRT");
			CHK_GroupesSRT.setFont(new Font("Tahoma", Font.PLAIN, 12));
			CHK_GroupesSRT.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					modified = true;    
				}
			});
		}
		return CHK_GroupesSRT;
	}

	/**
	 * WinButton is used as a JPanel; the click is handled on mouse release and runs saveAction.
	 */
	private JPanel getBTO_Save() {
		if (BTO_Save == null) {
			BTO_Save = new WinButton("Enregistrer",
					0);
			BTO_Save.addMouseListener(new java.awt.event.MouseAdapter() {

				public void mouseReleased(java.awt.event.MouseEvent e) {
					saveAction();
				}
			});
		}
		return BTO_Save;
	}

	private JPanel getBTO_Cancel() {
		if (BTO_Cancel == null) {
			BTO_Cancel = new WinButton("Annuler",
					1);
			BTO_Cancel.addMouseListener(new java.awt.event.MouseAdapter() {
				public void mouseReleased(java.awt.event.MouseEvent e) {
					cancelAction();
				}
			});
		}
		return BTO_Cancel;
	}

	/**
	 * This method initializes jPanel3	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanel3() {
		// An eight-row grid, one row for each maintenance checkbox, in the order they are added.
		if (jPanel3 == null) {
			GridLayout gridLayout2 = new GridLayout();
			gridLayout2.setRows(8);
			jPanel3 = new JPanel();
			jPanel3.setBackground(Color.white);
			jPanel3.setSize(new Dimension(582, 250));
			jPanel3.setLocation(new Point(41, 88));
			jPanel3.setLayout(gridLayout2);
			jPanel3.add(getCHK_CartesVirtuelles(), null);
			jPanel3.add(getCHK_GroupesSSV(), null);
			jPanel3.add(getCHK_GroupesSRT(), null);
			jPanel3.add(getCHK_GroupesSTS(), null);
			jPanel3.add(getCHK_TracesTSV(), null);
			jPanel3.add(getCHK_ModeECF(), null);
			jPanel3.add(getCHK_KillGalss(), null);
			jPanel3.add(getCHK_Mica(), null);
		}
		return jPanel3;
	}

	/**
	 * This method initializes CHK_GroupesSTS	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	private JCheckBox getCHK_GroupesSTS() {
		if (CHK_GroupesSTS == null) {
			CHK_GroupesSTS = new JCheckBox();
			CHK_GroupesSTS.setBackground(Color.white);
			CHK_GroupesSTS.setForeground(GuiConfiguration.FORECOLOR_DARK);
			CHK_GroupesSTS.setText("Visualisation des groupes de donn\u00e9es STS");
			CHK_GroupesSTS.setFont(new Font("Tahoma", Font.PLAIN, 12));
			CHK_GroupesSTS.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					modified = true;    
				}
			});
		}
		return CHK_GroupesSTS;
	}

	/**
	 * This method initializes CHK_TracesTSV	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	private JCheckBox getCHK_TracesTSV() {
		if (CHK_TracesTSV == null) {
			CHK_TracesTSV = new JCheckBox();
			CHK_TracesTSV.setBackground(Color.white);
			CHK_TracesTSV.setForeground(GuiConfiguration.FORECOLOR_DARK);
			CHK_TracesTSV.setText("Visualisation des traces des appels aux t\u00e9l\u00e9services");
			CHK_TracesTSV.setFont(new Font("Tahoma", Font.PLAIN, 12));
			CHK_TracesTSV.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					modified = true;    
				}
			});
		}
		return CHK_TracesTSV;
	}

	/**
	 * This method initializes CBO_IdCompatibility	
	 * 	
	 * @return javax.swing.JComboBox	
	 */
	private JComboBox getCBO_IdCompatibility() {
		// Items come from initCBO; loadXMLConfig disables the combo when the file exists.
		if (CBO_IdCompatibility == null) {
			CBO_IdCompatibility = new JComboBox<>();
			CBO_IdCompatibility.setBounds(new Rectangle(216, 214, 178, 20));
		}
		return CBO_IdCompatibility;
	}

	/**
	 * Declared next to its getter. It is loaded from DaemonConfiguration.tomcatPort, checked
	 * together with the client settings, saved as webserverTC/port, and has no key listener.
	 */
	private LimitedTextFieldPro TXT_PORTTOMCAT = null;

	/**
	 * This method initializes TXT_PORTTOMCAT	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private LimitedTextFieldPro getTXT_PORTTOMCAT() {
		if (TXT_PORTTOMCAT == null) {
			TXT_PORTTOMCAT = new LimitedTextFieldPro();
			TXT_PORTTOMCAT.setBounds(new Rectangle(371, 480, 63, 20));
			TXT_PORTTOMCAT.setMaxLength(5);
			TXT_PORTTOMCAT.setFont(new Font("Tahoma", Font.PLAIN, 12));
		}
		return TXT_PORTTOMCAT;
	}

}
