/*
 * Wraps a JDOM element and shows it, through toString, as the value of its name attribute.
 */
package fr.pelneno.dataModels;

import org.jdom.Element;

public class CBOProfil {
	
	Element profilNode;
	
	public CBOProfil(Element noeudProfil) {
		
		this.profilNode = noeudProfil;
		
	}
	
	@Override
	public String toString() {
		
		// A null node gives an empty label instead of failing.
		if (this.profilNode == null) return "";
		return this.profilNode.getAttribute("name").getValue();
		
	}

	public Element getProfilNode() {
		return profilNode;
	}

	public void setProfilNode(Element profilNode) {
		this.profilNode = profilNode;
	}

}
