package fr.pelneno;
import fr.pelneno.gui.DaemonGuiTools;
import fr.pelneno.gui.visualEditor.FRM_Question;
import fr.pelneno.gui.visualEditor.FRM_Question2;
import fr.pelneno.gui.visualEditor.FRM_Question3;
import fr.pelneno.gui.windowBuilder.FRM_GroupesInformations;
import fr.pelneno.gui.windowBuilder.FRM_Popup;
import fr.pelneno.jfse.serveur.ExchangeMessage;
import fr.pelneno.jfse.serveur.decodageAPI.Base64;
import fr.pelneno.socket.ConnexionSocket_Demon;
import fr.pelneno.utils.CartesVirtuelles;
import fr.pelneno.utils.Utilitaires;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Properties;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.jdom.Element;

public class TraitementSV {
	public static final Logger logger = LogManager.getLogger(TraitementSV.class);
	
	/**
	 * Socket de dialogue avec le serveur
	 */
	public ConnexionSocket_Demon sckDemon 		= null;

	

	/**
	 * Mode ECF (1 ou 2 : mode ECF actif)
	 */
	private int modeECF = 0;

	private DaemonGuiTools daemonGuiTools = null;


//-----------------------------------------------------------------------------------------------
//
//  fctImpulsion
//
//-----------------------------------------------------------------------------------------------

	/**
	 * Execute la fonction Impulsion qui affirme au serveur que le daemon est en vie.
	 * @param root
	 */
	private ExchangeMessage fctImpulsion(Element root) {
		logger.info("Execution de la fonction : IMPULSION");
		ExchangeMessage out = null;
		sckDemon.pingServer.setStatut(2);
		if(daemonGuiTools.getDaemonFrame()!=null) daemonGuiTools.getDaemonFrame().setFonctionExecutee("Impulsion");;


		out = generateRequest("impulsion","<id>"+root.getChild("function").getChild("buffer").getChild("id").getValue()+"</id>",0,0);
		if (sckDemon!=null) sckDemon.sendCommand(out);
		if(daemonGuiTools.getDaemonFrame()!=null) daemonGuiTools.getDaemonFrame().setErreur(0);
		return out;
	}

//-----------------------------------------------------------------------------------------------
//
//  fctPingOn
//
//-----------------------------------------------------------------------------------------------

	/**
	 * Lance la fonction fctPingOn qui passe le ping du daemon en mode PING-ON
	 *
	 */
	private void fctPingOn() {
		logger.info("Execution de la fonction : PING-ON");
		sckDemon.pingServer.setStatut(1);  // passage en ping-on
	}

//-----------------------------------------------------------------------------------------------
//
//  fctShowApiFrame
//
//-----------------------------------------------------------------------------------------------

	/**
	 * Execute la fonction fctShowApiFrame
	 * @param root
	 * @param APItype
	 * @return
	 */
	private ExchangeMessage fctShowApiFrame(Element root, int APItype) {
		ExchangeMessage out = null;
		if (APItype==0||(DaemonConfiguration.afficherGroupesInformationsSTS&&APItype==1)) {

			logger.info("Execution de la fonction : SHOW_API_FRAME");
			if(daemonGuiTools.getDaemonFrame()!=null) daemonGuiTools.getDaemonFrame().setFonctionExecutee("SHOWAPIFRAME");

			try {
				Element buf = root.getChild("function").getChild("buffer");
				List<Element> lstElt = buf.getChildren("GRP");

				for (int i=0 ; i<lstElt.size() ; i++) {
					StreamSV str = new StreamSV();
					Element record = lstElt.get(i);
					str.setBuffer(record.getChild("BUFFER").getValue());
					str.setError(new Integer(record.getChild("ERROR").getValue()));

					String title  = record.getChild("TITLE").getValue();
					boolean decode = true;
					if (record.getChild("DECODE")!=null) if (record.getChild("DECODE").getValue().equals("0")) decode=false;
					new FRM_GroupesInformations(title,str,decode,true,true,true);
				}
			} catch(Exception e) {
				logger.error("Erreur dans la fonction fctShowApiFrame",e);
			}
		}
		out = generateRequest("showApiFrame","",0,0);
		if (sckDemon!=null) sckDemon.sendCommand(out);
		if(daemonGuiTools.getDaemonFrame()!=null) daemonGuiTools.getDaemonFrame().setErreur(0);
		return out;
	}

//-----------------------------------------------------------------------------------------------
//
//  fctPoserQuestion3
//
//-----------------------------------------------------------------------------------------------

	/**
	 * Execute la fonction fctPoserQuestion3
	 * @param root
	 */
	private void fctPoserQuestion3(Element root) {
		logger.info("Execution de la fonction : POSER_QUESTION3");
		ExchangeMessage out = null;
		if(daemonGuiTools.getDaemonFrame()!=null) daemonGuiTools.getDaemonFrame().setFonctionExecutee("POSERQUESTION3");
		if (!DaemonConfiguration.modeSilencieux) {
			FRM_Question3 frmQuestion = new FRM_Question3(root,sckDemon);
			frmQuestion.setVisible(true);
			while (frmQuestion.isVisible()) {
				try{Thread.sleep(500);}catch(Exception e){}  // Attente de la fermeture effective de la popup
			}
		} else {
			if (sckDemon!=null) sckDemon.sendCommand(generateRequest("poserQuestion","",0,0));
			if(daemonGuiTools.getDaemonFrame()!=null) daemonGuiTools.getDaemonFrame().setErreur(0);
		}
	}



//-----------------------------------------------------------------------------------------------
//
//  fctPoserQuestion2
//
//-----------------------------------------------------------------------------------------------

	/**
	 * Execute la fonction fctPoserQuestion2
	 * @param root
	 */
	private void fctPoserQuestion2(Element root) {
		logger.info("Execution de la fonction : POSER_QUESTION2");
		if(daemonGuiTools.getDaemonFrame()!=null) daemonGuiTools.getDaemonFrame().setFonctionExecutee("POSERQUESTION2");
		if (!DaemonConfiguration.modeSilencieux) {
			FRM_Question2 frmQuestion = new FRM_Question2(root,sckDemon);
			frmQuestion.setVisible(true);
			while (frmQuestion.isVisible()) {
				try{Thread.sleep(500);}catch(Exception e){}  // Attente de la fermeture effective de la popup
			}
		} else {
			if (sckDemon!=null) sckDemon.sendCommand(generateRequest("poserQuestion","0",0,0));
			if(daemonGuiTools.getDaemonFrame()!=null) daemonGuiTools.getDaemonFrame().setErreur(0);
		}
	}

//-----------------------------------------------------------------------------------------------
//
//  fctPoserQuestion
//
//-----------------------------------------------------------------------------------------------

	/**
	 * Execute la fonction fctPoserQuestion
	 * @param root
	 */
	private void fctPoserQuestion(Element root) {
		logger.info("Execution de la fonction : POSER_QUESTION");
		if(daemonGuiTools.getDaemonFrame()!=null) daemonGuiTools.getDaemonFrame().setFonctionExecutee("POSERQUESTION");
		FRM_Question frmQuestion = new FRM_Question(root,sckDemon);
		frmQuestion.setVisible(true);
		while (frmQuestion.isVisible()) {
			try{Thread.sleep(500);}catch(Exception e){}  // Attente de la fermeture effective de la popup
		}
	}

//-----------------------------------------------------------------------------------------------
//
//  fctConfirmDialog
//
//-----------------------------------------------------------------------------------------------

	/**
	 * Execute la fonction fctConfirmDialog, qui affiche une boite de confirmation et retourne son resultat au serveur.
	 * @param root
	 * @return
	 */
	private ExchangeMessage fctConfirmDialog(Element root) {
		logger.info("Execution de la fonction : CONFIRM_DIALOG");
		ExchangeMessage out = null;
		if(daemonGuiTools.getDaemonFrame()!=null) daemonGuiTools.getDaemonFrame().setFonctionExecutee("CONFIRMDIALOG");
		if (DaemonConfiguration.modeSilencieux) {
			// Mode silencieux : reponse vide, sans affichage
			String bufferReturn = "<reponse></reponse>";
			out = generateRequest("confirmDialog",bufferReturn,0,0);
			if (sckDemon!=null) sckDemon.sendCommand(out);
		} else {
			Element buffer = root.getChild("function").getChild("buffer");
			FRM_Popup frm = new FRM_Popup(1,buffer);
			int retValue = frm.getReturnValue();
			String bufferReturn = "<reponse>"+retValue+"</reponse>";
			out = generateRequest("confirmDialog",bufferReturn,0,0);
			if (sckDemon!=null) sckDemon.sendCommand(out);
			if(daemonGuiTools.getDaemonFrame()!=null) daemonGuiTools.getDaemonFrame().setErreur(0);
		}
		return out;
	}



//-----------------------------------------------------------------------------------------------
//
//  fctPopupDialog
//
//-----------------------------------------------------------------------------------------------

	/**
	 * Execute la fonction fctPopupDialog qui formate un message pour une fenetre d'information
	 * @param root
	 * @return
	 */
	private ExchangeMessage fctPopupDialog(Element root) {
		logger.info("Execution de la fonction : POPUP_DIALOG");
		ExchangeMessage out = null;
		if(daemonGuiTools.getDaemonFrame()!=null) daemonGuiTools.getDaemonFrame().setFonctionExecutee("POPUPDIALOG");

		Element buffer = root.getChild("function").getChild("buffer");
		new FRM_Popup(0,buffer);

		out = generateRequest("popupDialog","",0,0);
		if (sckDemon!=null) sckDemon.sendCommand(out);
		if(daemonGuiTools.getDaemonFrame()!=null) daemonGuiTools.getDaemonFrame().setErreur(0);
		return out;
	}

//-----------------------------------------------------------------------------------------------
//
//  fctUtiliserCarteVirtuelle
//
//-----------------------------------------------------------------------------------------------

	/**
	 * Execute la fonction fctUtiliserCarteVirtuelle
	 * @param root
	 * @return
	 */
	private ExchangeMessage fctUtiliserCarteVirtuelle(Element root) {
		logger.info("Execution de la fonction : UTILISER_CARTE_VIRTUELLE");
		ExchangeMessage out = null;
		if(daemonGuiTools.getDaemonFrame()!=null) daemonGuiTools.getDaemonFrame().setFonctionExecutee("UTILISER_CARTE_VIRTUELLE");

		Element buf = root.getChild("function").getChild("buffer");
		String noCarte  = "";
		int typeCarte = -1;
		try {
			noCarte  = buf.getChild("noCarte").getValue();
		} catch(Exception e) { }
		try {
			typeCarte = new Integer(buf.getChild("typeCarte").getValue());
		} catch(Exception e) { }

		int rep = 0;
		if (noCarte.length()>0&&typeCarte>-1) {
			CartesVirtuelles cv = new CartesVirtuelles(SesamVitaleMT.getSocle());
			rep = cv.valideCarte(noCarte,typeCarte);
		}

		out = generateRequest("setCarteVirtuelle",""+rep,0,0);
		if (sckDemon!=null) sckDemon.sendCommand(out);
		if(daemonGuiTools.getDaemonFrame()!=null) daemonGuiTools.getDaemonFrame().setErreur(0);
		return out;
	}

//-----------------------------------------------------------------------------------------------
//
//  fctUpdateSesamIniModeCas
//
//-----------------------------------------------------------------------------------------------

	/**
	 * Execute la fonction fctUpdateSesamIniModeCas
	 * @param root
	 * @return
	 */
	private ExchangeMessage fctUpdateSesamIniModeCas(Element root) {
		logger.info("Execution de la fonction : SESAM_INI MODE CAS");
		ExchangeMessage out = null;
		if(daemonGuiTools.getDaemonFrame()!=null) daemonGuiTools.getDaemonFrame().setFonctionExecutee("SESAM_INI_MODE_CAS");

		Element buf = root.getChild("function").getChild("buffer");
		boolean modeCAS  = true;
		try {
			int val = new Integer(buf.getChild("modeCAS").getValue());
			if (val==0) modeCAS = false;
		} catch(Exception e) { }

		int rep = 0;
		CartesVirtuelles cv = new CartesVirtuelles(SesamVitaleMT.getSocle());
		rep = cv.update_sesam_ini_modeCAS(modeCAS);

		out = generateRequest("setSesamIniModeCAS",""+rep,0,0);
		if (sckDemon!=null) sckDemon.sendCommand(out);
		if(daemonGuiTools.getDaemonFrame()!=null) daemonGuiTools.getDaemonFrame().setErreur(0);
		return out;
	}




//-----------------------------------------------------------------------------------------------
//
//  fctSupprimerCarteVirtuelle
//
//-----------------------------------------------------------------------------------------------

	/**
	 * Execute la fonction fctSupprimerCarteVirtuelle
	 * @return
	 */
	private ExchangeMessage fctSupprimerCarteVirtuelle() {
		logger.info("Execution de la fonction : SUPPRIMER_CARTE_VIRTUELLE");
		ExchangeMessage out = null;
		if(daemonGuiTools.getDaemonFrame()!=null) daemonGuiTools.getDaemonFrame().setFonctionExecutee("SUPPRIMER_CARTE_VIRTUELLE");

		int rep = 0;
		CartesVirtuelles cv = new CartesVirtuelles(SesamVitaleMT.getSocle());
		rep = cv.reinitSesam_ini();

		out = generateRequest("razCarteVirtuelle",""+rep,0,0);
		if (sckDemon!=null) sckDemon.sendCommand(out);

		if(daemonGuiTools.getDaemonFrame()!=null) daemonGuiTools.getDaemonFrame().setErreur(0);

		return out;
	}


//-----------------------------------------------------------------------------------------------
//
//  fctAccess
//
//-----------------------------------------------------------------------------------------------

	/**
	 * Execute la fonction fctAccess : enregistre la clef RSA publique du serveur et lui renvoie les informations du daemon.
	 * @param root
	 */
	private void fctAccess(Element root) {
		boolean mustRestart = false;
		logger.info("Execution de la fonction : ACCESS");
		if(daemonGuiTools.getDaemonFrame()!=null) daemonGuiTools.getDaemonFrame().setFonctionExecutee("ACCESS");

		Utilitaires util=new Utilitaires();

		Element publicKeyNode = root.getChild("function").getChild("buffer").getChild("publicKey");
		Element securityDialect = root.getChild("function").getChild("buffer").getChild("securityDialect");

		Element socleApiNode = root.getChild("function").getChild("buffer").getChild("socle");
		Element serveurVersion = root.getChild("function").getChild("buffer").getChild("serveurVersion");

		if (serveurVersion!=null) DaemonConfiguration.serveurVersion = serveurVersion.getValue();

		Base64 b64 = new Base64();
		if (publicKeyNode!=null) {
			byte[] publicKey = b64.decode(publicKeyNode.getValue());
			if (publicKey.length>0) {
				sckDemon.setRSAPublicKey(b64.decode(publicKeyNode.getValue()));
			}
		}
		if (securityDialect != null) {
			sckDemon.securityDialect = securityDialect.getValue().toUpperCase();
		}

		StreamSV str = SesamVitaleMT.ssvLireConfiguration();

		// On definit le mode ECF en fonction de modeECF.
	    int modeECFtrouve = 0;
	    if (modeECF==1||modeECF==2) modeECFtrouve = 1;

		// On verifie si le socle de l'API est le meme que le socle de configuration
		if (socleApiNode!=null) {
			String socleApi = socleApiNode.getValue();
			logger.info("Serveur JFSE avec socle API SV : "+socleApi);
			OutputStream out = null;
			try {
				// Modification du fichier de configuration
		        Properties props = new Properties();
		        props.setProperty("socle",socleApi);
		        out = new FileOutputStream(new File("socle.properties"));
		        props.store(out,"");
		        if (out!=null) {
		        	try { out.close(); out = null; } catch(Exception e) { }
		        }
			} catch (Exception e) {
				logger.error("Impossible de modifier le fichier socle.properties",e);
				if (out!=null) {
		        	try { out.close(); } catch(Exception e1) { }
				}
			}
			if (!SesamVitaleMT.getSocle().equals(socleApi)) {
				reinitAPISesamVitale();
				mustRestart = true;
			}
		}

		String outputBuf =  "<modeECF>"+modeECFtrouve+"</modeECF>"+
				            "<serialnumber>"+util.xmlFormat(daemonGuiTools.getMyDaemon().getSerialNumber())+"</serialnumber>"+
		                    "<ssvinfo>"+str.getBuffer()+"</ssvinfo>"+
		                    "<version>"+DemonMain.CONST_DAEMON_VERSION+"</version>"+
		                    "<port>"+DaemonConfiguration.webServerPort+"</port>"+
		                    "<tomcatPort>"+DaemonConfiguration.tomcatPort+"</tomcatPort>"+
		                    "<automap>"+(DaemonConfiguration.automap?1:0)+"</automap>";
		if (sckDemon!=null) sckDemon.sendCommand(generateRequest("access",outputBuf,str.getError(),0),true,modeECF);
		if (mustRestart) {
			// Le daemon doit etre redemarre
			logger.warn("Serveur avec socle d'API diff\u00e9rent - Red\u00e9marrage du lecteur de cartes");
			Utilitaires.restartDaemon();
		}
	}

//-----------------------------------------------------------------------------------------------
//
//  fctMajAPI
//
//-----------------------------------------------------------------------------------------------

	/**
	 * Execute la fonction fctMajAPI
	 * @param root
	 */
	private ExchangeMessage fctMajAPI(Element root) {
		logger.info("Execution de la fonction : majAPI");
		ExchangeMessage out = null;
		if(daemonGuiTools.getDaemonFrame()!=null) daemonGuiTools.getDaemonFrame().setFonctionExecutee("majAPI");

		StreamSV ssvConfig = SesamVitaleMT.ssvLireConfiguration();
		StreamSV srtConfig = SesamVitaleMT.srtLireVersion();
		StreamSV stsConfig = SesamVitaleMT.stsLireVersion();

		int codeErreur = 0;
		if (stsConfig.getError()!=0) codeErreur = stsConfig.getError();
		if (srtConfig.getError()!=0) codeErreur = srtConfig.getError();
		if (ssvConfig.getError()!=0) codeErreur = ssvConfig.getError();


			out = generateRequest("majAPI","<record><ssv>"+ssvConfig.getBuffer()+"</ssv>"+
					         "<srt>"+srtConfig.getBuffer()+"</srt>"+
					         "<sts>"+stsConfig.getBuffer()+"</sts>"+
					         "</record>",
					         codeErreur,0);
			if (sckDemon!=null) sckDemon.sendCommand(out);
			if(daemonGuiTools.getDaemonFrame()!=null) daemonGuiTools.getDaemonFrame().setErreur(codeErreur);

		return out;
	}

//-----------------------------------------------------------------------------------------------
//
//  fctSetMajAPI
//
//-----------------------------------------------------------------------------------------------

	/**
	 * Execute la fonction fctSetMajAPI
	 * @param root
	 */
	private ExchangeMessage fctSetMajAPI(Element root) {
		logger.info("Execution de la fonction : setMajAPI");
		ExchangeMessage out = null;
		if(daemonGuiTools.getDaemonFrame()!=null) daemonGuiTools.getDaemonFrame().setFonctionExecutee("setMajAPI");

		try {
			SesamVitaleMT.setModeSV140(new Integer(root.getChild("function").getChild("buffer").getChild("record").getChild("modeSV140").getValue()));
			SesamVitaleMT.setVersionBibliothequeSRT(new Integer(root.getChild("function").getChild("buffer").getChild("record").getChild("versionBibliothequeSRT").getValue()));
			if(daemonGuiTools.getDaemonFrame()!=null) daemonGuiTools.getDaemonFrame().setErreur(0);
		} catch(Exception e) { }
		out = generateRequest("setMajAPI","",0,0);
		if (sckDemon!=null) sckDemon.sendCommand(out);
		return out;
	}

//-----------------------------------------------------------------------------------------------
//
//  fctGetMajAPI
//
//-----------------------------------------------------------------------------------------------

	/**
	 * Execute la fonction fctGetMajAPI
	 * @param root
	 */
	private ExchangeMessage fctGetMajAPI(Element root) {
		logger.info("Execution de la fonction : getMajAPI");
		ExchangeMessage out = null;
		if(daemonGuiTools.getDaemonFrame()!=null) daemonGuiTools.getDaemonFrame().setFonctionExecutee("getMajAPI");

		out = generateRequest("getMajAPI","<record><modeSV140>"+SesamVitaleMT.getModeSV140()+"</modeSV140>"+
		                                  "<versionBibliothequeSRT>"+SesamVitaleMT.getVersionBibliothequeSRT()+"</versionBibliothequeSRT>"+
		                                  "</record>",0,0);

		if (sckDemon!=null) sckDemon.sendCommand(out);
		if(daemonGuiTools.getDaemonFrame()!=null) daemonGuiTools.getDaemonFrame().setErreur(0);
		return out;
	}

//-----------------------------------------------------------------------------------------------
//
//  fctSSV_LireConfig
//
//-----------------------------------------------------------------------------------------------

	/**
	 * Execute la fonction fctSSV_LireConfig de fournir les informations sur le socle SSV
	 * @param root
	 */
	private ExchangeMessage fctSSV_LireConfig(Element root) {
		logger.info("Execution de la fonction : SSV_LireConfig");
		ExchangeMessage out = null;
		if(daemonGuiTools.getDaemonFrame()!=null) daemonGuiTools.getDaemonFrame().setFonctionExecutee("SSV_LireConfig");

		StreamSV str = SesamVitaleMT.ssvLireConfiguration();
		if (DaemonConfiguration.afficherGroupesInformationsSSV) new FRM_GroupesInformations("SSV_LireConfig (sortie)",str,true,true,true,true);

		out = generateRequest("SSV_LireConfig",str.getBuffer(),str.getError(),0);
		if (sckDemon!=null) sckDemon.sendCommand(out);
		if(daemonGuiTools.getDaemonFrame()!=null) daemonGuiTools.getDaemonFrame().setErreur(str.getError());
		return out;
	}

//-----------------------------------------------------------------------------------------------
//
//  fctSRT_LireVersion
//
//-----------------------------------------------------------------------------------------------

	/**
	 * Execute la fonction fctSRT_LireVersion de fournir les informations sur le socle SRT.
	 * @param root
	 */
	@SuppressWarnings("unused")
	private ExchangeMessage fctSRT_LireVersion(Element root) {
		logger.info("Execution de la fonction : SRT_LireVersion");
		ExchangeMessage out = null;
		if(daemonGuiTools.getDaemonFrame()!=null) daemonGuiTools.getDaemonFrame().setFonctionExecutee("SRT_LireVersion");
		SesamVitaleMT.srtTermLIB();
		SesamVitaleMT.srtInitLIB2(SesamVitaleMT.getSesamIniPath());
		StreamSV str = SesamVitaleMT.srtLireVersion();
		if (DaemonConfiguration.afficherGroupesInformationsSRT) new FRM_GroupesInformations("SRT_LireVersion (sortie)",str,true,true,true,true);

		out = generateRequest("SRT_LireVersion",str.getBuffer(),str.getError(),0);
		if (sckDemon!=null) sckDemon.sendCommand(out);
		if(daemonGuiTools.getDaemonFrame()!=null) daemonGuiTools.getDaemonFrame().setErreur(str.getError());
		return out;
	}

//-----------------------------------------------------------------------------------------------
//
//  fctSTS_LireVersion
//
//-----------------------------------------------------------------------------------------------

	/**
	 * Execute la fonction fctSTS_LireVersion
	 * @param root
	 */
	private ExchangeMessage fctSTS_LireVersion(Element root) {
		logger.info("Execution de la fonction : STS_LireVersion");
		ExchangeMessage out = null;
		if(daemonGuiTools.getDaemonFrame()!=null) daemonGuiTools.getDaemonFrame().setFonctionExecutee("STS_LireVersion");
		StreamSV str = SesamVitaleMT.stsLireVersion();
		if (DaemonConfiguration.afficherGroupesInformationsSTS) new FRM_GroupesInformations("STS_LireVersion (sortie)",str,true,true,true,true);
		out = generateRequest("STS_LireVersion",str.getBuffer(),str.getError(),0);
		if (sckDemon!=null) sckDemon.sendCommand(out);
		if(daemonGuiTools.getDaemonFrame()!=null) daemonGuiTools.getDaemonFrame().setErreur(str.getError());
		return out;
	}

//-----------------------------------------------------------------------------------------------
//
//  fctGetVersion
//
//-----------------------------------------------------------------------------------------------

	/**
	 * Execute la fonction fctGetVersion
	 */
	private ExchangeMessage fctGetVersion() {
		logger.info("Execution de la fonction : getVersion()");
		ExchangeMessage out = null;
		if(daemonGuiTools.getDaemonFrame()!=null) daemonGuiTools.getDaemonFrame().setFonctionExecutee("getVersion");
		try {
			out = generateRequest("getVersion","<record><versionDemon>"+DemonMain.CONST_DAEMON_VERSION+"</versionDemon></record>",0,0);
			if (sckDemon!=null) sckDemon.sendCommand(out);
			if(daemonGuiTools.getDaemonFrame()!=null) daemonGuiTools.getDaemonFrame().setErreur(0);
		} catch(Exception e) {
			out = generateRequest("getVersion","",0,-1);
			if (sckDemon!=null) sckDemon.sendCommand(out);

		}
		return out;
	}

}
