package fr.pelneno;
import com.cegedim.sante.comm.AsyncSerialReader;
import com.cegedim.sante.comm.SerialReader;
import fr.pelneno.dataModels.ErrorApi;
import fr.pelneno.fse.tpi.etatAmc.EtatAMC;
import fr.pelneno.gui.DaemonGuiTools;
import fr.pelneno.gui.GuiConfiguration;
import fr.pelneno.gui.WebcamFrame;
import fr.pelneno.gui.visualEditor.FRM_AFFICHAGE;
import fr.pelneno.gui.windowBuilder.FRM_CodePorteur;
import fr.pelneno.gui.windowBuilder.FRM_Douchette;
import fr.pelneno.gui.windowBuilder.FRM_GroupesInformations;
import fr.pelneno.gui.windowBuilder.LoggerCallback;
import fr.pelneno.jfse.serveur.ExchangeMessage;
import fr.pelneno.jfse.serveur.decodageAPI.Base64;
import fr.pelneno.socket.ConnexionSocket_Demon;
import fr.pelneno.teleservices.TeleservicesSV;
import fr.pelneno.utils.LecteurRessourcesMapping;
import fr.pelneno.utils.Utilitaires;
import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;
import java.io.StringReader;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

/** Cette classe permet de traiter toutes les demandes spécifiques
 * à l'utilisation des API de la Carte Vitale et des services du type SSV
 * 
 */
public class TraitementSV {
	
    public static final Logger logger = LogManager.getLogger(TraitementSV.class);

    /** Service de dialogue avec la socket du demon
     */
    public ConnexionSocket_Demon sckDemon = null;

    /** Outils d'affichage du demon */
    private DaemonGuiTools daemonGuiTools = null;
    
    /**
     * Fonction SSV_FormaterLot2
     *   
     * @param root              Root de l'element provenant du fichier xml
     * @return ExchangeMessage  Message de reponse envoye au demon
     */
    private ExchangeMessage fctSSV_FormaterLot2(Element root) {
        logger.info("Execution de la fonction : SSV_FormaterLot2");

        ExchangeMessage out = null;

        if (daemonGuiTools.getDaemonFrame() != null) {
            daemonGuiTools.getDaemonFrame().setFonctionExecutee("SSV_FormaterLot2");    
        }
        if (daemonGuiTools.getProgressBarFrame() != null) {
            if (daemonGuiTools.isShowPbar() && GuiConfiguration.CONST_STYLE==0) {
                daemonGuiTools.getProgressBarFrame().setVisible(true);
            }
            daemonGuiTools.getProgressBarFrame().setInfos("Formatage des lots en cours...");
            daemonGuiTools.getProgressBarFrame().setIco(0);
            daemonGuiTools.getProgressBarFrame().setIndeterminatedMode(false);
        }
        try {
            // Recuperation de la ressource approprée
            LecteurRessourcesMapping mapRes = getMapRessources(root, daemonGuiTools.getMyDaemon(), false);
            mapRes.getRessourcePS();
            mapRes.getRessourceLecteur();

            int PB_valeur = new Integer(root.getChild("function").getChild("name").getAttribute("valeur").getValue());
            int PB_valeurMax = new Integer(root.getChild("function").getChild("name").getAttribute("maxValeur").getValue());
            if (daemonGuiTools.getProgressBarFrame() != null) {
                daemonGuiTools.getProgressBarFrame().setProgressBarMaxValue(PB_valeurMax);
                daemonGuiTools.getProgressBarFrame().setProgressBarValue(PB_valeur);
            }

            String inputBuffer = root.getChild("function").getChild("buffer").getValue();

            StreamSV str = SesamVitaleMT.ssvFormaterLot2(inputBuffer); 
            ErrorApi errorApiChecked = null;
            errorApiChecked = checkListeCodesErreurs(str.getError());
            if (errorApiChecked!=null) {
                reinitAPISesamVitale();
                str = SesamVitaleMT.ssvFormaterLot2(inputBuffer);
            }

            // Affichage des informations si besoin
            if (DaemonConfiguration.afficherGroupesInformationsSSV) {
                if (daemonGuiTools.isShowPbar() && GuiConfiguration.CONST_STYLE==0 && daemonGuiTools.getProgressBarFrame() != null) daemonGuiTools.getProgressBarFrame().setVisible(false);
                StreamSV strInput = new StreamSV();
                strInput.setBuffer(inputBuffer);
                new FRM_GroupesInformations("SSV_FormaterLot (entrée)", strInput, true, true, true, true);					
                new FRM_GroupesInformations("SSV_FormaterLot (sortie)", str, true, true, true, true);	
                if (daemonGuiTools.isShowPbar() && GuiConfiguration.CONST_STYLE==0 && daemonGuiTools.getProgressBarFrame() != null) daemonGuiTools.getProgressBarFrame().setVisible(true);
            }
            out = generateRequest("SSV_FormaterLot2",str.getBuffer(),str.getError(),0);
            if (sckDemon!=null) sckDemon.sendCommand(out);
            if (daemonGuiTools.getDaemonFrame() != null) daemonGuiTools.getDaemonFrame().setErreur(str.getError());
        }
        catch (Exception e) {
            out = generateRequest("SSV_FormaterLot2","",0,-1);
            if (sckDemon!=null) sckDemon.sendCommand(out);
        }
        return out; 
    }
        
    /**
     * Fonction SSV_SignerLotCPS
     */
    private ExchangeMessage fctSSV_SignerLotCPS(Element root) {
        logger.info("Execution de la fonction : SSV_SignerLotCPS");

        ExchangeMessage out = null;

        if (daemonGuiTools.getDaemonFrame() != null) {
            daemonGuiTools.getDaemonFrame().setFonctionExecutee("SSV_SignerLotCPS");
        }
        try {
            String inputBuffer = root.getChild("function").getChild("buffer").getValue();
            String codePorteurPS = root.getChild("function").getChild("name").getAttributeValue("CodePorteurPS");
            if (codePorteurPS==null || codePorteurPS.equalsIgnoreCase("NULL")) {
                codePorteurPS="";
            }

            LecteurRessourcesMapping mapRes = getMapRessources(root, daemonGuiTools.getMyDaemon(), false);
            String ressourcePS = mapRes.getRessourcePS();
            String ressourceLecteur = mapRes.getRessourceLecteur();

            // Calcul de la LogiqueSituation
            byte[] noLogByte = new byte[1];
            int noLogInt = Integer.parseInt(root.getChild("function").getChild("name").getAttributeValue("NoLogSituation"));
            noLogByte[0]=(byte)noLogInt;
            char noLogiqueSituation = new String(noLogByte).charAt(0);

            StreamSV str = SesamVitaleMT.ssvSignerLotCPS(ressourcePS, ressourceLecteur, codePorteurPS, noLogiqueSituation, inputBuffer); 
            ErrorApi errorApiChecked = null;
            errorApiChecked = checkListeCodesErreurs(str.getError());
            if (errorApiChecked!=null) {
                reinitAPISesamVitale();
                str = SesamVitaleMT.ssvSignerLotCPS(ressourcePS, ressourceLecteur, codePorteurPS, noLogiqueSituation, inputBuffer); 
            }

            if (str.getError()==0xFF21) {
                String CPSName = Utilitaires.getCPSName(mapRes.getRessourcePSCryptolib());
                FRM_CodePorteur frm = new FRM_CodePorteur(daemonGuiTools.getProgressBarFrame(), errorApiChecked, CPSName);
                frm.setVisible(true);
                boolean cancelCertif = frm.getCancel();
                if (!cancelCertif) {
                    codePorteurPS = frm.getCodePorteur();
                    str = SesamVitaleMT.ssvSignerLotCPS(ressourcePS, ressourceLecteur, codePorteurPS, noLogiqueSituation, inputBuffer);
                }
                frm.dispose();
            }

            // Affichage des informations si besoin
            if (DaemonConfiguration.afficherGroupesInformationsSSV) {
                if (daemonGuiTools.getProgressBarFrame() != null) daemonGuiTools.getProgressBarFrame().setVisible(false);		
                StreamSV strInput = new StreamSV();
                strInput.setBuffer(inputBuffer);
                new FRM_GroupesInformations("SSV_SignerLotCPS (entrée)", strInput, true, true, true, true);					
                new FRM_GroupesInformations("SSV_SignerLotCPS (sortie)", str, true, true, true, true);	
            }
            out = generateRequest("SSV_SignerLotCPS",str.getBuffer(),str.getError(),0);
            if (sckDemon!=null) sckDemon.sendCommand(out);
            if (daemonGuiTools.getDaemonFrame() != null) daemonGuiTools.getDaemonFrame().setErreur(str.getError());
        }
        catch (Exception e) {
            out = generateRequest("SSV_SignerLotCPS","",0,-1);
            if (sckDemon!=null) sckDemon.sendCommand(out);
        }
        return out;
    }




    /**
     * Fonction TSV_etat_amc
     */
    private ExchangeMessage fctTSV_etat_amc(Element root) {
        logger.info("Execution de la fonction : fctTSV_etat_amc");

        ExchangeMessage out = null;

        daemonGuiTools.getDaemonFrame().setFonctionExecutee("TSV_etat_amc");
        try {
            String inputBuffer = root.getChild("function").getChild("buffer").getValue();

            // Utilisation du service des Etat AMC
            TeleservicesSV tsv = new TeleservicesSV();
            String bufferOut = tsv.teleserviceRestitutionAMC(inputBuffer);

            if (DaemonConfiguration.afficherTracesTeleservices) {
                try {
                    EtatAMC retVal = new EtatAMC();
                    ByteArrayInputStream bis = new ByteArrayInputStream((new Base64()).decode(bufferOut));
                    ObjectInputStream ois;
                    ois = new ObjectInputStream(bis);
                    retVal = (EtatAMC) ois.readObject();
                    ois.close();
                    bis.close();

                    Format format = Format.getPrettyFormat();
                    format.setIndent("   ");

                    if (retVal!=null && !retVal.getLogOut().isEmpty()) {
                        try {
                            String payloadEnvoye = "";													
                            int idxPayload = retVal.getLogOut().indexOf("Payload: ");
                            if (idxPayload>-1) {
                                payloadEnvoye = retVal.getLogOut().substring(idxPayload+9, retVal.getLogOut().indexOf("----------", 240));
                                String payloadEnvoyeFormatted = new XMLOutputter(format).outputString(new SAXBuilder().build(new StringReader(payloadEnvoye)));
                                new FRM_AFFICHAGE(payloadEnvoyeFormatted, "Etat AMC - requete envoyée");									    			        			    	
                            }
                            else {
                                new FRM_AFFICHAGE(retVal.getLogOut(), "Etat AMC - données à envoyer au téléservice");
                            }
                        }
                        catch (Exception e) {
                            logger.error("Pas de trace retournée en entrée du téléservice état AMC");
                        }
                    }

                    if (retVal!=null && !retVal.getLogIn().isEmpty()) {
                        try {
                            String payloadRecu = "";
                            payloadRecu = retVal.getLogIn().substring(retVal.getLogIn().indexOf("Payload: ")+9, retVal.getLogIn().indexOf("----------", 240));
                            String payloadRecuFormatted = new XMLOutputter(format).outputString(new SAXBuilder().build(new StringReader(payloadRecu)));
                            new FRM_AFFICHAGE(payloadRecuFormatted, "Etat AMC - reponse reçue");
                        }
                        catch (Exception e) {
                            logger.error("Pas de trace retournée en sortie du téléservice état AMC");
                        }
                    }
                }
                catch (Exception e) {
                    logger.error("Impossible d'afficher les traces de l'appel au téléservice des états AMC ! \n", e );
                }
            }	

            out = generateRequest("TSV_etat_amc", bufferOut, 0, 0);

            if (sckDemon != null) sckDemon.sendCommand(out);
            daemonGuiTools.getDaemonFrame().setErreur(0);
        }
        catch (Exception e) {
            e.printStackTrace();
            out = generateRequest("TSV_etat_amc", "", 0, -1);
            if (sckDemon!=null) sckDemon.sendCommand(out);
        }
        return out; 
    }



    private void displayLogInLogOutExchange(String titre, String logIn, String logOut) throws Exception {
        Format format = Format.getPrettyFormat();
        format.setIndent("   ");

        if (logOut!=null && !logOut.isEmpty()) {
            String payloadEnvoye = logOut.substring(logOut.indexOf("Payload: ")+9, logOut.indexOf("----------", 240));
            String payloadEnvoyeFormatted = new XMLOutputter(format).outputString(new SAXBuilder().build(new StringReader(payloadEnvoye)));			    			        			    	
            new FRM_AFFICHAGE(payloadEnvoyeFormatted, titre+" requete envoyée");			    			        			    	
        }

        if (logIn!=null && !logIn.isEmpty()) {
            String payloadRecu = logIn.substring(logIn.indexOf("Payload: ")+9, logIn.indexOf("----------", 240));
            String payloadRecuFormatted = new XMLOutputter(format).outputString(new SAXBuilder().build(new StringReader(payloadRecu)));
            new FRM_AFFICHAGE(payloadRecuFormatted, titre+" reponse reçue");
        }
    }

    /**
     * Fonction TSV_INSI
     */
    private ExchangeMessage fctTSV_insi(Element root) {
        logger.info("Execution de la fonction : fctTSV_insi");

        ExchangeMessage out = null;

        daemonGuiTools.getDaemonFrame().setFonctionExecutee("TSV_INSI");

        try {
            String inputBuffer = root.getChild("function").getChild("buffer").getValue();

            if (daemonGuiTools.isShowPbar() & GuiConfiguration.CONST_STYLE==1) {
                try {
                    daemonGuiTools.getBusyFrame().showAction(15, "Appel du téléservice INSI", null);
                }
                catch (Exception e) {
                }
            }

            LecteurRessourcesMapping mapRes = getMapRessources(root, daemonGuiTools.getMyDaemon(), true);
            String ressourcePS = mapRes.getRessourcePSCryptolib();
            String ressourceLecteur = mapRes.getRessourceLecteur();

            // Utilisation du service d'interrogation INSI
            TeleservicesSV tsv = new TeleservicesSV();
            String bufferOut = tsv.teleserviceINSI(inputBuffer, ressourcePS, ressourceLecteur);

            out = generateRequest("TSV_INSI", bufferOut, 0, 0);

            if (sckDemon!=null) sckDemon.sendCommand(out);

            daemonGuiTools.getDaemonFrame().setErreur(0);

            if (daemonGuiTools.getBusyFrame() != null) daemonGuiTools.getBusyFrame().dispose(); // On ferme cette fenêtre
        }
        catch (Exception e) {
            e.printStackTrace();

            out = generateRequest("TSV_INSI", "", 0, -1);
            if (sckDemon!=null) sckDemon.sendCommand(out);
        } finally {
            if (daemonGuiTools.getBusyFrame() != null) daemonGuiTools.getBusyFrame().dispose(); // On ferme cette fenêtre
        }
        return out; 
    }

    /**
     * Fonction fctScanCode
     */
    private ExchangeMessage fctScanCode() {
        logger.info("Execution de la fonction : fctScanCode");

        ExchangeMessage out = null;
        
        daemonGuiTools.getDaemonFrame().setFonctionExecutee("SCANCODE");

        String qrCodeValue = "";
        switch (DaemonConfiguration.qrCodeReaderType) {
        case 1: {

            AtomicBoolean processing = new AtomicBoolean(true);

            FRM_Douchette frm = new FRM_Douchette();

            LoggerCallback lcb = new LoggerCallback(processing);
            try {
                AsyncSerialReader serialReader = SerialReader.getAsyncReader(DaemonConfiguration.qrCodeReaderName);

                serialReader.register(lcb);
                serialReader.read(30000, false);
                frm.getQrCodeFromComAsync(DaemonConfiguration.qrCodeReaderName, processing);
                synchronized (processing) {
                    processing.wait();
                    // Still processing after the wait: cancel the serial read
                    if (processing.get())
                    {
                        logger.info("Canceling waiting for SerialReader");
                        serialReader.cancel();
                    }
                }
                qrCodeValue = lcb.getData();
                if (qrCodeValue == null) qrCodeValue = "";
                if (qrCodeValue.endsWith("\r\n")) {
                    qrCodeValue = qrCodeValue.substring(0, qrCodeValue.length()-2);
                } else if (qrCodeValue.endsWith("\n")) {
                    qrCodeValue = qrCodeValue.substring(0, qrCodeValue.length()-1);
                }
            } catch (Exception e) {
                qrCodeValue = "";
            }
            frm.dispose();
            break;
        }
        case 2: {
            WebcamFrame frm = new WebcamFrame(DaemonConfiguration.qrCodeReaderName);
            qrCodeValue = frm.getQrCodeFromWebcam();
            frm.dispose();
            break;
        }
        case 3: default: {
            FRM_Douchette frm = new FRM_Douchette();
            qrCodeValue = frm.getQrCodeFromKeyboard();
            frm.dispose();
            break;
        }
        }

		logger.info("QR code : "+qrCodeValue);
        Base64 b64 = new Base64();
        String bufferOut = "<data>"+b64.encode(qrCodeValue)+"</data>";
        
        out = generateRequest("SCANCODE", bufferOut, 0, 0);
        if (sckDemon!=null) sckDemon.sendCommand(out);
        daemonGuiTools.getDaemonFrame().setErreur(0);

   
        return out; 
    }

}
