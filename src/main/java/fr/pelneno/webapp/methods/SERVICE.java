/*
 * Forwards a call to the server method named by the caller's methodName parameter and returns the
 * server's reply. launchMethod builds an empty output, and getParameters reads methodName and
 * keeps the whole input parameter object. exeServeurMethod fetches a fresh token, sends the
 * request and parses a 200 reply into reponseServeur. launchMethod then copies that reply's output
 * and exceptions into its own output. Failures mark the output as cancelled and append an
 * FseException rather than being thrown.
 */
package fr.pelneno.webapp.methods;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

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

public class SERVICE implements Method {

	/**
	 * Set per call by launchMethod. exeServeurMethod reads input and records its errors in output.
	 */
	private FseIO input = null;
	private FseIO output = null;

	public final static String CLASS_METHOD_NAME = "SERVICE";

	/**
	 * Null until a 200 reply parses, and the only source of the returned data.
	 */
	FseIO reponseServeur = null;
	
	/**
	 * Filled by getParameters. It stays "" and null when methodName cannot be read.
	 */
	private String serverMethodName = "";
	private JsonObject parameters = null;
	
	@Override
	public FseIO launchMethod(FseIO input) {
		logger.info("Démarrage de la fonction : "+CLASS_METHOD_NAME);
		
		this.input = input;
		output=ToolBox.makeFseOutput(input, null, new ArrayList<FseException>());

		boolean checkParam = true;
		boolean getParam = true;
		
		// A failure here is only logged. Only an exception escaping getParameters skips the server
		// call.
		try{checkParameters();}
		catch(Exception e){logger.fatal("Erreur de récupération des paramètres d'entrée (checkParameters)",e);}
		
		try{getParameters();}
		catch(Exception e){logger.fatal("Erreur de récupération des paramètres d'entrée (getParameters)",e); getParam = false;}
		
		
		if(checkParam && getParam){

			// Appel de la méthode du serveur.
			exeServeurMethod();
			// Without a parsed reply, the output holds only the errors recorded by
			// exeServeurMethod.
			if(reponseServeur != null){
				// Construit l'objet de sortie
				output.getMethod().setOutput(reponseServeur.getMethod().getOutput());

				// Récupère les erreurs éventuelles
				List<FseException> lstExceptionsServeur = reponseServeur.getMethod().getLstException();
				// Server exceptions are appended after the local ones.
				for(int i=0; i<lstExceptionsServeur.size(); i++){
					output.getMethod().getLstException().add(lstExceptionsServeur.get(i));
				}
			}
		}

		return output;
	}
	
	
	/** Fait de lancer la méthode du serveur
	 * 
	 * @return true si une réponse du serveur a été reçue
	 */
	private boolean exeServeurMethod(){
		
		logger.info("Execution de la fonction du serveur : "+serverMethodName);
				
		// The request copies the input's shape, takes the requested method name and is flagged as
		// a service call.
		FseIO requestFDS = ToolBox.makeFseOutput(input, null, new ArrayList<FseException>());
		// Copie les donnees d'entree
		requestFDS.setIdJfse(input.getIdJfse());
		requestFDS.setIntegrator(Configuration.getInstance().getFseIntegrator(input.getIntegrator()));
		requestFDS.getMethod().setName(serverMethodName);
		requestFDS.getMethod().setService(true);
		// The forwarded parameters include methodName itself. addProperty replaces any "redirect"
		// the caller supplied with false.
		if(parameters != null){
			requestFDS.getMethod().setParameters(parameters);
			// Pas de redirection au niveau serveur
			requestFDS.getMethod().getParameters().addProperty("redirect", false);
		}
		

		try {
			ResponseObject ro = null;
			TokenResponse token = null;

			// Récupération d'un nouveau token à chaque appel à une méthode
			token = Token.getToken(Configuration.getInstance().getUrlToken(), 
					input.getIdJfse(), requestFDS.getIntegrator().getKey(), requestFDS.getIntegrator().getName());

			// When the token has an error, nothing is sent and error 10 is recorded.
			if(!token.isError()){

				ro = RequestBuilder.sendProxyRequest(Configuration.getInstance().getUrlServer(),token.getToken(), requestFDS);
				
				// Only HTTP 200 is parsed. Other codes record error 10 with the status and the
				// label.
				if(ro.getHttpCode()==200){
					try{
						logger.debug("Response :"+ro.getJsonContent());
						// If parsing fails, the exception is recorded and reponseServeur stays
						// null.
						reponseServeur = new Gson().fromJson(ro.getJsonContent(), FseIO.class);
					}
					catch(Exception e){
						logger.error("Erreur d'appel de la fonction "+serverMethodName,e);
						FseException fseExceptionGLOBALE = new FseException(10, "FSE-SERVER", "Erreur générale lors de l'exécution de la fonction SERVICE", "Erreur d'appel de la fonction "+serverMethodName+" : "+ro.getHttpCode()+" : "+ro.getErrorLabel());
						output.getMethod().setCancel(true);
						output.getMethod().getLstException().add(fseExceptionGLOBALE);
					}
				}
				else{
					logger.error("Impossible de contacter le serveur JFSE : "+ro.getHttpCode()+" : "+ro.getErrorLabel());
					FseException fseExceptionGLOBALE = new FseException(10, "FSE-SERVER", "Erreur générale lors de l'exécution de la fonction SERVICE", "Impossible de contacter le serveur JFSE : "+ro.getHttpCode()+" : "+ro.getErrorLabel());
					output.getMethod().setCancel(true);
					output.getMethod().getLstException().add(fseExceptionGLOBALE);
				}
			}
			else{
				logger.error("Impossible de générer un TOKEN : "+token.getErrorMessage());
				FseException fseExceptionGLOBALE = new FseException(10, "FSE-SERVER", "Erreur générale lors de l'exécution de la fonction SERVICE", "Impossible de générer un TOKEN : "+token.getErrorMessage());
				output.getMethod().setCancel(true);
				output.getMethod().getLstException().add(fseExceptionGLOBALE);
			}
			
		} catch (TokenException e) {
			// Token exceptions use code 10. Request failures use code 11.
			logger.error("Impossible d'éxécuter la fonction SERVICE",e);
			FseException fseExceptionGLOBALE = new FseException(10, "FSE-SERVER", "Erreur générale lors de l'exécution de la fonction SERVICE", "Impossible de générer un TOKEN : "+e.getMessage());
			output.getMethod().setCancel(true);
			output.getMethod().getLstException().add(fseExceptionGLOBALE);
		} catch (RequestBuilderException e) {
			logger.error("Impossible d'éxécuter la fonction SERVICE",e);
			FseException fseExceptionGLOBALE = new FseException(11, "FSE-SERVER", "Erreur générale lors de l'exécution de la fonction SERVICE", "Impossible de contacter le serveur JFSE : "+e.getMessage());
			output.getMethod().setCancel(true);
			output.getMethod().getLstException().add(fseExceptionGLOBALE);
		}

		
		// True whenever a reply was parsed, even one carrying server exceptions. launchMethod
		// tests reponseServeur directly.
		if(reponseServeur != null)
			return true;
		else
			return false;
	}
	
	
	/**
	 * Performs no check and returns true.
	 */
	private boolean checkParameters() throws Exception {
		/*
		 * - Le paramètre methodName est obligatoire
		 */
		return true;
	}

	/**
	 * A missing methodName makes get return null, so getAsString throws. The exception is caught
	 * and false is returned, leaving serverMethodName "" and parameters null.
	 */
	private boolean getParameters() throws Exception {
		logger.info("Récupération des paramètres d'entrée de la fonction");
		
		try{
			JsonObject inputParameters = input.getMethod().getParameters();
	
			// Passage obligatoire
			serverMethodName = inputParameters.get("methodName").getAsString();
			// The same JsonObject that holds methodName is kept, so it is sent to the server along
			// with the other entries.
			parameters = input.getMethod().getParameters();
		}
		catch(Exception e){
			logger.error("Problème de récupération des données d'entrée de la fonctionn",e);
			return false;
		}

		return true;
	}

}
