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

	/**
	 * Log4j Logger
	 */
	public static final Logger logger = LogManager.getLogger(TraitementSV.class);
	
	/**
	 * Version du cahier des charges
	 */
	private String CONST_NUM_VERSION_CDC = "SV140200";

	// Variables Pelneno
	public ConnexionSocket_Demon sckDemon = (ConnexionSocket_Demon) null;
	
	// Outils d'IHM (barre de progression, fenêtre d'attente)
	private DaemonGuiTools daemonGuiTools = null;

	/**
     * Execute la fonction <strong>SSV_IdentifierTLA</strong>.
     * @param root : élement racine à dépouiller
     * @return le message de retour. En cas d'erreur remonte un message (-1)
     */
    private ExchangeMessage fctSSV_IdentifierTLA(Element root) {
        logger.info("Execution de la fonction : SSV_IdentifierTLA");
        ExchangeMessage out = (ExchangeMessage) null;
        
    	// Réinitialisation de la librairie SSV avant l'opération
        SesamVitaleMT.reinitSSVLibrary();
    	
    	// Gestion de l'IHM
		if (daemonGuiTools.getDaemonFrame() != null) {
			daemonGuiTools.getDaemonFrame().setFonctionExecutee("SSV_IdentifierTLA");
		}
		if (daemonGuiTools.getProgressBarFrame() != null) {
			if (daemonGuiTools.isShowPbar() && (GuiConfiguration.CONST_STYLE == 0)) {
				daemonGuiTools.getProgressBarFrame().setVisible(true);
			}			
			daemonGuiTools.getProgressBarFrame().setInfos("Initialisation du TLA");
			daemonGuiTools.getProgressBarFrame().setIco(3);
		}
		
		try {
			// Contrôle de la présence des ressources dans le buffer XML
	        LecteurRessourcesMapping mapRes = getMapRessources(root, daemonGuiTools.getMyDaemon(), false);
	        mapRes.getRessourcePS();
			String ressourceLecteur = mapRes.getRessourceLecteur();

			// Appel de la méthode pour identifier le TLA
			StreamSV str = SesamVitaleMT.ssvIdentifierTLA (ressourceLecteur, CONST_NUM_VERSION_CDC);

			// Gestion de la liste d'erreurs spéciales
			ErrorApi errorApiChecked = (ErrorApi)null;
			errorApiChecked = checkListeCodesErreurs (str.getError());

			if (errorApiChecked != null) {
				reinitAPISesamVitale();
				// On ressaiera l'opération
				str = SesamVitaleMT.ssvIdentifierTLA (ressourceLecteur, CONST_NUM_VERSION_CDC);
			}

            // Gestion de la popup du visualisateur de groupes d'informations SSV
            // Juste avant le retour pour surcharger l'affichage
            if (DaemonConfiguration.afficherGroupesInformationsSSV) {
				if (daemonGuiTools.getProgressBarFrame() != null) {
					daemonGuiTools.getProgressBarFrame().setVisible(false);
				}
 				new FRM_GroupesInformations("SSV_IdentifierTLA (sortie)", str, true, true, true, true);
				if (daemonGuiTools.isShowPbar() && (GuiConfiguration.CONST_STYLE == 0)) {
					if (daemonGuiTools.getProgressBarFrame() != null) {
						daemonGuiTools.getProgressBarFrame().setVisible(true);
					}
				}
			}
			
			// Gestion de l'IHM en sortie de fonction
			if (daemonGuiTools.getProgressBarFrame() != null) {
				daemonGuiTools.getProgressBarFrame().setVisible(false);
			}

			// Conversion pour pelneno
			out = generateRequest("SSV_IdentifierTLA", str.getBuffer(), str.getError(), 0);

			// Envoi de la réponse à Pelneno
			if (this.sckDemon != null) {
				this.sckDemon.sendCommand(out);
			}

			if (daemonGuiTools.getDaemonFrame() != null) {
				daemonGuiTools.getDaemonFrame().setErreur(str.getError());
			}
		}
		catch (Exception e) {
            out = generateRequest("SSV_IdentifierTLA", "", 0, -1);

            if (daemonGuiTools.getProgressBarFrame() != null) {
				daemonGuiTools.getProgressBarFrame().setVisible(false);
			}

            // Envoi de la réponse à Pelneno
			if (this.sckDemon != null) {
				this.sckDemon.sendCommand(out);
			}

		}    	
		return out;
    }

    /**
     * Execute la fonction <strong>SSV_ChargerDonneesTLA</strong>.
     * @param root : élément racine à dépouiller
     * @return le message de retour. En cas d'erreur remonte un message (-1)
     */
    private ExchangeMessage fctSSV_ChargerDonneesTLA(Element root) {
        logger.info("Execution de la fonction : SSV_ChargerDonneesTLA");
        ExchangeMessage out = (ExchangeMessage) null;

        // Gestion de l'IHM
        if (daemonGuiTools.getDaemonFrame() != null) {
			daemonGuiTools.getDaemonFrame().setFonctionExecutee("SSV_ChargerDonneesTLA");
		}
		
        try {
        	String inputBuffer = root.getChild("function").getChild("buffer").getValue();

			// Contrôle de la présence des ressources dans le buffer XML
	        LecteurRessourcesMapping mapRes = getMapRessources(root, daemonGuiTools.getMyDaemon(), false);
	        mapRes.getRessourcePS();
			String ressourceLecteur = mapRes.getRessourceLecteur();

	       	// Appel de la méthode pour charger les données du TLA
	        StreamSV str = SesamVitaleMT.ssvChargerDonneesTLA(ressourceLecteur, inputBuffer);

			// Gestion de la liste d'erreurs spéciales
			ErrorApi errorApiChecked = (ErrorApi)null;
			errorApiChecked = checkListeCodesErreurs (str.getError());

			if (errorApiChecked != null) {
				reinitAPISesamVitale();
				// On ressaiera l'opération
				str = SesamVitaleMT.ssvChargerDonneesTLA(ressourceLecteur, inputBuffer);
			}

            // Conversion pour pelneno
            out = generateRequest("SSV_ChargerDonneesTLA", str.getBuffer(), str.getError(), 0);

			// Envoi de la réponse à Pelneno
			if (sckDemon != null) {
				sckDemon.sendCommand(out);
			}

            if (daemonGuiTools.getDaemonFrame() != null) {
				daemonGuiTools.getDaemonFrame().setErreur(str.getError());
			}
			
		}
		catch (Exception e) {
            out = generateRequest("SSV_ChargerDonneesTLA", "", 0, -1);
            // Envoi de la réponse à Pelneno
			if (this.sckDemon != null) {
				this.sckDemon.sendCommand(out);
			}
		}
		return out;
    }

    /**
     * Execute la fonction <strong>SSV_ChargerFacturesPdT</strong>.
     * @param root : élement racine à dépouiller
     * @return le message de retour. En cas d'erreur remonte un message (-1).
     */
    private ExchangeMessage fctSSV_ChargerFacturesPdT(Element root) {
    	logger.info("Execution de la fonction : SSV_ChargerFacturesPdT");
        ExchangeMessage out = (ExchangeMessage) null;

    	// Gestion de l'IHM
        if (daemonGuiTools.getDaemonFrame() != null) {
			daemonGuiTools.getDaemonFrame().setFonctionExecutee("SSV_ChargerFacturesPdT");
		}
        if (daemonGuiTools.getProgressBarFrame() != null) {
			if (daemonGuiTools.isShowPbar() && (GuiConfiguration.CONST_STYLE == 0)) {
				daemonGuiTools.getProgressBarFrame().setVisible(true);
			}
			daemonGuiTools.getProgressBarFrame().setInfos("Chargement des factures PDT");
			daemonGuiTools.getProgressBarFrame().setIco(3);
		}
		
		if (daemonGuiTools.isShowPbar() & (GuiConfiguration.CONST_STYLE == 1)
				&& (daemonGuiTools.getBusyFrame()) != null) {
			daemonGuiTools.getBusyFrame().showAction(4, "Chargement des factures PDT...");
		}

        try {
        	String inputBuffer = root.getChild("function").getChild("buffer").getValue();

			// Contrôle de la présence des ressources dans le buffer XML
	        LecteurRessourcesMapping mapRes = getMapRessources(root, daemonGuiTools.getMyDaemon(), false);
	        mapRes.getRessourcePS();
			String ressourceLecteur = mapRes.getRessourceLecteur();
			
			String numFacturation = root.getChild("function").getChild("name").getAttributeValue("NumFacturation");

        	// Appel de la méthode pour charger les factures PdT
            StreamSV str = SesamVitaleMT.ssvChargerFacturesPdT(ressourceLecteur, numFacturation, inputBuffer);

			// Gestion de la liste d'erreurs spéciales
			ErrorApi errorApiChecked = (ErrorApi)null;
			errorApiChecked = checkListeCodesErreurs (str.getError());

			if (errorApiChecked != null) {
				reinitAPISesamVitale();
				// On ressaiera l'opération
				str = SesamVitaleMT.ssvChargerFacturesPdT(ressourceLecteur, numFacturation, inputBuffer);
			}

            // Gestion de la popup du visualisateur de groupes d'informations SSV
            // Juste avant le retour pour surcharger l'affichage
            if (DaemonConfiguration.afficherGroupesInformationsSSV) {
				if (daemonGuiTools.getProgressBarFrame() != null) {
					daemonGuiTools.getProgressBarFrame().setVisible(false);
				}
 				StreamSV strInput = new StreamSV();
 				strInput.setBuffer(inputBuffer);
 				new FRM_GroupesInformations("SSV_ChargerFacturesPdT (entrée)", strInput, true, true, true, true);
 				new FRM_GroupesInformations("SSV_ChargerFacturesPdT (sortie)", str, true, true, true, true);
				if (daemonGuiTools.getProgressBarFrame() != null && daemonGuiTools.isShowPbar() && (GuiConfiguration.CONST_STYLE == 0)) {
					daemonGuiTools.getProgressBarFrame().setVisible(true);
				}
			}
            
            // Gestion de l'IHM en sortie de fonction
			if (daemonGuiTools.getProgressBarFrame() != null) {
				daemonGuiTools.getProgressBarFrame().setVisible(false);
			}
			if (daemonGuiTools.getBusyFrame() != null) {
				daemonGuiTools.getBusyFrame().dispose();
			}
            
            // Conversion pour pelneno
            out = generateRequest("SSV_ChargerFacturesPdT", str.getBuffer(), str.getError(), 0);

			// Envoi de la réponse à Pelneno
			if (sckDemon != null) {
				sckDemon.sendCommand(out);
			}

            if (daemonGuiTools.getDaemonFrame() != null) {
				daemonGuiTools.getDaemonFrame().setErreur(str.getError());
			}
			
		}
		catch (Exception e) {
            out = generateRequest("SSV_ChargerFacturesPdT", "", 0, -1);

            if (daemonGuiTools.getProgressBarFrame() != null) {
				daemonGuiTools.getProgressBarFrame().setVisible(false);
			}
			if (daemonGuiTools.getBusyFrame() != null) {
				daemonGuiTools.getBusyFrame().dispose();
			}

            // Envoi de la réponse à Pelneno
			if (this.sckDemon != null) {
				this.sckDemon.sendCommand(out);
			}

		}
		return out;
    }

    /**
     * Execute la fonction <strong>SSV_DechargerFacturesPdT</strong>.
     * @param root : élement racine à dépouiller
     * @return le message de retour. En cas d'erreur remonte un message -1.
     */
    private ExchangeMessage fctSSV_DechargerFacturesPdT(Element root) {
    	logger.info("Execution de la fonction : SSV_DechargerFacturesPdT");
        ExchangeMessage out = (ExchangeMessage) null;

        // Gestion de l'IHM
        if (daemonGuiTools.getDaemonFrame() != null) {
			daemonGuiTools.getDaemonFrame().setFonctionExecutee("SSV_DechargerFacturesPdT");
		}
        if (daemonGuiTools.getProgressBarFrame() != null) {
			if (daemonGuiTools.isShowPbar() && (GuiConfiguration.CONST_STYLE == 0)) {
				daemonGuiTools.getProgressBarFrame().setVisible(true);
			}
			daemonGuiTools.getProgressBarFrame().setInfos("Déchargement des factures PDT");
			daemonGuiTools.getProgressBarFrame().setIco(3);
		}
		
		if (daemonGuiTools.isShowPbar() & (GuiConfiguration.CONST_STYLE == 1)
				&& (daemonGuiTools.getBusyFrame()) != null) {
			daemonGuiTools.getBusyFrame().showAction(4, "Déchargement des factures PDT...");
		}

        try {
        	String inputBuffer = root.getChild("function").getChild("buffer").getValue();

			// Contrôle de la présence des ressources dans le buffer XML
	        LecteurRessourcesMapping mapRes = getMapRessources(root, daemonGuiTools.getMyDaemon(), false);
	        String PCSC_NameCryptolib = mapRes.getRessourcePS();
			String ressourceLecteur = mapRes.getRessourceLecteur();
			
			String numFacturation = root.getChild("function").getChild("name").getAttributeValue("NumFacturation");

            String codePorteurPS = (root.getChild("function").getChild("name").getAttributeValue("CodePorteurPS") == null)
									||	root.getChild("function").getChild("name").getAttributeValue("CodePorteurPS").equalsIgnoreCase("NULL") ?
									"" : root.getChild("function").getChild("name").getAttributeValue("CodePorteurPS");

        	// Appel de la méthode pour décharger les factures PdT
     		StreamSV str = SesamVitaleMT.ssvDechargerFacturesPdT(PCSC_NameCryptolib, ressourceLecteur, codePorteurPS, numFacturation, inputBuffer);

     		// Gestion de la liste d'erreurs spéciales
			ErrorApi errorApiChecked = (ErrorApi)null;
			errorApiChecked = checkListeCodesErreurs (str.getError());
			if (errorApiChecked != null) {
				reinitAPISesamVitale();
				// On ressaiera l'opération
				str = SesamVitaleMT.ssvDechargerFacturesPdT(PCSC_NameCryptolib, ressourceLecteur, codePorteurPS, numFacturation, inputBuffer);
			}

            // Erreur 65313 : on demande le code porteur
     		if (str.getError() == 65313) {
				String CPSName = Utilitaires.getCPSName(mapRes.getRessourcePSCryptolib());
				
				//Première fenêtre "au survol"
				if (daemonGuiTools.getProgressBarFrame() != null) {
					daemonGuiTools.getProgressBarFrame().toFront();
				}					
				if (daemonGuiTools.getBusyFrame() != null ) {
					daemonGuiTools.getBusyFrame().setVisible(false);//pour laisser passer la saisie du code porteur
				}
				
				FRM_CodePorteur frm = new FRM_CodePorteur(daemonGuiTools.getProgressBarFrame(), null, CPSName);
				
				frm.setVisible(true);
				
				boolean cancelCertif = frm.getCancel();
				
				if (!cancelCertif) {
					codePorteurPS = frm.getCodePorteur();
					if (daemonGuiTools.isShowPbar() & (GuiConfiguration.CONST_STYLE == 1)
							&& (daemonGuiTools.getBusyFrame()) != null) {
						daemonGuiTools.getBusyFrame().showAction(4, "Déchargement des factures PDT...");
					}
					// Nouvel essai avec le code porteur saisi
					str = SesamVitaleMT.ssvDechargerFacturesPdT(PCSC_NameCryptolib, ressourceLecteur, codePorteurPS, numFacturation, inputBuffer);
				} else {
					if (daemonGuiTools.getBusyFrame() != null) {
						daemonGuiTools.getBusyFrame().dispose();
					}
				}
				frm.dispose();
     		}
     		
            // Gestion de la popup du visualisateur de groupes d'informations SSV
            // Juste avant le retour pour surcharger l'affichage
            if (DaemonConfiguration.afficherGroupesInformationsSSV) {
				if (daemonGuiTools.getProgressBarFrame() != null) {
					daemonGuiTools.getProgressBarFrame().setVisible(false);
				}
				StreamSV strInput = new StreamSV();
 				strInput.setBuffer(inputBuffer);
 				new FRM_GroupesInformations("SSV_DechargerFacturesPdT (entrée)", strInput, true, true, true, true);
 				new FRM_GroupesInformations("SSV_DechargerFacturesPdT (sortie)", str, true, true, true, true);
				if (daemonGuiTools.getProgressBarFrame() != null && daemonGuiTools.isShowPbar() && (GuiConfiguration.CONST_STYLE == 0)) {
					daemonGuiTools.getProgressBarFrame().setVisible(true);
				}
			}
			
            // Gestion de l'IHM en sortie de fonction
			if (daemonGuiTools.getProgressBarFrame() != null) {
				daemonGuiTools.getProgressBarFrame().setVisible(false);
			}
			if (daemonGuiTools.getBusyFrame() != null) {
				daemonGuiTools.getBusyFrame().dispose();
			}

     		// Conversion pour pelneno
            out = generateRequest("SSV_DechargerFacturesPdT", str.getBuffer(), str.getError(), 0);

			// Envoi de la réponse à Pelneno
			if (sckDemon != null) {
				sckDemon.sendCommand(out);
			}

            if (daemonGuiTools.getDaemonFrame() != null) {
				daemonGuiTools.getDaemonFrame().setErreur(str.getError());
			}

		}
		catch (Exception e) {
            out = generateRequest("SSV_DechargerFacturesPdT", "", 0, -1);

            if (daemonGuiTools.getProgressBarFrame() != null) {
				daemonGuiTools.getProgressBarFrame().setVisible(false);
			}
			if (daemonGuiTools.getBusyFrame() != null) {
				daemonGuiTools.getBusyFrame().dispose();
			}

            // Envoi de la réponse à Pelneno
			if (this.sckDemon != null) {
				this.sckDemon.sendCommand(out);
			}

		}
		return out;
    }

    /**
     * Execute la fonction <strong>SSV_DechargerFSETLA</strong>.
     * @param root : élement racine à dépouiller
     * @return le message de retour. En cas d'erreur remonte un message -1.
     */
    private ExchangeMessage fctSSV_DechargerFSETLA(Element root) {
    	logger.info("Execution de la fonction : SSV_DechargerFSETLA");
        ExchangeMessage out = (ExchangeMessage) null;

        // Gestion de l'IHM
        if (daemonGuiTools.getDaemonFrame() != null) {
			daemonGuiTools.getDaemonFrame().setFonctionExecutee("SSV_DechargerFSETLA");
		}
        if (daemonGuiTools.getProgressBarFrame() != null) {
			if (daemonGuiTools.isShowPbar() && (GuiConfiguration.CONST_STYLE == 0)) {
				daemonGuiTools.getProgressBarFrame().setVisible(true);
			}
			daemonGuiTools.getProgressBarFrame().setInfos("Déchargement des factures du TLA");
			daemonGuiTools.getProgressBarFrame().setIco(3);
		}
		
		if (daemonGuiTools.isShowPbar() & (GuiConfiguration.CONST_STYLE == 1)
				&& (daemonGuiTools.getBusyFrame()) != null) {
			daemonGuiTools.getBusyFrame().showAction(4, "Déchargement des factures du TLA...");
		}

        try {
			// Contrôle de la présence des ressources dans le buffer XML
	        LecteurRessourcesMapping mapRes = getMapRessources(root, daemonGuiTools.getMyDaemon(), false);
	        String PCSC_NameCryptolib = mapRes.getRessourcePS();
			String ressourceLecteur = mapRes.getRessourceLecteur();
			
			String codePorteurPS = (root.getChild("function").getChild("name").getAttributeValue("CodePorteurPS") == null)
									||	root.getChild("function").getChild("name").getAttributeValue("CodePorteurPS").equalsIgnoreCase("NULL") ?
									"" : root.getChild("function").getChild("name").getAttributeValue("CodePorteurPS");
			String numFacturation = root.getChild("function").getChild("name").getAttributeValue("NumFacturation");

        	// Appel de la méthode pour décharger les FSE du TLA
     		StreamSV str = SesamVitaleMT.ssvDechargerFSETLA(PCSC_NameCryptolib, ressourceLecteur, codePorteurPS, numFacturation);

     		// Gestion de la liste d'erreurs spéciales
			ErrorApi errorApiChecked = (ErrorApi)null;
			errorApiChecked = checkListeCodesErreurs (str.getError());
			if (errorApiChecked != null) {
				reinitAPISesamVitale();
				// On ressaiera l'opération
				str = SesamVitaleMT.ssvDechargerFSETLA(PCSC_NameCryptolib, ressourceLecteur, codePorteurPS, numFacturation);
			}

            // Erreur 65313 : on demande le code porteur
     		if (str.getError() == 65313) {
				String CPSName = Utilitaires.getCPSName(mapRes.getRessourcePSCryptolib());
				
				//Première fenêtre "au survol"
				if (daemonGuiTools.getProgressBarFrame() != null) {
					daemonGuiTools.getProgressBarFrame().toFront();
				}					
				if (daemonGuiTools.getBusyFrame() != null ) {
					daemonGuiTools.getBusyFrame().setVisible(false);//pour laisser passer la saisie du code porteur
				}
				
				FRM_CodePorteur frm = new FRM_CodePorteur(daemonGuiTools.getProgressBarFrame(), null, CPSName);
				
				frm.setVisible(true);
				
				boolean cancelCertif = frm.getCancel();
				
				if (!cancelCertif) {
					codePorteurPS = frm.getCodePorteur();
					if (daemonGuiTools.isShowPbar() & (GuiConfiguration.CONST_STYLE == 1)
							&& (daemonGuiTools.getBusyFrame()) != null) {
						daemonGuiTools.getBusyFrame().showAction(4, "Déchargement des factures du TLA...");
					}
					// Nouvel essai avec le code porteur saisi
					str = SesamVitaleMT.ssvDechargerFSETLA(PCSC_NameCryptolib, ressourceLecteur, codePorteurPS, numFacturation);
				} else {
					if (daemonGuiTools.getBusyFrame() != null) {
						daemonGuiTools.getBusyFrame().dispose();
					}
				}
				frm.dispose();
     		}
     		
            // Gestion de la popup du visualisateur de groupes d'informations SSV
            // Juste avant le retour pour surcharger l'affichage
            if (DaemonConfiguration.afficherGroupesInformationsSSV) {
				if (daemonGuiTools.getProgressBarFrame() != null) {
					daemonGuiTools.getProgressBarFrame().setVisible(false);
				}
				new FRM_GroupesInformations("SSV_DechargerFSE_TLA (sortie)", str, true, true, true, true);
				if (daemonGuiTools.isShowPbar() && (GuiConfiguration.CONST_STYLE == 0)) {
					if (daemonGuiTools.getProgressBarFrame() != null) {
						daemonGuiTools.getProgressBarFrame().setVisible(true);
					}
				}
			}

            // Gestion de l'IHM en sortie de fonction
			if (daemonGuiTools.getProgressBarFrame() != null) {
				daemonGuiTools.getProgressBarFrame().setVisible(false);
			}
			if (daemonGuiTools.getBusyFrame() != null) {
				daemonGuiTools.getBusyFrame().dispose();
			}
     		// Conversion pour pelneno
            out = generateRequest("SSV_DechargerFSETLA", str.getBuffer(), str.getError(), 0);

			// Envoi de la réponse à Pelneno
			if (sckDemon != null) {
				sckDemon.sendCommand(out);
			}

            if (daemonGuiTools.getDaemonFrame() != null) {
				daemonGuiTools.getDaemonFrame().setErreur(str.getError());
			}
		}
		catch (Exception e) {
            out = generateRequest("SSV_DechargerFSETLA", "", 0, -1);

            if (daemonGuiTools.getProgressBarFrame() != null) {
				daemonGuiTools.getProgressBarFrame().setVisible(false);
			}
			if (daemonGuiTools.getBusyFrame() != null) {
				daemonGuiTools.getBusyFrame().dispose();
			}

            // Envoi de la réponse à Pelneno
			if (this.sckDemon != null) {
				this.sckDemon.sendCommand(out);
			}

		}
		return out;
    }

}
