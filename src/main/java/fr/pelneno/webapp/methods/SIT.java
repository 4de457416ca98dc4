/*
 * Shows a beneficiary's situations in a full-screen webview and returns the situation the user
 * picks. launchMethod reads codeRegime and codeSituation from the input parameters into fields,
 * then afficherListeSituations builds a request carrying both codes. That method gets a token,
 * sends the request through the proxy to get a page URL, and opens the page with an SITController.
 * If the user confirms, the chosen code is written to the output under "codeSituation".
 * Cancellation sets the cancel flag, and each failure also appends an FseException with code 10,
 * 11 or 12. getParameters must run before the display, since the request is built from the fields
 * it sets.
 */
package fr.pelneno.webapp.methods;

import com.google.gson.JsonObject;

import fr.pelneno.io.FseException;
import fr.pelneno.io.FseIO;
import fr.pelneno.webapp.Configuration;
import fr.pelneno.webapp.ToolBox;
import fr.pelneno.webapp.chromium.Webview;
import fr.pelneno.webapp.chromium.WebviewProperties;
import fr.pelneno.webapp.methods.controllers.SITController;
import fr.pelneno.webapp.methods.interfaces.Method;
import fr.pelneno.webapp.security.RequestBuilder;
import fr.pelneno.webapp.security.RequestBuilderException;
import fr.pelneno.webapp.security.ResponseObject;
import fr.pelneno.webapp.security.Token;
import fr.pelneno.webapp.security.TokenException;
import fr.pelneno.webapp.security.TokenResponse;

import java.util.ArrayList;

/**
 * Méthode d'affichage de la liste des situations du bénéficiaire
 */

public class SIT implements Method {
	private final String mainMethodName = this.getClass().getSimpleName();
	
	/**
	 * Set by launchMethod; afficherListeSituations copies the caller's id and integrator from it.
	 */
	private FseIO input = null;
	/**
	 * Built at the start of launchMethod and returned on every path; afficherListeSituations
	 * writes the result, cancel flag and exceptions into it.
	 */
	private FseIO output = null;
	
    /* Webview */
    public static final String SIT_WEBVIEW = "SIT";
    /**
     * Server-side method name placed in the outgoing request.
     */
    private final String SIT_GUI_CHOIX_SITUATION = "SIT-gui-choix/situation";
    private final String webViewTitle = "Liste des situations du bénéficiaire";
    private final String webViewScreenSize = "FULLSCREEN";

	/* End WebView*/
    
	private String codeRegime = "";
	private String codeSituation = "";
	
	@Override
	public FseIO launchMethod(FseIO input) {
		logger.info("Démarrage de la fonction : SIT");
		this.input = input;
		// Created before any step can fail, so the caller always gets a non-null FseIO, even when
		// parameter reading throws.
		output = ToolBox.makeFseOutput(this.input, null, new ArrayList<>());
		
		// checkParam is never cleared in this method; only an exception from getParameters turns
		// getParam false.
		boolean checkParam = true;
		boolean getParam = true;
		
		try {
			// An exception here is logged and otherwise ignored.
			checkParameters();
		} catch (Exception e) {
			logger.fatal("Erreur de récupération des paramètres d'entrée (checkParameters)", e);
		}
		try {
			// Only an exception counts as failure here; the boolean that getParameters returns is
			// not read.
			getParameters();
		} catch (Exception e) {
			logger.fatal("Erreur de récupération des paramètres d'entrée (getParameters)", e);
			getParam = false;
		}
		if (checkParam && getParam) {
			afficherListeSituations(codeRegime);
		}
		
		return output;
	}
	
	/**
	 * Méthode d'affichage de la liste des situations
	 * @param codeRegime valeur initialisée obligatoire
	 */
	private void afficherListeSituations(String codeRegime) {
		String methodName = SIT_GUI_CHOIX_SITUATION;
		 // A new FseIO derived from the input, then retargeted at the server method below.
		 FseIO requestSIT = ToolBox.makeFseOutput(this.input, null, new ArrayList<>());
	        requestSIT.setIdJfse(this.input.getIdJfse());
	        // The integrator is resolved through Configuration, and its key and name are later
	        // used to request the token.
	        requestSIT.setIntegrator(Configuration.getInstance().getFseIntegrator(this.input.getIntegrator()));
	        requestSIT.getMethod().setName(methodName);
	        // The service flag stays false here, whereas SYNTHESE, which reads JSON data back,
	        // sets it true.
	        requestSIT.getMethod().setService(false);
	        requestSIT.getMethod().getParameters().addProperty("codeRegime", codeRegime);
	        // Read from the field rather than passed in, so it holds "" when the input lacked it.
	        requestSIT.getMethod().getParameters().addProperty("codeSituation", codeSituation);
	        
	        TokenResponse token = null;
	        ResponseObject ro = null;
	        try {
				// Token requested from the configured token URL with the caller's idJfse and the
				// resolved integrator's key and name.
				token = Token.getToken(Configuration.getInstance().getUrlToken(), this.input.getIdJfse(), requestSIT.getIntegrator().getKey(), requestSIT.getIntegrator().getName());
	            // An error reported inside the TokenResponse is handled by the else branch below;
	            // a thrown TokenException goes to the catch.
	            if (!token.isError()) {
	                ro = RequestBuilder.sendProxyRequest(Configuration.getInstance().getUrlServer(),token.getToken(), requestSIT);
	                
	                // Both conditions are required: for example, HTTP 200 with an empty URL still
	                // takes the error branch and records code 10.
	                if (!ro.getUrl().isEmpty() && ro.getHttpCode()==200) {
    	                SITController controller = new SITController();
    	                Webview webview = new Webview(controller);
    	                webview.setFrameProperties(new WebviewProperties().getProperties(SIT_WEBVIEW, webViewTitle, webViewScreenSize));
    	                //Lancement
						controller.launch(webview, ro.getUrl());
    	                if (!controller.isCancel()) {
    	                	JsonObject obj = new JsonObject();
    	                	// The output object is replaced by one holding a single property,
    	                	// codeSituation, set to the controller's answer.
    	                	obj.addProperty("codeSituation", controller.getReponseValue());
    	                    output.getMethod().setOutput(obj);
    	                    output.getMethod().setCancel(false);
    	                } else {
    	                    // A user cancel sets the flag but adds no exception.
    	                    output.getMethod().setCancel(true);
    	                }
    	                // The webview is hidden and disposed after both confirm and cancel; if
    	                // launch throws, these lines are skipped and the generic catch records
    	                // code 12.
    	                webview.setVisible(false);
                        webview.disposeWebview();
	                }else {
	                	logger.error("Impossible de générer l'url d'appel : "+ro.getHttpCode()+" : "+ro.getErrorLabel());		
	            		// Code 10 covers both a failed URL generation and a token error.
	            		FseException fseExceptionGLOBALE = new FseException(10, "FSE-SERVER", "Erreur générale lors de l'exécution de la fonction SIT", "Impossible de générer l'url d'appel : "+ro.getHttpCode()+" : "+ro.getErrorLabel());
	            		output.getMethod().setCancel(true);
	            		output.getMethod().getLstException().add(fseExceptionGLOBALE);
	                }
	            } else {
	            	logger.error("Impossible de générer un TOKEN : "+token.getErrorMessage());	
            		FseException fseExceptionGLOBALE = new FseException(10, "FSE-SERVER", "Erreur générale lors de l'exécution de la fonction SIT", "Impossible de générer un TOKEN : "+token.getErrorMessage());
            		output.getMethod().setCancel(true);
            		output.getMethod().getLstException().add(fseExceptionGLOBALE);
	            }

	        }  catch (TokenException e) {
	            logger.error("Impossible d'éxécuter la fonction SIT",e);
        		FseException fseExceptionGLOBALE = new FseException(10, "FSE-SERVER", "Erreur générale lors de l'exécution de la fonction SIT", "Impossible de générer un TOKEN : "+e.getMessage());
        		output.getMethod().setCancel(true);
        		output.getMethod().getLstException().add(fseExceptionGLOBALE);
	        } catch (RequestBuilderException e) {
	            logger.error("Impossible d'éxécuter la fonction SIT",e);
	            FseException fseExceptionGLOBALE = new FseException(11, "FSE-SERVER", "Erreur générale lors de l'exécution de la fonction SIT", "Impossible de générer l'url d'appel : "+e.getMessage());
	    		output.getMethod().setCancel(true);
	    		output.getMethod().getLstException().add(fseExceptionGLOBALE);
	        } catch (Exception e){
	        	logger.error("Impossible d'éxécuter la fonction SIT",e);
	        	 FseException fseExceptionGLOBALE = new FseException(12, "FSE-SERVER", "Erreur générale lors de l'exécution de la fonction SIT", e.getMessage());
		 		 output.getMethod().setCancel(true);
		 		 output.getMethod().getLstException().add(fseExceptionGLOBALE);
	        }
		
	}
	
	/**
	 * Always returns true.
	 */
	private boolean checkParameters() throws Exception {
		boolean result = true;
		logger.info("Vérification des paramètres d'entrée de la fonction");
		// Aucun paramètre à vérifier, toujours valide
		return result;
	}
	
	/**
	 * codeRegime is optional, but a missing codeSituation makes this return false and leaves the
	 * field at "". A value that getAsString cannot read, such as an object, throws instead, and
	 * launchMethod then skips the display.
	 */
	private boolean getParameters() throws Exception {
		boolean returnValue = true;
		
		logger.info("Récupération des paramètres d'entrée de la fonction");
		
		// A null parameters object would throw here, which launchMethod catches, so the display is
		// skipped.
		JsonObject parameters = this.input.getMethod().getParameters();
		
		if(parameters.get("codeRegime") != null) {
		    codeRegime = parameters.get("codeRegime").getAsString();
		}
		if(parameters.get("codeSituation") != null) {
			codeSituation = parameters.get("codeSituation").getAsString();
		}else {
			returnValue = false;
		}
		
		return returnValue;
	}
	
}
