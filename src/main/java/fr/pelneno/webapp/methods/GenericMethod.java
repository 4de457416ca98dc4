/*
 * Turns an incoming FseIO request into a server-built screen shown in an embedded webview.
 * launchMethod records the input, prepares the output and reads the input parameters. afficherVue
 * then gets a token, sends a proxy request named after CLS_GUI_GESTION and opens the returned URL
 * through the given controller. Subclasses only reassign the protected name, view-class and title
 * fields in their constructors, which run before any launchMethod call. input, output and
 * parameters are instance fields overwritten by each call, so state is shared across calls on the
 * same instance.
 */
package fr.pelneno.webapp.methods;

import com.google.gson.JsonObject;

import fr.pelneno.io.FseException;
import fr.pelneno.io.FseIO;
import fr.pelneno.webapp.Configuration;
import fr.pelneno.webapp.ToolBox;
import fr.pelneno.webapp.chromium.Webview;
import fr.pelneno.webapp.chromium.WebviewProperties;
import fr.pelneno.webapp.methods.controllers.GenericController;
import fr.pelneno.webapp.methods.interfaces.Controller;
import fr.pelneno.webapp.methods.interfaces.Method;
import fr.pelneno.webapp.security.RequestBuilder;
import fr.pelneno.webapp.security.RequestBuilderException;
import fr.pelneno.webapp.security.ResponseObject;
import fr.pelneno.webapp.security.Token;
import fr.pelneno.webapp.security.TokenException;
import fr.pelneno.webapp.security.TokenResponse;

import java.util.ArrayList;

public class GenericMethod implements Method {

	/** The fse input. */
	private FseIO input = null;

	/** The fse output. */
	private FseIO output = null;

	/** Main method name */
	protected String mainMethodName = "";

	/** The cls_gui */
	protected String CLS_GUI_GESTION = "Generic-gestion";

	/** The webview class */
	protected String CLS_WEBVIEW = "Generic";
	
	/** The web view title. */
	protected String webViewTitle = "Generic";
	
	/** The web view screen size. */
	protected String webViewScreenSize = "FULLSCREEN";
	
	/** The paramètres **/
	private JsonObject parameters = null;
	
	/**
	 * Lance la fonction avec le contrôleur générique.
	 * 
	 */
	@Override
	public FseIO launchMethod(FseIO pInput) {
		GenericController controller = new GenericController();
		
		// Uses a fresh GenericController; callers needing another controller use the two-argument
		// overload directly.
		return launchMethod(pInput, controller);
	}
	
	/**
	 * Lance la fonction avec le contrôleur donné.
	 * 
	 */
	public FseIO launchMethod(FseIO pInput, Controller controller) {
		logger.info("Démarrage de la fonction : " + this.CLS_WEBVIEW);
		input = pInput;
		// The output is built from the input with an empty exception list; errors found later are
		// appended to it, and it is returned even when no view is shown.
		output = ToolBox.makeFseOutput(pInput, null, new ArrayList<FseException>());

		boolean checkParam = true;
		boolean getParam = true;
		
		// Vérification des paramètres obligatoires
		try{
			// checkParameters only logs and returns true, and its result is ignored, so checkParam
			// always stays true here.
			this.checkParameters();
		}catch(Exception e){
			logger.fatal("Erreur de récupération des paramètres d'entrée (checkParameters)", e);
		}
		
		// Récupération des paramètres
		try{
			this.getParameters();
		}catch(Exception e){
			// Only a getParameters exception skips the view, for instance a NullPointerException
			// when input.getMethod() is null; the returned output then carries no cancel flag and
			// no exception.
			getParam = false;
			logger.fatal("Erreur de récupération des paramètres d'entrée (getParameters)", e);
		}
		
		if(checkParam && getParam){
			afficherVue(controller);
		}
		return output;
	}

	private void afficherVue(Controller controller) {
		String methodName = this.CLS_GUI_GESTION;

		// Moulinette pour bien avoir les informations de la fonction dans l'objet dédié
		FseIO requestGeneric = ToolBox.makeFseOutput(input, null, new ArrayList<FseException>());

		requestGeneric.setIdJfse(input.getIdJfse());
		requestGeneric.setIntegrator(Configuration.getInstance().getFseIntegrator(input.getIntegrator()));

		requestGeneric.getMethod().setName(methodName);
		requestGeneric.getMethod().setService(false);

		// Without an input parameter object, the request keeps whatever parameters makeFseOutput
		// gave it, and none of the three webapp flags are sent.
		if(this.parameters!=null){
			requestGeneric.getMethod().setParameters(this.parameters);
			
			// These flags are added after the caller's parameters, so with Gson's addProperty they
			// replace any same-named keys the caller supplied.
			requestGeneric.getMethod().getParameters().addProperty("redirect", false);
			requestGeneric.getMethod().getParameters().addProperty("isPageTitle", true);
			requestGeneric.getMethod().getParameters().addProperty("isWebApp", true);
		}
		
		TokenResponse token = null;
		ResponseObject ro = null;

		try {
			
			//On récupère le token
			token = Token.getToken(Configuration.getInstance().getUrlToken(), input.getIdJfse(), requestGeneric.getIntegrator().getKey(), requestGeneric.getIntegrator().getName());

			if (!token.isError()) {
				// On donne le token à la classe RequestBuilder qui va envoyer la requête au serveur WebJFSE
				// On retourne la réponse du serveur (objet ResponseObject)
				ro = RequestBuilder.sendProxyRequest(Configuration.getInstance().getUrlServer(), token.getToken(), requestGeneric);
				
				// Both conditions are required: a 200 response with an empty URL is reported as
				// error code 10. A null URL would throw here and be recorded as code 12 by the
				// last catch.
				if (!ro.getUrl().isEmpty() && ro.getHttpCode() == 200) {
					//On commence à lancer la webview
					Webview webview = new Webview(controller);
					webview.setFrameProperties(new WebviewProperties().getProperties(this.CLS_WEBVIEW, this.webViewTitle, this.webViewScreenSize));
					
					// The webview is hidden and disposed only after launch returns; if launch
					// throws, disposal is skipped and the error is recorded as code 12.
					controller.launch(webview, ro.getUrl());
					webview.setVisible(false);
					webview.disposeWebview();

				} else {
					logger.error("Impossible de générer l'url d'appel : " + ro.getHttpCode() + " : " + ro.getErrorLabel());

					// Error codes: 10 for a refused server response or a token error reported by
					// the token service, 11 for a RequestBuilderException, 12 for any other
					// exception. Each path sets cancel and appends one FseException.
					FseException fseExceptionGLOBALE = new FseException(10, "FSE-SERVER",
							"Erreur générale lors de l'exécution de la fonction " + this.mainMethodName,
							"Impossible de générer l'url d'appel : " + ro.getHttpCode() + " : "
									+ ro.getErrorLabel());

					output.getMethod().setCancel(true);
					output.getMethod().getLstException().add(fseExceptionGLOBALE);
				}

			} else {
				// Here the token call returned normally but flagged an error, unlike a thrown
				// TokenException, which reaches the first catch; both give code 10.
				logger.error("Impossible de générer un TOKEN : " + token.getErrorMessage());

				FseException fseExceptionGLOBALE = new FseException(10, "FSE-SERVER",
						"Erreur générale lors de l'exécution de la fonction " + this.mainMethodName,
						"Impossible de générer un TOKEN : " + token.getErrorMessage());

				output.getMethod().setCancel(true);
				output.getMethod().getLstException().add(fseExceptionGLOBALE);
			}

		} catch (TokenException e) {
			logger.error("Impossible d'éxécuter la fonction " + this.mainMethodName, e);

			FseException fseExceptionGLOBALE = new FseException(10, "FSE-SERVER",
					"Erreur générale lors de l'exécution de la fonction " + this.mainMethodName,
					"Impossible de générer un TOKEN : " + e.getMessage());

			output.getMethod().setCancel(true);
			output.getMethod().getLstException().add(fseExceptionGLOBALE);
		}catch (RequestBuilderException e) {
			logger.error("Impossible d'éxécuter la fonction " + this.mainMethodName, e);

			FseException fseExceptionGLOBALE = new FseException(11, "FSE-SERVER",
					"Erreur générale lors de l'exécution de la fonction " + this.mainMethodName,
					"Impossible de générer l'url d'appel : " + e.getMessage());

			output.getMethod().setCancel(true);
			output.getMethod().getLstException().add(fseExceptionGLOBALE);
		}catch (Exception e) {
			logger.error("Impossible d'éxécuter la fonction " + this.mainMethodName, e);

			FseException fseExceptionGLOBALE = new FseException(12, "FSE-SERVER",
					"Erreur générale lors de l'exécution de la fonction " + this.mainMethodName,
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
		logger.info("Vérification des paramètres d'entrée de la fonction " + this.mainMethodName);
		return true;

	}

	/**
	 * Gets the parameters.
	 * 
	 * @return true, if successful
	 * @throws Exception 
	 */
	private boolean getParameters() throws Exception {
		boolean returnValue = true;
		
		logger.info("Récupération des paramètres d'entrée de la fonction " + this.mainMethodName);
		
		// May store null when the input has no parameter object; afficherVue checks for that
		// before copying it into the request.
		this.parameters = input.getMethod().getParameters();
		
		return returnValue;
	}

}
