package fr.pelneno;
import fr.pelneno.dataModels.ErrorApi;
import fr.pelneno.gui.DaemonGuiTools;
import fr.pelneno.jfse.serveur.ExchangeMessage;
import fr.pelneno.socket.ConnexionSocket_Demon;
import fr.pelneno.xmlRPCServeur.CLM;
import fr.pelneno.xmlRPCServeur.EVP;
import java.util.Iterator;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.jdom.Element;

public class TraitementSV {
	public static final Logger logger = LogManager.getLogger(TraitementSV.class);

	public ConnexionSocket_Demon sckDemon = null;
	private DaemonGuiTools daemonGuiTools = null;

	private ExchangeMessage fctSRT_RechercherParMotCle(Element root) {
		logger.info("Execution de la fonction : SRT_RechercherParMotCle");

		StreamSV str;
		ExchangeMessage out = null;

		if (daemonGuiTools.getDaemonFrame() != null)
			daemonGuiTools.getDaemonFrame().setFonctionExecutee("SRT_RechercherParMotCle");

		try {
			int cadreRecherche = new Integer(root.getChild("function").getChild("name").getAttributeValue("CadreRecherche")).intValue();
			String motCle = root.getChild("function").getChild("name").getAttributeValue("MotCle");

			SesamVitaleMT.srtTermLIB();
			SesamVitaleMT.srtInitLIB2(SesamVitaleMT.getSesamIniPath());
			str = SesamVitaleMT.srtRechercherParMotCle(motCle, cadreRecherche);
			out = generateRequest("SRT_RechercherParMotCle", str.getBuffer(), str.getError(), 0);

			if (sckDemon != null)
				sckDemon.sendCommand(out);

			if (daemonGuiTools.getDaemonFrame() != null)
				daemonGuiTools.getDaemonFrame().setErreur(str.getError());

		} catch (Exception e) {
			out = generateRequest("SRT_RechercherParMotCle", "", 0, -1);

			if (sckDemon != null)
				sckDemon.sendCommand(out);
		}

		return out;
	}

	private ExchangeMessage fctSRT_RechercherParFiltre(Element root) {
		logger.info("Execution de la fonction : SRT_RechercherParFiltre");

		StreamSV str;
		ExchangeMessage out = null;

		if (daemonGuiTools.getDaemonFrame() != null)
			daemonGuiTools.getDaemonFrame().setFonctionExecutee("SRT_RechercherParFiltre");

		try {
			String filtre = root.getChild("function").getChild("name").getAttributeValue("Filtre");
			SesamVitaleMT.srtTermLIB();
			SesamVitaleMT.srtInitLIB2(SesamVitaleMT.getSesamIniPath());
			str = SesamVitaleMT.srtRechercherParFiltre(filtre);
			out = generateRequest("SRT_RechercherParFiltre", str.getBuffer(), str.getError(), 0);

			if (sckDemon != null)
				sckDemon.sendCommand(out);

			if (daemonGuiTools.getDaemonFrame() != null)
				daemonGuiTools.getDaemonFrame().setErreur(str.getError());

		} catch (Exception e) {
			out = generateRequest("SRT_RechercherParFiltre", "", 0, -1);

			if (sckDemon != null)
				sckDemon.sendCommand(out);
		}

		return out;
	}

	private ExchangeMessage fctSRT_AnnulerModification(Element root) {

		logger.info("Execution de la fonction : SRT_AnnulerModification");

		StreamSV str;
		ExchangeMessage out = null;

		if (daemonGuiTools.getDaemonFrame() != null)
			daemonGuiTools.getDaemonFrame().setFonctionExecutee("SRT_AnnulerModification");

		try {

			String identifiant = root.getChild("function").getChild("name").getAttributeValue("Identifiant");
			String inputBuffer = root.getChild("function").getChild("buffer").getValue();
			SesamVitaleMT.srtTermLIB();
			SesamVitaleMT.srtInitLIB2(SesamVitaleMT.getSesamIniPath());
			str = SesamVitaleMT.srtAnnulerModification(identifiant, inputBuffer);

			if (str.getError() == 0)
				SesamVitaleMT.srtSauvegarderReferentiel("referentiel modifie par utilisateur");

			out = generateRequest("SRT_AnnulerModification", str.getBuffer(), str.getError(), 0);

			if (sckDemon != null)
				sckDemon.sendCommand(out);

			if (daemonGuiTools.getDaemonFrame() != null)
				daemonGuiTools.getDaemonFrame().setErreur(str.getError());

		} catch (Exception e) {
			out = generateRequest("SRT_AnnulerModification", "", 0, -1);

			if (sckDemon != null)
				sckDemon.sendCommand(out);
		}

		return out;
	}

	private ExchangeMessage fctSRT_ModifierDonnee(Element root) {

		logger.info("Execution de la fonction : SRT_ModifierDonnee");

		StreamSV str;
		ExchangeMessage out = null;

		if (daemonGuiTools.getDaemonFrame() != null)
			daemonGuiTools.getDaemonFrame().setFonctionExecutee("SRT_ModifierDonnee");

		try {
			String identifiant = root.getChild("function").getChild("name").getAttributeValue("Identifiant");
			String inputBuffer = root.getChild("function").getChild("buffer").getValue();
			String dateReference = root.getChild("function").getChild("name").getAttributeValue("DateReference");
			SesamVitaleMT.srtTermLIB();
			SesamVitaleMT.srtInitLIB2(SesamVitaleMT.getSesamIniPath());
			str = SesamVitaleMT.srtModifierDonnee(identifiant, dateReference, inputBuffer);

			if (str.getError() == 0)
				SesamVitaleMT.srtSauvegarderReferentiel("referentiel modifie par utilisateur");

			out = generateRequest("SRT_ModifierDonnee", str.getBuffer(), str.getError(), 0);

			if (sckDemon != null)
				sckDemon.sendCommand(out);

			if (daemonGuiTools.getDaemonFrame() != null)
				daemonGuiTools.getDaemonFrame().setErreur(str.getError());

		} catch (Exception e) {
			out = generateRequest("SRT_ModifierDonnee", "", 0, -1);

			if (sckDemon != null)
				sckDemon.sendCommand(out);
		}

		return out;
	}

	private ExchangeMessage fctSRT_ConsulterDonnee(Element root) {

		logger.info("Execution de la fonction : SRT_ConsulterDonnee");

		StreamSV str;
		ExchangeMessage out = null;

		if (daemonGuiTools.getDaemonFrame() != null)
			daemonGuiTools.getDaemonFrame().setFonctionExecutee("SRT_ConsulterDonnee");

		try {
			String identifiant = root.getChild("function").getChild("name").getAttributeValue("Identifiant");
			String inputBuffer = root.getChild("function").getChild("buffer").getValue();
			String dateReference = root.getChild("function").getChild("name").getAttributeValue("DateReference");
			SesamVitaleMT.srtTermLIB();
			SesamVitaleMT.srtInitLIB2(SesamVitaleMT.getSesamIniPath());
			str = SesamVitaleMT.srtConsulterDonnee(identifiant, dateReference, inputBuffer);
			out = generateRequest("SRT_ConsulterDonnee", str.getBuffer(), str.getError(), 0);

			if (sckDemon != null)
				sckDemon.sendCommand(out);

			if (daemonGuiTools.getDaemonFrame() != null)
				daemonGuiTools.getDaemonFrame().setErreur(str.getError());

		} catch (Exception e) {
			out = generateRequest("SRT_ConsulterDonnee", "", 0, -1);

			if (sckDemon != null)
				sckDemon.sendCommand(out);
		}

		return out;
	}

	private ExchangeMessage fctSRT_ConsulterDonneeListe(Element root) {

		logger.info("Execution de la fonction : SRT_ConsulterDonneeListe");

		String[] bufferOut;
		StreamSV str;
		ExchangeMessage out = null;

		if (daemonGuiTools.getDaemonFrame() != null)
			daemonGuiTools.getDaemonFrame().setFonctionExecutee("SRT_ConsulterDonneeListe");

		try {
			String identifiant = root.getChild("function").getChild("name").getAttributeValue("Identifiant");
			String dateReference = root.getChild("function").getChild("name").getAttributeValue("DateReference");

			SesamVitaleMT.srtTermLIB();
			SesamVitaleMT.srtInitLIB2(SesamVitaleMT.getSesamIniPath());

			List listBuffer = root.getChild("function").getChildren("buffer");
			Iterator itBuffer = listBuffer.iterator();

			if (listBuffer.size() > 0) {
				bufferOut = new String[listBuffer.size()];

				for (int i = 0; i < listBuffer.size(); i++) {
					Element buffer = (Element) itBuffer.next();
					String inputBuffer = buffer.getValue();
					str = SesamVitaleMT.srtConsulterDonnee(identifiant, dateReference, inputBuffer);

					bufferOut[i] = str.getBuffer();

					if (daemonGuiTools.getDaemonFrame() != null)
						daemonGuiTools.getDaemonFrame().setErreur(str.getError());
				}

				out = generateRequest("SRT_ConsulterDonneeListe", bufferOut, 0, 0);

				if (sckDemon != null)
					sckDemon.sendCommand(out);
			} else {
				out = generateRequest("SRT_ConsulterDonneeListe", "", 0, 0);

				if (sckDemon != null)
					sckDemon.sendCommand(out);
			}

		} catch (Exception e) {
			out = generateRequest("SRT_ConsulterDonneeListe", "", 0, -1);

			if (sckDemon != null)
				sckDemon.sendCommand(out);
		}

		return out;
	}

	private ExchangeMessage fctSRT_AppliquerRegle(Element root) {

		logger.info("Execution de la fonction : SRT_AppliquerRegle");

		StreamSV str;
		ExchangeMessage out = null;

		if (daemonGuiTools.getDaemonFrame() != null)
			daemonGuiTools.getDaemonFrame().setFonctionExecutee("SRT_AppliquerRegle");

		try {

			String identifiant = root.getChild("function").getChild("name").getAttributeValue("Identifiant");
			String inputBuffer = root.getChild("function").getChild("buffer").getValue();
			SesamVitaleMT.srtTermLIB();
			SesamVitaleMT.srtInitLIB2(SesamVitaleMT.getSesamIniPath());
			str = SesamVitaleMT.srtAppliquerRegle(identifiant, inputBuffer);
			out = generateRequest("SRT_AppliquerRegle", str.getBuffer(), str.getError(), 0);

			if (sckDemon != null)
				sckDemon.sendCommand(out);

			if (daemonGuiTools.getDaemonFrame() != null)
				daemonGuiTools.getDaemonFrame().setErreur(str.getError());

		} catch (Exception e) {
			out = generateRequest("SRT_AppliquerRegle", "", 0, -1);

			if (sckDemon != null)
				sckDemon.sendCommand(out);
		}

		return out;
	}

	private ExchangeMessage fctCLM_genericCall(Element root) {

		logger.info("Execution de la fonction : CLM_genericCall");

		CLM clm;
		StreamSV str;
		ExchangeMessage out = null;

		if (daemonGuiTools.getDaemonFrame() != null)
			daemonGuiTools.getDaemonFrame().setFonctionExecutee("CLM_genericCall");

		try {
			String inputBuffer = root.getChild("function").getChild("buffer").getValue();

			clm = new CLM();

			str = clm.genericCall(inputBuffer);
			out = generateRequest("CLM_genericCall", str.getBuffer(), 0, str.getError());

			if (sckDemon != null)
				sckDemon.sendCommand(out);

			if (daemonGuiTools.getDaemonFrame() != null)
				daemonGuiTools.getDaemonFrame().setErreur(str.getError());

		} catch (Exception e) {
			out = generateRequest("CLM_genericCall", "", 0, -1);

			if (sckDemon != null)
				sckDemon.sendCommand(out);
		}

		return out;
	}

	private ExchangeMessage fctEVP_createSpotFile(Element root) {

		logger.info("Execution de la fonction : EVP_createSpotFile");

		EVP evp;
		int errorCode;
		ExchangeMessage out = null;

		if (daemonGuiTools.getDaemonFrame() != null)
			daemonGuiTools.getDaemonFrame().setFonctionExecutee("EVP_createSpotFile");

		try {
			String inputBuffer = root.getChild("function").getChild("buffer").getValue();

			evp = new EVP();
			errorCode = evp.createSpotFile(inputBuffer);

			out = generateRequest("EVP_createSpotFile", "", 0, errorCode);

			if (sckDemon != null)
				sckDemon.sendCommand(out);

			if (daemonGuiTools.getDaemonFrame() != null)
				daemonGuiTools.getDaemonFrame().setErreur(errorCode);

		} catch (Exception e) {
			out = generateRequest("EVP_createSpotFile", "", 0, -1);

			if (sckDemon != null)
				sckDemon.sendCommand(out);
		}

		return out;
	}

	private ExchangeMessage fctEVP_createSpotFileJson(Element root) {

		logger.info("Execution de la fonction : EVP_createSpotFileJson");

		EVP evp;
		int errorCode;
		ExchangeMessage out = null;

		if (daemonGuiTools.getDaemonFrame() != null)
			daemonGuiTools.getDaemonFrame().setFonctionExecutee("EVP_createSpotFileJson");

		try {
			String inputBuffer = root.getChild("function").getChild("buffer").getValue();

			evp = new EVP();
			errorCode = evp.createSpotFileJson(inputBuffer);

			out = generateRequest("EVP_createSpotFileJson", "", 0, errorCode);

			if (sckDemon != null)
				sckDemon.sendCommand(out);

			if (daemonGuiTools.getDaemonFrame() != null)
				daemonGuiTools.getDaemonFrame().setErreur(errorCode);

		} catch (Exception e) {
			out = generateRequest("EVP_createSpotFileJson", "", 0, -1);

			if (sckDemon != null)
				sckDemon.sendCommand(out);
		}

		return out;
	}

	private ExchangeMessage fctEVP_executeSparam(Element root) {

		logger.info("Execution de la fonction : EVP_executeSparam");

		EVP evp;
		ExchangeMessage out = null;

		if (daemonGuiTools.getDaemonFrame() != null)
			daemonGuiTools.getDaemonFrame().setFonctionExecutee("EVP_executeSparam");

		try {

			evp = new EVP();
			evp.executeSparam();

			out = generateRequest("EVP_executeSparam", "", 0, 0);

			if (sckDemon != null)
				sckDemon.sendCommand(out);

			if (daemonGuiTools.getDaemonFrame() != null)
				daemonGuiTools.getDaemonFrame().setErreur(0);

		} catch (Exception e) {
			out = generateRequest("EVP_executeSparam", "", 0, -1);

			if (sckDemon != null)
				sckDemon.sendCommand(out);
		}

		return out;
	}

	private ExchangeMessage fctGALSS_LireCompteurCarte(Element root) {

		logger.info("Execution de la fonction : LireCompteurCarte");

		StreamSV str;
		ExchangeMessage out = null;

		if (daemonGuiTools.getDaemonFrame() != null)
			daemonGuiTools.getDaemonFrame().setFonctionExecutee("LireCompteurCarte");

		try {
			int canal = (new Integer(root.getChild("function").getChild("name").getAttribute("canal").getValue())).intValue();
			int lecteur = (new Integer(root.getChild("function").getChild("name").getAttribute("lecteur").getValue())).intValue();

			if (daemonGuiTools.getMyDaemon().getModeLecteur() == 1) {
				canal = 0;
				lecteur = 0;
			}

			int numCoupleur = (new Integer(root.getChild("function").getChild("name").getAttribute("NumCoupleur").getValue())).intValue();

			str = SesamVitaleMT.lireCompteurCarte(DemonMain.ressourceLecteur[canal][lecteur],
					numCoupleur);

			ErrorApi errorApiChecked = null;

			errorApiChecked = checkListeCodesErreurs(str.getError());
			if (errorApiChecked != null) {
				reinitAPISesamVitale();

				str = SesamVitaleMT.lireCompteurCarte(DemonMain.ressourceLecteur[canal][lecteur],
						numCoupleur);
			}

			out = generateRequest("LireCompteurCarte", str.getBuffer(), str.getError(), 0);

			if (sckDemon != null)
				sckDemon.sendCommand(out);

			if (daemonGuiTools.getDaemonFrame() != null)
				daemonGuiTools.getDaemonFrame().setErreur(str.getError());

		} catch (Exception e) {
			out = generateRequest("LireCompteurCarte", "", 0, -1);

			if (daemonGuiTools.getProgressBarFrame() != null)
				daemonGuiTools.getProgressBarFrame().setVisible(false);

			if (sckDemon != null)
				sckDemon.sendCommand(out);
		}

		return out;
	}
}
