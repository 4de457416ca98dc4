package fr.pelneno;
import fr.pelneno.fse.InterAMC;
import fr.pelneno.fse.apCv.ApCV;
import fr.pelneno.gui.DaemonGuiTools;
import fr.pelneno.gui.GuiConfiguration;
import fr.pelneno.gui.visualEditor.FRM_AFFICHAGE;
import fr.pelneno.jfse.appCv.AppCv;
import fr.pelneno.jfse.appCv.RetourNFC;
import fr.pelneno.jfse.serveur.ExchangeMessage;
import fr.pelneno.jfse.serveur.decodageAPI.Base64;
import fr.pelneno.socket.ConnexionSocket_Demon;
import fr.pelneno.teleservices.TeleservicesSV;
import fr.pelneno.utils.LecteurRessourcesMapping;
import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;
import java.io.StringReader;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

public class TraitementSV {
	public static final Logger logger = LogManager.getLogger(TraitementSV.class);

	public ConnexionSocket_Demon sckDemon = null;

	private DaemonGuiTools daemonGuiTools = null;


	/**
	 * Exécute le téléservice TPG CLC
	 * 
	 * @param root
	 * @return l'ExchangeMessage contenant le XML de sortie.
	 */
	private ExchangeMessage fctTSV_tpg_clc(Element root) {
		logger.info("Execution de la fonction : fctTSV_tpg_clc");
		ExchangeMessage out = null;

		daemonGuiTools.getDaemonFrame().setFonctionExecutee("TSV_tpg_clc");

		try {
			String inputBuffer = root.getChild("function").getChild("buffer").getValue();

			LecteurRessourcesMapping mapRes = getMapRessources(root, daemonGuiTools.getMyDaemon(), true);
			String ressourcePS = mapRes.getRessourcePSCryptolib();
			String ressourceLecteur = mapRes.getRessourceLecteur();

			if (daemonGuiTools.isShowPbar() & GuiConfiguration.CONST_STYLE == 1) {
				try {
					daemonGuiTools.getBusyFrame().showAction(15, "Calcul des montants AMC en ligne", null);
				} catch (Exception e) {
				}
			}

			String bufferOut;
			TeleservicesSV tsv = new TeleservicesSV();
			bufferOut = tsv.teleserviceTPGCLC(inputBuffer, ressourcePS, ressourceLecteur);

			out = generateRequest("TSV_tpg_clc", bufferOut, 0, 0);
			if (sckDemon != null)
				sckDemon.sendCommand(out);

			daemonGuiTools.getDaemonFrame().setErreur(0);

		} catch (Exception e) {
			e.printStackTrace();
			out = generateRequest("TSV_tpg_clc", "", 0, -1);
			if (sckDemon != null) {
				sckDemon.sendCommand(out);
			}
		} finally {
			if (daemonGuiTools.getBusyFrame() != null) {
				daemonGuiTools.getBusyFrame().dispose();
			}
		}
		return out;
	}

	/**
	 * Exécute le téléservice Inter AMC 
	 * 
	 * @param root
	 * @return l'ExchangeMessage contenant le XML de sortie.
	 */
	private ExchangeMessage fctTSV_inter_amc(Element root) {
		logger.info("Execution de la fonction : fctTSV_inter_amc");
		ExchangeMessage out = null;

		daemonGuiTools.getDaemonFrame().setFonctionExecutee("TSV_inter_amc");

		try {
			String inputBuffer = root.getChild("function").getChild("buffer").getValue();

			LecteurRessourcesMapping mapRes = getMapRessources(root, daemonGuiTools.getMyDaemon(), true);
			String ressourcePS = mapRes.getRessourcePSCryptolib();
			String ressourceLecteur = mapRes.getRessourceLecteur();

			if (daemonGuiTools.isShowPbar() & GuiConfiguration.CONST_STYLE == 1) {
				try {
					daemonGuiTools.getBusyFrame().showAction(15, "Appel de l'annuaire AMC en ligne", null);
				} catch (Exception e) {
				}
			}

			String bufferOut;
			TeleservicesSV tsv = new TeleservicesSV();
			bufferOut = tsv.teleserviceInterAMC(inputBuffer, ressourcePS, ressourceLecteur);

			if(DaemonConfiguration.afficherTracesTeleservices) {
				try {
					InterAMC retVal = new InterAMC();
					ByteArrayInputStream bis = new ByteArrayInputStream(new Base64().decode(bufferOut));
					ObjectInputStream ois = new ObjectInputStream(bis);
					retVal = (InterAMC) ois.readObject();
					ois.close();
					bis.close();

					Format format = Format.getPrettyFormat();
					format.setIndent("   ");

					if (retVal != null && !retVal.getLogOut().isEmpty()) {
						try {
							String payloadEnvoye = "";
							int idxPayload = retVal.getLogOut().indexOf("Payload: ");
							if(idxPayload > -1) {
								payloadEnvoye = retVal.getLogOut().substring(idxPayload + 9, 
										retVal.getLogOut().indexOf("----------", 240));
								String payloadEnvoyeFormatted = new XMLOutputter(format).outputString(
										new SAXBuilder().build(new StringReader(payloadEnvoye)));
								new FRM_AFFICHAGE(payloadEnvoyeFormatted, "Annuaire AMC - requete envoyée");
							} else {
								new FRM_AFFICHAGE(retVal.getLogOut(), "Annuaire AMC - données à envoyer au téléservice");
							}					
						} catch(Exception e) {
							logger.error("Pas de trace retournée en entrée du téléservice annuaire AMC");
						}
					}

					if (retVal != null && !retVal.getLogIn().isEmpty()) {
						try {
							String payloadRecu = "";
							payloadRecu = retVal.getLogIn().substring(retVal.getLogIn().indexOf("Payload: ") + 9,
									retVal.getLogIn().indexOf("----------", 240));
							String payloadRecuFormatted = new XMLOutputter(format).outputString(
									new SAXBuilder().build(new StringReader(payloadRecu)));
							new FRM_AFFICHAGE(payloadRecuFormatted, "Annuaire AMC - reponse reçue");			
						} catch(Exception e) {
							logger.error("Pas de trace retournée en sortie du téléservice annuaire AMC");
						}
					}
				} catch(Exception e) {
					logger.error("Impossible d'afficher les traces de l'annuaire AMC ! \n", e);
				}
			}

			out = generateRequest("TSV_inter_amc", bufferOut, 0, 0);
			if (sckDemon != null)
				sckDemon.sendCommand(out);

			daemonGuiTools.getDaemonFrame().setErreur(0);
			if (daemonGuiTools.getBusyFrame() != null) {
				daemonGuiTools.getBusyFrame().dispose();
			}

		} catch (Exception e) {
			e.printStackTrace();
			out = generateRequest("TSV_inter_amc", "", 0, -1);
			if (sckDemon != null)
				sckDemon.sendCommand(out);
		} finally {
			if (daemonGuiTools.getBusyFrame() != null) {
				daemonGuiTools.getBusyFrame().dispose();
			}
		}
		return out;
	}
	
	private ExchangeMessage fctTSV_imti(Element root) {

		logger.info("Execution de la fonction : TSV_imti");

		ExchangeMessage out = null;

		if (daemonGuiTools.getDaemonFrame() != null) {
			daemonGuiTools.getDaemonFrame().setFonctionExecutee("TSV_imti");
		}

		try {
			String inputBuffer = root.getChild("function").getChild("buffer").getValue();

			LecteurRessourcesMapping mapRes = getMapRessources(root, daemonGuiTools.getMyDaemon(), true);
			String ressourcePS = mapRes.getRessourcePSCryptolib();
			String ressourceLecteur = mapRes.getRessourceLecteur();

			boolean activerBusyFrame = false;						

			if (daemonGuiTools.isShowPbar() & GuiConfiguration.CONST_STYLE == 1 &&
					daemonGuiTools.getBusyFrame() != null) {
				activerBusyFrame = true;				
			}

			TeleservicesSV tsv = new TeleservicesSV();
			String bufferOut = "";

			int reponseInjection = 1;
			boolean isInjectedFile = false;
			if(DaemonConfiguration.afficherTracesTeleservices) {
				logger.info("Affichage des traces du téléservices");
				reponseInjection = JOptionPane.showConfirmDialog(daemonGuiTools.getBusyFrame(),
						"Souhaitez-vous injecter un fichier permettant de remplacer la réponse du téléservice IMTI ?", 
						"Mode CNDA - Tests IMTI", JOptionPane.YES_NO_OPTION);

				if(reponseInjection == JOptionPane.YES_OPTION) {
					JFileChooser choix = new JFileChooser();
					int retour = choix.showOpenDialog(daemonGuiTools.getBusyFrame());
					// Ainsi, si l'utilisateur clique sur le bouton Ouvrir
					if(retour == JFileChooser.APPROVE_OPTION){
						String bufferXML = new Base64().encode("<root><fichier>".concat(choix.getSelectedFile().
								getAbsolutePath()).concat("</fichier></root>"));
						isInjectedFile = true;
						bufferOut = tsv.teleserviceImtiHomologationFile(bufferXML);
					}
				}            	
			}

			if(!isInjectedFile) {
				logger.info("Lancement de la méthode IMTI du téléservice");
				if (activerBusyFrame) {
					daemonGuiTools.getBusyFrame().showAction(15, "Appel du téléservice IMTI en cours...");
				}

				bufferOut = tsv.teleserviceImti(inputBuffer, ressourcePS, ressourceLecteur);
			}

			out = generateRequest("TSV_imti", bufferOut, 0, 0);
			if (sckDemon != null)
				sckDemon.sendCommand(out);

			if (daemonGuiTools.getDaemonFrame() != null) {
				daemonGuiTools.getDaemonFrame().setErreur(0);
			}
		} catch (Exception e) {
			out = generateRequest("TSV_imti", "", 0, -1);

			if (sckDemon != null)
				sckDemon.sendCommand(out);

		}

		if (daemonGuiTools.getBusyFrame() != null) {
			daemonGuiTools.getBusyFrame().dispose();
		}	

		return out;
	}	

	/**
	 * Exécute le téléservice ADRI en homologation par fichier
	 * 
	 * @param root
	 * @return l'ExchangeMessage contenant le XML de sortie.
	 */
	private ExchangeMessage fctTSV_adri_hf(Element root) {
		logger.info("Execution de la fonction : TSV_adri_hf");

		ExchangeMessage out = null;

		if (daemonGuiTools.getDaemonFrame() != null) {
			daemonGuiTools.getDaemonFrame().setFonctionExecutee("TSV_adri_hf");
		}

		try {
			String inputBuffer = root.getChild("function").getChild("buffer").getValue();

			TeleservicesSV tsv = new TeleservicesSV();
			String bufferOut = tsv.teleserviceAdriHomologationFile(inputBuffer);

			out = generateRequest("TSV_adri_hf", bufferOut, 0, 0);
			if (sckDemon != null)
				sckDemon.sendCommand(out);

			if (daemonGuiTools.getDaemonFrame() != null) {
				daemonGuiTools.getDaemonFrame().setErreur(0);
			}
		} catch (Exception e) {
			out = generateRequest("TSV_adri", "", 0, -1);

			if (sckDemon != null)
				sckDemon.sendCommand(out);

		}
		return out;
	}

	private ExchangeMessage fctTSV_imti_hf(Element root) {

		logger.info("Execution de la fonction : TSV_imti_hf");

		ExchangeMessage out = null;

		if (daemonGuiTools.getDaemonFrame() != null) {
			daemonGuiTools.getDaemonFrame().setFonctionExecutee("TSV_imti_hf");
		}

		try {
			String inputBuffer = root.getChild("function").getChild("buffer").getValue();

			TeleservicesSV tsv = new TeleservicesSV();
			String bufferOut = tsv.teleserviceImtiHomologationFile(inputBuffer);

			out = generateRequest("TSV_imti_hf", bufferOut, 0, 0);
			if (sckDemon != null) {
				sckDemon.sendCommand(out);
			}

			if (daemonGuiTools.getDaemonFrame() != null) {
				daemonGuiTools.getDaemonFrame().setErreur(0);
			}
		} catch (Exception e) {
			out = generateRequest("TSV_imti", "", 0, -1);

			if (sckDemon != null)
				sckDemon.sendCommand(out);

		}

		return out;
	}

	private ExchangeMessage fctTSV_apCv_lecture_carte_nfc(Element root) {
		logger.info("Execution de la fonction : fctTSV_apCv_lecture_carte");
		ExchangeMessage out = null;

		daemonGuiTools.getDaemonFrame().setFonctionExecutee("TSV_apCv_lecture_carte");

		try {
			String inputBuffer = root.getChild("function").getChild("buffer").getValue();

			if (daemonGuiTools.isShowPbar() & GuiConfiguration.CONST_STYLE == 1) {
				try {
					daemonGuiTools.getBusyFrame().showAction(15, "Veuillez scanner votre carte !", null);
				} catch (Exception e) {
				}
			}


			RetourNFC retourNFC = AppCv.scanNFC(inputBuffer);
			String bufferOut = retourNFC.getChaineOutput();
			int codeErreur = retourNFC.getCodeErreur();			


			out = generateRequest("TSV_apCv_lecture_carte", bufferOut, 0, codeErreur);
			if (sckDemon != null) {
				sckDemon.sendCommand(out);
			}
			
			daemonGuiTools.getDaemonFrame().setErreur(0);
			
		} catch (Exception e) {
			logger.error("", e);
			out = generateRequest("TSV_apCv_lecture_carte", "", 0, -1);
			if (sckDemon != null) {
				sckDemon.sendCommand(out);
			}
		} finally {
			if (daemonGuiTools.getBusyFrame() != null) {
				daemonGuiTools.getBusyFrame().dispose();
			}
		}
		return out;
	}

	private ExchangeMessage fctTSV_ApCV_Authentifier_Utilisateur_Proximite(Element root) {
		logger.info("Execution de la fonction : fctTSV_ApCV_Authentifier_Utilisateur_Proximite");
		ExchangeMessage out = null;

		daemonGuiTools.getDaemonFrame().setFonctionExecutee("TSV_APCV_AUT_UTILISATEUR");

		try {
			String inputBuffer = root.getChild("function").getChild("buffer").getValue();

			LecteurRessourcesMapping mapRes = getMapRessources(root, daemonGuiTools.getMyDaemon(), true);
			String ressourcePS = mapRes.getRessourcePSCryptolib();

			if (daemonGuiTools.isShowPbar() & GuiConfiguration.CONST_STYLE == 1) {
				try {
					daemonGuiTools.getBusyFrame().showAction(15, "Authentification de l'utilisateur via l'ApCV", null);
				} catch (Exception e) {
				}
			}

			String bufferOut;
			TeleservicesSV tsv = new TeleservicesSV();
			bufferOut = tsv.teleserviceApCVAuthentifierUtilisateurProximite(inputBuffer, ressourcePS);
			
			if(DaemonConfiguration.afficherTracesTeleservices) {
				try {
					ApCV retVal = new ApCV();
					ByteArrayInputStream bis = new ByteArrayInputStream(new Base64().decode(bufferOut));
					ObjectInputStream ois = new ObjectInputStream(bis);
					retVal = (ApCV) ois.readObject();
					ois.close();
					bis.close();
					if(retVal != null) {
						displayLogInLogOutExchange("ApCV Authentifier Utilisateur Proximite", 
								retVal.getLogIn(), retVal.getLogOut());
					}
				} catch(Exception e) {
					logger.error("Impossible d'afficher les traces ApCV Authentifier Utilisateur Proximite ! \n", e);
				}
			}

			out = generateRequest("TSV_APPCV_AUT_UTILISATEUR", bufferOut, 0, 0);
			if (sckDemon != null)
				sckDemon.sendCommand(out);

			daemonGuiTools.getDaemonFrame().setErreur(0);
			if (daemonGuiTools.getBusyFrame() != null) {
				daemonGuiTools.getBusyFrame().dispose();
			}

		} catch (Exception e) {
			logger.error("Erreur APCV générale !",e);
			out = generateRequest("TSV_APPCV_AUT_UTILISATEUR", "", 0, -1);
			if (sckDemon != null)
				sckDemon.sendCommand(out);

		} finally {			
			if (daemonGuiTools.getBusyFrame() != null) {
				daemonGuiTools.getBusyFrame().dispose();
			}
		}
		return out;
	}

	private ExchangeMessage fctTSV_ApCV_Restituer_Contexte(Element root) {
		logger.info("Execution de la fonction : fctTSV_ApCV_Restituer_Contexte");
		ExchangeMessage out = null;

		daemonGuiTools.getDaemonFrame().setFonctionExecutee("TSV_APCV_RESTITUER_CONTEXTE");

		try {
			String inputBuffer = root.getChild("function").getChild("buffer").getValue();

			LecteurRessourcesMapping mapRes = getMapRessources(root, daemonGuiTools.getMyDaemon(), true);
			String ressourcePS = mapRes.getRessourcePSCryptolib();

			if (daemonGuiTools.isShowPbar() & GuiConfiguration.CONST_STYLE == 1) {
				try {
					daemonGuiTools.getBusyFrame().showAction(15, "Appel à la restitution du contexte pour l'ApCV", null);
				} catch (Exception e) {
				}
			}

			String bufferOut;
			TeleservicesSV tsv = new TeleservicesSV();

			bufferOut = tsv.teleserviceApCVRestituerContexteApCV(inputBuffer, ressourcePS);
			
			if(DaemonConfiguration.afficherTracesTeleservices) {
				try {
					ApCV retVal = new ApCV();
					ByteArrayInputStream bis = new ByteArrayInputStream(new Base64().decode(bufferOut));
					ObjectInputStream ois = new ObjectInputStream(bis);
					retVal = (ApCV) ois.readObject();
					ois.close();
					bis.close();
					if(retVal != null) {
						displayLogInLogOutExchange("ApCV Restituer Contexte", 
								retVal.getLogIn(), retVal.getLogOut());
					}
				} catch(Exception e) {
					logger.error("Impossible d'afficher les traces ApCV Restituer Contexte ! \n", e);
				}
			}

			out = generateRequest("TSV_APCV_RESTITUER_CONTEXTE", bufferOut, 0, 0);
			if (sckDemon != null)
				sckDemon.sendCommand(out);

			daemonGuiTools.getDaemonFrame().setErreur(0);
			if (daemonGuiTools.getBusyFrame() != null) {
				daemonGuiTools.getBusyFrame().dispose();
			}

		} catch (Exception e) {
			e.printStackTrace();
			out = generateRequest("TSV_APCV_RESTITUER_CONTEXTE", "", 0, -1);
			if (sckDemon != null)
				sckDemon.sendCommand(out);
		} finally {
			if (daemonGuiTools.getBusyFrame() != null) {
				daemonGuiTools.getBusyFrame().dispose();
			}
		}
		return out;
	}

	private ExchangeMessage fctTSV_ApCV_Detruire_Contexte(Element root) {
		logger.info("Execution de la fonction : fctTSV_ApCV_Detruire_Contexte");
		ExchangeMessage out = null;

		daemonGuiTools.getDaemonFrame().setFonctionExecutee("TSV_APCV_DETRUIRE_CONTEXTE");

		try {
			String inputBuffer = root.getChild("function").getChild("buffer").getValue();

			LecteurRessourcesMapping mapRes = getMapRessources(root, daemonGuiTools.getMyDaemon(), true);
			String ressourcePS = mapRes.getRessourcePSCryptolib();

			String bufferOut;
			TeleservicesSV tsv = new TeleservicesSV();

			bufferOut = tsv.teleserviceApCVDetruireContexte(inputBuffer, ressourcePS);
			
			if(DaemonConfiguration.afficherTracesTeleservices) {
				try {
					ApCV retVal = new ApCV();
					ByteArrayInputStream bis = new ByteArrayInputStream(new Base64().decode(bufferOut));
					ObjectInputStream ois = new ObjectInputStream(bis);
					retVal = (ApCV) ois.readObject();
					ois.close();
					bis.close();
					if(retVal != null) {
						displayLogInLogOutExchange("ApCV Detruire Contexte", 
								retVal.getLogIn(), retVal.getLogOut());
					}
				} catch(Exception e) {
					logger.error("Impossible d'afficher les traces ApCV Detruire Contexte ! \n", e);
				}
			}
			
			out = generateRequest("TSV_APCV_DETRUIRE_CONTEXTE", bufferOut, 0, 0);
			if (sckDemon != null)
				sckDemon.sendCommand(out);

			daemonGuiTools.getDaemonFrame().setErreur(0);
			if (daemonGuiTools.getBusyFrame() != null) {
				daemonGuiTools.getBusyFrame().dispose();
			}

		} catch (Exception e) {
			e.printStackTrace();
			out = generateRequest("TSV_APCV_DETRUIRE_CONTEXTE", "", 0, -1);
			if (sckDemon != null)
				sckDemon.sendCommand(out);
		} finally {
			if (daemonGuiTools.getBusyFrame() != null) {
				daemonGuiTools.getBusyFrame().dispose();
			}
		}
		return out;
	}
}
