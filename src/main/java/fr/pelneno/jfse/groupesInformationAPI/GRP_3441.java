/*
 * Encodes group 3441 from two text fields, a prestation number and a flag. Each field becomes a
 * length block plus its bytes, and a header and a total body length are placed before them.
 */
package fr.pelneno.jfse.groupesInformationAPI;

import fr.pelneno.jfse.serveur.decodageAPI.EncodageAPI;

import java.util.Vector;

public class GRP_3441 extends GrpInfo {

	public String NoPrestation;
	public String TopExonerationFacture;
	
	public GRP_3441(){
		super();
		this.numGroupe = 3441;
	}

	/**
	 * Both fields must be non-null before the call.
	 */
	@Override
	public byte[] genererGroupe() {
		Vector tableauChamp = new Vector();
		int taille = 0;
		byte[] entete = {};
		byte[] out = {};
		EncodageAPI utilAPI= new EncodageAPI();
		
		entete=utilAPI.DebutGroupe(3441);
		
		/*Génération Chaque champ*/
		
		tableauChamp.addElement(utilAPI.LG_Bloc(this.NoPrestation.length()) );
		tableauChamp.addElement( this.NoPrestation.getBytes() );
		
		tableauChamp.addElement(utilAPI.LG_Bloc(this.TopExonerationFacture.length()) );
		tableauChamp.addElement( this.TopExonerationFacture.getBytes() );
		
		
		/*Out*/
		for(int i =0; i<4; i ++){
			// Four elements: two fields times length block and data.
			out = utilAPI.ConcatByteTab(out, (byte[])tableauChamp.elementAt(i) );
		}
		
		// The header and body length come before the concatenated fields.
		out = utilAPI.ConcatByteTab(utilAPI.ConcatByteTab(entete , utilAPI.LG_Bloc(out.length)),out);
		
		return out;
	}

}
