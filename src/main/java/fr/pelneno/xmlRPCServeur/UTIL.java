/*
 * XML-RPC handler behind the "UTIL" name. It reports the serial number obtained from a new
 * DemonMain together with the daemon and server version constants, either as an XML <stream> or as
 * a plain string. It also offers a remote shutdown.
 */
package fr.pelneno.xmlRPCServeur;

import fr.pelneno.DaemonConfiguration;
import fr.pelneno.DemonMain;
import fr.pelneno.utils.Utilitaires;

public class UTIL {

	public String getID() {
		
		Utilitaires util = new Utilitaires();
		String serialNumber = (new DemonMain()).getSerialNumber();
		
		String output = "<?xml version=\"1.0\" encoding=\"ISO-8859-1\" ?>" +
                        "<stream>" + 
                        "<serialNumber>" + util.xmlFormat(serialNumber) + "</serialNumber>" +
                        "<version>" + DemonMain.CONST_DAEMON_VERSION + "</version>" + 
                        "<serverVersion>" + DaemonConfiguration.serveurVersion + "</serverVersion>" +
                        "</stream>";

        return output;
		
	}
	
	public String getIDStr() {
		String serialNumber = (new DemonMain()).getSerialNumber();
		return serialNumber;
	}
	
	public String getVersion() {

		String output = "<?xml version=\"1.0\" encoding=\"ISO-8859-1\" ?>" +
							"<stream>" +
								"<version>" + DemonMain.CONST_DAEMON_VERSION + "</version>" +
								"<serverVersion>" + DaemonConfiguration.serveurVersion + "</serverVersion>" +
							"</stream>";
		
		return output;
		
	}

	public void shutdown() {
		
		// Ends the process at once, without the confirmation asked by the menu's quit entry.
		System.exit(0);
		
	}

}
