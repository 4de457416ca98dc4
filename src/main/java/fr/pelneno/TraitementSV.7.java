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

/*
 * Handlers that run the Sesam-Vitale functions and the STS functions requested by the
 * daemon, build the reply message and send it to the socket.
 */
public class TraitementSV {

	/** Console logger */
	public static final Logger logger = LogManager.getLogger(TraitementSV.class);
	/** Instance of the {@link ConnexionSocket_Demon} class */
	public ConnexionSocket_Demon sckDemon = null;
	/** Instance of the {@link DaemonGuiTools} class */
	private DaemonGuiTools daemonGuiTools = null;

	private ExchangeMessage fctSSV_DechargerBeneficiaires(Element root) {
		logger.info("Execution de la fonction : SSV_DechargerBeneficiaires");

		ExchangeMessage out = null;

		if (daemonGuiTools.getDaemonFrame() != null) {
			daemonGuiTools.getDaemonFrame().setFonctionExecutee("SSV_DechargerBeneficiaires");
		}
		if (daemonGuiTools.getProgressBarFrame() != null) {
			if ((daemonGuiTools.isShowPbar()) && (GuiConfiguration.CONST_STYLE == 0)) {
				daemonGuiTools.getProgressBarFrame().setVisible(true);
			}
			daemonGuiTools.getProgressBarFrame().setInfos("Déchargement des bénéficiaires du TLA");
			daemonGuiTools.getProgressBarFrame().setIco(3);
		}
		if ((daemonGuiTools.isShowPbar() & (GuiConfiguration.CONST_STYLE == 1))
				&& (daemonGuiTools.getBusyFrame() != null)) {
			daemonGuiTools.getBusyFrame().showAction(4, "Déchargement des bénéficiaires du TLA...");
		}
		try {
			LecteurRessourcesMapping mapRes = getMapRessources(root, daemonGuiTools.getMyDaemon(), false);
			String ressourcePS = mapRes.getRessourcePS();
			String ressourceLecteur = mapRes.getRessourceLecteur();
			String codePorteurPS = root.getChild("function").getChild("name").getAttributeValue("CodePorteurPS");

			if ((codePorteurPS == null) || (codePorteurPS.equalsIgnoreCase("NULL"))) {
				codePorteurPS = "";
			}

			String numFacturation = root.getChild("function").getChild("name").getAttributeValue("NumFacturation");
			StreamSV stream = SesamVitaleMT.ssvDechargerBeneficiaires(ressourcePS, ressourceLecteur, codePorteurPS, numFacturation);

			ErrorApi errorApiChecked = null;

			// Listed error code: reinitialise the API and retry once
			errorApiChecked = checkListeCodesErreurs(stream.getError());
			if (errorApiChecked != null) {
				reinitAPISesamVitale();
				stream = SesamVitaleMT.ssvDechargerBeneficiaires(ressourcePS, ressourceLecteur, codePorteurPS, numFacturation);
			}

			// Holder code required: ask the user for it and retry
			if (stream.getError() == 65313) {

				String CPSName = Utilitaires.getCPSName(mapRes.getRessourcePSCryptolib());

				if (daemonGuiTools.getProgressBarFrame() != null) {
					daemonGuiTools.getProgressBarFrame().toFront();
				}
				if (daemonGuiTools.getBusyFrame() != null) {
					daemonGuiTools.getBusyFrame().setVisible(false);
				}
				FRM_CodePorteur frm = new FRM_CodePorteur(daemonGuiTools.getProgressBarFrame(), null, CPSName);
				frm.setVisible(true);
				boolean cancelCertif = frm.getCancel();
				if (!cancelCertif) {
					codePorteurPS = frm.getCodePorteur();
					if ((daemonGuiTools.isShowPbar()) && (GuiConfiguration.CONST_STYLE == 1) && (daemonGuiTools.getBusyFrame() != null)) {
						daemonGuiTools.getBusyFrame()
								.showAction(4, "Déchargement des bénéficiaires du TLA...");
					}
					stream = SesamVitaleMT.ssvDechargerBeneficiaires(ressourcePS, ressourceLecteur, codePorteurPS, numFacturation);
				} else {
					if (daemonGuiTools.getBusyFrame() != null) {
						daemonGuiTools.getBusyFrame().dispose();
					}
				}
				frm.dispose();
			}

			if (DaemonConfiguration.afficherGroupesInformationsSSV) {
				if (daemonGuiTools.getProgressBarFrame() != null) {
					daemonGuiTools.getProgressBarFrame().setVisible(false);
				}
				new FRM_GroupesInformations("SSV_DechargerBeneficiaires (sortie)", stream, true, true, true, true);
				if ((daemonGuiTools.isShowPbar()) && (GuiConfiguration.CONST_STYLE == 0)
						&& (daemonGuiTools.getProgressBarFrame() != null)) {
					daemonGuiTools.getProgressBarFrame().setVisible(true);
				}
			}

			if (daemonGuiTools.getProgressBarFrame() != null) {
				daemonGuiTools.getProgressBarFrame().setVisible(false);
			}
			if (daemonGuiTools.getBusyFrame() != null) {
				daemonGuiTools.getBusyFrame().dispose();
			}

			out = generateRequest("SSV_DechargerBeneficiaires", stream.getBuffer(), stream.getError(), 0);
			if (sckDemon != null) {
				sckDemon.sendCommand(out);
			}
			if (daemonGuiTools.getDaemonFrame() != null) {
				daemonGuiTools.getDaemonFrame().setErreur(stream.getError());
			}
		} catch (Exception e) {
			out = generateRequest("SSV_DechargerBeneficiaires", "", 0, -1);
			if (daemonGuiTools.getProgressBarFrame() != null) {
				daemonGuiTools.getProgressBarFrame().setVisible(false);
			}
			if (daemonGuiTools.getBusyFrame() != null) {
				daemonGuiTools.getBusyFrame().dispose();
			}
			if (sckDemon != null) {
				sckDemon.sendCommand(out);
			}
		}
		return out;
	}

	private ExchangeMessage fctSSV_TraduireFSE(Element root) {
		logger.info("Execution de la fonction : SSV_TraduireFSE");

		ExchangeMessage out = null;

		if (daemonGuiTools.getDaemonFrame() != null) {
			daemonGuiTools.getDaemonFrame().setFonctionExecutee("SSV_TraduireFSE");
		}
		try {
			String inputBuffer = root.getChild("function").getChild("buffer").getValue();
			StreamSV stream = SesamVitaleMT.ssvTraduireFSE(inputBuffer);

			if (DaemonConfiguration.afficherGroupesInformationsSSV) {
				if (daemonGuiTools.getProgressBarFrame() != null) {
					daemonGuiTools.getProgressBarFrame().setVisible(false);
				}
				StreamSV strInput = new StreamSV();
				strInput.setBuffer(inputBuffer);
				new FRM_GroupesInformations("SSV_TraduireFSE (entrée)", strInput, true, true, true, true);
				new FRM_GroupesInformations("SSV_TraduireFSE (sortie)", stream, true, true, true, true);
				if ((daemonGuiTools.getProgressBarFrame() != null) && daemonGuiTools.isShowPbar()
						&& (GuiConfiguration.CONST_STYLE == 0)) {
					daemonGuiTools.getProgressBarFrame().setVisible(true);
				}
			}

			out = generateRequest("SSV_TraduireFSE", stream.getBuffer(), stream.getError(), 0);
			if (sckDemon != null) {
				sckDemon.sendCommand(out);
			}
			if (daemonGuiTools.getDaemonFrame() != null) {
				daemonGuiTools.getDaemonFrame().setErreur(stream.getError());
			}
		} catch (Exception e) {
			out = generateRequest("SSV_TraduireFSE", "", 0, -1);
			if (sckDemon != null) {
				sckDemon.sendCommand(out);
			}
		}
		return out;
	}

	private ExchangeMessage fctSSV_EffacerTLA(Element root) {
		logger.info("Execution de la fonction : SSV_EffacerTLA");

		ExchangeMessage out = null;

		if (daemonGuiTools.getDaemonFrame() != null) {
			daemonGuiTools.getDaemonFrame().setFonctionExecutee("SSV_EffacerTLA");
		}
		if (daemonGuiTools.getProgressBarFrame() != null) {
			if ((daemonGuiTools.isShowPbar()) && (GuiConfiguration.CONST_STYLE == 0)) {
				daemonGuiTools.getProgressBarFrame().setVisible(true);
			}
			daemonGuiTools.getProgressBarFrame().setInfos("Suppression des informations du TLA");
			daemonGuiTools.getProgressBarFrame().setIco(3);
		}
		try {
			LecteurRessourcesMapping mapRes = getMapRessources(root, daemonGuiTools.getMyDaemon(), false);
			String ressourcePS = mapRes.getRessourcePS();
			String ressourceLecteur = mapRes.getRessourceLecteur();
			String codePorteurPS = root.getChild("function").getChild("name").getAttributeValue("CodePorteurPS");

			if ((codePorteurPS == null) || (codePorteurPS.equalsIgnoreCase("NULL"))) {
				codePorteurPS = "";
			}

			String numFacturation = root.getChild("function").getChild("name").getAttributeValue("NumFacturation");
			String typeDonnee = root.getChild("function").getChild("name").getAttributeValue("TypeDonnee");
			String messageSuppression = "Suppression des informations du TLA";

			if (typeDonnee.equalsIgnoreCase("TLA")) {
				messageSuppression = "Suppression des factures du TLA...";
			} else if (typeDonnee.equalsIgnoreCase("BEN")) {
				messageSuppression = "Suppression des bénéficiaires du TLA...";
			} else if (typeDonnee.equalsIgnoreCase("PDT")) {
				messageSuppression = "Suppression des factures PDT du TLA... ";
			}
			if (daemonGuiTools.getProgressBarFrame() != null) {
				daemonGuiTools.getProgressBarFrame().setInfos(messageSuppression);
			}
			if ((daemonGuiTools.isShowPbar() & (GuiConfiguration.CONST_STYLE == 1))
					&& (daemonGuiTools.getBusyFrame() != null)) {
				daemonGuiTools.getBusyFrame().showAction(4, messageSuppression);
			}

			StreamSV stream = SesamVitaleMT.ssvEffacerTLA(ressourcePS, ressourceLecteur, codePorteurPS, numFacturation, typeDonnee);
			// Holder code required: ask the user for it and retry
			if (stream.getError() == 65313) {

				String CPSName = Utilitaires.getCPSName(mapRes.getRessourcePSCryptolib());

				if (daemonGuiTools.getProgressBarFrame() != null) {
					daemonGuiTools.getProgressBarFrame().toFront();
				}
				if (daemonGuiTools.getBusyFrame() != null) {
					daemonGuiTools.getBusyFrame().setVisible(false);
				}
				FRM_CodePorteur frm = new FRM_CodePorteur(daemonGuiTools.getProgressBarFrame(), null, CPSName);
				frm.setVisible(true);
				boolean cancelCertif = frm.getCancel();
				if (!cancelCertif) {
					codePorteurPS = frm.getCodePorteur();
					if ((daemonGuiTools.isShowPbar()) && (GuiConfiguration.CONST_STYLE == 1) && (daemonGuiTools.getBusyFrame() != null)) {
						daemonGuiTools.getBusyFrame().showAction(4, messageSuppression);
					}
					stream = SesamVitaleMT.ssvEffacerTLA(ressourcePS, ressourceLecteur, codePorteurPS, numFacturation, typeDonnee);
				} else {
					if (daemonGuiTools.getBusyFrame() != null) {
						daemonGuiTools.getBusyFrame().dispose();
					}
				}
				frm.dispose();
			}

			if (daemonGuiTools.getProgressBarFrame() != null) {
				daemonGuiTools.getProgressBarFrame().setVisible(false);
			}
			if (daemonGuiTools.getBusyFrame() != null) {
				daemonGuiTools.getBusyFrame().dispose();
			}

			out = generateRequest("SSV_EffacerTLA", stream.getBuffer(), stream.getError(), 0);
			if (sckDemon != null) {
				sckDemon.sendCommand(out);
			}
			if (daemonGuiTools.getDaemonFrame() != null) {
				daemonGuiTools.getDaemonFrame().setErreur(stream.getError());
			}
		} catch (Exception e) {
			out = generateRequest("SSV_EffacerTLA", "", 0, -1);
			if (daemonGuiTools.getProgressBarFrame() != null) {
				daemonGuiTools.getProgressBarFrame().setVisible(false);
			}
			if (daemonGuiTools.getBusyFrame() != null) {
				daemonGuiTools.getBusyFrame().dispose();
			}
			if (sckDemon != null) {
				sckDemon.sendCommand(out);
			}
		}
		return out;
	}

	private ExchangeMessage fctSTS_Assistance(Element root) {
		logger.info("Execution de la fonction : STS_Assistance");

		ExchangeMessage out = null;

		if (daemonGuiTools.getDaemonFrame() != null) {
			daemonGuiTools.getDaemonFrame().setFonctionExecutee("STS_Assistance");
		}
		try {
			char motifAppel = root.getChild("function").getChild("name").getAttributeValue("MotifAppel").charAt(0);
			int porteeAppel = new Integer(root.getChild("function").getChild("name").getAttributeValue("PorteeAppel"));
			String inputBuffer = root.getChild("function").getChild("buffer").getValue();
			StreamSV stream = SesamVitaleMT.stsAssistance(motifAppel, porteeAppel, inputBuffer);

			if (DaemonConfiguration.afficherGroupesInformationsSTS) {
				StreamSV strInput = new StreamSV();
				strInput.setBuffer(inputBuffer);
				new FRM_GroupesInformations("STS_Assistance (entrée)", strInput, true, true, true, true);
				new FRM_GroupesInformations("STS_Assistance (sortie)", stream, true, true, true, true);
			}

			out = generateRequest("STS_Assistance", stream.getBuffer(), stream.getError(), 0);
			if (sckDemon != null) {
				sckDemon.sendCommand(out);
			}
			if (daemonGuiTools.getDaemonFrame() != null) {
				daemonGuiTools.getDaemonFrame().setErreur(stream.getError());
			}
		} catch (Exception e) {
			out = generateRequest("STS_Assistance", "", 0, -1);
			if (sckDemon != null) {
				sckDemon.sendCommand(out);
			}
		}
		return out;
	}

	private ExchangeMessage fctSTS_Tarification(Element root) {
		logger.info("Execution de la fonction : STS_Tarification");

		ExchangeMessage out = null;

		if (daemonGuiTools.getDaemonFrame() != null) {
			daemonGuiTools.getDaemonFrame().setFonctionExecutee("STS_Tarification");
		}
		try {
			char motifAppel = root.getChild("function").getChild("name").getAttributeValue("MotifAppel").charAt(0);
			String inputBuffer = root.getChild("function").getChild("buffer").getValue();
			StreamSV stream = SesamVitaleMT.stsTarification(motifAppel, inputBuffer);

			if (DaemonConfiguration.afficherGroupesInformationsSTS) {
				StreamSV strInput = new StreamSV();
				strInput.setBuffer(inputBuffer);
				new FRM_GroupesInformations("STS_Tarification (entrée)", strInput, true, true, true, true);
				new FRM_GroupesInformations("STS_Tarification (sortie)", stream, true, true, true, true);
			}

			out = generateRequest("STS_Tarification", stream.getBuffer(), stream.getError(), 0);
			if (sckDemon != null) {
				sckDemon.sendCommand(out);
			}
			if (daemonGuiTools.getDaemonFrame() != null) {
				daemonGuiTools.getDaemonFrame().setErreur(stream.getError());
			}
		} catch (Exception e) {
			out = generateRequest("STS_Tarification", "", 0, -1);
			if (sckDemon != null) {
				sckDemon.sendCommand(out);
			}
		}
		return out;
	}

	private ExchangeMessage fctSSV_ChargerAppli(Element root) {
		logger.info("Execution de la fonction : SSV_ChargerAppli");

		ExchangeMessage out = null;

		if (daemonGuiTools.getDaemonFrame() != null) {
			daemonGuiTools.getDaemonFrame().setFonctionExecutee("SSV_ChargerAppli");
		}
		if (daemonGuiTools.getProgressBarFrame() != null) {
			if (daemonGuiTools.isShowPbar()) {
				daemonGuiTools.getProgressBarFrame().setVisible(true);
			}
			daemonGuiTools.getProgressBarFrame().setInfos("Installation logiciel lecteur...");
			daemonGuiTools.getProgressBarFrame().setIco(4); // SETIMAGE Installation logiciel lecteur DAEMON.
		}
		try {
			String inputBuffer = root.getChild("function").getChild("buffer").getValue();

			LecteurRessourcesMapping mapRes = getMapRessources(root, daemonGuiTools.getMyDaemon(), false);
			mapRes.getRessourcePS();
			String ressourceLecteur = mapRes.getRessourceLecteur();
			StreamSV stream = SesamVitaleMT.ssvChargerAppli(ressourceLecteur, inputBuffer);

			out = generateRequest("SSV_ChargerAppli", stream.getBuffer(), stream.getError(), 0);
			if (sckDemon != null) {
				sckDemon.sendCommand(out);
			}

			if (daemonGuiTools.getProgressBarFrame() != null) {
				daemonGuiTools.getProgressBarFrame().setVisible(false);
			}
			if (daemonGuiTools.getDaemonFrame() != null) {
				daemonGuiTools.getDaemonFrame().setErreur(stream.getError());
			}
		} catch (Exception e) {
			out = generateRequest("SSV_ChargerAppli", "", 0, -1);
			if (daemonGuiTools.getProgressBarFrame() != null) {
				daemonGuiTools.getProgressBarFrame().setVisible(false);
			}
			if (sckDemon != null) {
				sckDemon.sendCommand(out);
			}
		}
		return out;
	}

	private ExchangeMessage fctSSV_FormaterFichier(Element root) {
		logger.info("Execution de la fonction : SSV_FormaterFichier");

		ExchangeMessage out = null;

		if (daemonGuiTools.getDaemonFrame() != null) {
			daemonGuiTools.getDaemonFrame().setFonctionExecutee("SSV_FormaterFichier");
		}
		if (daemonGuiTools.getProgressBarFrame() != null) {
			if ((daemonGuiTools.isShowPbar()) && (GuiConfiguration.CONST_STYLE == 0)) {
				daemonGuiTools.getProgressBarFrame().setVisible(true);
			}
			daemonGuiTools.getProgressBarFrame().setInfos("Formatage des fichiers en cours...");
			daemonGuiTools.getProgressBarFrame().setIco(0);
			daemonGuiTools.getProgressBarFrame().setIndeterminatedMode(false);
		}
		try {

			int PB_valeur = new Integer(root.getChild("function").getChild("name").getAttribute("valeur").getValue()).intValue();
			int PB_valeurMax = new Integer(root.getChild("function").getChild("name").getAttribute("maxValeur").getValue()).intValue();
			if (daemonGuiTools.getProgressBarFrame() != null) {
				daemonGuiTools.getProgressBarFrame().setProgressBarMaxValue(PB_valeurMax);
				daemonGuiTools.getProgressBarFrame().setProgressBarValue(PB_valeur);
			}
			String inputBuffer = root.getChild("function").getChild("buffer").getValue();
			StreamSV stream = SesamVitaleMT.ssvFormaterFichier(inputBuffer);

			ErrorApi errorApiChecked = null;

			// Listed error code: reinitialise the API and retry once
			errorApiChecked = checkListeCodesErreurs(stream.getError());
			if (errorApiChecked != null) {
				reinitAPISesamVitale();
				stream = SesamVitaleMT.ssvFormaterFichier(inputBuffer);
			}

			if (DaemonConfiguration.afficherGroupesInformationsSSV) {
				if (daemonGuiTools.getProgressBarFrame() != null) {
					daemonGuiTools.getProgressBarFrame().setVisible(false);
				}
				StreamSV strInput = new StreamSV();
				strInput.setBuffer(inputBuffer);
				new FRM_GroupesInformations("SSV_FormaterFichier (entrée)", strInput, true, true, true, true);
				new FRM_GroupesInformations("SSV_FormaterFichier (sortie)", stream, true, true, true, true);
				if ((daemonGuiTools.getProgressBarFrame() != null) && daemonGuiTools.isShowPbar() && (GuiConfiguration.CONST_STYLE == 0)) {
					daemonGuiTools.getProgressBarFrame().setVisible(true);
				}
			}

			out = generateRequest("SSV_FormaterFichier", stream.getBuffer(), stream.getError(), 0);
			if (sckDemon != null) {
				sckDemon.sendCommand(out);
			}
			if (daemonGuiTools.getDaemonFrame() != null) {
				daemonGuiTools.getDaemonFrame().setErreur(stream.getError());
			}
		} catch (Exception e) {
			out = generateRequest("SSV_FormaterFichier", "", 0, -1);
			if (sckDemon != null) {
				sckDemon.sendCommand(out);
			}
		}
		return out;
	}

}
