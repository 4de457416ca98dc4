/*
 * Stand-in de com.cegedim.clm.security.pelneno.PelnenoDaemonBridge, passerelle générique vers les services
 * CLM du fournisseur (CLM_genericCall). Ces services ne sont pas présents ici : la réponse XML nomme
 * l'élément racine de la requête et le dit, par exemple
 * <reponse requete="LIRE"><erreur>Service CLM absent de ce poste</erreur></reponse>
 */
package com.cegedim.clm.security.pelneno;

import java.io.StringReader;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.jdom.output.XMLOutputter;

public class PelnenoDaemonBridge {

	public String clmGenericCall(String requete) throws Exception {
		SAXBuilder builder = new SAXBuilder();
		builder.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		String racine = builder.build(new StringReader(requete)).getRootElement().getName();

		Element reponse = new Element("reponse");
		reponse.setAttribute("requete", racine);
		reponse.addContent(new Element("erreur").setText("Service CLM absent de ce poste"));
		return new XMLOutputter().outputString(new Document(reponse));
	}
}
