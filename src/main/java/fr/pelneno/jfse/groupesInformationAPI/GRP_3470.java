/*
 * Encodes group 3470 from three text fields into a header, a body length block, and a body of
 * length-prefixed field bytes. Unlike its siblings, the fields are named in lower camel case and
 * are read without this.
 */
package fr.pelneno.jfse.groupesInformationAPI;

import fr.pelneno.jfse.serveur.decodageAPI.EncodageAPI;

import java.util.Vector;

public class GRP_3470 extends GrpInfo {

	public String noPrestation; 
	public String contextePS;  
	public String contexteBS;  
	
	
	public GRP_3470() {
		super();
		this.numGroupe = 3470;
	}

	/**
	 * noPrestation, contextePS and contexteBS must be non-null before the call.
	 */
	@Override
	public byte[] genererGroupe() {
		Vector tableauChamp = new Vector();
		int taille = 0;
		byte[] entete = {};
		byte[] out = {};
		EncodageAPI utilAPI= new EncodageAPI();
		
		entete=utilAPI.DebutGroupe(3470);
		
		/*Génération Chaque champ*/
		
		tableauChamp.addElement(utilAPI.LG_Bloc(noPrestation.length()) );
		tableauChamp.addElement( noPrestation.getBytes() );
		
		tableauChamp.addElement(utilAPI.LG_Bloc(contextePS.length()) );
		tableauChamp.addElement( contextePS.getBytes() );
		
		tableauChamp.addElement(utilAPI.LG_Bloc(contexteBS.length()) );
		tableauChamp.addElement( contexteBS.getBytes() );
		
		/*Out*/
		for(int i =0; i<6; i ++){
			// 6 is three fields times two elements each.
			out = utilAPI.ConcatByteTab(out, (byte[])tableauChamp.elementAt(i) );
		}
		
		// The length counts all body bytes, including the field length blocks.
		out = utilAPI.ConcatByteTab(utilAPI.ConcatByteTab(entete , utilAPI.LG_Bloc(out.length)),out);
		
		return out;
	}
}
