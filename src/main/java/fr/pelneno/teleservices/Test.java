/*
 * Decodes an embedded Base64 string into bytes, deserializes them with Java serialization into an
 * ApCV, and shows that object's logged request and response. Each one's XML payload is cut out of
 * the log text, re-indented with JDOM and opened in an FRM_AFFICHAGE window. Control runs from
 * main through decoding and deserialization, then into displayLogInLogOutExchange, with any
 * failure printed as a stack trace.
 */
package fr.pelneno.teleservices;

import fr.pelneno.fse.apCv.ApCV;
import fr.pelneno.gui.visualEditor.FRM_AFFICHAGE;
import fr.pelneno.jfse.serveur.decodageAPI.Base64;

import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;
import java.io.StringReader;

import org.jdom.input.SAXBuilder;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

public class Test {
	public static void main(String args[])
	{
		String objet ="rO0ABXNyABZmci5yZXNpcC5mc2UuYXBDdi5BcENWAAAAAAAAAAECAAZJAApjb2RlU3RhdHV0TAAIY29udGV4dGV0ACBMZnIvcmVzaXAvZnNlL2FwQ3YvQ29udGV4dGVBcENWO0wACWV4Y2VwdGlvbnQAIUxmci9yZXNpcC9mc2UvYXBDdi9FeGNlcHRpb25BcENWO0wABWxvZ0ludAASTGphdmEvbGFuZy9TdHJpbmc7TAAGbG9nT3V0cQB+AANMAAt1dGlsaXNhdGV1cnQAI0xmci9yZXNpcC9mc2UvYXBDdi9VdGlsaXNhdGV1ckFwQ1Y7eHAAAAAAcHNyAB9mci5yZXNpcC5mc2UuYXBDdi5FeGNlcHRpb25BcENWAAAAAAAAAAECAAJMAApjb2RlRXJyZXVycQB+AANMAAdtZXNzYWdlcQB+AAN4cgATamF2YS5sYW5nLkV4Y2VwdGlvbtD9Hz4aOxzEAgAAeHIAE2phdmEubGFuZy5UaHJvd2FibGXVxjUnOXe4ywMABEwABWNhdXNldAAVTGphdmEvbGFuZy9UaHJvd2FibGU7TAANZGV0YWlsTWVzc2FnZXEAfgADWwAKc3RhY2tUcmFjZXQAHltMamF2YS9sYW5nL1N0YWNrVHJhY2VFbGVtZW50O0wAFHN1cHByZXNzZWRFeGNlcHRpb25zdAAQTGphdmEvdXRpbC9MaXN0O3hwcQB+AAxwdXIAHltMamF2YS5sYW5nLlN0YWNrVHJhY2VFbGVtZW50OwJGKjw8/SI5AgAAeHAAAAAJc3IAG2phdmEubGFuZy5TdGFja1RyYWNlRWxlbWVudGEJxZomNt2FAgAIQgAGZm9ybWF0SQAKbGluZU51bWJlckwAD2NsYXNzTG9hZGVyTmFtZXEAfgADTAAOZGVjbGFyaW5nQ2xhc3NxAH4AA0wACGZpbGVOYW1lcQB+AANMAAptZXRob2ROYW1lcQB+AANMAAptb2R1bGVOYW1lcQB+AANMAA1tb2R1bGVWZXJzaW9ucQB+AAN4cAEAAAAkdAADYXBwdAAWZnIucmVzaXAuZnNlLmFwQ3YuQXBDVnQACUFwQ1YuamF2YXQABjxpbml0PnBwc3EAfgAPAQAAB2dxAH4AEXQAJGZyLnJlc2lwLnRlbGVzZXJ2aWNlcy5UZWxlc2VydmljZXNTVnQAE1RlbGVzZXJ2aWNlc1NWLmphdmF0AC90ZWxlc2VydmljZUFwQ1ZBdXRoZW50aWZpZXJVdGlsaXNhdGV1clByb3hpbWl0ZXBwc3EAfgAPAQAAE5FxAH4AEXQAFWZyLnJlc2lwLlRyYWl0ZW1lbnRTVnQAEVRyYWl0ZW1lbnRTVi5qYXZhdAAuZmN0VFNWX0FwQ1ZfQXV0aGVudGlmaWVyX1V0aWxpc2F0ZXVyX1Byb3hpbWl0ZXBwc3EAfgAPAQAAAYJxAH4AEXEAfgAacQB+ABtxAH4AFHBwc3EAfgAPAQAAAHFxAH4AEXQAJWZyLnJlc2lwLnNvY2tldC5Db25uZXhpb25Tb2NrZXRfRGVtb250ABpDb25uZXhpb25Tb2NrZXRfRGVtb24uamF2YXQAEUdldERhdGFmcm9tU29ja2V0cHBzcQB+AA8BAAAAUHEAfgARcQB+AB9xAH4AIHQAA3J1bnBwc3EAfgAPAQAAADdxAH4AEXEAfgAfcQB+ACBxAH4AFHBwc3EAfgAPAQAAApRxAH4AEXQAEmZyLnJlc2lwLkRlbW9uTWFpbnQADkRlbW9uTWFpbi5qYXZhcQB+ABRwcHNxAH4ADwEAAAMCcQB+ABFxAH4AJnEAfgAndAAEbWFpbnBwc3IAH2phdmEudXRpbC5Db2xsZWN0aW9ucyRFbXB0eUxpc3R6uBe0PKee3gIAAHhweHQACGFwY3ZfNDAwdABlTGEgbGVjdHVyZSBkZSBsJ2FwcGxpIGNhcnRlIFZpdGFsZSBhIMOpY2hvdcOpLiBFcnJldXIgdGVjaG5pcXVlLiAoRm9ybWF0IGRlcyBkb25uw6llcyBBcENWIGluY29ycmVjdCl0AABxAH4ALnA=";
				Base64 b64 = new Base64();
				// Decoding sits outside the try block, so a failure here ends main instead of
				// reaching the catch.
				byte[] elt = b64.decode(objet);
				System.out.println("OK");
			try {
				ApCV retVal = new ApCV();
				ByteArrayInputStream bis = new ByteArrayInputStream(elt);
				ObjectInputStream ois = new ObjectInputStream(bis);
				// The ApCV built just above is discarded. A stream whose object is not an ApCV
				// fails the cast, and that exception reaches the catch below.
				retVal = (ApCV)ois.readObject();
				System.out.println("OK2");
				displayLogInLogOutExchange ("ApCV Authentifier Utilisateur Proximite",retVal.getLogIn(),retVal.getLogOut());
				
			} catch (Exception e) {
				e.printStackTrace();
			}
	}
	
	private static void displayLogInLogOutExchange (String titre ,String logIn, String logOut) throws Exception {

		// One pretty-print format with a three-space indent serves both payloads.
		Format format = Format.getPrettyFormat();
		format.setIndent("   ");

		// The sent request (logOut) is shown before the received response (logIn). A null or empty
		// log is skipped.
		if (logOut != null && !logOut.isEmpty()) {
			// The payload starts 9 characters after "Payload: ", that prefix's length; if the
			// prefix is at index 100, the payload starts at 109. It ends at the first "----------"
			// at or after index 240. If that marker is absent, indexOf gives -1 and substring
			// throws, which propagates to main.
			String payloadEnvoye = logOut.substring(logOut.indexOf("Payload: ") + 9, logOut.indexOf("----------", 240));
			String payloadEnvoyeFormatted = new XMLOutputter(format).outputString(new SAXBuilder().build(new StringReader (payloadEnvoye)));
			new FRM_AFFICHAGE(payloadEnvoyeFormatted,titre + " requete envoyée");
		}
		if (logIn != null && !logIn.isEmpty()) {
			// Same extraction as the request, so the response log must hold the same markers.
			String payloadRecu = logIn.substring(logIn.indexOf("Payload: ") + 9, logIn.indexOf("----------", 240));
			String payloadRecuFormatted = new XMLOutputter(format).outputString(new SAXBuilder().build(new StringReader (payloadRecu)));
			new FRM_AFFICHAGE(payloadRecuFormatted,titre + " reponse reçue");
		}
	}
}
