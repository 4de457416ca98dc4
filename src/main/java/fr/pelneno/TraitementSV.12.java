package fr.pelneno;
import fr.pelneno.dataModels.ErrorApi;
import fr.pelneno.fse.apCv.SignerVitale;
import fr.pelneno.gui.DaemonGuiTools;
import fr.pelneno.gui.GuiConfiguration;
import fr.pelneno.gui.windowBuilder.FRM_CodePorteur;
import fr.pelneno.gui.windowBuilder.FRM_GroupesInformations;
import fr.pelneno.jfse.serveur.ExchangeMessage;
import fr.pelneno.jfse.serveur.decodageAPI.Base64;
import fr.pelneno.socket.ConnexionSocket_Demon;
import fr.pelneno.teleservices.TeleservicesSV;
import fr.pelneno.utils.LecteurRessourcesMapping;
import fr.pelneno.utils.Utilitaires;
import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.jdom.Element;

/**
 * Runs the functions requested by the daemon (among them the Sesam-Vitale
 * and carte-vitale/CPS signing and formatting functions), sends their results
 * back to the daemon and updates the user interface.
 */
public class TraitementSV
{
	/** The Constant logger. */
	public final static Logger logger = LogManager.getLogger(TraitementSV.class);

	/** The sck demon. */
	public ConnexionSocket_Demon sckDemon = null;

	/** The daemon gui tools. */
	private DaemonGuiTools daemonGuiTools = null;

	/**
	 * *** Sesam Vitale ***.
	 *
	 * @param root the root
	 * @return the exchange message
	 */
	// appel de la fonction ApCV_SignerVitale.
	private ExchangeMessage fctTSV_ApCV_SignerVitale (Element root)
	{
		logger.info("Execution de la fonction : fctTSV_ApCV_SignerVitale");
		ExchangeMessage out = null;
		daemonGuiTools.getDaemonFrame().setFonctionExecutee("TSV_ApCV_SignerVitale");

		try
		{
			String inputBuffer = root.getChild("function").getChild("buffer").getValue();

			// on recupere les ressources mappees.
			LecteurRessourcesMapping mapRes = getMapRessources(root, daemonGuiTools.getMyDaemon(), true);
			String ressourcePS = mapRes.getRessourcePSCryptolib();

			// affichage du PogressBar
			if ((daemonGuiTools.isShowPbar()) & ((GuiConfiguration.CONST_STYLE == 1)))
			try { daemonGuiTools.getBusyFrame().showAction(15,"Signature de la FSE via ApCV", null); } catch(Exception _ex) { }

			// on appelle l'appli TSV via un appel Java
			TeleservicesSV tsv = new TeleservicesSV();
			String bufferOut = tsv.teleserviceApCVSignerVitale(inputBuffer,ressourcePS);

			// traces
			if (DaemonConfiguration.afficherTracesTeleservices)
			{
				try
				{
					SignerVitale retVal = new SignerVitale();
					ByteArrayInputStream bis = new ByteArrayInputStream((new Base64()).decode(bufferOut));
					ObjectInputStream ois = new ObjectInputStream(bis);
					retVal = (SignerVitale)ois.readObject();
					ois.close();
					bis.close();
					if (retVal != null) displayLogInLogOutExchange("ApCV Signer Vitale",retVal.getLogIn(),retVal.getLogOut());
				}
				catch (Exception e)
				{
					logger.error("Impossible d'afficher les traces ApCV Signer Vitale ! \n", e);
				}
			}


			// generation de la reponse
			out = generateRequest("TSV_ApCV_SignerVitale", bufferOut, 0, 0);
			if (sckDemon != null)
				sckDemon.sendCommand(out);

			// effacement de la barre de progression
			daemonGuiTools.getDaemonFrame().setErreur(0);
			if (daemonGuiTools.getBusyFrame() != null) daemonGuiTools.getBusyFrame().dispose();

		}
		catch(Exception e)
		{
			e.printStackTrace();
			out = generateRequest("TSV_ApCV_SignerVitale", "", 0, -1);
			if (sckDemon != null)
				sckDemon.sendCommand(out);
		}
		finally
		{
			if (daemonGuiTools.getBusyFrame() != null) daemonGuiTools.getBusyFrame().dispose();			
		}
		return out;
	}

	/**
	 * Reinitialisation des API Sesam Vitale
	 */
	private void reinitAPISesamVitale ()
	{
		logger.info("Réinitialisation des API Sesam Vitale");
		SesamVitaleMT.reinitFullLibrary();
	}

	/**
	 * Appel de la fonction SSV_FormaterFactures2.
	 *
	 * @param root     le document envoi par le daemon.
	 * @return         message de réponse.
	 */
	private ExchangeMessage fctSSV_FormaterFactures2 (Element root)
	{
		logger.info("Execution de la fonction : SSV_FormaterFactures2");
		ExchangeMessage out = null;

		if (daemonGuiTools.getDaemonFrame() != null) daemonGuiTools.getDaemonFrame().setFonctionExecutee("SSV_FormaterFactures2");

		// affichage du PogressBar
		if(daemonGuiTools.getProgressBarFrame() != null)
		{
			if ((daemonGuiTools.isShowPbar()) & (GuiConfiguration.CONST_STYLE == 0)) daemonGuiTools.getProgressBarFrame().setVisible(true);
			daemonGuiTools.getProgressBarFrame().setInfos ("Validation de la feuille de soins...");
			daemonGuiTools.getProgressBarFrame().setIco(3);
		}

		try
		{
			char factureACreer = root.getChild("function").getChild("name").getAttributeValue("FactureACreer").charAt(0);
			char modeSecur = root.getChild("function").getChild("name").getAttributeValue("ModeSecur").charAt(0);
			char typeFlux = root.getChild("function").getChild("name").getAttributeValue("TypeFlux").charAt(0);
			String inputBuffer = root.getChild("function").getChild("buffer").getValue();
			StreamSV streamOut = SesamVitaleMT.ssvFormaterFactures2 (factureACreer, modeSecur, typeFlux, inputBuffer);
			ErrorApi errorApiChecked = null;

			// si l'erreur fait partie de la liste des codes d'erreur connus, on réinitialise totalement les API Sesam Vitale et on rejoue la fonction
			errorApiChecked = checkListeCodesErreurs (streamOut.getError());
			if (errorApiChecked != null)
			{
				reinitAPISesamVitale();
				streamOut = SesamVitaleMT.ssvFormaterFactures2 (factureACreer, modeSecur, typeFlux, inputBuffer);
			}

			// affiche les groupes d'informations si demande
			if (DaemonConfiguration.afficherGroupesInformationsSSV)
			{
				if(daemonGuiTools.getProgressBarFrame() != null) daemonGuiTools.getProgressBarFrame().setVisible(false);
				StreamSV streamIn = new StreamSV();
				streamIn.setBuffer(inputBuffer);
				new FRM_GroupesInformations("SSV_FormaterFactures (entr\u00E9e)", streamIn, true, true, true, true);
				new FRM_GroupesInformations("SSV_FormaterFactures (sortie)", streamOut, true, true, true, true);
	
				if ((daemonGuiTools.isShowPbar()) & (GuiConfiguration.CONST_STYLE == 0))
					if(daemonGuiTools.getProgressBarFrame() != null) daemonGuiTools.getProgressBarFrame().setVisible(true);
			}

			// supprime la progress bar
			if(daemonGuiTools.getProgressBarFrame() != null) daemonGuiTools.getProgressBarFrame().setVisible(false);

			if (daemonGuiTools.getBusyFrame() != null)
			{
				if(streamOut.getError()!=0 && streamOut.getError()!=65056)
				{
					daemonGuiTools.getBusyFrame().showAction(10,"Erreur durant la validation de la facture !");
				}
				else
				{
					daemonGuiTools.getBusyFrame().dispose();
				}
			}


			out = generateRequest("SSV_FormaterFactures2", streamOut.getBuffer(), streamOut.getError(),0);
			if (sckDemon != null)
				sckDemon.sendCommand(out);

			if (daemonGuiTools.getDaemonFrame() != null) daemonGuiTools.getDaemonFrame().setErreur(streamOut.getError());
		}
		catch(Exception e)
		{
			if(daemonGuiTools.getProgressBarFrame() != null)  daemonGuiTools.getProgressBarFrame().setVisible(false);

			if (daemonGuiTools.getBusyFrame() != null)
			{
				daemonGuiTools.getBusyFrame().showAction(10,"Echec de la validation de la facture !");
				daemonGuiTools.getBusyFrame().setVisible(false);
			}
			out = generateRequest("SSV_FormaterFactures2", "", 0, 10);
			if (sckDemon != null)
				sckDemon.sendCommand(out);
		}
		return out;
	}

	/**
	 * Appel de la fonction SSV_ChiffrerFacture.
	 *
	 * @param root     le document envoi par le daemon.
	 * @return         message de réponse.
	 */
	private ExchangeMessage fctSSV_ChiffrerFacture (Element root)
	{
		logger.info("Execution de la fonction : SSV_ChiffrerFacture");
		ExchangeMessage out = null;
		if (daemonGuiTools.getDaemonFrame() != null) daemonGuiTools.getDaemonFrame().setFonctionExecutee("SSV_ChiffrerFacture");

		try
		{
			String inputBuffer = root.getChild("function").getChild("buffer").getValue();
			StreamSV streamOut = SesamVitaleMT.ssvChiffrerFacture (inputBuffer);
			ErrorApi errorApiChecked = null;

			// si l'erreur fait partie de la liste des codes d'erreur connus, on réinitialise totalement les API Sesam Vitale et on rejoue la fonction
			errorApiChecked = checkListeCodesErreurs (streamOut.getError());
			if (errorApiChecked != null)
			{
				reinitAPISesamVitale();
				streamOut = SesamVitaleMT.ssvChiffrerFacture (inputBuffer);
			}

			if (DaemonConfiguration.afficherGroupesInformationsSSV)
			{
				if(daemonGuiTools.getProgressBarFrame() != null) daemonGuiTools.getProgressBarFrame().setVisible(false);

				StreamSV streamIn = new StreamSV();
				streamIn.setBuffer(inputBuffer);
				new FRM_GroupesInformations("SSV_ChiffrerFacture (entr\u00E9e)", streamIn, true, true, true, true);
				new FRM_GroupesInformations("SSV_ChiffrerFacture (sortie)", streamOut, true, true, true, true);
			}
			out = generateRequest("SSV_ChiffrerFacture", streamOut.getBuffer(), streamOut.getError(), 0);
			if (sckDemon != null)
				sckDemon.sendCommand(out);
			if (daemonGuiTools.getDaemonFrame() != null) daemonGuiTools.getDaemonFrame().setErreur(streamOut.getError());
		}
		catch(Exception e)
		{
			out = generateRequest("SSV_ChiffrerFacture", "", 0, -1);
			if (sckDemon != null)
				sckDemon.sendCommand(out);
		}

		return out;
	}

	/**
	 * Appel de la fonction SSV_SignerFactureVitale.
	 *
	 * @param root     le document envoi par le daemon.
	 * @return         message de réponse.
	 */
	private ExchangeMessage fctSSV_SignerFactureVitale (Element root)
	{
		logger.info("Execution de la fonction : SSV_SignerFactureVitale");
		ExchangeMessage out = null;

		if (daemonGuiTools.getDaemonFrame() != null) daemonGuiTools.getDaemonFrame().setFonctionExecutee("SSV_SignerFactureVitale");

		// affichage du PogressBar
		if ((daemonGuiTools.isShowPbar()) & (GuiConfiguration.CONST_STYLE == 1))
			if(daemonGuiTools.getBusyFrame() != null)
				daemonGuiTools.getBusyFrame().showAction(4,"Signature via la carte vitale...");

		try
		{
			// on va chercher le contenu du buffer en entree.
			String inputBuffer = root.getChild("function").getChild("buffer").getValue();

			//on va chercher la ressource vitale mappee
			LecteurRessourcesMapping mapRes = getMapRessources(root, daemonGuiTools.getMyDaemon(), true);
			String ressourceVitale = mapRes.getRessourceVitale();
			logger.info("RessourceVitale = " + ressourceVitale);

			// on fait signer la facture par la carte vitale
			StreamSV streamOut = SesamVitaleMT.ssvSignerFactureVitale (ressourceVitale,inputBuffer);
			ErrorApi errorApiChecked = null;

			// si l'erreur fait partie de la liste des codes d'erreur connus, on réinitialise totalement les API Sesam Vitale et on rejoue la fonction
			errorApiChecked = checkListeCodesErreurs (streamOut.getError());
			if (errorApiChecked != null)
			{
				reinitAPISesamVitale();
				streamOut = SesamVitaleMT.ssvSignerFactureVitale (ressourceVitale,inputBuffer);
			}

			// affiche les groupes d'informations si demande
			if (DaemonConfiguration.afficherGroupesInformationsSSV)
			{
				if(daemonGuiTools.getProgressBarFrame() != null) daemonGuiTools.getProgressBarFrame().setVisible(false);

				StreamSV streamIn = new StreamSV();
				streamIn.setBuffer(inputBuffer);
				new FRM_GroupesInformations("SSV_SignerFactureVitale (entr\u00E9e)", streamIn, true, true, true, true);
				new FRM_GroupesInformations("SSV_SignerFactureVitale (sortie)", streamOut, true, true, true, true);
			}

			//on cree le document de retour.
			out = generateRequest("SSV_SignerFactureVitale", streamOut.getBuffer(), streamOut.getError(), 0);

			// on renvoit la reponse
			if (sckDemon != null)
				sckDemon.sendCommand(out);

			// et on ecrit l'erreur s'il y a lieu dans la barre d'etat
			if (daemonGuiTools.getDaemonFrame() != null) daemonGuiTools.getDaemonFrame().setErreur(streamOut.getError());

			if (daemonGuiTools.getBusyFrame() != null)
			{
				if(streamOut.getError()==0)
					daemonGuiTools.getBusyFrame().dispose();
				else
					daemonGuiTools.getBusyFrame().showAction(6,"Echec de la signature via la carte vitale !");
			}
		}
		catch(Exception e)
		{
			out = generateRequest("SSV_SignerFactureVitale", "", 0, -1);
			if (daemonGuiTools.getBusyFrame() != null) daemonGuiTools.getBusyFrame().showAction(6,"Echec de la signature via la carte vitale !");

			if (sckDemon != null)
				sckDemon.sendCommand(out);
		}

		// renvoie la trame de reponse.
		return out;
	}

	/**
	 * Appel de la fonction SSV_CalculerHashFactureAssure.
	 *
	 * @param root     le document envoi par le daemon.
	 * @return         message de réponse.
	 */
	private ExchangeMessage fctSSV_CalculerHashFactureAssure (Element root)
	{
		logger.info("Execution de la fonction : SSV_CalculerHashFactureAssure");
		ExchangeMessage out = null;
		if (daemonGuiTools.getDaemonFrame() != null) daemonGuiTools.getDaemonFrame().setFonctionExecutee("SSV_CalculerHashFactureAssure");

		try
		{
			String inputBuffer = root.getChild("function").getChild("buffer").getValue();
			String numSerie = root.getChild("function").getChild("name").getAttributeValue("NumSerie");
			StreamSV streamOut = SesamVitaleMT.ssvCalculerHashFactureAssure (numSerie,inputBuffer);
			ErrorApi errorApiChecked = null;

			// si l'erreur fait partie de la liste des codes d'erreur connus, on réinitialise totalement les API Sesam Vitale et on rejoue la fonction
			errorApiChecked = checkListeCodesErreurs (streamOut.getError());
			if (errorApiChecked != null)
			{
				reinitAPISesamVitale();
				streamOut = SesamVitaleMT.ssvCalculerHashFactureAssure (numSerie,inputBuffer);
			}

			if (DaemonConfiguration.afficherGroupesInformationsSSV)
			{
				if(daemonGuiTools.getProgressBarFrame() != null) daemonGuiTools.getProgressBarFrame().setVisible(false);

				StreamSV streamIn = new StreamSV();
				streamIn.setBuffer(inputBuffer);
				new FRM_GroupesInformations("SSV_CalculerHashFactureAssure (entr\u00E9e)", streamIn, true, true, true, true);
				new FRM_GroupesInformations("SSV_CalculerHashFactureAssure (sortie)", streamOut, true, true, true, true);
			}
			out = generateRequest("SSV_CalculerHashFactureAssure", streamOut.getBuffer(), streamOut.getError(), 0);
			if (sckDemon != null)
				sckDemon.sendCommand(out);
			if (daemonGuiTools.getDaemonFrame() != null) daemonGuiTools.getDaemonFrame().setErreur(streamOut.getError());
		}
		catch(Exception e)
		{
			out = generateRequest("SSV_CalculerHashFactureAssure", "", 0, -1);
			if (sckDemon != null)
				sckDemon.sendCommand(out);
		}

		return out;
	}

	/**
	 * Appel de la fonction SSV_AjouterSignatureAssureFacture.
	 *
	 * @param root     le document envoi par le daemon.
	 * @return         message de réponse.
	 */
	private ExchangeMessage fctSSV_AjouterSignatureAssureFacture (Element root)
	{
		logger.info("Execution de la fonction : SSV_AjouterSignatureAssureFacture");
		ExchangeMessage out = null;
		if (daemonGuiTools.getDaemonFrame() != null) daemonGuiTools.getDaemonFrame().setFonctionExecutee("SSV_AjouterSignatureAssureFacture");

		try
		{
			String inputBuffer = root.getChild("function").getChild("buffer").getValue();
			StreamSV streamOut = SesamVitaleMT.ssvAjouterSignatureAssureFacture (inputBuffer);
			ErrorApi errorApiChecked = null;

			// si l'erreur fait partie de la liste des codes d'erreur connus, on réinitialise totalement les API Sesam Vitale et on rejoue la fonction
			errorApiChecked = checkListeCodesErreurs (streamOut.getError());
			if (errorApiChecked != null)
			{
				reinitAPISesamVitale();
				streamOut = SesamVitaleMT.ssvAjouterSignatureAssureFacture (inputBuffer);
			}

			if (DaemonConfiguration.afficherGroupesInformationsSSV)
			{
				if(daemonGuiTools.getProgressBarFrame() != null) daemonGuiTools.getProgressBarFrame().setVisible(false);

				StreamSV streamIn = new StreamSV();
				streamIn.setBuffer(inputBuffer);
				new FRM_GroupesInformations("SSV_AjouterSignatureAssureFacture (entr\u00E9e)", streamIn, true, true, true, true);
				new FRM_GroupesInformations("SSV_AjouterSignatureAssureFacture (sortie)", streamOut, true, true, true, true);
			}
			out = generateRequest("SSV_AjouterSignatureAssureFacture", streamOut.getBuffer(), streamOut.getError(), 0);
			if (sckDemon != null)
				sckDemon.sendCommand(out);
			if (daemonGuiTools.getDaemonFrame() != null) daemonGuiTools.getDaemonFrame().setErreur(streamOut.getError());
		}
		catch(Exception e)
		{
			out = generateRequest("SSV_AjouterSignatureAssureFacture", "", 0, -1);
			if (sckDemon != null)
				sckDemon.sendCommand(out);
		}

		return out;
	}

	/**
	 * Appel de la fonction SSV_SignerFactureCPS.
	 *
	 * @param root     le document envoi par le daemon.
	 * @return         message de réponse.
	 */
	private ExchangeMessage fctSSV_SignerFactureCPS (Element root)
	{
		logger.info("Execution de la fonction : SSV_SignerFactureCPS");
		ExchangeMessage out = null;
		if (daemonGuiTools.getDaemonFrame() != null) daemonGuiTools.getDaemonFrame().setFonctionExecutee("SSV_SignerFactureCPS");

		// affichage de la BusyFrame
		if ((daemonGuiTools.isShowPbar()) & (GuiConfiguration.CONST_STYLE == 1))
			if(daemonGuiTools.getBusyFrame() != null)
				daemonGuiTools.getBusyFrame().showAction(0,"Signature via la carte PS...");

		try
		{
			// on va chercher le contenu du buffer en entree.
			String inputBuffer = root.getChild("function").getChild("buffer").getValue();
			String codePorteurPS = root.getChild("function").getChild("name").getAttributeValue("CodePorteurPS");
			if(codePorteurPS==null || codePorteurPS.equalsIgnoreCase("NULL")) codePorteurPS = "";

			// on recupere les ressources mappees.
			LecteurRessourcesMapping mapRes = getMapRessources(root, daemonGuiTools.getMyDaemon(), false);
			String ressourcePS = mapRes.getRessourcePS();
			String ressourceLecteur = mapRes.getRessourceLecteur();

			// recuperation du numero logique de situation (la valeur lue dans le XML ne tient que sur un byte, mais elle est stockee
			// dans un int : on la convertit en byte pour pouvoir la convertir en caractere via un new String(byte[])
			byte[] noLogByte = new byte[1];
			int noLogInt = Integer.parseInt(root.getChild("function").getChild("name").getAttributeValue("NoLogSituation"));
			noLogByte[0] = (byte)noLogInt;
			char noLogiqueSituation = (new String(noLogByte)).charAt(0);

			// on fait signer la facture par la carte PS
			StreamSV streamOut = SesamVitaleMT.ssvSignerFactureCPS (ressourcePS,ressourceLecteur,codePorteurPS,noLogiqueSituation,inputBuffer);
			ErrorApi errorApiChecked = null;

			// si l'erreur fait partie de la liste des codes d'erreur connus, on réinitialise totalement les API Sesam Vitale et on rejoue la fonction
			errorApiChecked = checkListeCodesErreurs (streamOut.getError());
			if (errorApiChecked != null)
			{
				reinitAPISesamVitale();
				streamOut = SesamVitaleMT.ssvSignerFactureCPS (ressourcePS,ressourceLecteur,codePorteurPS,noLogiqueSituation,inputBuffer);
			}

			// si on a l'erreur 65313, on demande un nouveau code porteur a l'utilisateur
			if (streamOut.getError() == 65313)
			{
				String CPSName = Utilitaires.getCPSName (mapRes.getRessourcePSCryptolib());
				if(daemonGuiTools.getBusyFrame() != null) daemonGuiTools.getBusyFrame().setVisible(false);
				FRM_CodePorteur frm = new FRM_CodePorteur(daemonGuiTools.getProgressBarFrame(),errorApiChecked,CPSName);
				frm.setVisible(true);
				boolean cancelCertif = frm.getCancel();
				if (!cancelCertif)
				{
					codePorteurPS = frm.getCodePorteur();
					if ((daemonGuiTools.isShowPbar()) & (GuiConfiguration.CONST_STYLE == 1))
						if(daemonGuiTools.getBusyFrame() != null) daemonGuiTools.getBusyFrame().showAction(0,"Signature via la carte PS...");
					streamOut = SesamVitaleMT.ssvSignerFactureCPS (ressourcePS,ressourceLecteur,codePorteurPS,noLogiqueSituation,inputBuffer);
				}
				frm.dispose();
			}

			// si on a l'erreur 61477, on rejoue la signature avec le numero logique de situation 1
			if (streamOut.getError() == 61477 && noLogInt != 1)
			{
				noLogInt = 1;
				noLogByte[0] = (byte)noLogInt;
				noLogiqueSituation = (new String(noLogByte)).charAt(0);
				streamOut = SesamVitaleMT.ssvSignerFactureCPS (ressourcePS,ressourceLecteur,codePorteurPS,noLogiqueSituation,inputBuffer);
			}


			// affiche les groupes d'informations si demande
			if (DaemonConfiguration.afficherGroupesInformationsSSV)
			{
				if(daemonGuiTools.getProgressBarFrame() != null) daemonGuiTools.getProgressBarFrame().setVisible(false);

				StreamSV streamIn = new StreamSV();
				streamIn.setBuffer(inputBuffer);
				new FRM_GroupesInformations("SSV_SignerFactureCPS (entr\u00E9e)", streamIn, true, true, true, true);
				new FRM_GroupesInformations("SSV_SignerFactureCPS (sortie)", streamOut, true, true, true, true);
			}

			//on cree le document de retour.
			out = generateRequest("SSV_SignerFactureCPS", streamOut.getBuffer(), streamOut.getError(), 0);

			// on renvoit la reponse
			if (sckDemon != null)
				sckDemon.sendCommand(out);

			// et on ecrit l'erreur s'il y a lieu dans la barre d'etat
			if (daemonGuiTools.getDaemonFrame() != null) daemonGuiTools.getDaemonFrame().setErreur(streamOut.getError());

			if (daemonGuiTools.getBusyFrame() != null)
			{
				if(streamOut.getError()==0)
					daemonGuiTools.getBusyFrame().dispose();
				else
					daemonGuiTools.getBusyFrame().showAction(2,"Echec de la signature via la carte PS !");
			}

		}
		catch(Exception e)
		{
			out = generateRequest("SSV_SignerFactureCPS", "", 0, -1);
			if (daemonGuiTools.getBusyFrame() != null) daemonGuiTools.getBusyFrame().showAction(2,"Echec de la signature via la carte PS !");

			if (sckDemon != null)
				sckDemon.sendCommand(out);
		}

		return out;
	}

}
