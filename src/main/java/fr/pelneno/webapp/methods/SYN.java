/*
 * Opens the invoice-synchronisation dashboard in a full-screen webview. launchMethod creates the
 * output, runs parameter checks that read nothing, then calls afficherDashboard. afficherDashboard
 * sends a parameterless request for the "SYN-gui-gestion" page through the proxy, using a fresh
 * token, and loads the returned URL with an SYNController. The webview is then hidden and
 * disposed. No data from the page is written back: the output only gains the cancel flag and an
 * FseException when the token, URL or display step fails.
 */
package fr.pelneno.webapp.methods;

import fr.pelneno.io.FseException;
import fr.pelneno.io.FseIO;
import fr.pelneno.webapp.Configuration;
import fr.pelneno.webapp.ToolBox;
import fr.pelneno.webapp.chromium.Webview;
import fr.pelneno.webapp.chromium.WebviewProperties;
import fr.pelneno.webapp.methods.controllers.SYNController;
import fr.pelneno.webapp.methods.interfaces.Method;
import fr.pelneno.webapp.security.RequestBuilder;
import fr.pelneno.webapp.security.RequestBuilderException;
import fr.pelneno.webapp.security.ResponseObject;
import fr.pelneno.webapp.security.Token;
import fr.pelneno.webapp.security.TokenException;
import fr.pelneno.webapp.security.TokenResponse;

import java.util.ArrayList;

public class SYN implements Method{
	
    /**
     * Holds "SYN" and is inserted into every log line and exception label below.
     */
    private final String mainMethodName = this.getClass().getSimpleName();
    private FseIO input = null;
    private FseIO output = null;
 
    /* Webview */
    public static final String SYN_GUI_GESTION = "SYN-gui-gestion";
    /**
     * Key passed to WebviewProperties with the title and the FULLSCREEN size.
     */
    public static final String SYN_WEBVIEW = "SYN";
    private final String webViewTitle = "Synchronisation des factures";
    private final String webViewScreenSize = "FULLSCREEN";
	/* End WebView*/
    
    private String codeRegime = "";
    
	@Override
	public FseIO launchMethod(FseIO input) {
		logger.info("Démarrage de la fonction : SYN");
		
		this.input = input;
        // Created first, so a non-null FseIO is returned even when afficherDashboard records
        // failures.
        this.output = ToolBox.makeFseOutput(this.input, null, new ArrayList<>());

        // checkParam stays true; only an exception from getParameters clears getParam.
        boolean checkParam = true;
        boolean getParam = true;
        try {
            this.checkParameters();
        } catch (Exception e) {
            logger.fatal("Erreur de récupération des paramètres d'entrée (checkParameters)", e);
        }
        try {
            this.getParameters();
        } catch (Exception e) {
            logger.fatal("Erreur de récupération des paramètres d'entrée (getParameters)", e);
            getParam = false;
        }
		
        if(checkParam && getParam) {
        	// Reached unless getParameters threw.
        	afficherDashboard();
        }
		
		return output;
	}
	
	
    /**
     * Méthode d'affichage du tableau de bord
     */
    private void afficherDashboard() {

        String methodName = SYN_GUI_GESTION;
        // Derived from the input; no method parameters are added, unlike SIT's two codes.
        FseIO requestSYN = ToolBox.makeFseOutput(this.input, null, new ArrayList<>());
        requestSYN.setIdJfse(this.input.getIdJfse());
        // The integrator is resolved through Configuration, and its key and name feed the token
        // request.
        requestSYN.setIntegrator(Configuration.getInstance().getFseIntegrator(this.input.getIntegrator()));
        requestSYN.getMethod().setName(methodName);
        // The service flag stays false, so the request asks for a page URL as in SIT rather than
        // for JSON data.
        requestSYN.getMethod().setService(false);
        TokenResponse token = null;
        ResponseObject ro = null;
        try {
			token = Token.getToken(Configuration.getInstance().getUrlToken(), this.input.getIdJfse(), requestSYN.getIntegrator().getKey(), requestSYN.getIntegrator().getName());
            // A TokenResponse carrying an error is handled by the else branch; a thrown
            // TokenException goes to the catch.
            if (!token.isError()) {
                ro = RequestBuilder.sendProxyRequest(Configuration.getInstance().getUrlServer(),token.getToken(), requestSYN);
                
                // Requires both a non-empty URL and HTTP 200; any other combination records code
                // 10 with the HTTP code and label.
                if (!ro.getUrl().isEmpty() && ro.getHttpCode()==200) {
	                SYNController controller = new SYNController();
	                Webview webview = new Webview(controller);
	                webview.setFrameProperties(new WebviewProperties().getProperties(SYN_WEBVIEW, webViewTitle, webViewScreenSize));
	                //Lancement
					controller.launch(webview, ro.getUrl());
	                // Hidden and disposed once launch returns; a throw from launch skips this and
	                // lands in the code 12 catch.
	                webview.setVisible(false);
                    webview.disposeWebview();
                }else {
                	logger.error("Impossible de générer l'url d'appel : "+ro.getHttpCode()+" : "+ro.getErrorLabel());		
            		FseException fseExceptionGLOBALE = new FseException(10, "FSE-SERVER", "Erreur générale lors de l'exécution de la fonction "+this.mainMethodName, "Impossible de générer l'url d'appel : "+ro.getHttpCode()+" : "+ro.getErrorLabel());
            		output.getMethod().setCancel(true);
            		output.getMethod().getLstException().add(fseExceptionGLOBALE);
                }
            }else {
            	logger.error("Impossible de générer un TOKEN : "+token.getErrorMessage());	
        		FseException fseExceptionGLOBALE = new FseException(10, "FSE-SERVER", "Erreur générale lors de l'exécution de la fonction "+this.mainMethodName, "Impossible de générer un TOKEN : "+token.getErrorMessage());
        		output.getMethod().setCancel(true);
        		output.getMethod().getLstException().add(fseExceptionGLOBALE);
            }
        }  catch (TokenException e) {
            logger.error("Impossible d'éxécuter la fonction "+this.mainMethodName,e);
    		FseException fseExceptionGLOBALE = new FseException(10, "FSE-SERVER", "Erreur générale lors de l'exécution de la fonction "+this.mainMethodName, "Impossible de générer un TOKEN : "+e.getMessage());
    		output.getMethod().setCancel(true);
    		output.getMethod().getLstException().add(fseExceptionGLOBALE);
        } catch (RequestBuilderException e) {
            logger.error("Impossible d'éxécuter la fonction "+this.mainMethodName,e);
		    FseException fseExceptionGLOBALE = new FseException(11, "FSE-SERVER", "Erreur générale lors de l'exécution de la fonction "+this.mainMethodName, "Impossible de générer l'url d'appel : "+e.getMessage());
    		output.getMethod().setCancel(true);
    		output.getMethod().getLstException().add(fseExceptionGLOBALE);
        } catch (Exception e){
            logger.error("Impossible d'éxécuter la fonction "+this.mainMethodName,e);
		    FseException fseExceptionGLOBALE = new FseException(12, "FSE-SERVER", "Erreur générale lors de l'exécution de la fonction "+this.mainMethodName, e.getMessage());
	 		output.getMethod().setCancel(true);
	 		output.getMethod().getLstException().add(fseExceptionGLOBALE);
        }
    }
    
   
    
	


	/**
	 * Always returns true.
	 */
	private boolean checkParameters() throws Exception {
		boolean result = true;
		logger.info("Vérification des paramètres d'entrée de la fonction "+this.mainMethodName);
		//No parameters, always valid
		return result;
	}
	
	/**
	 * Reads no parameters and always returns true.
	 */
	private boolean getParameters() throws Exception {
		boolean returnValue = true;
		
		logger.info("Récupération des paramètres d'entrée de la fonction "+this.mainMethodName);
		
		return returnValue;
	}
	
}
