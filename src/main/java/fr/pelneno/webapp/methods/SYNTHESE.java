/*
 * Fetches the day's invoice summary from the server without opening any window. launchMethod calls
 * getListeFactures, which sends a service request named "TAB-getListeFactures" with a fresh token
 * and parses the JSON body into an FseIO kept in reponseServeur. When that parse yields an object,
 * launchMethod copies the server's output data into the local output and appends the server's
 * exceptions. Token, transport and parse failures set the cancel flag and add an FseException.
 * reponseServeur is the state shared between the two methods, so getListeFactures must run before
 * it is read.
 */
package fr.pelneno.webapp.methods;

import com.google.gson.Gson;

import fr.pelneno.io.FseException;
import fr.pelneno.io.FseIO;
import fr.pelneno.webapp.Configuration;
import fr.pelneno.webapp.ToolBox;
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
 * Méthode permettant de récupérer la synthèse des factures du jour
 */

public class SYNTHESE implements Method {
	
	private FseIO input = null;
	private FseIO output = null;
	
	/**
	 * Public name constant for this method, matching the name used in log and exception labels.
	 */
	public static final String CLASS_METHOD_NAME = "SYNTHESE";
	/**
	 * Server-side method name placed in the outgoing request.
	 */
	public static final String TAB_LISTE_FACTURES = "TAB-getListeFactures";
	
	/**
	 * Null until a server response has been parsed; its non-null state is what getListeFactures
	 * reports as success.
	 */
	FseIO reponseServeur = null;
	
	@Override
	public FseIO launchMethod(FseIO input) {
		logger.info("Démarrage de la fonction : SYNTHESE");
		this.input = input;
		// Created first, so a non-null FseIO is returned even when the fetch fails.
		output = ToolBox.makeFseOutput(this.input, null, new ArrayList<>());
		
		// checkParam stays true; only an exception from getParameters clears getParam.
		boolean checkParam = true;
		boolean getParam = true;
		
		try {
			checkParameters();
		} catch (Exception e) {
			logger.fatal("Erreur de récupération des paramètres d'entrée (checkParameters)", e);
		}
		try {
			getParameters();
		} catch (Exception e) {
			logger.fatal("Erreur de récupération des paramètres d'entrée (getParameters)", e);
			getParam = false;
		}
		
		if (checkParam && getParam) {
			//On alimente la réponse avec les données et les exceptions du serveur.
			if (getListeFactures()) {
				// The server's output object is passed through as-is; the server's cancel flag is
				// not copied.
				output.getMethod().setOutput(reponseServeur.getMethod().getOutput());
				List<FseException> lstExceptionsServeur = reponseServeur.getMethod().getLstException();
				// Server exceptions are appended in their own order after any already present. For
				// example, a response carrying 2 exceptions yields an output list of those 2,
				// because the success path adds none locally.
				for(int i=0;i<lstExceptionsServeur.size();i++) {
					output.getMethod().getLstException().add(lstExceptionsServeur.get(i));
				}
			}
		} 
		
		return output;
	}
	
	/**
	 * Permet de récupérer la liste des factures du jour. 
	 * @return booléen :  la récupération a-t-elle été un succès ou non.
	 */
	private boolean getListeFactures() {
		logger.info("Récupération de la liste des factures du jour : "+TAB_LISTE_FACTURES);
		String serverMethodName = TAB_LISTE_FACTURES;
		 // Derived from the input, then retargeted at the server method; no parameters are added.
		 FseIO requestFDS = ToolBox.makeFseOutput(this.input, null, new ArrayList<>());
	        requestFDS.setIdJfse(this.input.getIdJfse());
	        requestFDS.setIntegrator(Configuration.getInstance().getFseIntegrator(this.input.getIntegrator()));
	        requestFDS.getMethod().setName(serverMethodName);
	        // The service flag is set to true because this call expects a JSON FseIO back instead
	        // of a page URL.
	        requestFDS.getMethod().setService(true);
	        
	        try {
	        	ResponseObject ro = null;
	        	TokenResponse token = null;
	            // Token requested with the configured token URL, the caller's idJfse and the
	            // resolved integrator's key and name.
	            token = Token.getToken(Configuration.getInstance().getUrlToken(), this.input.getIdJfse(), requestFDS.getIntegrator().getKey(), requestFDS.getIntegrator().getName());
	            if (!token.isError()) {
	                ro = RequestBuilder.sendProxyRequest(Configuration.getInstance().getUrlServer(),token.getToken(), requestFDS);

	                // Only the HTTP code is checked here, not a URL, since the data comes in the
	                // JSON content.
	                if (ro.getHttpCode()==200) {	
    	                try {
    	                	logger.debug("Response :"+ro.getJsonContent());
    	                	// Gson returns null for an empty body, which leaves reponseServeur
    	                	// null, so the method returns false without recording an exception.
    	                	reponseServeur = new Gson().fromJson(ro.getJsonContent(), FseIO.class);
    	                } catch (Exception e){
        	                logger.error("Impossible de récupérer la liste des factures",e);		
            				FseException fseExceptionGLOBALE = new FseException(10, "FSE-SERVER", "Erreur générale lors de l'exécution de la fonction SYNTHESE", "Impossible de récupérer la liste des factures : "+ro.getHttpCode()+" : "+ro.getErrorLabel());
            				output.getMethod().setCancel(true);
            				output.getMethod().getLstException().add(fseExceptionGLOBALE);
            			}
	            	}else {
	            		// Any non-200 answer records code 10 and sets cancel.
	            		logger.error("Impossible de contacter le serveur JFSE : "+ro.getHttpCode()+" : "+ro.getErrorLabel());		
    	                FseException fseExceptionGLOBALE = new FseException(10, "FSE-SERVER", "Erreur générale lors de l'exécution de la fonction SYNTHESE", "Impossible de contacter le serveur JFSE : "+ro.getHttpCode()+" : "+ro.getErrorLabel());
            			output.getMethod().setCancel(true);
            			output.getMethod().getLstException().add(fseExceptionGLOBALE);
	            	}
	            }else {
	            	logger.error("Impossible de générer un TOKEN : "+token.getErrorMessage());	
	                FseException fseExceptionGLOBALE = new FseException(10, "FSE-SERVER", "Erreur générale lors de l'exécution de la fonction SYNTHESE", "Impossible de générer un TOKEN : "+token.getErrorMessage());
            		output.getMethod().setCancel(true);
            		output.getMethod().getLstException().add(fseExceptionGLOBALE);
	            }
	            
	        }catch (TokenException e) {
	            logger.error("Impossible d'éxécuter la fonction SYNTHESE",e);
	            FseException fseExceptionGLOBALE = new FseException(10, "FSE-SERVER", "Erreur générale lors de l'exécution de la fonction SYNTHESE", "Impossible de générer un TOKEN : "+e.getMessage());
        		output.getMethod().setCancel(true);
        		output.getMethod().getLstException().add(fseExceptionGLOBALE);
	        } catch (RequestBuilderException e) {
	            logger.error("Impossible d'éxécuter la fonction SYNTHESE",e);
	            FseException fseExceptionGLOBALE = new FseException(11, "FSE-SERVER", "Erreur générale lors de l'exécution de la fonction SYNTHESE", "Impossible de contacter le serveur JFSE : "+e.getMessage());
	    		output.getMethod().setCancel(true);
	    		output.getMethod().getLstException().add(fseExceptionGLOBALE);
	        } 
	        // Success is judged only by reponseServeur being non-null, not by the branch taken
	        // above.
	        if(reponseServeur!=null) {
	        	return true;
	        }else {
	        	return false;
	        }
	}
	/**
	 * Always returns true.
	 */
	private boolean checkParameters() throws Exception {
		boolean result = true;
		// Aucun paramètre à vérifier, toujours valide
		return result;
	}
	
	/**
	 * Reads no parameters and always returns true.
	 */
	private boolean getParameters() throws Exception {
		boolean returnValue = true;
		return returnValue;
	}
	
}
