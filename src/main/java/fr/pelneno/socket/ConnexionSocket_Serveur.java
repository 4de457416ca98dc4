/*
 * Sends remote calls over HTTP to an XML-RPC server on path /xmlrpc, at the host and port supplied
 * by DemonMain, with gzip-compressed requests and Apache XML-RPC extensions enabled. Every
 * sendXMLRequest overload ends in the seven-argument one. That method calls classe.function with
 * the non-null values as positional parameters and keeps the string form of the reply in
 * chaineRetour.
 */
package fr.pelneno.socket;

import fr.pelneno.DemonMain;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.apache.xmlrpc.client.XmlRpcClient;
import org.apache.xmlrpc.client.XmlRpcClientConfigImpl;

public class ConnexionSocket_Serveur {
	
	XmlRpcClientConfigImpl configXmlRpc = null;
	XmlRpcClient servLink = null;
	
	private String			  chaineRetour = "";
	private DemonMain   demonMain = null;
	
	public ConnexionSocket_Serveur(DemonMain demonMain) {
		
		this.demonMain=demonMain;
		
		try
		{
			// Connexion XML-RPC + client
			configXmlRpc = new XmlRpcClientConfigImpl();		
			configXmlRpc.setServerURL(new URL("http://"+demonMain.getIP()+":"+demonMain.getPortXmlRpcServeur()+"/xmlrpc"));
			// Allows Apache XML-RPC's non-standard value types in requests.
			configXmlRpc.setEnabledForExtensions(true);
			configXmlRpc.setGzipRequesting(true);            		                
			servLink = new XmlRpcClient();
			servLink.setConfig(configXmlRpc);
		}
		catch(Exception e){
			// With no client, every sendXMLRequest returns at once and leaves chaineRetour empty.
			servLink = null;
			e.printStackTrace();
		}
	}

	// Avec ID Etablissement
    public void sendXMLRequest(String classe, String function, String buffer, String identifiantSV, String argumentsSV, Integer IDEtablissement, boolean afficherChargement) {
	
    	// Reset first, so a failed call or a null reply leaves an empty string.
    	chaineRetour = "";    	
			
    	if(servLink == null) return;	    	   
    	
    	
    	try
        {        	
    		// Null values are dropped rather than sent, so later values shift left: with buffer
    		// null, identifiantSV A and argumentsSV B, the call receives [A, B].
    		List listParams = new ArrayList();
    		
    		if(buffer != null) 
    			listParams.add(buffer);
    		if(identifiantSV != null) 
    			listParams.add(identifiantSV);
    		if(argumentsSV != null) 
    			listParams.add(argumentsSV);
    		if(IDEtablissement != null) 
    			listParams.add(IDEtablissement);
        		    
    		Object retour = this.servLink.execute(classe+"."+function, listParams);
    		if(retour != null)
    			chaineRetour = retour.toString();
        }
        catch(Exception e2){
        	// Errors are printed and chaineRetour stays empty.
        	e2.printStackTrace();
        }
    }

    public void sendXMLRequest(String classe, String function, String buffer, String identifiantSV, String argumentsSV, Integer IDEtablissement) {
    	sendXMLRequest(classe, function, buffer, identifiantSV, argumentsSV, IDEtablissement, false);    
    }
    
	// Sans ID Etablissement
    
    public void sendXMLRequest(String classe, String function, String buffer, String identifiantSV, String argumentsSV) {    	
		sendXMLRequest(classe, function, buffer, identifiantSV, argumentsSV, false);			
    }
    
    public void sendXMLRequest(String classe, String function, String buffer, String identifiantSV, String argumentsSV, boolean afficherChargement) {    	
		// Passes no establishment ID, so no fourth parameter is added.
		sendXMLRequest(classe, function, buffer, identifiantSV, argumentsSV, null, afficherChargement);			
    }
}
