package fr.pelneno.webapp.methods;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import fr.pelneno.io.FseException;
import fr.pelneno.io.FseIO;
import fr.pelneno.io.Message;
import fr.pelneno.webapp.Configuration;
import fr.pelneno.webapp.ToolBox;
import fr.pelneno.webapp.chromium.Webview;
import fr.pelneno.webapp.chromium.WebviewProperties;
import fr.pelneno.webapp.methods.controllers.USRActeParDefautController;
import fr.pelneno.webapp.methods.controllers.USRChoixController;
import fr.pelneno.webapp.methods.interfaces.Method;
import fr.pelneno.webapp.security.RequestBuilder;
import fr.pelneno.webapp.security.RequestBuilderException;
import fr.pelneno.webapp.security.ResponseObject;
import fr.pelneno.webapp.security.Token;
import fr.pelneno.webapp.security.TokenException;
import fr.pelneno.webapp.security.TokenResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Creates or updates a JFSE user, either from the card read through LPS-lire or from the "ps"
 * parameter. It can show the situation-choice screen and the default-acts screen, and it returns a
 * single output with all collected exceptions.
 */
public class USR_UPD implements Method {

	// Inputs/Output 
	private FseIO input = null;
	private FseIO output = null;

	//======================================================== 
	// Constantes de classe
	public static final String USR_SIT_WEBVIEW = "USR_SIT";
	public static final String USR_ACTE_WEBVIEW = "USR_ACT";
	public static final String CLASS_METHOD_NAME = "USR_UPD";
	/**
	 * Server method names sent in the request. The prefix selects the JFSE service that handles
	 * them.
	 */
	public static final String USR_UPD_LIRE_CPS = "LPS-lire";	
	public static final String USR_UPD_VIA_CPS = "IDE-updateUtilisateurViaCPS";
	public static final String USR_UPD_SANS_CPS = "IDE-updateUtilisateur";
	public static final String USR_GUI_CHOIX_SITUATION = "LPS-gui-choix/situation";
	public static final String USR_GUI_ACTE_PAR_DEFAUT = "IDE-gui-gestion/actes-defaut";
	private final String webViewTitleUsrSit = "Choix de la situation du Professionnel de Santé";
	private final String webViewTitleUsrActe = "Gestion des actes par défaut";
	private final String webViewScreenSizeUsrSit = "FULLSCREEN";
	private final String webViewScreenSizeUsrActe = "FULLSCREEN";

	//======================================================== 
	// Informations/Réponses sur les appels aux méthodes IDE/LPS	
	FseIO reponseServeur = null;
	/**
	 * One field per server call. launchMethod tests them for null to know which calls actually
	 * ran.
	 */
	FseIO reponseServeurLire = null;
	FseIO reponseServeurSituation = null;
	FseIO reponseServeurActe = null;
	FseIO reponseServeurUpdate = null;

	//======================================================== 
	// Paramètres de la méthode
	private String codePorteur = "";	
	private boolean choixSituation = false;
	private boolean actesParDefaut = false;	
	private boolean utiliserCPS = false;


	// Variables techniques
	private int idJfse = 0;
	/**
	 * Once set, erreur blocks the update step and the acts screen. It does not stop the exception
	 * merge or the output assignment.
	 */
	private boolean erreur = false;

	@Override
	public FseIO launchMethod(FseIO input) {

		logger.info("Démarrage de la fonction : " + CLASS_METHOD_NAME);

		this.input = input;
		JsonObject sortieSansCPS = null;

		// The output is created before any call, so every error path below has an exception list
		// to add to.
		output = (FseIO) ToolBox.makeFseOutput(input, null, new ArrayList<FseException>());		

		// Initialisation après exécution des méthodes
		boolean checkParam = true, getParam = true;	

		// Contrôle des paramètres d'entrée de la fonction
		try {
			checkParameters();
		} catch (Exception e) {
			logger.fatal("Erreur de récupération des paramètres d'entrée (checkParameters)", e);
		}

		// Récupération des paramètres d'entrée
		try {
			getParameters();
		} catch (Exception e) {
			logger.fatal("Erreur de récupération des paramètres d'entrée (getParameters)", e);
			getParam = false;
		}


		if (checkParam == true && getParam == true) {

			boolean retCall = true;

			/*	déterminer si utilisation de la CPS */
			if (utiliserCPS) {

				/*	lecture de la CPS courante du PS */
				retCall = lireCPS();

				// The CPS path continues only if the card read produced a response with no
				// exception and no cancel. Otherwise erreur is set and nothing else is called.
				if (retCall && reponseServeurLire != null
						&& reponseServeurLire.getMethod().getLstException().size() == 0
						&& reponseServeurLire.getMethod().isCancel() == false) {

					/*	déterminer si choix situation */
					if (choixSituation) {

						/*	affichage écran choix situation */
						retCall = getSituation();

						if (retCall && reponseServeurSituation != null 
								&& reponseServeurSituation.getMethod().getLstException().size() == 0
								&& reponseServeurSituation.getMethod().isCancel() == false) {
							// ajout à la sortie LPS GUI détails liste des situations
							reponseServeurLire.getMethod().getOutput().add("lstCpsSituation", 
									reponseServeurSituation.getMethod().getOutput().get("lstCpsSituation"));

						} else {
							erreur = true;
							// A cancel, whether from the user or set by an error inside
							// getSituation, is passed on to the method output. Errors alone reach
							// the output only through the merge at 219.
							if (reponseServeurSituation.getMethod().isCancel() == true)
								output.getMethod().setCancel(true);
						}
					}

					/*	création ou modification utilisateur via CPS
					 *	récupérer ID JFSE */
					if (retCall && !erreur) {
						retCall = updateViaCPS();

						// The JFSE id is only read when a situation was chosen. With a CPS and no
						// choixSituation, this falls to the else and sets erreur. That only blocks
						// the default-acts screen, because the output is still built from
						// reponseServeurUpdate at 200.
						if (retCall && choixSituation && reponseServeurUpdate != null
								&& reponseServeurUpdate.getMethod().getLstException().size() == 0) {

							if(reponseServeurUpdate.getMethod().getOutput().get("lstCpsSituation") != null){
								// récupération de l'id JFSE pour traitement suivant
								idJfse = reponseServeurUpdate.getMethod().getOutput().get("lstCpsSituation").getAsJsonObject().get("idJfse").getAsInt();

								/*	Si erreur lors de la création de l'utilisateur */
							} else {

								erreur = true;

								// traitement des erreurs
								if(reponseServeurUpdate.getMethod().getOutput().get("lstMessages") != null) {

									JsonArray tabMessages = reponseServeurUpdate.getMethod().getOutput().get("lstMessages").getAsJsonArray();
									// Only the first message of level 0 becomes an FseException
									// (code 2001). Other messages are ignored.
									for (int i=0; i<tabMessages.size(); i++) {
										Message message = new Gson().fromJson(tabMessages.get(i), Message.class);
										if(message.getLevel() == 0) {
											FseException exceptionFse = new FseException(2001, "FSE-SERVER", "Erreur générale lors de la création d'un utilisateur !", message.getDescription());
											// Création d'une liste d'exceptions si elle n'existe pas
											if(reponseServeurUpdate.getMethod().getLstException() == null)
												reponseServeurUpdate.getMethod().setLstException(new ArrayList<FseException>());

											// Ajout de la nouvelle exception
											reponseServeurUpdate.getMethod().getLstException().add(exceptionFse);
											break;
										}									
									}
								}
							}

						} else
							erreur = true;
					}

				} else
					erreur = true;

				/*	création ou modification utilisateur sans CPS */
			} else {

				retCall = updateSansCPS();
				if (retCall && input.getMethod().getParameters().get("ps") != null
						&& reponseServeurUpdate.getMethod().getOutput() != null
						&& reponseServeurUpdate.getMethod().getOutput().get("idJFSE") != null) {
					// Without a CPS, the method output is the caller's "ps" object itself, not a
					// copy, since Gson's getAsJsonObject returns the same instance. Adding idJfse
					// also changes the input parameters. The server key is "idJFSE", but it is
					// written back as "idJfse".
					sortieSansCPS = input.getMethod().getParameters().get("ps").getAsJsonObject();
					// récupération de l'id JFSE pour traitement suivant
					idJfse = reponseServeurUpdate.getMethod().getOutput().get("idJFSE").getAsInt();
					// ajout de l'id JFSE dans la sortie
					sortieSansCPS.add("idJfse", reponseServeurUpdate.getMethod().getOutput().get("idJFSE"));
				} else
					erreur = true;
			}

			/*	déterminer si définition des actes par défaut */
			if (!erreur && actesParDefaut && ((utiliserCPS && choixSituation) || !utiliserCPS)
					&& idJfse != 0) {
				getActeParDefaut();				
			}

			// définition de la sortie de la méthode
			if (reponseServeurUpdate != null) {
				if (utiliserCPS) {
					// In CPS mode the output is the update server's output as returned, including
					// its lstCpsSituation object.
					output.getMethod().setOutput(reponseServeurUpdate.getMethod().getOutput());
				} else {
					output.getMethod().setOutput(sortieSansCPS); 
				}
			}

			// récupération des erreurs pour traitement suivant
			if (reponseServeurLire != null) {
				// Exceptions are merged in a fixed order: card read, situation, update, then
				// default acts. The try skips a response whose exception list is null.
				try {
					List<FseException> lstExceptions = new ArrayList<FseException>();
					lstExceptions = reponseServeurLire.getMethod().getLstException();
					for (int i=0; i < lstExceptions.size(); i++) {
						output.getMethod().getLstException().add(lstExceptions.get(i));
					}
				}
				catch(Exception ex) {}
			}
			if (reponseServeurSituation != null) {
				try {
					List<FseException> lstExceptions = new ArrayList<FseException>();
					lstExceptions = reponseServeurSituation.getMethod().getLstException();
					for (int i=0; i < lstExceptions.size(); i++) {
						output.getMethod().getLstException().add(lstExceptions.get(i));
					}
				}
				catch(Exception ex) {}
			}

			// idem si pas d'utilisation de la CPS
			if (reponseServeurUpdate != null) {
				try {
					List<FseException> lstExceptions = new ArrayList<FseException>();
					lstExceptions = reponseServeurUpdate.getMethod().getLstException();
					for (int i=0; i < lstExceptions.size(); i++) {
						output.getMethod().getLstException().add(lstExceptions.get(i));
					}
				}
				catch(Exception ex) {}
			}
			if (reponseServeurActe != null) {
				try {
					List<FseException> lstExceptions = new ArrayList<FseException>();
					lstExceptions = reponseServeurActe.getMethod().getLstException();
					for (int i=0; i < lstExceptions.size(); i++) {
						output.getMethod().getLstException().add(lstExceptions.get(i));
					}
				}
				catch(Exception ex) {}
			}
		}
		// On retourne la sortie
		return output;		
	}	

	private boolean lireCPS() {		

		//========== Déf. variables locales ==========		
		/*	Etape 0
		 *	Initialisation Requête LPS LIRE -- Lecture de la CPS des attributs du PS connecté
		 * */	

		logger.info("Récupération des données de la CPS : " + USR_UPD_LIRE_CPS);

		// initialisation des variables
		String serverMethodName = USR_UPD_LIRE_CPS;
		// The request starts from a copy built from the input, then its id, integrator and method
		// name are overridden for the server call.
		FseIO request = (FseIO) ToolBox.makeFseOutput(input,null,new ArrayList<FseException>());

		//========== Initialisation FSE Input ==========
		// ID JFSE -- récupération du JfseId passé en entrée de méthode
		request.setIdJfse(input.getIdJfse());

		// FSE Intégrator à partir de la configuration
		request.setIntegrator(Configuration.getInstance().getFseIntegrator(input.getIntegrator()));

		// FSE Method --> Param méthode serveur, si service ou web... 
		request.getMethod().setName(serverMethodName);		
		request.getMethod().setService(true);

		// Utilisation du code porteur si le paramètre est fourni
		if(codePorteur.length() == 4)
			request.getMethod().getParameters().addProperty("codePorteur", codePorteur);

		//========== Lecture de la CPS ==========
		try {	

			ResponseObject ro = null; TokenResponse token = null;

			// Récuperation token depuis le service JFSE
			token = Token.getToken(Configuration.getInstance().getUrlToken(), input.getIdJfse(), request.getIntegrator().getKey(), request.getIntegrator().getName());

			/*	Si pas d'erreur lors de la génération du token */
			if(!token.isError()) {

				// Appel du serveur JFSE
				ro = RequestBuilder.sendProxyRequest(Configuration.getInstance().getUrlServer(), token.getToken(), request);

				/*	Si pas d'erreur lors de l'appel serveur */
				if(ro.getHttpCode() == 200) {
					try {
						// Initialisation fseIO depuis la reponse Json
						logger.debug("Response :" + ro.getJsonContent());
						// For service calls, failures are written straight onto the method output
						// with cancel set. The GUI methods instead write their failures on their
						// own response, which is merged later.
						reponseServeurLire = new Gson().fromJson(ro.getJsonContent(), FseIO.class);
					} 
					catch (Exception ex) {
						logger.error("Impossible de lire la CPS", ex);
						// L'application ne récupére pas les données de la CPS !
						FseException fseExceptionGLOBALE = new FseException(10, "FSE-SERVER", "Erreur générale lors de l'exécution de la fonction " + CLASS_METHOD_NAME, "Impossible de récupérer les données de la CPS : " + ro.getHttpCode() + " : " + ro.getErrorLabel());
						output.getMethod().setCancel(true);
						output.getMethod().getLstException().add(fseExceptionGLOBALE);
					}
				}
				/*	Erreur lors de l'appel serveur */
				else {
					logger.error("Impossible de contacter le serveur JFSE : " + ro.getHttpCode() + " : " + ro.getErrorLabel());
					// L'application ne peut pas se connecter au serveur JFSE !
					FseException fseExceptionGLOBALE = new FseException(10, "FSE-SERVER", "Erreur générale lors de l'exécution de la fonction " + CLASS_METHOD_NAME, "Impossible de contacter le serveur JFSE : " + ro.getHttpCode() + " : " + ro.getErrorLabel());
					output.getMethod().setCancel(true);
					output.getMethod().getLstException().add(fseExceptionGLOBALE);	
				}
			}
			/*	Erreur lors de la génération du token */
			else {
				logger.error("Impossible de générer un TOKEN : " + token.getErrorMessage());
				// L'application ne peut pas générer de TOKEN !
				FseException fseExceptionGLOBALE = new FseException(10, "FSE-SERVER", "Erreur générale lors de l'exécution de la fonction " + CLASS_METHOD_NAME, "Impossible de générer un TOKEN : " + token.getErrorMessage());
				output.getMethod().setCancel(true);
				output.getMethod().getLstException().add(fseExceptionGLOBALE);
			}
		} catch (TokenException e) {
			logger.error("Impossible d'éxécuter la fonction " + CLASS_METHOD_NAME, e);
			// L'application ne peut pas générer de TOKEN !
			FseException fseExceptionGLOBALE = new FseException(10, "FSE-SERVER", "Erreur générale lors de l'exécution de la fonction " + CLASS_METHOD_NAME, "Impossible de générer un TOKEN : " + e.getMessage());
			output.getMethod().setCancel(true);
			output.getMethod().getLstException().add(fseExceptionGLOBALE);
		} catch (RequestBuilderException e) {
			logger.error("Impossible d'éxécuter la fonction " + CLASS_METHOD_NAME, e);
			// L'application ne peut pas contacter le serveur JFSE
			FseException fseExceptionGLOBALE = new FseException(11, "FSE-SERVER", "Erreur générale lors de l'exécution de la fonction " + CLASS_METHOD_NAME, "Impossible de contacter le serveur JFSE : " + e.getMessage());
			output.getMethod().setCancel(true);
			output.getMethod().getLstException().add(fseExceptionGLOBALE);
		}

		// This returns true whenever a response was parsed, even one that carries server
		// exceptions. Callers must test lstException and isCancel themselves.
		if(reponseServeurLire != null)
			return true;
		else
			return false;
	}

	private boolean updateViaCPS() {

		//========== Déf. variables locales ==========

		/*	Etape 0
		 * 	Initialisation requête JFSE transmise à la méthode IDE-updateUtilisateurViaCPS avec les infos CPS envoyées par LPS-lire
		 * */

		logger.info("Mise à jour d'un utilisateur via CPS : " + USR_UPD_VIA_CPS);

		// initialisation des variables
		String serverMethodName = USR_UPD_VIA_CPS;
		FseIO requestInput = (FseIO) ToolBox.makeFseOutput(input,null,new ArrayList<FseException>());


		//========== Initialisation FSE Input ==========
		// ID JFSE -- récupération du JfseId passé en entrée de méthode
		requestInput.setIdJfse(input.getIdJfse());

		// FSE Intégrator à partir de la configuration
		requestInput.setIntegrator(Configuration.getInstance().getFseIntegrator(input.getIntegrator()));

		// FSE Method => param méthode serveur, si service ou web... 
		requestInput.getMethod().setName(serverMethodName);		
		requestInput.getMethod().setService(true);

		// Ajout des paramètres nécessaires à la méthode IDE
		requestInput.getMethod().getParameters().add("updateUtilisateurViaCPS", reponseServeurLire.getMethod().getOutput());

		//========== Mise à jour d'un utilisateur via CPS ==========
		try {	

			ResponseObject ro = null;
			TokenResponse token = null;

			// Récuperation token depuis le service JFSE
			token = Token.getToken(Configuration.getInstance().getUrlToken(), input.getIdJfse(), requestInput.getIntegrator().getKey(), requestInput.getIntegrator().getName());

			/*	Si pas d'erreur lors de la génération du token */
			if(!token.isError()) {

				// Appel du serveur JFSE
				ro = RequestBuilder.sendProxyRequest(Configuration.getInstance().getUrlServer(), token.getToken(), requestInput);

				/*	Si pas d'erreur lors de l'appel serveur */
				if(ro.getHttpCode() == 200) {
					try {
						// Initialisation fseIO depuis la reponse Json
						logger.debug("Response :" + ro.getJsonContent());
						reponseServeurUpdate = new Gson().fromJson(ro.getJsonContent(), FseIO.class);
					} 
					catch (Exception ex) {						
						logger.error("Impossible de mettre à jour l'utilisateur", ex);
						// L'application ne peut pas mettre à jour l'utilisateur
						FseException fseExceptionGLOBALE = new FseException(10, "FSE-SERVER", "Erreur générale lors de l'exécution de la fonction " + CLASS_METHOD_NAME, "Impossible de mettre à jour l'utilisateur : " + ro.getHttpCode() + " : " + ro.getErrorLabel());
						output.getMethod().setCancel(true);
						output.getMethod().getLstException().add(fseExceptionGLOBALE);
					}
				}
				/*	Erreur lors de l'appel serveur */ 
				else {
					logger.error("Impossible de contacter le serveur JFSE : " + ro.getHttpCode() + " : " + ro.getErrorLabel());
					// L'application ne peut pas se connecter au serveur JFSE !
					FseException fseExceptionGLOBALE = new FseException(10, "FSE-SERVER", "Erreur générale lors de l'exécution de la fonction " + CLASS_METHOD_NAME, "Impossible de contacter le serveur JFSE : " + ro.getHttpCode() + " : " + ro.getErrorLabel());
					output.getMethod().setCancel(true);
					output.getMethod().getLstException().add(fseExceptionGLOBALE);	
				}
			}
			/*	Erreur lors de la génération du token */
			else {
				logger.error("Impossible de générer un TOKEN : " + token.getErrorMessage());
				// L'application ne peut pas générer de TOKEN !
				FseException fseExceptionGLOBALE = new FseException(10, "FSE-SERVER", "Erreur générale lors de l'exécution de la fonction " + CLASS_METHOD_NAME, "Impossible de générer un TOKEN : " + token.getErrorMessage());
				output.getMethod().setCancel(true);
				output.getMethod().getLstException().add(fseExceptionGLOBALE);
			}
		} catch (TokenException e) {
			logger.error("Impossible d'éxécuter la fonction " + CLASS_METHOD_NAME, e);
			// L'application ne peut pas générer de TOKEN !
			FseException fseExceptionGLOBALE = new FseException(10, "FSE-SERVER", "Erreur générale lors de l'exécution de la fonction " + CLASS_METHOD_NAME, "Impossible de générer un TOKEN : " + e.getMessage());
			output.getMethod().setCancel(true);
			output.getMethod().getLstException().add(fseExceptionGLOBALE);
		} catch (RequestBuilderException e) {
			logger.error("Impossible d'éxécuter la fonction " + CLASS_METHOD_NAME, e);
			// L'application ne peut pas contacter le serveur JFSE
			FseException fseExceptionGLOBALE = new FseException(11, "FSE-SERVER", "Erreur générale lors de l'exécution de la fonction " + CLASS_METHOD_NAME, "Impossible de contacter le serveur JFSE : " + e.getMessage());
			output.getMethod().setCancel(true);
			output.getMethod().getLstException().add(fseExceptionGLOBALE);
		}

		if(reponseServeurUpdate != null)
			return true;
		else
			return false;
	}
	private boolean getSituation() {

		//Déf. variables locales
		// Url à contacter (Serveur JFSE)
		String methodName = USR_GUI_CHOIX_SITUATION;

		// Récuperation des données passées en entrée (données essentielles)
		FseIO request = (FseIO) ToolBox.makeFseOutput(input,null,new ArrayList<FseException>());

		// ID JFSE -- récupération du JfseId passé en entrée
		request.setIdJfse(input.getIdJfse());		

		// FSE Intégrator à partir de la configuration
		request.setIntegrator(Configuration.getInstance().getFseIntegrator(input.getIntegrator()));

		// FSE Method --> Param méthode serveur, si service ou web... 
		request.getMethod().setName(methodName);		
		// Service calls return JSON parsed into FseIO. Non-service calls like this one return a
		// URL that is opened in the webview.
		request.getMethod().setService(false);

		// ajout des paramètres nécessaires à la méthode
		request.getMethod().getParameters().add("cps", reponseServeurLire.getMethod().getOutput());

		// Déf. Objets 
		TokenResponse token = null; ResponseObject ro = null;

		// Réponse par défaut pour porter les erreurs si le serveur ne répond pas
		reponseServeurSituation = (FseIO) ToolBox.makeFseOutput(input, null, new ArrayList<FseException>());

		try {

			// Récuperation token
			token = Token.getToken(Configuration.getInstance().getUrlToken(), input.getIdJfse(),request.getIntegrator().getKey(), request.getIntegrator().getName());

			if(!token.isError()) {

				// Génération de l'urlCall
				ro = RequestBuilder.sendProxyRequest(Configuration.getInstance().getUrlServer(), token.getToken(), request);

				/*	Si url d'appel non vide et réponse serveur jfse OK */
				if(!ro.getUrl().isEmpty() && ro.getHttpCode() == 200) {

					reponseServeurSituation = new Gson().fromJson(ro.getJsonContent(), FseIO.class);

					// Initialisation du controller de webview
					USRChoixController controller = new USRChoixController();

					// Appel de la webview
					Webview webview = new Webview(controller);

					// Récuperation des propriétés pour définir les paramètres de la webview
					webview.setFrameProperties((new WebviewProperties()).getProperties(USR_SIT_WEBVIEW, webViewTitleUsrSit,  webViewScreenSizeUsrSit));

					// Lancement du navigateur
					controller.launch(webview, ro.getUrl());

					// Validation du choix de la situation et cycle intéractif
					if (controller.isCancel() == false) {

						// Récupération de réponse de l'écran de choix de la situation
						int noSitSelectionne = 0;
						try {
							// The screen answer is a zero-based index into the lstCpsSituation
							// array from LPS-lire, so "1" picks the second situation. A
							// non-numeric or out-of-range answer is logged and skipped here, and
							// the cancel flag is still set to false. What 123 copies then depends
							// on what the server response already held under lstCpsSituation.
							noSitSelectionne = new Integer(controller.getReponseValue()); 
							// Récupération de la situation sélectionnée dans la réponse de la lecture CPS
							JsonElement JsonElementSelectionne = reponseServeurLire.getMethod().getOutput().get("lstCpsSituation").getAsJsonArray().get(noSitSelectionne);
							// ajout à la sortie LPS GUI détails liste des situations
							reponseServeurSituation.getMethod().getOutput().add("lstCpsSituation", JsonElementSelectionne);	

						} catch (Exception e) {
							logger.error("Impossible de récupérer le numéro de la situation sélectionnée", e);
						}
						reponseServeurSituation.getMethod().setCancel(false);
					}
					else
						reponseServeurSituation.getMethod().setCancel(true);

					// The result has already been read from the controller before the webview is
					// hidden and released.
					webview.setVisible(false);
					webview.disposeWebview();
				}
				/*	ERREUR!!!!!!!!!!! Impossible de générer url d'appel ou serveur jfse injoignable */
				else { 		                
					logger.error("Impossible de générer l'url d'appel : " + ro.getHttpCode() + " : " + ro.getErrorLabel());
					// L'application ne peut pas générer l'url d'appel !
					FseException fseExceptionGLOBALE = new FseException(10, "FSE-SERVER", "Erreur générale lors de l'exécution de la fonction", "Impossible de générer l'url d'appel : " + ro.getHttpCode() + " : " + ro.getErrorLabel());
					reponseServeurSituation.getMethod().setCancel(true);
					reponseServeurSituation.getMethod().getLstException().add(fseExceptionGLOBALE);	
				}
			} 
			/*	ERREUR!!!!!!!!!!! Impossible de générer un TOKEN */
			else {							
				logger.error("Impossible de générer un TOKEN : " + token.getErrorMessage());
				// L'application ne peut pas générer de TOKEN !
				FseException fseExceptionGLOBALE = new FseException(10, "FSE-SERVER", "Erreur générale lors de l'exécution de la fonction" , "Impossible de générer un TOKEN : " + token.getErrorMessage());
				reponseServeurSituation.getMethod().setCancel(true);
				reponseServeurSituation.getMethod().getLstException().add(fseExceptionGLOBALE);
			}
		} catch (TokenException e) {
			logger.error("Impossible d'éxécuter la fonction " + CLASS_METHOD_NAME, e);
			// L'application ne peut pas générer de TOKEN !
			FseException fseExceptionGLOBALE = new FseException(10, "FSE-SERVER", "Erreur générale lors de l'exécution de la fonction", "Impossible de générer un TOKEN : " + e.getMessage());
			reponseServeurSituation.getMethod().setCancel(true);
			reponseServeurSituation.getMethod().getLstException().add(fseExceptionGLOBALE);			
		} catch (RequestBuilderException e) {
			logger.error("Impossible d'éxécuter la fonction " + CLASS_METHOD_NAME, e);
			// L'application ne peut pas contacter le serveur JFSE
			FseException fseExceptionGLOBALE = new FseException(11, "FSE-SERVER", "Erreur générale lors de l'exécution de la fonction", "Impossible de générer l'url d'appel : " + e.getMessage());
			reponseServeurSituation.getMethod().setCancel(true);
			reponseServeurSituation.getMethod().getLstException().add(fseExceptionGLOBALE);
		} catch (Exception e) {
			logger.error("Impossible d'éxécuter la fonction " + CLASS_METHOD_NAME, e);
			// Erreur inattendue
			FseException fseExceptionGLOBALE = new FseException(12, "FSE-SERVER", "Erreur générale lors de l'exécution de la fonction", e.getMessage());
			reponseServeurSituation.getMethod().setCancel(true);
			reponseServeurSituation.getMethod().getLstException().add(fseExceptionGLOBALE);
		}

		// Retour
		if(reponseServeurSituation != null)
			return true;
		else
			return false;
	}

	private boolean updateSansCPS() {

		//========== Déf. variables locales ==========

		/*	Etape 0
		 * 	Initialisation requête JFSE transmise à la méthode IDE-updateUtilisateur
		 * 	Les élements à renseigner sont ceux passés en entrée (paramètre "ps")
		 * */

		logger.info("Mise à jour d'un utilisateur via CPS : " + USR_UPD_SANS_CPS);

		// initialisation des variables
		String serverMethodName = USR_UPD_SANS_CPS;
		FseIO requestInput = (FseIO) ToolBox.makeFseOutput(input,null,new ArrayList<FseException>());

		//========== Initialisation FSE Input ==========
		// ID JFSE -- récupération du JfseId passé en entrée de méthode
		requestInput.setIdJfse(input.getIdJfse());

		// FSE Intégrator à partir de la configuration
		requestInput.setIntegrator(Configuration.getInstance().getFseIntegrator(input.getIntegrator()));

		// FSE Method => param méthode serveur, si service ou web... 
		requestInput.getMethod().setName(serverMethodName);		
		requestInput.getMethod().setService(true);

		// Ajout des paramètres nécessaires à la méthode IDE
		if(input.getMethod().getParameters().get("ps") != null)
			requestInput.getMethod().getParameters().add("updateUtilisateur", input.getMethod().getParameters().get("ps"));

		//========== Appel à la méthode IDE ==========
		try {	

			ResponseObject ro = null;
			TokenResponse token = null;

			// Récuperation token depuis le service JFSE
			token = Token.getToken(Configuration.getInstance().getUrlToken(), input.getIdJfse(), requestInput.getIntegrator().getKey(), requestInput.getIntegrator().getName());

			/*	Si pas d'erreur lors de la génération du token */
			if(!token.isError()) {

				// Appel du serveur JFSE
				ro = RequestBuilder.sendProxyRequest(Configuration.getInstance().getUrlServer(), token.getToken(), requestInput);

				/*	Si pas d'erreur lors de l'appel serveur */
				if(ro.getHttpCode() == 200) {
					try {
						// Initialisation fseIO depuis la reponse Json
						logger.debug("Response :" + ro.getJsonContent());
						reponseServeurUpdate = new Gson().fromJson(ro.getJsonContent(), FseIO.class);
					} 
					catch (Exception ex) {						
						logger.error("Impossible de mettre à jour l'utilisateur", ex);
						// L'application ne peut pas mettre à jour l'utilisateur
						FseException fseExceptionGLOBALE = new FseException(10, "FSE-SERVER", "Erreur générale lors de l'exécution de la fonction " + CLASS_METHOD_NAME, "Impossible de mettre à jour l'utilisateur : " + ro.getHttpCode() + " : " + ro.getErrorLabel());
						output.getMethod().setCancel(true);
						output.getMethod().getLstException().add(fseExceptionGLOBALE);
					}
				}
				/*	Erreur lors de l'appel serveur */ 
				else {
					logger.error("Impossible de contacter le serveur JFSE : " + ro.getHttpCode() + " : " + ro.getErrorLabel());
					// L'application ne peut pas se connecter au serveur JFSE !
					FseException fseExceptionGLOBALE = new FseException(10, "FSE-SERVER", "Erreur générale lors de l'exécution de la fonction " + CLASS_METHOD_NAME, "Impossible de contacter le serveur JFSE : " + ro.getHttpCode() + " : " + ro.getErrorLabel());
					output.getMethod().setCancel(true);
					output.getMethod().getLstException().add(fseExceptionGLOBALE);	
				}
			}
			/*	Erreur lors de la génération du token */
			else {
				logger.error("Impossible de générer un TOKEN : " + token.getErrorMessage());
				// L'application ne peut pas générer de TOKEN !
				FseException fseExceptionGLOBALE = new FseException(10, "FSE-SERVER", "Erreur générale lors de l'exécution de la fonction " + CLASS_METHOD_NAME, "Impossible de générer un TOKEN : " + token.getErrorMessage());
				output.getMethod().setCancel(true);
				output.getMethod().getLstException().add(fseExceptionGLOBALE);
			}
		} catch (TokenException e) {
			logger.error("Impossible d'éxécuter la fonction " + CLASS_METHOD_NAME, e);
			// L'application ne peut pas générer de TOKEN !
			FseException fseExceptionGLOBALE = new FseException(10, "FSE-SERVER", "Erreur générale lors de l'exécution de la fonction " + CLASS_METHOD_NAME, "Impossible de générer un TOKEN : " + e.getMessage());
			output.getMethod().setCancel(true);
			output.getMethod().getLstException().add(fseExceptionGLOBALE);
		} catch (RequestBuilderException e) {
			logger.error("Impossible d'éxécuter la fonction " + CLASS_METHOD_NAME, e);
			// L'application ne peut pas contacter le serveur JFSE
			FseException fseExceptionGLOBALE = new FseException(11, "FSE-SERVER", "Erreur générale lors de l'exécution de la fonction " + CLASS_METHOD_NAME, "Impossible de contacter le serveur JFSE : " + e.getMessage());
			output.getMethod().setCancel(true);
			output.getMethod().getLstException().add(fseExceptionGLOBALE);
		}

		if(reponseServeurUpdate != null)
			return true;
		else
			return false;
	}

	private boolean getActeParDefaut() {

		//Déf. variables locales
		// Url à contacter (Serveur JFSE)
		String methodName = USR_GUI_ACTE_PAR_DEFAUT;

		// Récuperation des données passées en entrée
		FseIO request = (FseIO) ToolBox.makeFseOutput(input,null,new ArrayList<FseException>());

		// ID JFSE -- récupéré lors de la mise à jour de l'utilisateur
		request.setIdJfse(idJfse);

		// FSE Intégrator à partir de la configuration
		request.setIntegrator(Configuration.getInstance().getFseIntegrator(input.getIntegrator()));

		// FSE Method --> Param méthode serveur, si service ou web... 
		request.getMethod().setName(methodName);		
		request.getMethod().setService(false);

		// Déf. Objets 
		TokenResponse token = null; ResponseObject ro = null;

		// Réponse par défaut pour porter les erreurs si le serveur ne répond pas
		reponseServeurActe = (FseIO) ToolBox.makeFseOutput(input, null, new ArrayList<FseException>());

		// Same error handling as getSituation. Failures are stored on reponseServeurActe and
		// merged into the output afterwards.
		try {

			// Récuperation token
			token = Token.getToken(Configuration.getInstance().getUrlToken(), idJfse,request.getIntegrator().getKey(), request.getIntegrator().getName());

			if(!token.isError()) {

				// Génération de l'urlCall
				ro = RequestBuilder.sendProxyRequest(Configuration.getInstance().getUrlServer(), token.getToken(), request);

				/*	Si url d'appel non vide et réponse serveur jfse OK */
				if(!ro.getUrl().isEmpty() && ro.getHttpCode() == 200) {

					reponseServeurActe = new Gson().fromJson(ro.getJsonContent(), FseIO.class);

					// Initialisation du controller de webview
					USRActeParDefautController controller = new USRActeParDefautController();

					// Appel de la webview
					Webview webview = new Webview(controller);

					// Récuperation des propriétés pour définir les paramètres de la webview
					webview.setFrameProperties((new WebviewProperties()).getProperties(USR_ACTE_WEBVIEW, webViewTitleUsrActe,  webViewScreenSizeUsrActe));

					// Lancement du navigateur
					controller.launch(webview, ro.getUrl());

					// Validation des actes par défaut et cycle interactif
					if (controller.isCancel() == false) {

						// Only the cancel flag of this screen is recorded. launchMethod copies its
						// exceptions to the output at 241, but not this flag.
						reponseServeurActe.getMethod().setCancel(false);
					} else
						reponseServeurActe.getMethod().setCancel(true);

					webview.setVisible(false);
					webview.disposeWebview();
				}
				/*	ERREUR!!!!!!!!!!! Impossible de générer url d'appel ou serveur jfse injoignable */
				else { 		                
					logger.error("Impossible de générer l'url d'appel : " + ro.getHttpCode() + " : " + ro.getErrorLabel());
					// L'application ne peut pas générer l'url d'appel !
					FseException fseExceptionGLOBALE = new FseException(10, "FSE-SERVER", "Erreur générale lors de l'exécution de la fonction", "Impossible de générer l'url d'appel : " + ro.getHttpCode() + " : " + ro.getErrorLabel());
					reponseServeurActe.getMethod().setCancel(true);
					reponseServeurActe.getMethod().getLstException().add(fseExceptionGLOBALE);	
				}
			} 
			/*	ERREUR!!!!!!!!!!! Impossible de générer un TOKEN */
			else {							
				logger.error("Impossible de générer un TOKEN : " + token.getErrorMessage());
				// L'application ne peut pas générer de TOKEN !
				FseException fseExceptionGLOBALE = new FseException(10, "FSE-SERVER", "Erreur générale lors de l'exécution de la fonction" , "Impossible de générer un TOKEN : " + token.getErrorMessage());
				reponseServeurActe.getMethod().setCancel(true);
				reponseServeurActe.getMethod().getLstException().add(fseExceptionGLOBALE);
			}
		} catch (TokenException e) {
			logger.error("Impossible d'éxécuter la fonction " + USR_ACTE_WEBVIEW, e);
			// L'application ne peut pas générer de TOKEN !
			FseException fseExceptionGLOBALE = new FseException(10, "FSE-SERVER", "Erreur générale lors de l'exécution de la fonction", "Impossible de générer un TOKEN : " + e.getMessage());
			reponseServeurActe.getMethod().setCancel(true);
			reponseServeurActe.getMethod().getLstException().add(fseExceptionGLOBALE);			
		} catch (RequestBuilderException e) {
			logger.error("Impossible d'éxécuter la fonction " + USR_ACTE_WEBVIEW, e);
			// L'application ne peut pas contacter le serveur JFSE
			FseException fseExceptionGLOBALE = new FseException(11, "FSE-SERVER", "Erreur générale lors de l'exécution de la fonction", "Impossible de générer l'url d'appel : " + e.getMessage());
			reponseServeurActe.getMethod().setCancel(true);
			reponseServeurActe.getMethod().getLstException().add(fseExceptionGLOBALE);
		} catch (Exception e) {
			logger.error("Impossible d'éxécuter la fonction " + USR_ACTE_WEBVIEW, e);
			// Erreur inattendue
			FseException fseExceptionGLOBALE = new FseException(12, "FSE-SERVER", "Erreur générale lors de l'exécution de la fonction", e.getMessage());
			reponseServeurActe.getMethod().setCancel(true);
			reponseServeurActe.getMethod().getLstException().add(fseExceptionGLOBALE);
		}


		// Retour
		if(reponseServeurActe != null)
			return true;
		else
			return false;
	}

	// Fin appel à LPS et IDE

	// Contrôle et récupération des paramètres d'entrée
	private boolean checkParameters() throws Exception {

		// Aucun paramètre obligatoire à contrôler
		return true;
	}

	private boolean getParameters() throws Exception {

		logger.info("Récupération des paramètres d'entrée de la fonction");

		// Récupération des paramètres de la méthode
		try {

			JsonObject parameters = input.getMethod().getParameters();

			/* 	PARAMÈTRES OPTIONNELS		 
			 * 	Paramètres passés en entrée de la méthode
			 * 	Isolés dans cette méthode pour une maintenance plus aisée
			 * */

			// Mise en forme des paramètres optionnels

			if(parameters.get("choixSituation") != null && parameters.get("choixSituation").getAsString().equals("1"))
				choixSituation = true;

			if(parameters.get("actesParDefaut") != null && parameters.get("actesParDefaut").getAsString().equals("1"))
				actesParDefaut = true;

			if(parameters.get("utiliserCPS") != null && parameters.get("utiliserCPS").getAsString().equals("1"))
				utiliserCPS = true;

			// Any string is accepted here. lireCPS uses it only when its length is 4.
			if(parameters.get("codePorteur") != null)
				codePorteur = parameters.get("codePorteur").getAsString();

			// Fin récupération des paramètres
			return true;

		} catch (Exception e) {
			// Erreur lors de la récupération des paramètres
			logger.error("Problème de récupération des données d'entrée de la fonctionn", e);			
			return false;
		}
	}
}
