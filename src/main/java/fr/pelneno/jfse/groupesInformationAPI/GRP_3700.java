/*
 * Encodes group 3700 from two text fields. Each field becomes a length block plus its bytes,
 * placed behind the header from DebutGroupe(3700) and a length block for the body.
 */
package fr.pelneno.jfse.groupesInformationAPI;

import fr.pelneno.jfse.serveur.decodageAPI.EncodageAPI;

import java.util.Vector;

public class GRP_3700 extends GrpInfo {

	public String TopCMU;
	public String TopMedecinReferent;
	
	public GRP_3700() {
		super();
		this.numGroupe = 3700;
	}

	/**
	 * TopCMU and TopMedecinReferent must both be non-null before the call.
	 */
	@Override
	public byte[] genererGroupe() {
		Vector tableauChamp = new Vector();
		int taille = 0;
		byte[] entete = {};
		byte[] out = {};
		EncodageAPI utilAPI= new EncodageAPI();
		
		entete=utilAPI.DebutGroupe(3700);
		
		/*Génération Chaque champ*/
		tableauChamp.addElement(utilAPI.LG_Bloc(this.TopCMU.length()) );
		tableauChamp.addElement( this.TopCMU.getBytes() );
		
		tableauChamp.addElement(utilAPI.LG_Bloc(this.TopMedecinReferent.length()) );
		tableauChamp.addElement( this.TopMedecinReferent.getBytes() );
		
		
		/*Out*/
		for(int i =0; i<4; i ++){
			// The bound of 4 is two fields times two elements each.
			out = utilAPI.ConcatByteTab(out, (byte[])tableauChamp.elementAt(i) );
		}
		
		// The body length includes the two field length blocks as well as the field bytes.
		out = utilAPI.ConcatByteTab(utilAPI.ConcatByteTab(entete , utilAPI.LG_Bloc(out.length)),out);
		
		return out;
	}
	
}
