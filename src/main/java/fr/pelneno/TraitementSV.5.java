package fr.pelneno;

import com.cegedim.clm.cryptolib.CryptoLibWrapper;
import com.cegedim.clm.cryptolib.model.CPSCard;
import fr.pelneno.dataModels.ErrorApi;
import fr.pelneno.gui.DaemonGuiTools;
import fr.pelneno.gui.GuiConfiguration;
import fr.pelneno.gui.windowBuilder.FRM_CartesVirtuelles;
import fr.pelneno.gui.windowBuilder.FRM_CodePorteur;
import fr.pelneno.gui.windowBuilder.FRM_GroupesInformations;
import fr.pelneno.jfse.groupesInformationAPI.GRP_0067;
import fr.pelneno.jfse.groupesInformationAPI.ObjGrpInfo;
import fr.pelneno.jfse.serveur.ExchangeMessage;
import fr.pelneno.jfse.serveur.decodageAPI.Base64;
import fr.pelneno.jfse.serveur.decodageAPI.DecodageAPI;
import fr.pelneno.socket.ConnexionSocket_Demon;
import fr.pelneno.utils.CartesVirtuelles;
import fr.pelneno.utils.DataTools;
import fr.pelneno.utils.LecteurRessourcesMapping;
import fr.pelneno.utils.Utilitaires;
import fr.pelneno.webServer.restapi.objects.PCSCReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.jdom.Element;

public class TraitementSV
{
	/* logs */
	public static final Logger logger = LogManager.getLogger(TraitementSV.class);
	
	public ConnexionSocket_Demon sckDemon = null;

	
	private DaemonGuiTools daemonGuiTools = null; 
	
	
	/**
	 *  Get CPS resource reader
	 */
	private ExchangeMessage fctGetCpsRessource(Element root)
	{
		logger.info("Execution de la fonction : GetCpsRessource");
		ExchangeMessage out = null;
		if (daemonGuiTools.getDaemonFrame()!=null) daemonGuiTools.getDaemonFrame().setFonctionExecutee("GetCpsRessource");
		Utilitaires util = new Utilitaires();
		String ressourceName = "";
		
		// immatriculations possibles, separees par '@'
		logger.info("Get CPS from : " + root.getChild("function").getChild("name").getAttributeValue("immatriculation"));
		String[] tabImmatriculation = root.getChild("function").getChild("name").getAttributeValue("immatriculation").split("@");
				
		List<String> lstImmatriculation = new ArrayList<String>();
		for(int i=0; i<tabImmatriculation.length; i++)
		{
			if(!lstImmatriculation.contains(tabImmatriculation[i])) lstImmatriculation.add(tabImmatriculation[i]);
		}
				
		logger.info("Nombre immatriculations possibles : " + lstImmatriculation.size());
				
		// get the first reader with CPS inserted
		for(int i=0; i<lstImmatriculation.size() && ressourceName.isEmpty(); i++)
		{
			logger.info("R\u00e9cup\u00e9ration de la ressource pour : " + lstImmatriculation.get(i));
			if(!lstImmatriculation.get(i).isEmpty()) ressourceName = Utilitaires.getCpsReaderName(lstImmatriculation.get(i));
		}
		
		try
		{
			out = generateRequest("getCpsRessource", "<record><ressourceCPS>" + util.xmlFormat(ressourceName) + "</ressourceCPS></record>", 0, 0); 
			if (sckDemon!=null) sckDemon.sendCommand(out);
			
			if (daemonGuiTools.getDaemonFrame()!=null) daemonGuiTools.getDaemonFrame().setErreur(0);
		}
		catch (Exception e)
		{
			out = generateRequest("getCpsRessource", "", 0, -1);
			if (sckDemon!=null) sckDemon.sendCommand(out);
		}
		return out;
	}
	  

	/**
	 *  Map PCSC readers
	 */
	private ExchangeMessage fctMapPCSC(Element root)
	{
		logger.info("Execution de la fonction : MapPCSC");
		ExchangeMessage out = null;
		if (daemonGuiTools.getDaemonFrame()!=null) daemonGuiTools.getDaemonFrame().setFonctionExecutee("MapPCSC");
		if (daemonGuiTools.getProgressBarFrame()!=null)
		{
			if ((daemonGuiTools.isShowPbar()) && (GuiConfiguration.CONST_STYLE==0)) daemonGuiTools.getProgressBarFrame().setVisible(true);
			daemonGuiTools.getProgressBarFrame().setInfos("Cartographie des lecteurs en cours...");
			daemonGuiTools.getProgressBarFrame().setIco(2);
		}
		if ((daemonGuiTools.isShowPbar()) & (GuiConfiguration.CONST_STYLE==1)) if (daemonGuiTools.getBusyFrame()!=null) daemonGuiTools.getBusyFrame().showAction(0, "Cartographie des lecteurs...");
		
		List<PCSCReader> lstPCSCCardReader = new ArrayList<>();
		StreamSV str = null;
		
		try
		{
			logger.info("lecture de la configuration des lecteurs --> SSV.lireConfiguration");						
			str = SesamVitaleMT.ssvLireConfiguration();		
			if (str!=null && !str.getBuffer().isEmpty())
			{
				// get cards props from psc card readers configured inside SesamVitale 
				logger.info("lecture de la configuration des lecteurs --> Analyse des cartes");
				
				DecodageAPI decApi = new DecodageAPI();
				Base64 b64 = new Base64();
				ObjGrpInfo grpInfos = decApi.decodeBufferComplet(b64.decode(str.getBuffer()));
				ObjGrpInfo grpInfos67 = grpInfos.getFromType(67);
				if(grpInfos67.size() > 0)
				{
					lstPCSCCardReader.clear();
					for(int i=0; i<grpInfos67.size(); i++)
					{
						GRP_0067 grp67 = (GRP_0067)grpInfos67.elementAt(i);
						PCSCReader reader = new PCSCReader();
						reader.setName(grp67.NomLecteurPCSC);
						lstPCSCCardReader.add(reader);
						if(grp67.TypeCarte.equals("2")) reader.setCardType(2);
						else if(grp67.TypeCarte.equals("1")) reader.setCardType(1);
						else if(grp67.TypeCarte.equals("3")) reader.setCardType(3);
						switch(reader.getCardType())
						{
							case 1: //Carte Vitale
								logger.info("Carte Vitale trouv\u00e9e --> R\u00e9cup\u00e9ration des donn\u00e9es");
								reader.setCardPresent(true);
								str = SesamVitaleMT.getSerialNumberVitale(reader.getName());
								if(str.getError()==0 && !str.getBuffer().isEmpty()) reader.setVITALE_serial(str.getBuffer());
								logger.info("Carte Vitale --> Fin de la r\u00e9cup\u00e9ration des donn\u00e9es");
								break;
							case 2: //Carte CPS
								logger.info("Carte CPS trouv\u00e9e --> R\u00e9cup\u00e9ration des donn\u00e9es sur : " + reader.getName());
								reader.setCardPresent(true);
								CryptoLibWrapper.setResource(reader.getName());
								CPSCard cps = CryptoLibWrapper.readCardLite();
								if(cps != null)
								{
									reader.setCPS_nomPS(cps.getInfosPS().getNomExerc());
									reader.setCPS_prenomPS(cps.getInfosPS().getPrenomUsuel());
									reader.setCPS_noNat(cps.getInfosPS().getIdNatPS());
								}
								logger.info("Carte CPS --> Fin de la r\u00e9cup\u00e9ration des donn\u00e9es");
								break;
						}
					}
				}
			}
			
			// mise en forme données
			StringBuffer buffer = new StringBuffer(1024);
			Utilitaires util = new Utilitaires();
			for(int i=0; i<lstPCSCCardReader.size(); i++)
			{
				PCSCReader reader = lstPCSCCardReader.get(i);
				buffer.append("<cardReader name=\"" + util.xmlFormat(reader.getName()) + "\" >");
				buffer.append("<card type=\"" + reader.getCardType() + "\" description=\"" + util.xmlFormat(DataTools.getCardDescription(reader.getCardType())) + "\" >");
				if(reader.getCardType() == 2)
				{
					buffer.append("<CPS nom=\"" + util.xmlFormat(reader.getCPS_nomPS()) + "\" ");
					buffer.append("prenom=\"" + util.xmlFormat(reader.getCPS_prenomPS()) + "\" ");
					buffer.append("idNat=\"" + util.xmlFormat(reader.getCPS_noNat()) + "\" />");
				}
				else if(reader.getCardType() == 1)
				{
					buffer.append("<VITALE serial=\"" + reader.getVITALE_serial() + "\" />");
				}
				buffer.append("</card>");
				buffer.append("</cardReader>");
			}
			
			
			// final return message
			if (daemonGuiTools.getProgressBarFrame()!=null) daemonGuiTools.getProgressBarFrame().setVisible(false);
			if (daemonGuiTools.getBusyFrame()!=null) 
			{
				if(str.getError() != 0) daemonGuiTools.getBusyFrame().showAction(2, "Echec de la cartographie des lecteurs !");
				else daemonGuiTools.getBusyFrame().showAction(1, "Cartographie r\u00e9alis\u00e9e !");
			}
			out = generateRequest("MapPCSC", buffer.toString(), str.getError(), 0);
			if (sckDemon!=null) sckDemon.sendCommand(out);
			if (daemonGuiTools.getDaemonFrame()!=null) daemonGuiTools.getDaemonFrame().setErreur(str.getError());
		}
		catch (Exception e)
		{
			out = generateRequest("MapPCSC", "", 0, -1);
			if (daemonGuiTools.getProgressBarFrame()!=null) daemonGuiTools.getProgressBarFrame().setVisible(false);
			if (daemonGuiTools.getBusyFrame()!=null) daemonGuiTools.getBusyFrame().showAction(2, "Echec de la cartographie des lecteurs !");
			if (sckDemon!=null) sckDemon.sendCommand(out);
		}
		return out;
	}


	/**
	 *  Lire droits vitale
	 */
	private ExchangeMessage fctSSV_LireDroitsVitale(Element root)
	{
		logger.info("Execution de la fonction : SSV_LireDroitsVitale");
		ExchangeMessage out = null;
		if (daemonGuiTools.getDaemonFrame()!=null) daemonGuiTools.getDaemonFrame().setFonctionExecutee("SSV_LireDroitsVitale");
		if (daemonGuiTools.getProgressBarFrame()!=null)
		{
			if ((daemonGuiTools.isShowPbar()) && (GuiConfiguration.CONST_STYLE==0)) daemonGuiTools.getProgressBarFrame().setVisible(true);
			daemonGuiTools.getProgressBarFrame().setInfos("Lecture de la carte vitale en cours...");
			daemonGuiTools.getProgressBarFrame().setIco(2);
		}
		if ((daemonGuiTools.isShowPbar()) & (GuiConfiguration.CONST_STYLE==1)) if (daemonGuiTools.getBusyFrame()!=null) daemonGuiTools.getBusyFrame().showAction(4, "Lecture de la carte vitale...");
		// Gestion des cartes virtuelles
		String selectedVCard = null;
		try
		{	
			if (root.getChild("function").getChild("name").getAttribute("CarteVirtuelle") != null)
			{
				selectedVCard = root.getChild("function").getChild("name").getAttributeValue("CarteVirtuelle").toUpperCase();
				if (selectedVCard != null) if (selectedVCard.isEmpty()) selectedVCard = null; else if (!selectedVCard.endsWith(".IN")) selectedVCard += ".IN";
			}
		} catch (Exception e) {selectedVCard = null;}
		
		if (!DaemonConfiguration.cartesVirtuelles && (selectedVCard==null))
		{
			CartesVirtuelles cvToolBox = new CartesVirtuelles(SesamVitaleMT.getSocle());
			cvToolBox.reinitSesam_ini();
		}
		else
		{
			if (selectedVCard==null)
			{
				// Choix sur IHM carte virtuelle
				if (daemonGuiTools.getBusyFrame()!=null) daemonGuiTools.getBusyFrame().showAction(7, "Attente du choix de la carte virtuelle !");
				FRM_CartesVirtuelles frmCV = new FRM_CartesVirtuelles();
				frmCV.initialize();
				frmCV.setVisible(true);
				selectedVCard = frmCV.getSelectedVCard();
			}
			logger.info("Carte Virtuelle = " + selectedVCard);
			// Affecte carte virtuelle sélectionnée sur IHM / reinit sesam.ini (pas de carte virtuelle) si pas de carte virtuelle sélectionnée
			// sur IHM carte virtuelle
			CartesVirtuelles cvToolBox = new CartesVirtuelles(SesamVitaleMT.getSocle());
			if (selectedVCard==null) cvToolBox.reinitSesam_ini(); else cvToolBox.valideCarte(selectedVCard, "1");
			if ((daemonGuiTools.isShowPbar()) & (GuiConfiguration.CONST_STYLE==1)) if (daemonGuiTools.getBusyFrame()!=null) daemonGuiTools.getBusyFrame().showAction(4, "Lecture de la carte vitale...");
		}
		
		
		// appel carte vitale
		StreamSV str = null;
		try
		{
			int canal = Integer.valueOf(root.getChild("function").getChild("name").getAttribute("canal").getValue());
			
			LecteurRessourcesMapping mapRes = this.getMapRessources(root, daemonGuiTools.getMyDaemon(), true);
			String ressourcePS = mapRes.getRessourcePS();
			String ressourcePSCryptolib = mapRes.getRessourcePSCryptolib();
			String ressourceLecteur = mapRes.getRessourceLecteur();
			String ressourceVitale = mapRes.getRessourceVitale();
			logger.info("RessourcePS = " + ressourcePS);
			logger.info("RessourceLecteur = " + ressourceLecteur);
			logger.info("RessourceVitale = " + ressourceVitale);
									
			String codePorteurPS = root.getChild("function").getChild("name").getAttributeValue("CodePorteurPS");
			String dateConsultation = root.getChild("function").getChild("name").getAttributeValue("DateConsultation");
			if ((codePorteurPS == null) || (codePorteurPS.equalsIgnoreCase("NULL")) ) codePorteurPS = "";
			logger.debug("Demande de lecture de la carte vitale au : " + dateConsultation);
				
			// flag d'activation du mode MICA
			boolean activeMicaFlag = false;
			if ( (root.getChild("function").getChild("name").getAttribute("Mica") != null) && (root.getChild("function").getChild("name").getAttributeValue("Mica").equals("1"))) activeMicaFlag = true;
			if (!DaemonConfiguration.useMica) activeMicaFlag = false;	// Mode non autorisé via configuration daemon
			if (daemonGuiTools.getMyDaemon().getModeLecteur() != 0) activeMicaFlag = false;
			else if (canal == 0) activeMicaFlag = false;
			else if (DaemonConfiguration.cartesVirtuelles) activeMicaFlag = false;		// Mode MICA interdit pour cartes virtuelles
			
			if (!activeMicaFlag) 
			{
				str = SesamVitaleMT.ssvLireDroitsVitale(ressourcePS, ressourceLecteur, codePorteurPS, dateConsultation);
				
				ErrorApi errorApiChecked = null;	
				errorApiChecked = checkListeCodesErreurs(str.getError());
				if(errorApiChecked != null)
				{
					reinitAPISesamVitale();
					str = SesamVitaleMT.ssvLireDroitsVitale(ressourcePS, ressourceLecteur, codePorteurPS, dateConsultation);
				}
				
				// code porteur requis
				if(str.getError() == 65313)
				{
					String CPSName = Utilitaires.getCPSName(ressourcePSCryptolib);
					
					if (daemonGuiTools.getProgressBarFrame()!=null) daemonGuiTools.getProgressBarFrame().toFront();
					if (daemonGuiTools.getBusyFrame()!=null) daemonGuiTools.getBusyFrame().toFront();
					if (daemonGuiTools.getBusyFrame()!=null) daemonGuiTools.getBusyFrame().setVisible(false);
					
				    FRM_CodePorteur frm = new FRM_CodePorteur(daemonGuiTools.getProgressBarFrame(), errorApiChecked, CPSName);
				    
				    frm.setVisible(true);
					boolean cancelCertif = frm.getCancel();
					if (!cancelCertif)
					{
						codePorteurPS = frm.getCodePorteur();
						// appel ssv lire droits vitale
						if ((daemonGuiTools.isShowPbar()) && (GuiConfiguration.CONST_STYLE==1)) if (daemonGuiTools.getBusyFrame()!=null) daemonGuiTools.getBusyFrame().showAction(4, "Lecture de la carte vitale...");
						str = SesamVitaleMT.ssvLireDroitsVitale(ressourcePS, ressourceLecteur, codePorteurPS, dateConsultation) ;
					}
					else if (daemonGuiTools.getBusyFrame()!=null) daemonGuiTools.getBusyFrame().dispose();
					frm.dispose();
				}
				if(str.getError() == 0)
				{
					initCodePorteurCryptolib(codePorteurPS, ressourcePSCryptolib);
				}
			}
			else {
				str = SesamVitaleMT.ssvLireDroitsVitaleMica(ressourcePS, ressourceLecteur, codePorteurPS, dateConsultation, ressourceVitale);
				
				ErrorApi errorApiChecked = null;	
				errorApiChecked = checkListeCodesErreurs(str.getError());
				if (errorApiChecked!=null)
				{
					reinitAPISesamVitale();
					str = SesamVitaleMT.ssvLireDroitsVitaleMica(ressourcePS, ressourceLecteur, codePorteurPS, dateConsultation, ressourceVitale);
				}
					
				// code porteur requis
				if(str.getError() == 65313)
				{
					String CPSName = Utilitaires.getCPSName(ressourcePSCryptolib);
					
					if (daemonGuiTools.getProgressBarFrame()!=null) daemonGuiTools.getProgressBarFrame().toFront();
					if (daemonGuiTools.getBusyFrame()!=null) daemonGuiTools.getBusyFrame().toFront();
					if (daemonGuiTools.getBusyFrame()!=null) daemonGuiTools.getBusyFrame().showAction(3, "Attente de la saisie du code porteur !");
					
					FRM_CodePorteur frm = new FRM_CodePorteur(daemonGuiTools.getProgressBarFrame(), errorApiChecked, CPSName);
				    frm.setVisible(true);
					boolean cancelCertif = frm.getCancel();
					if (!cancelCertif)
					{
						codePorteurPS = frm.getCodePorteur();
						// appel ssv lire droits vitale
						if ((daemonGuiTools.isShowPbar()) && (GuiConfiguration.CONST_STYLE==1)) if (daemonGuiTools.getBusyFrame()!=null) daemonGuiTools.getBusyFrame().showAction(4, "Lecture de la carte vitale...");
						str = SesamVitaleMT.ssvLireDroitsVitale(ressourcePS, ressourceLecteur, codePorteurPS, dateConsultation);
					}
					frm.dispose();
				}
			}
			

			// controle Groupes - Informations
			if(DaemonConfiguration.afficherGroupesInformationsSSV)
			{
				if (daemonGuiTools.getProgressBarFrame()!=null) daemonGuiTools.getProgressBarFrame().setVisible(false);
				new FRM_GroupesInformations("SSV_LireDroitsVitale (sortie)", str, true, true, true, true); 
				if ((daemonGuiTools.isShowPbar()) && (GuiConfiguration.CONST_STYLE==0)) if (daemonGuiTools.getProgressBarFrame()!=null) daemonGuiTools.getProgressBarFrame().setVisible(true);
			}
							
			// return message
			if (daemonGuiTools.getProgressBarFrame()!=null) daemonGuiTools.getProgressBarFrame().setVisible(false);
			if (daemonGuiTools.getBusyFrame()!=null) 
			{
				if((str.getError() != 0) && (str.getError() != 61441) ) daemonGuiTools.getBusyFrame().showAction(6, "Echec de la lecture carte vitale !");
				else daemonGuiTools.getBusyFrame().showAction(5, "Carte vitale lue avec succ\u00e8s !");
			}
			out = generateRequest("SSV_LireDroitsVitale", str.getBuffer(), str.getError(), 0);
			if (sckDemon!=null) sckDemon.sendCommand(out);
			if (daemonGuiTools.getDaemonFrame()!=null) daemonGuiTools.getDaemonFrame().setErreur(str.getError());
		}
		catch (Exception e)
		{
			out = generateRequest("SSV_LireDroitsVitale", "", 0, -1);
			if (daemonGuiTools.getProgressBarFrame()!=null) daemonGuiTools.getProgressBarFrame().setVisible(false);
			if (daemonGuiTools.getBusyFrame()!=null) daemonGuiTools.getBusyFrame().showAction(6, "Echec de la lecture carte vitale !");
			if (sckDemon!=null) sckDemon.sendCommand(out);
		}
		return out;
	}
}
