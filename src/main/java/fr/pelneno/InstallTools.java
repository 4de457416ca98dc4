/*
 * Command-line tool that edits one value in an XML configuration file in place. main reads -file=,
 * -action= and -param= options, then calls updateNetworkConfiguration or changeUrl, or prints
 * usage for an unknown action. Each method parses the file with external entities turned off and
 * walks a fixed element path from the root. It sets that element's text and writes the
 * pretty-printed document back over the same file. It returns false after printing the error if
 * any step throws.
 */
package fr.pelneno;

import java.io.File;
import java.io.FileWriter;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

public class InstallTools {

	public static void main(String[] args) {

		String fileConfiguration = "lecteurSV.xml";
		String action = "";
		String param = "";

		for (int i = 0 ; i < args.length ; i++) {
			 if (args[i].startsWith("-file=")) {
				 // Each prefix is cut by its own length, so "-file=conf.xml" gives "conf.xml";
				 // when an option appears twice, the last one wins.
				 fileConfiguration = args[i].substring(6);
			 } else if (args[i].startsWith("-action=")) {
				 // Upper-casing lets "-action=evpurl" match the EVPURL case; with no -action the
				 // empty string falls to the usage message.
				 action = args[i].substring(8).toUpperCase();
			 } else if (args[i].startsWith("-param=")) {
				 param = args[i].substring(7);
			 }
		}
		
		switch (action) {
			case "NETWORKCONFIG" :  new InstallTools().updateNetworkConfiguration(fileConfiguration, param);
				break;
			case "EVPURL" : new InstallTools().changeUrl(fileConfiguration, param );
				break;
			default :
				System.out.println("Action inconnue !");
				System.out.println("Ligne de commande : ");
				System.out.println("-file=   [emplacement du fichier de configuration]");
				System.out.println("-action= [NETWORKCONFIG / EVPURL]");
				System.out.println("-param=  [ON|OFF        / URL]");
		}
	}
	
	public boolean updateNetworkConfiguration(String cheminLecteurSV, String checkValue) {
		try {
			
			System.out.println("Mise à jour de la configuration réseau");
			
			File fic = new File(cheminLecteurSV);
			// récupérer le fichier XML
			SAXBuilder builder = new SAXBuilder();
			// Both features keep the parser from loading external general or parameter entities
			// referenced by the document.
			builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
			builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			Document docX = builder.build(fic);
			// getChild returns null when an element is absent, so a missing configuration node
			// ends in an exception that the catch turns into false.
			Element netElt = docX.getRootElement().getChild("configuration").getChild("networkConfiguration");

			// Only "1" or "on" in any case give ON; any other value, including an empty -param,
			// writes OFF.
			if (checkValue.equals("1")|| checkValue.equalsIgnoreCase("ON")) {
				netElt.setText("ON");
			} else {
				netElt.setText("OFF");
			}

			XMLOutputter xmlOutput = new XMLOutputter();
			xmlOutput.setFormat(Format.getPrettyFormat());
			// Rewriting the whole document with the pretty format replaces the file's original
			// layout, not just the changed element.
			xmlOutput.output(docX, new FileWriter(fic));
			System.out.println("Terminé avec succès !");
		} catch (Exception e) {
			System.out.println("Impossible de mettre à jour la configuration réseau");
			e.printStackTrace();
			return false;
		}
		return true;
	}

	public boolean changeUrl(String cheminLecteurSV, String url) {

		try {
			System.out.println("Replacement EVP URL : " + url);

			File fic = new File(cheminLecteurSV);
			// récupérer le fichier XML
			SAXBuilder builder = new SAXBuilder();
			builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
			builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			Document docX = builder.build(fic);
			
			Element urlElt = docX.getRootElement().getChild("configuration").getChild("EVP").getChild("url");
			// The -param value is written verbatim, so an omitted -param empties the url element.
			urlElt.setText(url);
			
			XMLOutputter xmlOutput = new XMLOutputter();
			xmlOutput.setFormat(Format.getPrettyFormat());
			xmlOutput.output(docX, new FileWriter(fic));
			System.out.println("Terminé avec succès !");
		} catch (Exception e) {
			System.out.println("Impossible de modifier l'URL EVP");
			e.printStackTrace();
			return false;
		}
		return true;
	}	
}
