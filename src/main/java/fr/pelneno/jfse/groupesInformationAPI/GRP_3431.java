/*
 * Encodes group 3431 from three text fields. genererGroupe writes a length block and the bytes for
 * each field, then puts the group header and the body length in front.
 */
package fr.pelneno.jfse.groupesInformationAPI;

import fr.pelneno.jfse.serveur.decodageAPI.EncodageAPI;

import java.util.Vector;

public class GRP_3431 extends GrpInfo {

	public String NoPrestation;
	public String TauxRemboursement;
	public String CodeJustifExoneration;
	
	public GRP_3431(){
		super();
		this.numGroupe = 3431;
	}

	/**
	 * NoPrestation, TauxRemboursement and CodeJustifExoneration must all be non-null, or this
	 * throws NullPointerException.
	 */
	@Override
	public byte[] genererGroupe() {
		Vector tableauChamp = new Vector();
		int taille = 0;
		byte[] entete = {};
		byte[] out = {};
		EncodageAPI utilAPI= new EncodageAPI();
		
		entete=utilAPI.DebutGroupe(3431);
		
		/*Génération Chaque champ*/
		
		tableauChamp.addElement(utilAPI.LG_Bloc(this.NoPrestation.length()) );
		tableauChamp.addElement( this.NoPrestation.getBytes() );
		
		tableauChamp.addElement(utilAPI.LG_Bloc(this.TauxRemboursement.length()) );
		tableauChamp.addElement( this.TauxRemboursement.getBytes() );
		
		tableauChamp.addElement(utilAPI.LG_Bloc(this.CodeJustifExoneration.length()) );
		tableauChamp.addElement( this.CodeJustifExoneration.getBytes() );
		
		
		/*Out*/
		for(int i =0; i<6; i ++){
			// Six elements, which is three fields each written as a length block and its bytes.
			out = utilAPI.ConcatByteTab(out, (byte[])tableauChamp.elementAt(i) );
		}
		
		// For a body that is 10 bytes long, LG_Bloc(10) goes between the header and the body.
		out = utilAPI.ConcatByteTab(utilAPI.ConcatByteTab(entete , utilAPI.LG_Bloc(out.length)),out);
		
		return out;
	}

}
