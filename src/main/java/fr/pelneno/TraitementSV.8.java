package fr.pelneno;
import fr.pelneno.dataModels.ErrorApi;
import fr.pelneno.gui.DaemonGuiTools;
import fr.pelneno.gui.GuiConfiguration;
import fr.pelneno.gui.windowBuilder.FRM_CodePorteur;
import fr.pelneno.gui.windowBuilder.FRM_GroupesInformations;
import fr.pelneno.jfse.serveur.ExchangeMessage;
import fr.pelneno.socket.ConnexionSocket_Demon;
import fr.pelneno.utils.LecteurRessourcesMapping;
import fr.pelneno.utils.Utilitaires;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.jdom.Element;

public class TraitementSV {

    public static final Logger logger = LogManager.getLogger(TraitementSV.class);

    public ConnexionSocket_Demon sckDemon = null;

    private DaemonGuiTools daemonGuiTools = null;

    private ExchangeMessage fctSSV_TraduireARL(Element root) {
        logger.info("Execution de la fonction : SSV_TraduireARL");

        ExchangeMessage out = null;
        if (daemonGuiTools.getDaemonFrame() != null)
            daemonGuiTools.getDaemonFrame().setFonctionExecutee("SSV_TraduireARL");

        /**************************************************
         * On extrait les paramètres de la fonction.
         **************************************************/
        try {
            String inputBuffer = root.getChild("function").getChild("buffer").getValue();

            // Appel API
            StreamSV resultStream = SesamVitaleMT.ssvTraduireARL(inputBuffer);

            // On génère un message de réponse au serveur.
            out = generateRequest("SSV_TraduireARL", resultStream.getBuffer(), resultStream.getError(), 0);

            if (sckDemon != null) {
                sckDemon.sendCommand(out);
            }

            if (daemonGuiTools.getDaemonFrame() != null)
                daemonGuiTools.getDaemonFrame().setErreur(resultStream.getError());

        } catch (Exception e) {
            out = generateRequest("SSV_TraduireARL", "", 0, -1);
            if (sckDemon != null) {
                sckDemon.sendCommand(out);
            }
        }

        return out;
    }

    private ExchangeMessage fctSSV_FormaterFactures(Element root) {
        logger.info("Execution de la fonction : SSV_FormaterFactures");

        ExchangeMessage out = null;
        if (daemonGuiTools.getDaemonFrame() != null)
            daemonGuiTools.getDaemonFrame().setFonctionExecutee("SSV_FormaterFactures");

        if (daemonGuiTools.getProgressBarFrame() != null) {
            if (daemonGuiTools.isShowPbar() & GuiConfiguration.CONST_STYLE == 0) {
                daemonGuiTools.getProgressBarFrame().setVisible(true);
            }

            daemonGuiTools.getProgressBarFrame().setInfos("Validation de la feuille de soins...");
            daemonGuiTools.getProgressBarFrame().setIco(3);
        }

        if (daemonGuiTools.isShowPbar() & GuiConfiguration.CONST_STYLE == 1) {
            if (daemonGuiTools.getBusyFrame() != null)
                daemonGuiTools.getBusyFrame().showAction(8, "Validation de la feuille de soins...");
        }

        /**************************************************
         * On extrait les paramètres de la fonction.
         **************************************************/
        try {
            // On cherche la ressource (Carte et lecteur) demandée
            LecteurRessourcesMapping mapRes = getMapRessources(root, daemonGuiTools.getMyDaemon(), false);
            String ressourcePS = mapRes.getRessourcePS();
            String ressourceLecteur = mapRes.getRessourceLecteur();
            String ressourcePSCryptolib = mapRes.getRessourcePSCryptolib();

            String codePorteurPS = root.getChild("function").getChild("name").getAttributeValue("CodePorteurPS");
            if (codePorteurPS == null || codePorteurPS.equalsIgnoreCase("NULL"))
                codePorteurPS = "";

            char factureACreer = root.getChild("function").getChild("name").getAttributeValue("FactureACreer").charAt(0);
            char modeSecur = root.getChild("function").getChild("name").getAttributeValue("ModeSecur").charAt(0);

            String inputBuffer = root.getChild("function").getChild("buffer").getValue();

            // Appel API
            StreamSV resultStream = SesamVitaleMT.ssvFormaterFactures(ressourcePS, ressourceLecteur, codePorteurPS,
                    factureACreer, modeSecur, inputBuffer);

            ErrorApi errorApiChecked = null;
            errorApiChecked = this.checkListeCodesErreurs(resultStream.getError());
            if (errorApiChecked != null) {
                reinitAPISesamVitale();
                resultStream = SesamVitaleMT.ssvFormaterFactures(ressourcePS, ressourceLecteur, codePorteurPS, factureACreer, modeSecur, inputBuffer);
            }

            // On gère un code porteur non valide
            if (resultStream.getError() == 65313) { // 0xFF21
                String CPSName = Utilitaires.getCPSName(ressourcePSCryptolib);

                if (daemonGuiTools.getProgressBarFrame() != null)
                    daemonGuiTools.getProgressBarFrame().toFront();

                if (daemonGuiTools.getBusyFrame() != null)
                    daemonGuiTools.getBusyFrame().setVisible(false);

                FRM_CodePorteur frm = new FRM_CodePorteur(daemonGuiTools.getProgressBarFrame(), errorApiChecked, CPSName);
                frm.setVisible(true);
                boolean cancelCertif = frm.getCancel();
                if (!cancelCertif) {
                    codePorteurPS = frm.getCodePorteur();

                    if (daemonGuiTools.isShowPbar() & GuiConfiguration.CONST_STYLE == 1)
                        if (daemonGuiTools.getBusyFrame() != null)
                            daemonGuiTools.getBusyFrame().showAction(8, "Validation de la feuille de soins...");

                    resultStream = SesamVitaleMT.ssvFormaterFactures(ressourcePS, ressourceLecteur, codePorteurPS, factureACreer, modeSecur, inputBuffer);
                } else {
                    if (daemonGuiTools.getBusyFrame() != null)
                        daemonGuiTools.getBusyFrame().dispose();
                }
                frm.dispose();
            }

            if (DaemonConfiguration.afficherGroupesInformationsSSV) {
                if (daemonGuiTools.getProgressBarFrame() != null)
                    daemonGuiTools.getProgressBarFrame().setVisible(false);
                StreamSV inputStream = new StreamSV();
                inputStream.setBuffer(inputBuffer);
                new FRM_GroupesInformations("SSV_FormaterFactures (entrée)", inputStream, true, true, true, true);
                new FRM_GroupesInformations("SSV_FormaterFactures (sortie)", resultStream, true, true, true, true);
                if (daemonGuiTools.isShowPbar() & GuiConfiguration.CONST_STYLE == 0) {
                    if (daemonGuiTools.getProgressBarFrame() != null)
                        daemonGuiTools.getProgressBarFrame().setVisible(true);
                }
            }

            if (daemonGuiTools.getProgressBarFrame() != null)
                daemonGuiTools.getProgressBarFrame().setVisible(false);

            if (daemonGuiTools.getBusyFrame() != null)
                if ((resultStream.getError() != 0) && (resultStream.getError() != 65056)) {
                    daemonGuiTools.getBusyFrame().showAction(10, "Erreur durant la validation de la facture !");
                } else {
                    daemonGuiTools.getBusyFrame().showAction(9, "La feuille de soins a été validée !");
                }

            // On génère un message de réponse au serveur.
            out = generateRequest("SSV_FormaterFactures", resultStream.getBuffer(), resultStream.getError(), 0);

            if (sckDemon != null) {
                sckDemon.sendCommand(out);
            }

            if (daemonGuiTools.getDaemonFrame() != null)
                daemonGuiTools.getDaemonFrame().setErreur(resultStream.getError());

        } catch (Exception e) {
            // Exceptions locales
            if (daemonGuiTools.getProgressBarFrame() != null)
                daemonGuiTools.getProgressBarFrame().setVisible(false);

            if (daemonGuiTools.getBusyFrame() != null) {
                daemonGuiTools.getBusyFrame().showAction(10, "Echec de la validation de la facture !");
                daemonGuiTools.getBusyFrame().setVisible(false);
            }

            out = generateRequest("SSV_FormaterFactures", "", 0, 10);
            if (sckDemon != null) {
                sckDemon.sendCommand(out);
            }
        }

        return out;
    }

    private ExchangeMessage fctSSV_SecuriserFacture(Element root) {
        return fctSSV_SecuriserFacture(root, false);
    }

    private ExchangeMessage fctSSV_SecuriserFacture(Element root, boolean forceCompatibilityAdd7) {
        logger.info("Execution de la fonction : SSV_SecuriserFacture");
        ExchangeMessage out = null;
        String separator = System.getProperty("file.separator");
        String currentApiPath = SesamVitaleMT.getAPIPath();
        String currentSesamIniPath = SesamVitaleMT.getSesamIniPath();

        String codePorteurAdd7 = null;
        if (forceCompatibilityAdd7) {
            String apiPathAdd7 = SesamVitaleMT.getAPIPath().replaceAll(SesamVitaleMT.getSocle(), "1.40.13");
            String sesamIniPathAdd7 = SesamVitaleMT.getSesamIniPath().replaceAll(SesamVitaleMT.getSocle(), "1.40.13");
            SesamVitaleMT.close();
            SesamVitaleMT.setApiPath(apiPathAdd7 + separator);
            SesamVitaleMT.stsInitLIB2(sesamIniPathAdd7);
            SesamVitaleMT.srtInitLIB2(sesamIniPathAdd7);
            SesamVitaleMT.ssvInitLIB2(sesamIniPathAdd7);
            logger.info("Mode compatibilité ADD7");
        }

        if (daemonGuiTools.getDaemonFrame() != null)
            daemonGuiTools.getDaemonFrame().setFonctionExecutee("SSV_SecuriserFacture");

        if (daemonGuiTools.getProgressBarFrame() != null) {
            if (daemonGuiTools.isShowPbar() & GuiConfiguration.CONST_STYLE == 0) {
                daemonGuiTools.getProgressBarFrame().setVisible(true);
            }

            daemonGuiTools.getProgressBarFrame().setInfos("Sécurisation de la feuille de soins...");
            daemonGuiTools.getProgressBarFrame().setIco(0);
        }

        /**************************************************
         * On extrait les paramètres de la fonction.
         **************************************************/
        try {
            // On cherche la ressource (Carte et lecteur) demandée
            LecteurRessourcesMapping mapRes = getMapRessources(root, daemonGuiTools.getMyDaemon(), false);
            String ressourcePS = mapRes.getRessourcePS();
            String ressourceLecteur = mapRes.getRessourceLecteur();

            String codePorteurPS = root.getChild("function").getChild("name").getAttributeValue("CodePorteurPS");
            if (codePorteurPS == null || codePorteurPS.equalsIgnoreCase("NULL"))
                codePorteurPS = "";

            String inputBuffer = root.getChild("function").getChild("buffer").getValue();

            // Extraction du numéro Logique de situation
            byte noLogByte[] = new byte[1];
            int noLogInt = new Integer(root.getChild("function").getChild("name").getAttributeValue("NoLogSituation")).intValue();
            noLogByte[0] = (byte) noLogInt;
            char noLogiqueSituation = (new String(noLogByte)).charAt(0);

            // On extrait le numéro de facturation
            String numFacturation = root.getChild("function").getChild("name").getAttributeValue("NumFacturation");

            // Appel API
            StreamSV resultStream = SesamVitaleMT.ssvSecuriserFacture(ressourcePS, ressourceLecteur, codePorteurPS, noLogiqueSituation, numFacturation, inputBuffer);

            ErrorApi errorApiChecked = null;
            errorApiChecked = this.checkListeCodesErreurs(resultStream.getError());
            if (errorApiChecked != null && !forceCompatibilityAdd7) {
                reinitAPISesamVitale();
                resultStream = SesamVitaleMT.ssvSecuriserFacture(ressourcePS, ressourceLecteur, codePorteurPS, noLogiqueSituation, numFacturation, inputBuffer);
            }

            // On gère un code porteur non valide
            if (resultStream.getError() == 65313) { // 0xFF21
                String CPSName = Utilitaires.getCPSName(mapRes.getRessourcePSCryptolib());

                if (daemonGuiTools.getProgressBarFrame() != null)
                    daemonGuiTools.getProgressBarFrame().toFront();
                FRM_CodePorteur frm = new FRM_CodePorteur(daemonGuiTools.getProgressBarFrame(), errorApiChecked, CPSName);
                frm.setVisible(true);
                boolean cancelCertif = frm.getCancel();
                if (!cancelCertif) {
                    codePorteurPS = frm.getCodePorteur();
                    codePorteurAdd7 = codePorteurPS;

                    resultStream = SesamVitaleMT.ssvSecuriserFacture(ressourcePS, ressourceLecteur, codePorteurPS, noLogiqueSituation, numFacturation, inputBuffer);
                }
                frm.dispose();
            }

            if (DaemonConfiguration.afficherGroupesInformationsSSV) {
                if (daemonGuiTools.getProgressBarFrame() != null)
                    daemonGuiTools.getProgressBarFrame().setVisible(false);
                StreamSV inputStream = new StreamSV();
                inputStream.setBuffer(inputBuffer);
                new FRM_GroupesInformations("SSV_SecuriserFacture (entrée)", inputStream, true, true, true, true);
                new FRM_GroupesInformations("SSV_SecuriserFacture (sortie)", resultStream, true, true, true, true);
                if (daemonGuiTools.getProgressBarFrame() != null) {
                    if (daemonGuiTools.isShowPbar() & GuiConfiguration.CONST_STYLE == 0)
                        daemonGuiTools.getProgressBarFrame().setVisible(true);
                }
            }

            if (daemonGuiTools.getProgressBarFrame() != null)
                daemonGuiTools.getProgressBarFrame().setVisible(false);

            if (forceCompatibilityAdd7) {
                SesamVitaleMT.close();
                SesamVitaleMT.setApiPath(currentApiPath + separator);
                SesamVitaleMT.stsInitLIB2(currentSesamIniPath);
                SesamVitaleMT.srtInitLIB2(currentSesamIniPath);
                SesamVitaleMT.ssvInitLIB2(currentSesamIniPath);
                if (resultStream.getError() != 0)
                    codePorteurAdd7 = null;
            } else {
                codePorteurAdd7 = null;
            }
            // On génère un message de réponse au serveur.
            out = generateRequest("SSV_SecuriserFacture", resultStream.getBuffer(), resultStream.getError(), 0, codePorteurAdd7);

            if (sckDemon != null) {
                sckDemon.sendCommand(out);
            }

            if (daemonGuiTools.getDaemonFrame() != null)
                daemonGuiTools.getDaemonFrame().setErreur(resultStream.getError());
        } catch (Exception e) {
            if (daemonGuiTools.getProgressBarFrame() != null)
                daemonGuiTools.getProgressBarFrame().setVisible(false);
            if (forceCompatibilityAdd7) {
                SesamVitaleMT.close();
                SesamVitaleMT.setApiPath(currentApiPath + separator);
                SesamVitaleMT.stsInitLIB2(currentSesamIniPath);
                SesamVitaleMT.srtInitLIB2(currentSesamIniPath);
                SesamVitaleMT.ssvInitLIB2(currentSesamIniPath);
            }
            out = generateRequest("SSV_SecuriserFacture", "", 0, -1);
            if (sckDemon != null) {
                sckDemon.sendCommand(out);
            }
        }

        return out;
    }

    private ExchangeMessage fctSSV_FormaterLot(Element root) {
        logger.info("Execution de la fonction : SSV_FormaterLot");

        ExchangeMessage out = null;
        if (daemonGuiTools.getDaemonFrame() != null)
            daemonGuiTools.getDaemonFrame().setFonctionExecutee("SSV_FormaterLot");

        if (daemonGuiTools.getProgressBarFrame() != null) {
            if (daemonGuiTools.isShowPbar() & GuiConfiguration.CONST_STYLE == 0)
                daemonGuiTools.getProgressBarFrame().setVisible(true);

            daemonGuiTools.getProgressBarFrame().setInfos("Formatage des lots en cours...");
            daemonGuiTools.getProgressBarFrame().setIco(0);
            daemonGuiTools.getProgressBarFrame().setIndeterminatedMode(false);
        }

        /**************************************************
         * On extrait les paramètres de la fonction.
         **************************************************/
        try {
            // On cherche la ressource (Carte et lecteur) demandée
            LecteurRessourcesMapping mapRes = getMapRessources(root, daemonGuiTools.getMyDaemon(), false);
            String ressourcePS = mapRes.getRessourcePS();
            String ressourceLecteur = mapRes.getRessourceLecteur();

            // On récupère les infos de la PB
            int PB_valeur = new Integer(root.getChild("function").getChild("name").getAttribute("valeur").getValue()).intValue();
            int PB_valeurMax = new Integer(root.getChild("function").getChild("name").getAttribute("maxValeur").getValue()).intValue();

            if (daemonGuiTools.getProgressBarFrame() != null) {
                daemonGuiTools.getProgressBarFrame().setProgressBarMaxValue(PB_valeurMax);
                daemonGuiTools.getProgressBarFrame().setProgressBarValue(PB_valeur);
            }

            String codePorteurPS = root.getChild("function").getChild("name").getAttributeValue("CodePorteurPS");
            if (codePorteurPS == null || codePorteurPS.equalsIgnoreCase("NULL"))
                codePorteurPS = "";

            String inputBuffer = root.getChild("function").getChild("buffer").getValue();

            // Appel API
            StreamSV resultStream = SesamVitaleMT.ssvFormaterLot(ressourcePS, ressourceLecteur, codePorteurPS, inputBuffer);

            ErrorApi errorApiChecked = null;
            errorApiChecked = this.checkListeCodesErreurs(resultStream.getError());
            if (errorApiChecked != null) {
                reinitAPISesamVitale();
                resultStream = SesamVitaleMT.ssvFormaterLot(ressourcePS, ressourceLecteur, codePorteurPS, inputBuffer);
            }

            // On gère un code porteur non valide
            if (resultStream.getError() == 65313) { // 0xFF21
                String CPSName = Utilitaires.getCPSName(mapRes.getRessourcePSCryptolib());

                if (daemonGuiTools.getProgressBarFrame() != null)
                    daemonGuiTools.getProgressBarFrame().toFront();

                FRM_CodePorteur frm = new FRM_CodePorteur(daemonGuiTools.getProgressBarFrame(), errorApiChecked, CPSName);
                frm.setVisible(true);
                boolean cancelCertif = frm.getCancel();
                if (!cancelCertif) {
                    codePorteurPS = frm.getCodePorteur();
                    resultStream = SesamVitaleMT.ssvFormaterLot(ressourcePS, ressourceLecteur, codePorteurPS, inputBuffer);
                }
                frm.dispose();
            }

            if (DaemonConfiguration.afficherGroupesInformationsSSV) {
                if (daemonGuiTools.isShowPbar() & GuiConfiguration.CONST_STYLE == 0) {
                    if (daemonGuiTools.getProgressBarFrame() != null)
                        daemonGuiTools.getProgressBarFrame().setVisible(false);
                }
                StreamSV inputStream = new StreamSV();
                inputStream.setBuffer(inputBuffer);
                new FRM_GroupesInformations("SSV_FormaterLot (entrée)", inputStream, true, true, true, true);
                new FRM_GroupesInformations("SSV_FormaterLot (sortie)", resultStream, true, true, true, true);
                if (daemonGuiTools.getProgressBarFrame() != null) {
                    if (daemonGuiTools.isShowPbar() && GuiConfiguration.CONST_STYLE == 0)
                        daemonGuiTools.getProgressBarFrame().setVisible(true);
                }
            }

            // On génère un message de réponse au serveur.
            out = generateRequest("SSV_FormaterLot", resultStream.getBuffer(), resultStream.getError(), 0);

            if (sckDemon != null) {
                sckDemon.sendCommand(out);
            }

            if (daemonGuiTools.getDaemonFrame() != null)
                daemonGuiTools.getDaemonFrame().setErreur(resultStream.getError());

        } catch (Exception e) {
            out = generateRequest("SSV_FormaterLot", "", 0, -1);

            if (sckDemon != null) {
                sckDemon.sendCommand(out);
            }
        }

        return out;
    }

    private ExchangeMessage fctSRT_SauvegarderReferentiel(Element root) {
        logger.info("Execution de la fonction : SRT_SauvegarderReferentiel");

        ExchangeMessage out = null;
        if (daemonGuiTools.getDaemonFrame() != null)
            daemonGuiTools.getDaemonFrame().setFonctionExecutee("SRT_SauvegarderReferentiel");

        try {
            String commentaire = root.getChild("function").getChild("name").getAttributeValue("Commentaire");

            SesamVitaleMT.srtTermLIB();
            SesamVitaleMT.srtInitLIB2(SesamVitaleMT.getSesamIniPath());

            StreamSV resultStream = SesamVitaleMT.srtSauvegarderReferentiel(commentaire);
            out = generateRequest("SRT_SauvegarderReferentiel", resultStream.getBuffer(), resultStream.getError(), 0);

            if (sckDemon != null) {
                sckDemon.sendCommand(out);
            }

            if (daemonGuiTools.getDaemonFrame() != null)
                daemonGuiTools.getDaemonFrame().setErreur(resultStream.getError());
        } catch (Exception e) {
            out = generateRequest("SRT_SauvegarderReferentiel", "", 0, -1);
            if (sckDemon != null) {
                sckDemon.sendCommand(out);
            }
        }

        return out;
    }

}
