/*
 * Answers a version query by calling two server methods, CFG-version and then CFG-lectureApi, and
 * merging their replies into one VER2Output JSON object. launchMethod builds the output envelope
 * from the input and runs the two helpers in that order. getApi runs only when getVersion parsed a
 * reply. The fields input, output and the two reply fields are set during launchMethod and read by
 * the helpers, so launchMethod must run first. Server and token failures do not throw: they mark
 * output as cancelled and append an FseException. Exceptions returned inside the server replies
 * are copied in after the merged output is set.
 */
package fr.pelneno.webapp.methods;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import fr.pelneno.io.FseException;
import fr.pelneno.io.FseIO;
import fr.pelneno.webapp.Configuration;
import fr.pelneno.webapp.ToolBox;
import fr.pelneno.webapp.methods.interfaces.Method;
import fr.pelneno.webapp.methods.objects.VER2Output;
import fr.pelneno.webapp.methods.objects.cfg.Api;
import fr.pelneno.webapp.methods.objects.cfg.Version;
import fr.pelneno.webapp.security.RequestBuilder;
import fr.pelneno.webapp.security.RequestBuilderException;
import fr.pelneno.webapp.security.ResponseObject;
import fr.pelneno.webapp.security.Token;
import fr.pelneno.webapp.security.TokenException;
import fr.pelneno.webapp.security.TokenResponse;

import java.util.ArrayList;
import java.util.List;

public class VER2 implements Method {

	/**
	 * Request given to launchMethod; the helpers read its idJfse and integrator, so it must be
	 * assigned before they run.
	 */
	private FseIO input = null;
	/**
	 * Envelope returned to the caller; the helpers record cancellation and exceptions on it.
	 */
	private FseIO output = null;

	// Nom de la méthode
	public final static String CLASS_METHOD_NAME = "VER2";

	// Méthodes exécutées
	public final static String VER_VERSION = "CFG-version";
	/**
	 * Sent as the method name of the server request that reads the API components.
	 */
	public final static String VER_API = "CFG-lectureApi";

	// Réponses serveur standard
	FseIO reponseServeur = null;
	/**
	 * Parsed CFG-version reply; it stays null when the token, HTTP call or JSON parsing fails.
	 */
	FseIO reponseServeurVersion = null;
	/**
	 * Parsed CFG-lectureApi reply; it stays null on any failure or when getApi is skipped.
	 */
	FseIO reponseServeurApi = null;

	@Override
	public FseIO launchMethod(FseIO input) {

		logger.info("Démarrage de la fonction : " + CLASS_METHOD_NAME);
		this.input = input;
		// Built before any server call so that either helper can attach errors to it.
		output = ToolBox.makeFseOutput(input, null, new ArrayList<>());
		boolean checkParam = true;
		boolean getParam = true;

		// Étape 1 : contrôler la validité des arguments de la méthode
		try {
			// The return value is not read; a thrown exception is only logged and does not stop
			// step 3.
			checkParameters();
		} catch (Exception e) {
			logger.fatal("Erreur de récupération des paramètres d'entrée (checkParameters)", e);
		}
		// Étape 2 : récupérer les arguments utiles de la méthode
		try {
			getParameters();
		} catch (Exception e) {
			logger.fatal("Erreur de récupération des paramètres d'entrée (getParameters)", e);
			// Skips step 3, so the caller gets the envelope from the first step with no server
			// call made.
			getParam = false;
		}
		// Étape 3 : envoyer la méthode serveur en vérifiant la réponse et les erreurs
		if (checkParam && getParam) {
			// Versions are read first; a false result means no reply was parsed, and getApi is
			// then not attempted.
			boolean retLecture = getVersion();
			if (retLecture) {
				retLecture = getApi();
			}
			Version versionObj = null;
			Api apiObj = null;
			try {
				if (reponseServeurVersion != null) {
					if (reponseServeurVersion.getMethod().getOutput() != null) {
						// The version reply stores the Version object under the key "version"; any
						// parsing error is swallowed and leaves versionObj null.
						versionObj = new Gson().fromJson(reponseServeurVersion.getMethod().getOutput().get("version"), Version.class);
					}
				}
			} catch (Exception e) {}
			try {
				if (reponseServeurApi != null) {
					if (reponseServeurApi.getMethod().getOutput() != null) {
						// Unlike the version reply, the whole output object is mapped to Api.
						apiObj = new Gson().fromJson(reponseServeurApi.getMethod().getOutput(), Api.class);
					}
				}
			} catch (Exception e) {}
			// Each part is copied only when it was parsed, so a missing reply leaves its fields at
			// the VER2Output defaults.
			VER2Output out = new VER2Output();
			if (apiObj != null) {
				out.setApi(apiObj);
			}
			if (versionObj != null) {
				out.setServeur(versionObj.getServeurVersion());
				out.setDemon(versionObj.getDaemonVersion());
				out.setOrganismes(versionObj.getOrganismes());
				out.setSocle(versionObj.getSocleApiVersion());
				out.setCdc(versionObj.getCdc());
				out.setDateCdc(versionObj.getDateCdc());
				out.setDateTarifs(versionObj.getDateTarifs());
				out.setNoIdentiteNationale(versionObj.getNoIdentiteNational());
				out.setMailUtilisateur(versionObj.getMail());
				out.setActivationOCT(versionObj.getActivationOCT());
				out.setMailOCT(versionObj.getMailOCT());
			}
			// Gson leaves null fields out by default, so fields from a failed call do not appear
			// in the JSON.
			JsonObject outJson = new Gson().toJsonTree(out).getAsJsonObject();
			output.getMethod().setOutput(outJson);
			// récupère les exceptions des réponses serveur
			if (reponseServeurVersion != null) {
				try {
					// If the server list is null, size() throws, the catch ends the copy, and
					// nothing is added from this reply.
					List<FseException> lstExceptions1 = new ArrayList<FseException>();
					lstExceptions1 = reponseServeurVersion.getMethod().getLstException();
					// Server exceptions are appended after any error the helpers already added,
					// with the version reply's exceptions before the API reply's.
					for (int i = 0; i < lstExceptions1.size(); i++) {
						output.getMethod().getLstException().add(lstExceptions1.get(i));
					}
				} catch (Exception e) {}
			}
			if (reponseServeurApi != null) {
				try {
					List<FseException> lstExceptions2 = new ArrayList<FseException>();
					lstExceptions2 = reponseServeurApi.getMethod().getLstException();
					for (int i = 0; i < lstExceptions2.size(); i++) {
						output.getMethod().getLstException().add(lstExceptions2.get(i));
					}
				} catch (Exception e) {}
			}
		}

		// The envelope is returned in every case; callers detect failure through its cancel flag
		// and exception list.
		return output;
	}

	//----------------------------------------------
	// Récupération des versions : CFG-version
	//----------------------------------------------
	private boolean getVersion() {

		logger.info("Récupération de la version : " + VER_VERSION);
		String serverMethodName = VER_VERSION;
		// A fresh envelope derived from the input; the name and service flag set below pick the
		// server method.
		FseIO request = ToolBox.makeFseOutput(input, null, new ArrayList<>());
		request.setIdJfse(input.getIdJfse());
		// The integrator is resolved from the configuration; its key and name are used to request
		// the token.
		request.setIntegrator(Configuration.getInstance().getFseIntegrator(input.getIntegrator()));
		request.getMethod().setName(serverMethodName);
		request.getMethod().setService(true);
		try {
			ResponseObject ro = null;
			TokenResponse token = null;
			// A new token is requested for this call, so getApi obtains its own token separately.
			token = Token.getToken(Configuration.getInstance().getUrlToken(), input.getIdJfse(), request.getIntegrator().getKey(), request.getIntegrator().getName());
			if (token.isError() == false) {
				ro = RequestBuilder.sendProxyRequest(Configuration.getInstance().getUrlServer(), token.getToken(), request);
				// Only HTTP 200 is parsed; any other code is recorded as error 10 with the status
				// and error label.
				if (ro.getHttpCode() == 200) {
					try {
						logger.debug("Response :" + ro.getJsonContent());
						// Conversion du flux JSON renvoyé par le serveur, au format technique en entrée
						reponseServeurVersion = (FseIO) new Gson().fromJson(ro.getJsonContent(), FseIO.class);
					} catch (Exception e) {
						// Erreur lors de la récupération de la liste des composants
						logger.error("Impossible de récupérer la version des composants", e);
						// reponseServeurVersion stays null here, so this method returns false and
						// launchMethod skips getApi.
						FseException fseExceptionGLOBALE = new FseException(10, "FSE-SERVER", "Erreur générale lors de l'exécution de la fonction " + CLASS_METHOD_NAME,
								"Impossible de récupérer la liste des composants : " + ro.getHttpCode() + " : " + ro.getErrorLabel());
						output.getMethod().setCancel(true);
						output.getMethod().getLstException().add(fseExceptionGLOBALE);
					}
				} else {
					// Le serveur a répondu en erreur
					logger.error("Impossible de contacter le serveur JFSE : " + ro.getHttpCode() + " : " + ro.getErrorLabel());
					// A non-200 answer cancels the output but still lets launchMethod build an
					// output from whatever was parsed.
					FseException fseExceptionGLOBALE = new FseException(10, "FSE-SERVER", "Erreur générale lors de l'exécution de la fonction " + CLASS_METHOD_NAME,
							"Impossible de contacter le serveur JFSE : " + ro.getHttpCode() + " : " + ro.getErrorLabel());
					output.getMethod().setCancel(true);
					output.getMethod().getLstException().add(fseExceptionGLOBALE);
				}
			} else {
				logger.error("Impossible de générer un TOKEN : " + token.getErrorMessage());
				// The token service answered with an error flag instead of throwing; this is
				// recorded the same way as a TokenException.
				FseException fseExceptionGLOBALE = new FseException(10, "FSE-SERVER", "Erreur générale lors de l'exécution de la fonction " + CLASS_METHOD_NAME,
						"Impossible de générer un TOKEN : " + token.getErrorMessage());
				output.getMethod().setCancel(true);
				output.getMethod().getLstException().add(fseExceptionGLOBALE);
			}
		} catch (TokenException e) {
			// Impossible de générer un TOKEN
			logger.error("Impossible d'éxécuter la fonction " + CLASS_METHOD_NAME, e);
			FseException fseExceptionGLOBALE = new FseException(10, "FSE-SERVER", "Erreur générale lors de l'exécution de la fonction " + CLASS_METHOD_NAME,
					"Impossible de générer un TOKEN : " + e.getMessage());
			output.getMethod().setCancel(true);
			output.getMethod().getLstException().add(fseExceptionGLOBALE);
		} catch (RequestBuilderException e) {
			// Impossible de joindre le serveur JFSE
			logger.error("Impossible d'éxécuter la fonction " + CLASS_METHOD_NAME, e);
			// Code 11 separates a failure to reach the server from the code 10 used for token and
			// response errors.
			FseException fseExceptionGLOBALE = new FseException(11, "FSE-SERVER", "Erreur générale lors de l'exécution de la fonction " + CLASS_METHOD_NAME,
					"Impossible de contacter le serveur JFSE : " + e.getMessage());
			output.getMethod().setCancel(true);
			output.getMethod().getLstException().add(fseExceptionGLOBALE);
		}

		// The result only tells whether a reply was parsed; exceptions listed inside that reply
		// are not checked here.
		if (reponseServeurVersion != null) {
			return true;
		}
		return false;
	}

	//----------------------------------------------
	// Récupération de l'API : CFG-lectureApi
	//----------------------------------------------
	private boolean getApi() {

		logger.info("Récupération de la version : " + VER_API);
		String serverMethodName = VER_API;
		// Same request build as getVersion, except that the reply goes to reponseServeurApi.
		FseIO request = ToolBox.makeFseOutput(input, null, new ArrayList<>());
		request.setIdJfse(input.getIdJfse());
		request.setIntegrator(Configuration.getInstance().getFseIntegrator(input.getIntegrator()));
		request.getMethod().setName(serverMethodName);
		request.getMethod().setService(true);
		try {
			ResponseObject ro = null;
			TokenResponse token = null;
			// The token is requested again with the same idJfse and integrator credentials as for
			// the version call.
			token = Token.getToken(Configuration.getInstance().getUrlToken(), input.getIdJfse(), request.getIntegrator().getKey(), request.getIntegrator().getName());
			if (token.isError() == false) {
				ro = RequestBuilder.sendProxyRequest(Configuration.getInstance().getUrlServer(), token.getToken(), request);
				// As with the version call, only HTTP 200 is parsed into reponseServeurApi.
				if (ro.getHttpCode() == 200) {
					try {
						logger.debug("Response :" + ro.getJsonContent());
						// Conversion du flux JSON renvoyé par le serveur, au format technique en entrée
						reponseServeurApi = (FseIO) new Gson().fromJson(ro.getJsonContent(), FseIO.class);
					} catch (Exception e) {
						// Erreur lors de la récupération de la liste des composants
						logger.error("Impossible de récupérer la liste des composants API SESAM Vitale", e);
						// Parsing failed, so reponseServeurApi stays null and no Api is set on the
						// merged output.
						FseException fseExceptionGLOBALE = new FseException(10, "FSE-SERVER", "Erreur générale lors de l'exécution de la fonction " + CLASS_METHOD_NAME,
								"Impossible de récupérer la liste des composants API SESAM Vitale : " + ro.getHttpCode() + " : " + ro.getErrorLabel());
						output.getMethod().setCancel(true);
						output.getMethod().getLstException().add(fseExceptionGLOBALE);
					}
				} else {
					// Le serveur a répondu en erreur
					logger.error("Impossible de contacter le serveur JFSE : " + ro.getHttpCode() + " : " + ro.getErrorLabel());
					FseException fseExceptionGLOBALE = new FseException(10, "FSE-SERVER", "Erreur générale lors de l'exécution de la fonction " + CLASS_METHOD_NAME,
							"Impossible de contacter le serveur JFSE : " + ro.getHttpCode() + " : " + ro.getErrorLabel());
					output.getMethod().setCancel(true);
					output.getMethod().getLstException().add(fseExceptionGLOBALE);
				}
			} else {
				logger.error("Impossible de générer un TOKEN : " + token.getErrorMessage());
				FseException fseExceptionGLOBALE = new FseException(10, "FSE-SERVER", "Erreur générale lors de l'exécution de la fonction " + CLASS_METHOD_NAME,
						"Impossible de générer un TOKEN : " + token.getErrorMessage());
				output.getMethod().setCancel(true);
				output.getMethod().getLstException().add(fseExceptionGLOBALE);
			}
		} catch (TokenException e) {
			// Impossible de générer un TOKEN
			logger.error("Impossible d'éxécuter la fonction " + CLASS_METHOD_NAME, e);
			FseException fseExceptionGLOBALE = new FseException(10, "FSE-SERVER", "Erreur générale lors de l'exécution de la fonction " + CLASS_METHOD_NAME,
					"Impossible de générer un TOKEN : " + e.getMessage());
			output.getMethod().setCancel(true);
			output.getMethod().getLstException().add(fseExceptionGLOBALE);
		} catch (RequestBuilderException e) {
			// Impossible de joindre le serveur JFSE
			logger.error("Impossible d'éxécuter la fonction " + CLASS_METHOD_NAME, e);
			// Code 11 again marks an unreachable server, as opposed to code 10.
			FseException fseExceptionGLOBALE = new FseException(11, "FSE-SERVER", "Erreur générale lors de l'exécution de la fonction " + CLASS_METHOD_NAME,
					"Impossible de contacter le serveur JFSE : " + e.getMessage());
			output.getMethod().setCancel(true);
			output.getMethod().getLstException().add(fseExceptionGLOBALE);
		}

		// True only when the API reply was parsed into reponseServeurApi.
		if (reponseServeurApi != null) {
			return true;
		}
		return false;
	}

	/**
	 * Contrôle les arguments d'entrée ; aucun contrôle n'est nécessaire, renvoie toujours true.
	 */
	private boolean checkParameters() throws Exception {
		return true;
	}

	/**
	 * Récupère les paramètres utiles de la méthode ; aucun paramètre n'est nécessaire, renvoie toujours true.
	 */
	private boolean getParameters() throws Exception {
		return true;
	}

}
