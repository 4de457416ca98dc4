package fr.pelneno.webapp.methods;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import fr.pelneno.DaemonConfiguration;
import fr.pelneno.io.FseException;
import fr.pelneno.io.FseIO;
import fr.pelneno.io.LstMessages;
import fr.pelneno.io.Message;
import fr.pelneno.webapp.Configuration;
import fr.pelneno.webapp.ToolBox;
import fr.pelneno.webapp.chromium.Webview;
import fr.pelneno.webapp.chromium.WebviewProperties;
import fr.pelneno.webapp.methods.controllers.FDSController;
import fr.pelneno.webapp.methods.interfaces.Method;
import fr.pelneno.webapp.security.RequestBuilder;
import fr.pelneno.webapp.security.RequestBuilderException;
import fr.pelneno.webapp.security.ResponseObject;
import fr.pelneno.webapp.security.Token;
import fr.pelneno.webapp.security.TokenException;
import fr.pelneno.webapp.security.TokenResponse;

import java.util.ArrayList;

import javax.swing.JOptionPane;

/**
 * Class FDS : Feuille de soins
 */
public class FDS implements Method {

	/** Main method name */
	private final String mainMethodName = this.getClass().getSimpleName();

	/** The fse input. */
	private FseIO input = null;

	/** The fse output. */
	private FseIO output = null;

	/** La méthode d'initialisation de la facture JFSE */
	private final String FDS_INITIALISER_FACTURE = "FDS-initialiserFacture";

	/** La méthode d'affichage de la facture JFSE */
	private final String FDS_GUI_COMPLET = "FDS-gui";

	/** The Constant FDS_WEBVIEW. */
	public static final String FDS_WEBVIEW = "FDS";

	/** The web view title. */
	private final String webViewTitle = "Feuille de soins électronique";

	/** The web view screen size. */
	private final String webViewScreenSize = "FULLSCREEN";

	/** The fse input. */
	private JsonElement fseInput = null;

	/** Identifiant de la facture JFSE. */
	private String idFacture = null;

	/** The response. */
	private FseIO response = null;

	/**
	 * Instancie une nouvelle FDS.
	 */
	public FDS() {

	}

	/**
	 * Lance la fonction.
	 * 
	 * @param pInput
	 *            le fse input
	 * @return le fse output
	 */
	@Override
	public FseIO launchMethod(FseIO pInput) {
		logger.info("Démarrage de la fonction : " + FDS_WEBVIEW);
		input = pInput;
		// output is created first, so every path returns a non-null result, including parameter
		// errors.
		output = ToolBox.makeFseOutput(pInput, null, new ArrayList<FseException>());
		
		boolean initFactureFlag = false;

		boolean checkParam = true;
		boolean getParam = true;
		// Vérification des paramètres obligatoires
		try{
			this.checkParameters();
		}catch(Exception e){
			logger.fatal("Erreur de récupération des paramètres d'entrée (checkParameters)", e);
		}
		
		// Récupération des paramètres
		try{
			this.getParameters();
		}catch(Exception e){
			getParam = false;
			logger.fatal("Erreur de récupération des paramètres d'entrée (getParameters)", e);
		}
		
		// checkParam is never set to false, so the invoice is initialised whenever getParameters
		// did not throw.
		if(checkParam && getParam){
			// On initialise la facture JFSE
			initFactureFlag = initialiserFacture();

			// The webview is opened only when a non-empty invoice id was obtained.
			if (initFactureFlag) {
				// On lance l'appel à JFSE 
				afficherFDS();
			} else {
				// On n'a pas réussi à récupérer l'id de la facture JFSE
				// L'erreur est portée dans la sortie de la fonction
				
				try{
					// Dialogs are shown only when enabled in the daemon configuration.
					if (DaemonConfiguration.afficherGroupesInformationsSSV) {
						if (response.getMethod().getOutput() != null) {
							LstMessages lstMessages = new Gson().fromJson(
									response.getMethod().getOutput(), LstMessages.class);
							Message msg = null;
	
							for (int i = 0; i < lstMessages.getLstMessages().size(); i++) {
								msg = lstMessages.getLstMessages().get(i);
	
								// A message is shown if its level is 0, or if it is the only one
								// in the list, whatever its level. Example: levels [2] show one
								// dialog; levels [0, 1, 0] show two.
								if (msg.getLevel() == 0 || lstMessages.getLstMessages().size() == 1) {
										JOptionPane.showMessageDialog(null, msg.getDescription(),
											"Contrôle JFSE", JOptionPane.ERROR_MESSAGE);
								}
							}
						}
					}
				}catch(Exception e){
					// L'affichage des messages est facultatif, les erreurs sont ignorées
				}

				// response stays null when the token or request step failed before any reply was
				// parsed; output then keeps the cancel flag and exception set by
				// initialiserFacture.
				if (response != null) {
					output.getMethod().setOutput(response.getMethod().getOutput());
					// This replaces output's exception list with the one carried by the server
					// response, so on this path only the server's exceptions are returned.
					output.getMethod().setLstException(response.getMethod().getLstException());
				}
			}
		}
		return output;
	}

	/**
	 * Initialiser facture.
	 * 
	 * @return true, si l'identifiant de la facture JFSE n'est pas null ou ""
	 * Sinon retourne false
	 */
	private boolean initialiserFacture() {
			
		logger.info("Initialisation de la facture : " + FDS_INITIALISER_FACTURE);
		
		String methodName = FDS_INITIALISER_FACTURE;

		// Moulinette pour bien avoir les informations de la fonction dans
		// l'objet dédié
		FseIO requestFDS = ToolBox.makeFseOutput(input, null, new ArrayList<FseException>());

		requestFDS.setIdJfse(input.getIdJfse());
		requestFDS.setIntegrator(Configuration.getInstance().getFseIntegrator(input.getIntegrator()));

		requestFDS.getMethod().setName(methodName);
		// Marked as a service call, and its reply is parsed as an FseIO below. The display request
		// sets this to false.
		requestFDS.getMethod().setService(true);

		// fseInput is forwarded unchanged; when "FSE" was absent it is null, which Gson stores as
		// a JSON null.
		requestFDS.getMethod().getParameters().add("FSE", fseInput);

		try {
			ResponseObject ro = null;
			TokenResponse token = null;
			//On récupère le token
			token = Token.getToken(Configuration.getInstance().getUrlToken(), input.getIdJfse(), requestFDS
					.getIntegrator().getKey(), requestFDS.getIntegrator().getName());

			// On a token error no request is sent; the failure is recorded in output with code 10.
			if (!token.isError()) {
				// On donne le token à la classe RequestBuilder qui va envoyer la requête au serveur WebJFSE
				// On retourne la réponse du serveur (objet ResponseObject)
				ro = RequestBuilder.sendProxyRequest(Configuration.getInstance().getUrlServer(), token.getToken(), requestFDS);
				
				if (ro.getHttpCode() == 200) {
					try {
						logger.debug("Response :" + ro.getJsonContent());
						
						// On transforme le Json de la réponse en objet FSEIO
						response = new Gson().fromJson(ro.getJsonContent(),
								FseIO.class);
						
						// When the reply has no "id", idFacture stays null and the method returns
						// false. A null output throws here and is reported by the catch below with
						// code 10.
						if(response.getMethod().getOutput().get("id")!=null){
							//Récupération de l'id de la facture JFSE
							idFacture = response.getMethod().getOutput().get("id").getAsString();
						}
						
					} catch (Exception e) {
						logger.error("Impossible de récupérer l'id de la facture", e);

						// Code 10 covers token refusal, non-200 replies and unreadable replies;
						// code 11 is kept for RequestBuilderException.
						FseException fseExceptionGLOBALE = new FseException(10, "FSE-SERVER",
								"Erreur générale lors de l'exécution de la fonction " + FDS_WEBVIEW,
								"Impossible de récupérer l'id de la facture : " + ro.getHttpCode() + " : "
										+ ro.getErrorLabel());

						output.getMethod().setCancel(true);
						output.getMethod().getLstException().add(fseExceptionGLOBALE);
					}
				} else {
					logger.error("Impossible de contacter le serveur JFSE : " + ro.getHttpCode() + " : " + ro.getErrorLabel());

					FseException fseExceptionGLOBALE = new FseException(10, "FSE-SERVER",
							"Erreur générale lors de l'exécution de la fonction " + FDS_WEBVIEW,
							"Impossible de contacter le serveur JFSE : " + ro.getHttpCode() + " : "
									+ ro.getErrorLabel());

					output.getMethod().setCancel(true);
					output.getMethod().getLstException().add(fseExceptionGLOBALE);
				}

			} else {
				logger.error("Impossible de générer un TOKEN : " + token.getErrorMessage());

				FseException fseExceptionGLOBALE = new FseException(10, "FSE-SERVER",
						"Erreur générale lors de l'exécution de la fonction " + FDS_WEBVIEW,
						"Impossible de générer un TOKEN : " + token.getErrorMessage());

				output.getMethod().setCancel(true);
				output.getMethod().getLstException().add(fseExceptionGLOBALE);
			}
		} catch (TokenException e) {
			logger.error("Impossible d'éxécuter la fonction " + FDS_WEBVIEW, e);

			FseException fseExceptionGLOBALE = new FseException(10, "FSE-SERVER",
					"Erreur générale lors de l'exécution de la fonction " + FDS_WEBVIEW,
					"Impossible de générer un TOKEN : " + e.getMessage());

			output.getMethod().setCancel(true);
			output.getMethod().getLstException().add(fseExceptionGLOBALE);
		}catch (RequestBuilderException e) {
			// Code 11: the request to the server could not be sent.
			logger.error("Impossible d'éxécuter la fonction " + FDS_WEBVIEW, e);

			FseException fseExceptionGLOBALE = new FseException(11, "FSE-SERVER",
					"Erreur générale lors de l'exécution de la fonction " + FDS_WEBVIEW,
					"Impossible de contacter le serveur JFSE : " + e.getMessage());

			output.getMethod().setCancel(true);
			output.getMethod().getLstException().add(fseExceptionGLOBALE);
		}
		
		// La méthode retourne true si l'id de la facture n'est pas null ou ""
		if(idFacture!=null && idFacture.length()>0){
			return true;
		}else{
			return false;
		}
	}

	/**
	 * Lancer FDS.
	 */
	private void afficherFDS() {
		logger.info("Affichage de la facture via la webview");
		
		String methodName = FDS_GUI_COMPLET;

		// Moulinette pour bien avoir les informations de la fonction dans l'objet dédié
		FseIO requestFDS = ToolBox.makeFseOutput(input, null, new ArrayList<FseException>());

		requestFDS.setIdJfse(input.getIdJfse());
		requestFDS.setIntegrator(Configuration.getInstance().getFseIntegrator(input.getIntegrator()));

		requestFDS.getMethod().setName(methodName);
		requestFDS.getMethod().setService(false);

		//Préparation du paramètre idFacture dans l'objet parameters du FSEIO requestFDS
		requestFDS.getMethod().getParameters().addProperty("idFacture", idFacture);
		

		try {
			TokenResponse token = null;
			ResponseObject ro = null;

			//On récupère le token
			token = Token.getToken(Configuration.getInstance().getUrlToken(), input.getIdJfse(), requestFDS
					.getIntegrator().getKey(), requestFDS.getIntegrator().getName());

			if (!token.isError()) {
				// On donne le token à la classe RequestBuilder qui va envoyer la requête au serveur WebJFSE
				// On retourne la réponse du serveur (objet ResponseObject)
				ro = RequestBuilder.sendProxyRequest(Configuration.getInstance().getUrlServer(), token.getToken(), requestFDS);
				
				// Both a non-empty URL and HTTP 200 are required; a 200 with an empty URL is
				// reported like any other failure, with code 10.
				if (!ro.getUrl().isEmpty() && ro.getHttpCode() == 200) {
					// Cancel state and response value are read from this controller after launch
					// returns, so it must be the one given to the Webview.
					FDSController controller = new FDSController();
					Webview webview = new Webview(controller);
					webview.setFrameProperties(new WebviewProperties().getProperties(FDS_WEBVIEW, webViewTitle,
							webViewScreenSize));
					// On commence à lancer la webview
					controller.launch(webview, ro.getUrl());
					
					//Si l'utilisateur n'a pas cliqué sur le bouton "Annuler", on ajoute la réponse du serveur
					//Dans ce cas controller.isCancel false
					if(!controller.isCancel()){
						output.getMethod().setCancel(false);
						
						// On trace le json retourné par la webview
						logger.debug("FDS-GUI DATA RAW : " + controller.getReponseValue());
						
						//On affecte dans l'objet output la réponse du serveur
						if(controller.getReponseValue()!=null && !controller.getReponseValue().isEmpty()){
							// A null or empty response leaves output's payload untouched; only the
							// cancel flag is set to false.
							output.getMethod().setOutput(new Gson().fromJson(controller.getReponseValue(), JsonObject.class));
						}
					}else{	
						//Sinon on met juste l'attribut Cancel à true
						output.getMethod().setCancel(true);
					}	
					
					// The webview is hidden and disposed whether or not the user cancelled.
					webview.setVisible(false);
					webview.disposeWebview();

				} else {
					logger.error("Impossible de générer l'url d'appel : " + ro.getHttpCode() + " : " + ro.getErrorLabel());

					FseException fseExceptionGLOBALE = new FseException(10, "FSE-SERVER",
							"Erreur générale lors de l'exécution de la fonction " + FDS_WEBVIEW,
							"Impossible de générer l'url d'appel : " + ro.getHttpCode() + " : "
									+ ro.getErrorLabel());

					output.getMethod().setCancel(true);
					output.getMethod().getLstException().add(fseExceptionGLOBALE);
				}

			} else {
				logger.error("Impossible de générer un TOKEN : " + token.getErrorMessage());

				FseException fseExceptionGLOBALE = new FseException(10, "FSE-SERVER",
						"Erreur générale lors de l'exécution de la fonction " + FDS_WEBVIEW,
						"Impossible de générer un TOKEN : " + token.getErrorMessage());

				output.getMethod().setCancel(true);
				output.getMethod().getLstException().add(fseExceptionGLOBALE);
			}

		} catch (TokenException e) {
			logger.error("Impossible d'éxécuter la fonction " + FDS_WEBVIEW, e);

			FseException fseExceptionGLOBALE = new FseException(10, "FSE-SERVER",
					"Erreur générale lors de l'exécution de la fonction " + FDS_WEBVIEW,
					"Impossible de générer un TOKEN : " + e.getMessage());

			output.getMethod().setCancel(true);
			output.getMethod().getLstException().add(fseExceptionGLOBALE);
		}catch (RequestBuilderException e) {
			logger.error("Impossible d'éxécuter la fonction " + FDS_WEBVIEW, e);

			FseException fseExceptionGLOBALE = new FseException(11, "FSE-SERVER",
					"Erreur générale lors de l'exécution de la fonction " + FDS_WEBVIEW,
					"Impossible de générer l'url d'appel : " + e.getMessage());

			output.getMethod().setCancel(true);
			output.getMethod().getLstException().add(fseExceptionGLOBALE);
		}catch (Exception e) {
			// Any other failure, such as opening the webview or parsing its JSON, is reported with
			// code 12 and the raw exception message.
			logger.error("Impossible d'éxécuter la fonction " + FDS_WEBVIEW, e);

			FseException fseExceptionGLOBALE = new FseException(12, "FSE-SERVER",
					"Erreur générale lors de l'exécution de la fonction " + FDS_WEBVIEW,
					e.getMessage());

			output.getMethod().setCancel(true);
			output.getMethod().getLstException().add(fseExceptionGLOBALE);
		}
	}
		
	/**
	 * Check parameters.
	 * 
	 * @return true, if successful
	 * @throws Exception 
	 */
	private boolean checkParameters() throws Exception {
		logger.info("Vérification des paramètres d'entrée de la fonction");
		// Performs no check and always returns true.
		return true;

	}

	/**
	 * Gets the parameters.
	 * @return true, if successful
	 * @throws Exception 
	 */
	private boolean getParameters() throws Exception {
		boolean returnValue = true;
		
		logger.info("Récupération des paramètres d'entrée de la fonction");
		// L'affichage de la feuille de soins repose sur un paramètre "FSE"
		// qui correspond à un objet Json assimilable à l'objet FSE retourné par
		// le serveur JFSE. La fonction getParameters permet de récupérer cet objet
		
		JsonObject parameters = input.getMethod().getParameters();

		// A missing "FSE" is not an error here: fseInput stays null, and launchMethod ignores the
		// false return value.
		if(parameters.get("FSE")!=null){
			// Récupération d'un objet FSE
			fseInput = parameters.get("FSE");
		}else{
			returnValue=false;
		}
		
		return returnValue;
	}

}
