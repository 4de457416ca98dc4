package fr.pelneno.teleservices;

import com.cegedim.clm.adr.ADRClient;
import com.cegedim.clm.adr.ADRException;
import com.cegedim.clm.adr.ADRTimeoutException;
import com.cegedim.clm.cnam.core.CNAMCoreException;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import fr.pelneno.jfse.serveur.decodageAPI.Base64;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.jdom.Element;

public class TeleservicesSV {

	public static final Logger logger = LogManager.getLogger(TeleservicesSV.class);

	/**
	 * Calls the ADRI service and returns the serialized ADRResponse, Base64 encoded.
	 */
	private String callWebService(Map<String, String> parameters) throws Exception {

		long startingTime = System.currentTimeMillis();

		Base64 b64 = new Base64();

		ADRResponse retVal = new ADRResponse();

		try {

			// Call the ADR WS
			ADRClient adrClient = ADRClient.Factory.getInstance();

			com.cegedim.clm.adr.ADRResponse repAcquerirDroits = adrClient.acquerirLesDroits(parameters);

			if (repAcquerirDroits.getLogIn() != null) {
				retVal.setLogIn(repAcquerirDroits.getLogIn());
			}
			if (repAcquerirDroits.getLogOut() != null) {
				retVal.setLogOut(repAcquerirDroits.getLogOut());
			}
			retVal.setReturnObject(repAcquerirDroits.getReponseSEINFOADR());

			retVal.setException(null);
			retVal.setGenericException(null);
			retVal.setCnamException(null);
			retVal.setChecked(true);

			List<String> lstTraces = repAcquerirDroits.getTraces();
			MonitorADR.setMonitorADR(retVal.getMonitorMap(), lstTraces);
			MonitorADR.setMonitorADR(retVal.getMonitorMap(), true, false, false, false);
		} catch (ADRTimeoutException e) {
			// ADR call timed out
			logger.error("ADR Timeout Exception\n", e);
			ADRException eADR = new ADRException("Impossible de joindre le téléservice ADRI dans le temps imparti !");
			eADR.setErrorCode("TIMEOUT");
			retVal.setReturnObject(null);
			retVal.setException(eADR);
			retVal.setGenericException(null);
			retVal.setCnamException(null);
			retVal.setChecked(false);
			MonitorADR.setMonitorADR(retVal.getMonitorMap(), false, false, true, false);
		} catch (ADRException e) {
			logger.error("ADR Exception\n", e);
			logger.info("Detail code  : " + e.getDetailCode());
			logger.info("Detail label : " + e.getDetailLabel());
			logger.info("Error code   : " + e.getErrorCode());
			if (e.getLogIn() != null) {
				retVal.setLogIn(e.getLogIn());
			}
			if (e.getLogOut() != null) {
				retVal.setLogOut(e.getLogOut());
			}
			retVal.setReturnObject(null);
			retVal.setException(e);
			retVal.setCnamException(null);
			retVal.setGenericException(null);
			retVal.setChecked(false);
			MonitorADR.setMonitorADR(retVal.getMonitorMap(), false, true, false, false);
		} catch (CNAMCoreException e) {
			retVal.setReturnObject(null);
			retVal.setException(null);
			retVal.setCnamException(e);
			retVal.setGenericException(null);
			retVal.setChecked(false);

			logger.error("ADR CNAM Core Exception\n", e);
			MonitorADR.setMonitorADR(retVal.getMonitorMap(), false, false, false, true);
		} catch (Exception e) {
			// Any other problems
			logger.error("Generic Exception\n", e);
			retVal.setReturnObject(null);
			retVal.setException(null);
			retVal.setGenericException(e);
			retVal.setCnamException(null);
			retVal.setChecked(false);
			MonitorADR.setMonitorADR(retVal.getMonitorMap(), false, false, false, true);
		}

		long globalTime = System.currentTimeMillis() - startingTime;
		logger.info("ADRI Execution Time : " + globalTime + " ms");
		MonitorADR.setGlobalTime(retVal.getMonitorMap(), globalTime);
		MonitorADR.logTime(retVal.getMonitorMap());

		ByteArrayOutputStream bOut = new ByteArrayOutputStream();
		ObjectOutputStream oos = new ObjectOutputStream(bOut);
		oos.writeObject(retVal);

		return (b64.encode(bOut.toByteArray()));

	}

	private JsonObject getJsonParam(List<Element> lstParams) {
		JsonObject jsonParam = new JsonObject();

		for (int j=0; j<lstParams.size(); j++) {
			Element elt = lstParams.get(j);
			String typeElt = elt.getAttributeValue("type");
			if (typeElt == null || typeElt.isEmpty() || typeElt.toUpperCase().equals("STRING")) {
				String valeurElt = elt.getAttribute("value").getValue();
				jsonParam.addProperty(elt.getAttribute("name").getValue(), valeurElt);
			}
			else if (typeElt.toUpperCase().equals("INT")) {
				int valeurElt = 0;
				try {
					valeurElt = elt.getAttribute("value").getIntValue();
				} catch (Exception e) {
					// valeur non entière : 0 par défaut
				}
				jsonParam.addProperty(elt.getAttribute("name").getValue(), valeurElt);
			}
			// Type LIST<STRING> : valeurs séparées par des virgules
			else if (typeElt.toUpperCase().equals("LIST<STRING>")) {
				String[] valeurEltSplit = elt.getAttribute("value").getValue().split(",");
				JsonArray jsonArray = new JsonArray();
				for (int i=0; i<valeurEltSplit.length;i++){
					jsonArray.add(valeurEltSplit[i]);
				}
				jsonParam.add(elt.getAttribute("name").getValue(), jsonArray);
			}
		}

		return jsonParam;
	}

	public static void main(String[] args) {
		java.util.Base64.getDecoder().decode("NTJ0QfAkM3XY+2KR7gEtKPGWQyfwoUm04e5i/tjOTaU=");
		System.out.println("OK");
	}

}
