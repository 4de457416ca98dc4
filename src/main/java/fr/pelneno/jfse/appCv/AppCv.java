/*
 * Reads card data over NFC from the terminal named by DaemonConfiguration.lecteurNfc, using a
 * fresh NfcToRead for each call.
 */
package fr.pelneno.jfse.appCv;

import fr.pelneno.DaemonConfiguration;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class AppCv {
	public final static Logger logger = LogManager.getLogger(AppCv.class);


	public static RetourNFC scanNFC(String bufferXML) throws Exception {
		return new NfcToRead().getCardInformations(DaemonConfiguration.lecteurNfc);
	}
}
