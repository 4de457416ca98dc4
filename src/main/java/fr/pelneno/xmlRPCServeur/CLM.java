/*
 * Decodes the Base64 request into text, passes it to PelnenoDaemonBridge.clmGenericCall, and
 * returns the reply Base64-encoded from its UTF-8 bytes in a StreamSV. The error code is 0 on
 * success and 1 on any exception.
 */
package fr.pelneno.xmlRPCServeur;

import com.cegedim.clm.security.pelneno.PelnenoDaemonBridge;

import fr.pelneno.StreamSV;
import fr.pelneno.jfse.serveur.decodageAPI.Base64;

public class CLM {

	public StreamSV genericCall(String buffer) {
		StreamSV output = new StreamSV();
		output.setError(0);

		try {
			// Décodage du buffer
			Base64 b64        = new Base64();
			String decodedBuffer = new String(b64.decode(buffer));
			
			PelnenoDaemonBridge rdb = new PelnenoDaemonBridge();
			
			String reponse = rdb.clmGenericCall(decodedBuffer);
			// A null reply becomes an empty string, so the caller gets an empty encoded buffer
			// with error 0 rather than an exception.
			if (reponse==null) {
				reponse = "";
			}
			output.setBuffer(b64.encode(reponse.getBytes("UTF-8")));
			
		} catch (Exception e) {
			e.printStackTrace();
			output.setError(1);
		}

		return output;
	}
	
}
