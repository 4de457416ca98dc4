/*
 * Reports how to reach this demon: launchMethod gathers the REST, init and token URLs from the
 * Configuration singleton and the serial number, IP and XML-RPC port from a new DemonMain, fills a
 * DEMONOutput, and stores it as a Gson JsonObject in the method output. The two parameter checks
 * read no input and both return true, so the output is filled unless one of these calls throws.
 */
package fr.pelneno.webapp.methods;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import fr.pelneno.DemonMain;
import fr.pelneno.io.FseException;
import fr.pelneno.io.FseIO;
import fr.pelneno.webapp.Configuration;
import fr.pelneno.webapp.ToolBox;
import fr.pelneno.webapp.methods.interfaces.Method;
import fr.pelneno.webapp.methods.objects.DEMONOutput;

import java.util.ArrayList;
import java.util.List;

/**
 * Récupération des informations de connexion au démon
 */
public class DEMON implements Method
{
	private FseIO output							= null;
	public final static String CLASS_METHOD_NAME	= "DEMON";
	FseIO reponseServeur							= null;

	@Override
	public FseIO launchMethod(FseIO input)
	{
		logger.info("Démarrage de la fonction : DEMON");
		output = ToolBox.makeFseOutput(input, null, new ArrayList<>());

		boolean checkParam = true;
		boolean getParam = true;
// Récupération des paramètres d'entrées
		try {
			checkParam = checkParameters();
		} catch (Exception e) {
			logger.fatal("Erreur de récupération des paramètres d'entrée (checkParameters)", e);
		}

		try {
			// An exception here forces getParam to false, which skips building the output and
			// returns the output as makeFseOutput built it.
			getParam = getParameters();
		} catch (Exception e) {
			logger.fatal("Erreur de récupération des paramètres d'entrée (getParameters)", e);
			getParam = false;
		}
// On lance la fonction seulement si tous les paramètres d'entrées sont Ok
		if (checkParam && getParam) {
			DEMONOutput demon = new DEMONOutput();
			List<FseException> lstExceptions = new ArrayList<FseException>();
			Configuration configuration = Configuration.getInstance();
			demon.setServeurRESTUrl(configuration.getServeurMainUrl());
			demon.setInitPage(configuration.getUrlServer());
			demon.setTokenPage(configuration.getUrlToken());

			DemonMain demonMain = new DemonMain();
			demon.setNoSerieDemon(demonMain.getSerialNumber());
			demon.setIpServeur(demonMain.getIP());
			demon.setPortRpcServeur(demonMain.getPortXmlRpcServeur());

			// Gson turns the DEMONOutput fields into a JSON tree; a plain bean serializes to a
			// JSON object, so getAsJsonObject succeeds.
			JsonObject outJson = new Gson().toJsonTree(demon).getAsJsonObject();
			output.getMethod().setOutput(outJson);
			// Replaces the exception list with the empty list built above, so a successful call
			// reports no exceptions.
			output.getMethod().setLstException(lstExceptions);
		}
		return output;
	}

	/**
	 * Controle les paramètres d'entrées
	 * @return boolean
	 * @throws Exception
	 */
	private boolean checkParameters() throws Exception
	{

		return true;
	}

	/**
	 * Récupération des paramètres d'entrées
	 * @return boolean
	 * @throws Exception
	 */
	private boolean getParameters() throws Exception
	{

		return true;
	}
}
