package fr.pelneno;
import fr.pelneno.gui.DaemonGuiTools;
import fr.pelneno.gui.GuiConfiguration;
import fr.pelneno.gui.visualEditor.FRM_AFFICHAGE;
import fr.pelneno.gui.windowBuilder.FRM_GroupesInformations;
import fr.pelneno.jfse.groupesInformationAPI.GRP_3000;
import fr.pelneno.jfse.groupesInformationAPI.GRP_3100;
import fr.pelneno.jfse.groupesInformationAPI.GRP_3102;
import fr.pelneno.jfse.groupesInformationAPI.GRP_3112;
import fr.pelneno.jfse.groupesInformationAPI.GRP_3117;
import fr.pelneno.jfse.groupesInformationAPI.ObjGrpInfo;
import fr.pelneno.jfse.serveur.ExchangeMessage;
import fr.pelneno.jfse.serveur.decodageAPI.Base64;
import fr.pelneno.jfse.serveur.decodageAPI.DecodageAPI;
import fr.pelneno.socket.ConnexionSocket_Demon;
import fr.pelneno.teleservices.ADRResponse;
import fr.pelneno.teleservices.TeleservicesSV;
import fr.pelneno.utils.LecteurRessourcesMapping;
import fr.pelneno.utils.Utilitaires;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.ObjectInputStream;
import java.io.StringReader;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

public class TraitementSV {

	public static final Logger logger = LogManager.getLogger(TraitementSV.class);

	public ConnexionSocket_Demon sckDemon = null;
	private DaemonGuiTools daemonGuiTools = null;

	//***************************************************************************
	//fct_SERVEUR_rechercherCodeCCAM
	//***************************************************************************
	/**
	 * Recherche des codes CCAM et récupération des libellés
	 */
	@SuppressWarnings("unused")
	private ExchangeMessage fct_SERVEUR_rechercherCodeCCAM(Element root) {
		logger.info("Execution de la fonction : _SERVEUR_rechercherCodeCCAM");
		ExchangeMessage out = null;
		if (daemonGuiTools.getDaemonFrame() != null)
			daemonGuiTools.getDaemonFrame().setFonctionExecutee("_SERVEUR_rechercherCodeCCAM");

		Base64 b64 = new Base64();
		StringBuffer bufferXMLOut = new StringBuffer(32000);
		StringBuffer bufferXMLHeader = new StringBuffer(256);
		DecimalFormat formatMonetaire = new DecimalFormat("#0.00 €");
		Utilitaires util = new Utilitaires();

		bufferXMLHeader.append("<header>");
		bufferXMLHeader.append("<column name=\"CODE\">Code</column>");
		bufferXMLHeader.append("<column name=\"LIBELLE\">Libell&#233; de l'acte</column>");
		bufferXMLHeader.append("<column name=\"PRIX\">Prix</column>");
		bufferXMLHeader.append("</header>");


		try {

			SesamVitaleMT.srtTermLIB();
			SesamVitaleMT.srtInitLIB2(SesamVitaleMT.getSesamIniPath());

			String monFiltre = root.getChild("function").getChild("name").getAttributeValue("Filtre");
			StreamSV streamOut = SesamVitaleMT.srtRechercherParFiltre(monFiltre);

			DecodageAPI decapi = new DecodageAPI();

			if (streamOut.getError() == 0) {

				ObjGrpInfo objetGrp3000 = decapi.decodeBufferComplet(b64.decode(streamOut.getBuffer()));
				GRP_3000 grp3000 = (GRP_3000) objetGrp3000.elementAt(0);

				int nbCodesActes = new Integer(((GRP_3000) objetGrp3000.elementAt(0)).NombreCodesActes).intValue();


				for (int i = 0; i < nbCodesActes; i++) {

					GRP_3100 grp3100 = new GRP_3100();
					grp3100.CodeActeCCAM = grp3000.CodeNiemeActeTrouve[i];
					ObjGrpInfo grps2 = new ObjGrpInfo();
					grps2.add(grp3100);

					//PRIX
					GRP_3102 grp3102 = new GRP_3102();
					grp3102.CodeActeCCAM = grp3000.CodeNiemeActeTrouve[i];
					grp3102.CodeActivite = "1";
					grp3102.CodePhase = "0";
					ObjGrpInfo grps = new ObjGrpInfo();
					grps.add(grp3102);

					Date dateJour = new Date();
					SimpleDateFormat dateStandard = new SimpleDateFormat("yyyyMMdd");

					b64.encode(grps.genererBloc());
					b64.encode(grps2.genererBloc());

					StreamSV streamPrix = SesamVitaleMT.srtConsulterDonnee("CCAM-37", dateStandard.format(dateJour), b64.encode(grps.genererBloc()));
					ObjGrpInfo grps3117 = decapi.decodeBufferComplet(b64.decode(streamPrix.getBuffer()));
					GRP_3117 grp3117 = new GRP_3117();
					grp3117.Montant = "0";
					if (grps3117.size() > 0) {
						grp3117 = (GRP_3117) grps3117.elementAt(0);
					}


					StreamSV streamLibelle = SesamVitaleMT.srtConsulterDonnee("CCAM-7", dateStandard.format(dateJour), b64.encode(grps2.genererBloc()));
					ObjGrpInfo grps3112 = decapi.decodeBufferComplet(b64.decode(streamLibelle.getBuffer()));
					GRP_3112 grp3112 = new GRP_3112();
					grp3112.Texte = "";
					if (grps3112.size() > 0) {
						grp3112 = (GRP_3112) grps3112.elementAt(0);
					}

					if (grp3112.Texte.length() > 0) {
						bufferXMLOut.append("<record>");
						bufferXMLOut.append("<CODE>" + ((GRP_3000) objetGrp3000.elementAt(0)).CodeNiemeActeTrouve[i] + "</CODE>");
						bufferXMLOut.append("<LIBELLE>" + util.xmlFormat(grp3112.Texte) + "</LIBELLE>");
						bufferXMLOut.append("<PRIX>" + formatMonetaire.format( (new Double(grp3117.Montant)).doubleValue() / 100) + " </PRIX>");
						bufferXMLOut.append("</record>");
					}
				}
			}
			out = this.generateRequest("_SERVEUR_rechercherCodeCCAM", b64.encode(bufferXMLHeader.toString() + bufferXMLOut.toString()), streamOut.getError(), 0);
			if (sckDemon != null)
				sckDemon.sendCommand(out);
			if (daemonGuiTools.getDaemonFrame() != null)
				daemonGuiTools.getDaemonFrame().setErreur(streamOut.getError());

		} catch (Exception e) {
			out = this.generateRequest("_SERVEUR_rechercherCodeCCAM", b64.encode(bufferXMLHeader.toString()), 0, -1);
			if (sckDemon != null)
				sckDemon.sendCommand(out);
		}

		return out;

	}
	//***************************************************************************
	//*************************************************************** FIN FONCTION

	//***************************************************************************
	//fctSRT_ControleComplet
	//***************************************************************************
	/**
	 * Contrôle complet SESAM-Vitale du buffer reçu
	 */
	private ExchangeMessage fctSRT_ControleComplet(Element root) {
		logger.info("Execution de la fonction : SRT_ControleComplet");
		ExchangeMessage out = null;
		if (daemonGuiTools.getDaemonFrame() != null)
			daemonGuiTools.getDaemonFrame().setFonctionExecutee("SRT_ControleComplet");

		try {
			String inputBuffer = root.getChild("function").getChild("buffer").getValue();

			SesamVitaleMT.srtTermLIB();
			SesamVitaleMT.srtInitLIB2(SesamVitaleMT.getSesamIniPath());

			//Lancement du contrôle SESAM-Vitale
			StreamSV str = SesamVitaleMT.srtControleComplet(inputBuffer);
			if (DaemonConfiguration.afficherGroupesInformationsSRT) {
				StreamSV strInput = new StreamSV();
				strInput.setBuffer(inputBuffer);
				new FRM_GroupesInformations("SRT_ControleComplet (entrée)", strInput, true, true, true, true);
				new FRM_GroupesInformations("SRT_ControleComplet (sortie)", str, true, true, true, true);
			}

			out = this.generateRequest("SRT_ControleComplet", str.getBuffer(), str.getError(), 0);
			if (sckDemon != null)
				sckDemon.sendCommand(out);
			if (daemonGuiTools.getDaemonFrame() != null)
				daemonGuiTools.getDaemonFrame().setErreur(str.getError());
		} catch (Exception e) {
			out = this.generateRequest("SRT_ControleComplet", "", 0, -1);
			if (sckDemon != null)
				sckDemon.sendCommand(out);
		}

		return out;

	}
	//***************************************************************************
	//*************************************************************** FIN FONCTION

	//***************************************************************************
	//fctTSV_adri
	//***************************************************************************
	/**
	 * ADRi via CryptoLib
	 */
	private ExchangeMessage fctTSV_adri(Element root) {

		logger.info("Execution de la fonction : TSV_adri");
		ExchangeMessage out = null;
		if (daemonGuiTools.getDaemonFrame() != null)
			daemonGuiTools.getDaemonFrame().setFonctionExecutee("TSV_adri");
		try {
			String inputBuffer = root.getChild("function").getChild("buffer").getValue();

			LecteurRessourcesMapping mapRes = getMapRessources(root, daemonGuiTools.getMyDaemon(), true);
			String ressourcePS = mapRes.getRessourcePSCryptolib();
			String ressourceLecteur = mapRes.getRessourceLecteur();

			logger.info("Lancement du téléservice");
			boolean activerBusyFrame = false;
			if (daemonGuiTools.isShowPbar() & GuiConfiguration.CONST_STYLE == 1) {
				activerBusyFrame = true;
			}

			//ADRI
			logger.info("Initialisation de la classe des Téléservices");
			TeleservicesSV tsv = new TeleservicesSV();

			String bufferOut = "";

			//Pré-série

			// Entités externes désactivées pour le XML reçu
			SAXBuilder builder = new SAXBuilder();
			builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
			builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			Document docXml = builder.build(new StringReader(new String(new Base64().decode(inputBuffer))));
			Element root2 = docXml.getRootElement();
			String preserie = "";
			if (root2.getChild("PRESERIE") != null) preserie = root2.getChild("PRESERIE").getValue();

			int reponseInjection = JOptionPane.NO_OPTION;
			if (preserie.equalsIgnoreCase("1")) {
				reponseInjection = JOptionPane.YES_OPTION;
				String nomFic = DaemonConfiguration.repertoireFichierFichierPreserie + System.getProperty("file.separator") + "REP_ADRi_N_DUPONT.xml";
				File f = new File(nomFic);

				if (f.exists()) {
					String bufferXML = new Base64().encode("<root><fichier>" + nomFic + "</fichier></root>");
					logger.info("Lancement de la méthode ADRI du téléservice - Mode Préserie APCV");
					bufferOut = tsv.teleserviceAdriHomologationFile(bufferXML);
				} else {
					logger.error("Fichier de préserie inexistant dans le répertoire ! \n");
				}
			} else {
				//Affichage des traces
				if (DaemonConfiguration.afficherTracesTeleservices) {

					logger.info("Affichage des traces du téléservices");
					reponseInjection = JOptionPane.showConfirmDialog(daemonGuiTools.getBusyFrame(), "Souhaitez-vous injecter un fichier permettant de remplacer la réponse du téléservice ADRI ?", "Mode CNDA - Tests ADRI", JOptionPane.YES_NO_OPTION);

					if (reponseInjection == JOptionPane.YES_OPTION) {

						if (Utilitaires.getOSType() == 2) {
							String repFichierInjection = JOptionPane.showInputDialog("Indiquez le chemin complet du fichier à injecter : ");
							if (repFichierInjection != null && !repFichierInjection.isEmpty() && new File(repFichierInjection).exists()) {
								String bufferXML = new Base64().encode("<root><fichier>" + new File(repFichierInjection).getAbsolutePath() + "</fichier></root>");
								bufferOut = tsv.teleserviceAdriHomologationFile(bufferXML);
							} else {
								logger.info("Lancement de la méthode ADRI du téléservice");
								bufferOut = tsv.teleserviceAdri(inputBuffer, ressourcePS, ressourceLecteur, activerBusyFrame, daemonGuiTools.getBusyFrame());
							}
						} else {

							JFileChooser choix = new JFileChooser();
							int retour = choix.showOpenDialog(daemonGuiTools.getBusyFrame());
							if (retour == JFileChooser.APPROVE_OPTION) {
								String bufferXML = new Base64().encode("<root><fichier>" + choix.getSelectedFile().getAbsolutePath() + "</fichier></root>");
								bufferOut = tsv.teleserviceAdriHomologationFile(bufferXML);
							} else {
								logger.info("Lancement de la méthode ADRI du téléservice");
								bufferOut = tsv.teleserviceAdri(inputBuffer, ressourcePS, ressourceLecteur, activerBusyFrame, daemonGuiTools.getBusyFrame());
							}
						}
					} else {
						logger.info("Lancement de la méthode ADRI du téléservice");
						bufferOut = tsv.teleserviceAdri(inputBuffer, ressourcePS, ressourceLecteur, activerBusyFrame, daemonGuiTools.getBusyFrame());
					}
				} else {
					logger.info("Lancement de la méthode ADRI du téléservice");
					bufferOut = tsv.teleserviceAdri(inputBuffer, ressourcePS, ressourceLecteur, activerBusyFrame, daemonGuiTools.getBusyFrame());
				}
			}


			//Log
			if (DaemonConfiguration.afficherTracesTeleservices) {
				try {
					ADRResponse retVal = new ADRResponse();
					ByteArrayInputStream bis = new ByteArrayInputStream(new Base64().decode(bufferOut));
					ObjectInputStream ois = new ObjectInputStream(bis);
					retVal = (ADRResponse) ois.readObject();
					ois.close();
					bis.close();

					String payloadEnvoye = "";
					String payloadRecu = "";

					if (reponseInjection == JOptionPane.NO_OPTION) {
						if (retVal != null && !retVal.getLogIn().isEmpty() && !retVal.getLogOut().isEmpty()) {
							payloadRecu = retVal.getLogIn().substring(retVal.getLogIn().indexOf("Payload: ") + 9, retVal.getLogIn().indexOf("----------", 240));
							payloadEnvoye = retVal.getLogOut().substring(retVal.getLogOut().indexOf("Payload: ") + 9, retVal.getLogOut().indexOf("----------", 240));

							Format format = Format.getPrettyFormat();
							format.setIndent("   ");

							String payloadEnvoyeFormatted = (new XMLOutputter(format)).outputString((new SAXBuilder()).build(new StringReader(payloadEnvoye)));
							String payloadRecuFormatted = (new XMLOutputter(format)).outputString((new SAXBuilder()).build(new StringReader(payloadRecu)));

							new FRM_AFFICHAGE(payloadEnvoyeFormatted, "ADRi requete envoyée");
							new FRM_AFFICHAGE(payloadRecuFormatted, "ADRi reponse reçue");
						}
					}
				} catch (Exception e) {
					logger.error("Impossible d'afficher les traces ADRi ! \n", e);
				}
			}

			out = this.generateRequest("TSV_adri", bufferOut, 0, 0);
			if (sckDemon != null)
				sckDemon.sendCommand(out);
			if (daemonGuiTools.getDaemonFrame() != null)
				daemonGuiTools.getDaemonFrame().setErreur(0);

			if (daemonGuiTools.getBusyFrame() != null)
				daemonGuiTools.getBusyFrame().dispose();
		} catch (Exception e) {
			out = this.generateRequest("TSV_adri", "", 0, -1);
			if (sckDemon != null)
				sckDemon.sendCommand(out);
			System.out.println(e);
		} finally {
			if (daemonGuiTools.getBusyFrame() != null)
				daemonGuiTools.getBusyFrame().dispose();
		}
		return out;
	}
	//***************************************************************************
	//*************************************************************** FIN FONCTION

	//***************************************************************************
	//fctTSV_tpg_abonnement
	//***************************************************************************
	/**
	 * Appel du téléservice des abonnements TPG
	 */
	private ExchangeMessage fctTSV_tpg_abonnement(Element root) {


		logger.info("Execution de la fonction : fctTSV_tpg_abonnement");
		ExchangeMessage out = null;
		if (daemonGuiTools.getDaemonFrame() != null)
			daemonGuiTools.getDaemonFrame().setFonctionExecutee("TSV_tpg_abonnement");
		try {
			String inputBuffer = root.getChild("function").getChild("buffer").getValue();

			LecteurRessourcesMapping mapRes = getMapRessources(root, daemonGuiTools.getMyDaemon(), true);
			String ressourcePS = mapRes.getRessourcePSCryptolib();
			String ressourceLecteur = mapRes.getRessourceLecteur();

			TeleservicesSV tsv = new TeleservicesSV();
			String bufferOut = tsv.teleserviceTPGAbonnement(inputBuffer, ressourcePS, ressourceLecteur);

			out = this.generateRequest("TSV_tpg_abonnement", bufferOut, 0, 0);
			if (sckDemon != null)
				sckDemon.sendCommand(out);
			if (daemonGuiTools.getDaemonFrame() != null)
				daemonGuiTools.getDaemonFrame().setErreur(0);
		} catch (Exception e) {
			e.printStackTrace();
			out = this.generateRequest("TSV_tpg_abonnement", "", 0, -1);
			if (sckDemon != null)
				sckDemon.sendCommand(out);
		}
		return out;
	}
	//***************************************************************************
	//*************************************************************** FIN FONCTION

	//***************************************************************************
	//fctTSV_tpg_convention
	//***************************************************************************
	/**
	 * Appel du téléservice des conventions TPI
	 */
	private ExchangeMessage fctTSV_tpg_convention(Element root) {


		logger.info("Execution de la fonction : fctTSV_tpg_convention");

		ExchangeMessage out = null;
		if (daemonGuiTools.getDaemonFrame() != null)
			daemonGuiTools.getDaemonFrame().setFonctionExecutee("TSV_tpg_convention");
		try {
			if (daemonGuiTools.isShowPbar() & GuiConfiguration.CONST_STYLE == 1)
				try {
					daemonGuiTools.getBusyFrame().showAction(15, "Appel du téléservice des conventions TPI", null);
				} catch (Exception ignore) {
				}

			String inputBuffer = root.getChild("function").getChild("buffer").getValue();

			LecteurRessourcesMapping mapRes = getMapRessources(root, daemonGuiTools.getMyDaemon(), true);
			String ressourcePS = mapRes.getRessourcePSCryptolib();
			String ressourceLecteur = mapRes.getRessourceLecteur();

			TeleservicesSV tsv = new TeleservicesSV();
			String bufferOut = tsv.teleserviceTPGConvention(inputBuffer, ressourcePS, ressourceLecteur);

			out = this.generateRequest("TSV_tpg_convention", bufferOut, 0, 0);
			if (sckDemon != null)
				sckDemon.sendCommand(out);
			if (daemonGuiTools.getDaemonFrame() != null)
				daemonGuiTools.getDaemonFrame().setErreur(0);
		} catch (Exception e) {
			e.printStackTrace();
			out = this.generateRequest("TSV_tpg_convention", "", 0, -1);
			if (sckDemon != null)
				sckDemon.sendCommand(out);
		} finally {
			if (daemonGuiTools.getBusyFrame() != null)
				daemonGuiTools.getBusyFrame().dispose();
		}
		return out;
	}
	//***************************************************************************
	//*************************************************************** FIN FONCTION

	//***************************************************************************
	//fctTSV_tpg_idb
	//***************************************************************************
	/**
	 * Interrogation des droits AMC en ligne
	 */
	private ExchangeMessage fctTSV_tpg_idb(Element root) {
		logger.info("Execution de la fonction : fctTSV_tpg_idb");
		ExchangeMessage out = null;
		if (daemonGuiTools.getDaemonFrame() != null)
			daemonGuiTools.getDaemonFrame().setFonctionExecutee("TSV_tpg_idb");
		try {
			if (daemonGuiTools.isShowPbar() & GuiConfiguration.CONST_STYLE == 1)
				try {
					daemonGuiTools.getBusyFrame().showAction(15, "Interrogation des droits AMC en ligne", null);
				} catch (Exception ignore) {
				}

			String inputBuffer = root.getChild("function").getChild("buffer").getValue();

			LecteurRessourcesMapping mapRes = getMapRessources(root, daemonGuiTools.getMyDaemon(), true);
			String ressourcePS = mapRes.getRessourcePSCryptolib();
			String ressourceLecteur = mapRes.getRessourceLecteur();

			TeleservicesSV tsv = new TeleservicesSV();
			String bufferOut = tsv.teleserviceTPGIDB(inputBuffer, ressourcePS, ressourceLecteur);

			out = this.generateRequest("TSV_tpg_idb", bufferOut, 0, 0);
			if (sckDemon != null)
				sckDemon.sendCommand(out);
			if (daemonGuiTools.getDaemonFrame() != null)
				daemonGuiTools.getDaemonFrame().setErreur(0);
		} catch (Exception e) {
			e.printStackTrace();
			out = this.generateRequest("TSV_tpg_idb", "", 0, -1);
			if (sckDemon != null)
				sckDemon.sendCommand(out);
		} finally {
			if (daemonGuiTools.getBusyFrame() != null)
				daemonGuiTools.getBusyFrame().dispose();
		}

		return out;
	}
	//***************************************************************************
	//*************************************************************** FIN FONCTION

}
