package fr.pelneno;

import com.cegedim.clm.cryptolib.CryptoLibWrapper;

import fr.pelneno.crypto.CertificateTools;
import fr.pelneno.dataModels.ErrorApi;
import fr.pelneno.gui.DaemonGuiTools;
import fr.pelneno.gui.GuiConfiguration;
import fr.pelneno.gui.windowBuilder.FRM_CodePorteur;
import fr.pelneno.gui.windowBuilder.FRM_GroupesInformations;
import fr.pelneno.gui.windowBuilder.FRM_ZoneMessage;
import fr.pelneno.jfse.groupesInformationAPI.GRP_0067;
import fr.pelneno.jfse.groupesInformationAPI.ObjGrpInfo;
import fr.pelneno.jfse.serveur.ExchangeMessage;
import fr.pelneno.jfse.serveur.decodageAPI.Base64;
import fr.pelneno.jfse.serveur.decodageAPI.DecodageAPI;
import fr.pelneno.socket.ConnexionSocket_Demon;
import fr.pelneno.utils.LecteurRessource;
import fr.pelneno.utils.LecteurRessourcesMapping;
import fr.pelneno.utils.Utilitaires;
import java.io.StringReader;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;

public class TraitementSV {
	
	public static final Logger logger = LogManager.getLogger(TraitementSV.class);

	public ConnexionSocket_Demon sckDemon = null;
	
	private DaemonGuiTools daemonGuiTools = null;
	
	
private ExchangeMessage fctZoneMessages(Element root){

	logger.info("Affichage de la fenêtre ZM de préparation des fichiers ");
	
	ExchangeMessage out = null;
	if (daemonGuiTools.getDaemonFrame() != null)
		daemonGuiTools.getDaemonFrame().setFonctionExecutee("ZONEMSG");

	try{
		Base64 b64 = new Base64();
		String inputBuffer = new String (b64.decode(root.getChild("function").getChild("buffer").getValue()));
		// On récupère les balises <record> 
		SAXBuilder saxBuilder = new SAXBuilder();
		saxBuilder.setFeature("http://xml.org/sax/features/external-general-entities", false);
		saxBuilder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		saxBuilder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		Document docX = saxBuilder.build(new StringReader(inputBuffer));
		Element rootElt = docX.getRootElement();
        List<Element> lstElt = rootElt.getChildren("record");
        
        // Affichage de la fenêtre de préparation de fichiers
        FRM_ZoneMessage frmMsg = new FRM_ZoneMessage(lstElt);
		frmMsg.setModal(true);
		frmMsg.initialization();
		
		String output = "";
		// Si on est en Mode Silencieux on ne doit pas afficher la fenetre
		if (DaemonConfiguration.modeSilencieux){
			frmMsg.setVisible(false);
			output = frmMsg.getOutputMsg(true);	
		}else{
			frmMsg.setVisible(true);
			output = frmMsg.getOutputMsg(false);	
		}
		frmMsg.dispose();
		
		// On renvoie le buffer
		out = generateRequest("ZONEMSG", output, 0, 0);
		if (sckDemon != null)
			sckDemon.sendCommand( out );
		if (daemonGuiTools.getDaemonFrame() != null)
			daemonGuiTools.getDaemonFrame().setErreur(0);
		
	} catch (Exception e) {
		out = generateRequest("zoneMessages", "", 0, -1);
		if (sckDemon != null)
			sckDemon.sendCommand( out );
	}
	return out;
}

/**
 * Traitement de la fonction getCodePorteur
 * @param root : trame reçue depuis le Socket
 */
private ExchangeMessage fctGetCodePorteur(Element root){

	logger.info("Affichage de la fenêtre de saisie du code porteur : getCodePorteur()");
	
	ExchangeMessage out = null;
	
	if (daemonGuiTools.getDaemonFrame() != null)
		daemonGuiTools.getDaemonFrame().setFonctionExecutee("CODEPORTEUR");
	
	try{
		
		String psName = "";
		psName = root.getChild("function").getChild("name").getAttributeValue("nomPS");
		
		if(root.getChild("function").getChild("name").getAttribute("resLect") != null){
			String resLect = root.getChild("function").getChild("name").getAttributeValue("resLect");
			
			if (!resLect.isEmpty()){
				if (resLect.startsWith("PCSC2")){
					// on traite la ressource de la CPS
					String[] resLectTab = resLect.split("@");
					for (int i = 0; i < resLectTab.length; i++) {
						String value = resLectTab[i];
						if (value.startsWith("PS=")){
							String res = value.substring(3);
							psName = Utilitaires.getCPSName(res);
							break;
						}
					}
				}
			}
		}
	
		FRM_CodePorteur frm = new FRM_CodePorteur(daemonGuiTools.getProgressBarFrame(), null, psName);
		frm.setVisible(true);
		
		boolean cancelCertif = frm.getCancel();
		if (cancelCertif == false){
			String codePorteurPS = frm.getCodePorteur();
			out = generateRequest("CODEPORTEUR", "<record><codePorteur>" + codePorteurPS + "</codePorteur></record>", 0, 0);
			if (sckDemon != null)
				sckDemon.sendCommand( out );
			if (daemonGuiTools.getDaemonFrame() != null)
				daemonGuiTools.getDaemonFrame().setErreur(0);
			
		} else {
			// On assigne le code erreur d'appli à 2 : Arrêt par utilisateur de l'opération
			out = generateRequest("CODEPORTEUR", "<record><codePorteur /></record>", 0, 2);
			if (sckDemon != null)
				sckDemon.sendCommand( out );
			if (daemonGuiTools.getDaemonFrame() != null)
				daemonGuiTools.getDaemonFrame().setErreur(2);
		}

	} catch (Exception e) {
		out = generateRequest("CODEPORTEUR", "", 0, -1);
		if (sckDemon != null)
			sckDemon.sendCommand( out );
	}
	return out;
}

private ExchangeMessage fctSSV_LireDateLecteur(Element root){

	logger.info("Execution de la fonction : SSV_LireDateLecteur");
	
	ExchangeMessage out = null;

	if (daemonGuiTools.getDaemonFrame() != null)
		daemonGuiTools.getDaemonFrame().setFonctionExecutee("SSV_LireDateLecteur");
	
	try{

		LecteurRessourcesMapping mapRes = getMapRessources(root, daemonGuiTools.getMyDaemon(), false);
		
		mapRes.getRessourcePS();
		String ressourceLecteur = mapRes.getRessourceLecteur();
		StreamSV stream = SesamVitaleMT.ssvLireDateHeure(ressourceLecteur);
		
		// Sur certaines erreurs, on réinitialise l'API et on relance la lecture
		ErrorApi errorApiChecked = null;
		errorApiChecked = checkListeCodesErreurs(stream.getError());
		if (errorApiChecked != null){
			reinitAPISesamVitale();
			stream = SesamVitaleMT.ssvLireDateHeure(ressourceLecteur);
		}
		
		// Aucun buffer exploitable pour ce code erreur
		if(stream.getError() == 0xF101){
			stream.setBuffer("");
		}
		
		out = generateRequest("SSV_LireDateLecteur", "<record><dateHeure>" + stream.getBuffer() + "</dateHeure></record>", stream.getError(), 0);
		
		if (sckDemon != null)
			sckDemon.sendCommand( out );
		
		if (daemonGuiTools.getDaemonFrame() != null)
			daemonGuiTools.getDaemonFrame().setErreur(stream.getError());

	} catch (Exception e) {
		out = generateRequest("SSV_LireDateLecteur", "", 0, -1);
		if (sckDemon != null)
			sckDemon.sendCommand( out );
	}
	
	return out;

}

private ExchangeMessage fctSSV_MajDateLecteur(Element root){

	logger.info("Execution de la fonction : SSV_MajDateLecteur");

	
	ExchangeMessage out = null;

	if (daemonGuiTools.getDaemonFrame()!=null)
		daemonGuiTools.getDaemonFrame().setFonctionExecutee("SSV_MajDateLecteur");
	
	try{

		LecteurRessourcesMapping mapRes = getMapRessources(root, daemonGuiTools.getMyDaemon(), false);
	
		mapRes.getRessourcePS();
		String ressourceLecteur = mapRes.getRessourceLecteur();
		String dateHeure = root.getChild("function").getChild("buffer").getChild("record").getChild("dateHeure").getValue();
		StreamSV stream = SesamVitaleMT.ssvMajDateLecteur(ressourceLecteur, dateHeure);
		
		out = generateRequest("SSV_MajDateLecteur", "", stream.getError(), 0);
		
		if (sckDemon != null)
			sckDemon.sendCommand( out );
		
		if (daemonGuiTools.getDaemonFrame() != null)
			daemonGuiTools.getDaemonFrame().setErreur(stream.getError());

	} catch (Exception e) {
		out = generateRequest("SSV_LireDateLecteur", "", 0, -1);
		if (sckDemon != null)
			sckDemon.sendCommand( out );
	}
	
	return out;

}

/**
 * Fonction utilitaire
 * Détermine les ressources des lecteurs (PS, Cryptolib, lecteur, Vitale) selon le mode lecteur du démon
 * @param root : trame reçue depuis le Socket
 * @param monDemon : démon courant
 * @param searchCryptolibRes : recherche de la ressource Cryptolib via SSV_LireConfiguration
 * @return les ressources trouvées
 * @throws Exception
 */
private LecteurRessourcesMapping getMapRessources(Element root, DemonMain monDemon, boolean searchCryptolibRes)
throws Exception{

	LecteurRessourcesMapping returnObj = new LecteurRessourcesMapping();
	
	int canal = Integer.valueOf(root.getChild("function").getChild("name").getAttribute("canal").getValue());
	LecteurRessource lecteur = getLecteurFromXml(root, 0);
	LecteurRessource lecteurVitale = getLecteurFromXml(root, 1);
	String ressourcePS = "";
	String ressourcePSCryptolib = "";
	String ressourceLecteur = "";
	String ressourceVitale = "";
	
	if (monDemon.getModeLecteur() == 0){
		
		logger.info("Mode Lecteur = " + monDemon.getModeLecteur());
		logger.info("Canal = " + canal + " / Lecteur = " + lecteur.getNoLecteur());
		
		if (canal > 0){
			
			ressourcePS 				= DemonMain.ressourcePS[canal][lecteur.getNoLecteur()];
			ressourceLecteur 		= DemonMain.ressourceLecteur[canal][lecteur.getNoLecteur()];
			ressourcePSCryptolib 	= "PSS Reader on " + DemonMain.ressourcePS[canal][lecteur.getNoLecteur()];
			
			ressourceVitale = DemonMain.ressourceVitale[canal][lecteur.getNoLecteur()];
			
			logger.info("ressourcePS="+ressourcePS);
			logger.info("ressourceLecteur="+ressourceLecteur);
			logger.info("ressourcePSCryptolib="+ressourcePSCryptolib);
			logger.info("ressourceVitale="+ressourceVitale);
			
			if(ressourcePS.isEmpty() && ressourceLecteur.isEmpty() && ressourceVitale.isEmpty()){
				canal = 0;
				ressourcePSCryptolib = "";
				// Aucune ressource sur ce canal : on force l'appel à SSV_LireConfiguration
				searchCryptolibRes = true;
			}
		}
		
		if (canal == 0){
			if(!lecteur.getNomRessource().isEmpty()){
				ressourcePS 				= lecteur.getNomRessource();
				ressourcePSCryptolib 	= lecteur.getNomRessource();
			}
			else if(monDemon.mapPCSC.get(lecteur.getNoLecteur()) != null){
				ressourcePS 				= monDemon.mapPCSC.get(lecteur.getNoLecteur());
				ressourceLecteur 		= monDemon.mapPCSC.get(lecteurVitale.getNoLecteur());
				ressourcePSCryptolib = monDemon.mapPCSC.get(lecteur.getNoLecteur());
			}

			if(!lecteurVitale.getNomRessource().isEmpty())
				ressourceLecteur = lecteurVitale.getNomRessource();

			ressourceVitale = ressourceLecteur;
		}
		
	}
	else if (monDemon.getModeLecteur() == 1){
		canal = 0;
		ressourcePS = "";
		ressourceLecteur = "";
		ressourcePSCryptolib = "";
		ressourceVitale = "";
		
		if (!lecteur.getNomRessource().isEmpty()){
			ressourcePS = lecteur.getNomRessource();
			ressourcePSCryptolib = lecteur.getNomRessource();
		}
		
		if (!lecteurVitale.getNomRessource().isEmpty()){
			ressourceLecteur = lecteurVitale.getNomRessource();
			ressourceVitale = lecteurVitale.getNomRessource();
		}
	}

	else if (monDemon.getModeLecteur() == 2){
		ressourcePS = DemonMain.getRessourceLecteurCPS(true);
		
		ressourceLecteur = DemonMain.getRessourceLecteurVitale(true);
		
		ressourcePSCryptolib = DemonMain.getRessourceLecteurCPS(true, true);
		
		ressourceVitale = DemonMain.getRessourceLecteurVitale(true);
	}
	
	// ressourcePSCryptolib peut être différent de ressourcePS
	// On extrait donc la ressource CryptoLib depuis les groupes 67 de SSV_LireConfiguration
	if (canal == 0 && searchCryptolibRes && ressourcePSCryptolib.isEmpty()){
		
		// On efface tout pour être sur d'avoir la bonne ressource
		ressourcePSCryptolib = "";
		
		StreamSV stream = SesamVitaleMT.ssvLireConfiguration();
		if (stream.getError() == 0 || !stream.getBuffer().isEmpty()){
			Base64 b64 = new Base64();
			DecodageAPI decApi = new DecodageAPI();
			ObjGrpInfo groupes = decApi.decodeBufferComplet(b64.decode(stream.getBuffer()));
			ObjGrpInfo objetGrp67 = groupes.getFromType(67);
			
			List<Object> allGrp67 = new ArrayList<Object>();
			
			
			for(int i = 0 ; i < objetGrp67.size() ; i++) {
				GRP_0067 grp0067 = (GRP_0067) objetGrp67.elementAt(i);
				String typeCarte = grp0067.TypeCarte;
				String nomLecteur = grp0067.NomLecteurPCSC;
				if (typeCarte.equals("2")) {
					ressourcePSCryptolib = nomLecteur;
					break;
				} 
				else if (typeCarte.equals("0") && nomLecteur.toUpperCase().indexOf("PICC") == -1) {
					// lecteur sans contact (PICC) exclu
					ressourcePSCryptolib = nomLecteur;
				}
			}
		}
	}

	
	returnObj.setRessourcePS(ressourcePS);
	returnObj.setRessourcePSCryptolib(ressourcePSCryptolib);
	returnObj.setRessourceLecteur(ressourceLecteur);
	returnObj.setRessourceVitale(ressourceVitale);
	
	return returnObj;
}


private ExchangeMessage fctSSV_LireCartePS(Element root){

	logger.info("Execution de la fonction : SSV_LireCartePS");
	
	ExchangeMessage out = null;
	
	if (daemonGuiTools.getDaemonFrame() != null)
		daemonGuiTools.getDaemonFrame().setFonctionExecutee("SSV_LireCartePS");
	
	if (daemonGuiTools.getProgressBarFrame() != null){
		if (daemonGuiTools.isShowPbar() && GuiConfiguration.CONST_STYLE == 0)
			daemonGuiTools.getProgressBarFrame().setVisible(true);
		daemonGuiTools.getProgressBarFrame().setInfos("Lecture de la carte PS en cours...");
		daemonGuiTools.getProgressBarFrame().setIco(1);
	}

	if (daemonGuiTools.isShowPbar() & GuiConfiguration.CONST_STYLE == 1){
		if (daemonGuiTools.getBusyFrame() != null){
			daemonGuiTools.getBusyFrame().showAction(0, "Lecture de la carte PS en cours...");
		}
	}
	
	try{
	
		LecteurRessourcesMapping mapRes = getMapRessources(root, daemonGuiTools.getMyDaemon(), true);
		
		String ressourcePS = mapRes.getRessourcePS();
		String ressourcePSCryptolib = mapRes.getRessourcePSCryptolib();
		String ressourceLecteur = mapRes.getRessourceLecteur();
		
		String codePorteurPS = root.getChild("function").getChild("name").getAttributeValue("CodePorteurPS");
		if (codePorteurPS == null || codePorteurPS.equalsIgnoreCase("NULL"))
			codePorteurPS = "";
		
		String reinitCodePorteur = root.getChild("function").getChild("name").getAttributeValue("reinitCodePorteurPS");
		
		if (reinitCodePorteur != null)
			if (reinitCodePorteur.equals("1")){
				reinitAPISesamVitale();
			}
			
		boolean erreurCryotilibPin = false;
		StreamSV stream = new StreamSV();
		if (!erreurCryotilibPin) {
			stream = SesamVitaleMT.ssvLireCartePS(ressourcePS, ressourceLecteur, codePorteurPS);
			
			if (stream.getError() != 0)
				logger.error("Erreur API fctSSV_LireCartePS : " + stream.getError());
			
			// Sur certaines erreurs, on réinitialise l'API et on relance la lecture
			ErrorApi errorApiChecked = null;
			errorApiChecked = checkListeCodesErreurs(stream.getError());
			if (errorApiChecked != null){
				reinitAPISesamVitale();
				stream = SesamVitaleMT.ssvLireCartePS(ressourcePS, ressourceLecteur, codePorteurPS);
			}

			if (stream.getError() == 65313){
				// On active ici la saisie du code PIN
				String CPSName = Utilitaires.getCPSName(ressourcePSCryptolib);
				
				if (daemonGuiTools.getProgressBarFrame() != null)
					daemonGuiTools.getProgressBarFrame().toFront();
				
				if (daemonGuiTools.getBusyFrame() != null)
					daemonGuiTools.getBusyFrame().toFront();
					
				if (daemonGuiTools.getBusyFrame() != null)
					daemonGuiTools.getBusyFrame().setVisible(false);
					
				FRM_CodePorteur frm = new FRM_CodePorteur(daemonGuiTools.getProgressBarFrame(), errorApiChecked, CPSName);
				frm.setVisible(true);
						
				boolean cancelCertif = frm.getCancel();
				if (cancelCertif == false){
					codePorteurPS = frm.getCodePorteur();
					
					// Affichage et switching au mode Processing
					if (daemonGuiTools.isShowPbar() & GuiConfiguration.CONST_STYLE == 1){
						if (daemonGuiTools.getBusyFrame() != null){
							daemonGuiTools.getBusyFrame().showAction(0, "Lecture de la carte PS en cours...");
						}
					}
					
					stream = SesamVitaleMT.ssvLireCartePS(ressourcePS, ressourceLecteur, codePorteurPS);
				}
				else {
					if (daemonGuiTools.getBusyFrame() != null)
						daemonGuiTools.getBusyFrame().dispose();
				}
				
				frm.dispose();
			}
			
			boolean checkCertificat = false;
			
			if (CryptoLibWrapper.isSigned())
				checkCertificat = true;
			
			if (stream.getError() == 0 && !codePorteurPS.isEmpty()){
				
				// Cryptolib doit être initialisée avec la ressource CPS
				boolean ok = initCodePorteurCryptolib(codePorteurPS, ressourcePSCryptolib);
				
				if (ok)
					checkCertificat = true;
				else
					checkCertificat = false;
			}

			if (checkCertificat){
				X509Certificate cert = CryptoLibWrapper.getSignatureCertificate();
				if(cert != null){
					CertificateTools ct = new CertificateTools();
					boolean revocationCertificat = ct.revocationCheck(cert);
					boolean expirationCertificat = ct.expirationCheck(cert);
					
					logger.info("Carte CPS revoquée : " + revocationCertificat);
					
					// Codes d'erreur propres : 99998 certificat expiré, 99999 certificat révoqué
					if(expirationCertificat)
						stream.setError(99998);
					
					if(revocationCertificat)
						stream.setError(99999);
				}
			}
		} 
		else {
			stream.setError(61447);
		}

		if (DaemonConfiguration.afficherGroupesInformationsSSV){
			if (daemonGuiTools.getProgressBarFrame() != null)
				daemonGuiTools.getProgressBarFrame().setVisible(false);
			// Ajout de la fenêtre contenant les groupes d'informations
			new FRM_GroupesInformations("SSV_LireCartePS (sortie)", stream, true, true, true, true);
			if (daemonGuiTools.isShowPbar() && GuiConfiguration.CONST_STYLE == 0)
				if (daemonGuiTools.getProgressBarFrame() != null)
					daemonGuiTools.getProgressBarFrame().setVisible(true);
		}

		if (daemonGuiTools.getProgressBarFrame() != null)
			daemonGuiTools.getProgressBarFrame().setVisible(false);
		
		if (daemonGuiTools.getBusyFrame() != null){
			if (stream.getError() != 0)
				daemonGuiTools.getBusyFrame().showAction(2, "Echec de la lecture CPS !");
			else
				daemonGuiTools.getBusyFrame().showAction(1, "Lecture CPS terminée avec succès !");
		}

		out = generateRequest("SSV_LireCartePS", stream.getBuffer(), stream.getError(), 0);
		if (sckDemon != null)
			sckDemon.sendCommand( out );
	
		if (daemonGuiTools.getDaemonFrame() != null)
			daemonGuiTools.getDaemonFrame().setErreur(stream.getError());

	} catch (Exception e) {
		
		logger.error("Erreur d'execution de la fonction fctSSV_LireCartePS", e);
		
		if (daemonGuiTools.getProgressBarFrame() != null)
			daemonGuiTools.getProgressBarFrame().setVisible(false);
		
		if (daemonGuiTools.getBusyFrame() != null)
			daemonGuiTools.getBusyFrame().showAction(2, "Echec de la lecture CPS !");

		if (daemonGuiTools.getBusyFrame() != null)
			daemonGuiTools.getBusyFrame().setVisible(false);

		out = generateRequest("SSV_LireCartePS", "", 0, -1);
		if (sckDemon != null)
			sckDemon.sendCommand( out );
	}
	return out;
}

}
