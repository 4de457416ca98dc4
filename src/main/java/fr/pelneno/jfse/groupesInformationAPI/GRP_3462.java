/*
 * Encodes group 3462 from four text fields. genererGroupe writes a length block and the bytes for
 * each field, then places the header from DebutGroupe(3462) and the body's byte count in front.
 */
package fr.pelneno.jfse.groupesInformationAPI;

import fr.pelneno.jfse.serveur.decodageAPI.EncodageAPI;

import java.util.Vector;

public class GRP_3462 extends GrpInfo {

	public String NoPrestation;
	public String DateDeplacement;
	public String CodeIndemniteIK_ID;
	public String TauxRemboursement;
	
	public GRP_3462(){
		super();
		this.numGroupe = 3462;
	}

	/**
	 * All four fields, including CodeIndemniteIK_ID, must hold non-null strings before this is
	 * called.
	 */
	@Override
	public byte[] genererGroupe() {
		Vector tableauChamp = new Vector();
		int taille = 0;
		byte[] entete = {};
		byte[] out = {};
		EncodageAPI utilAPI= new EncodageAPI();
		
		entete=utilAPI.DebutGroupe(3462);
		
		/*Génération Chaque champ*/
		
		tableauChamp.addElement(utilAPI.LG_Bloc(this.NoPrestation.length()) );
		tableauChamp.addElement( this.NoPrestation.getBytes() );
		
		tableauChamp.addElement(utilAPI.LG_Bloc(this.DateDeplacement.length()) );
		tableauChamp.addElement( this.DateDeplacement.getBytes() );
		
		tableauChamp.addElement(utilAPI.LG_Bloc(this.CodeIndemniteIK_ID.length()) );
		tableauChamp.addElement( this.CodeIndemniteIK_ID.getBytes() );
		
		tableauChamp.addElement(utilAPI.LG_Bloc(this.TauxRemboursement.length()) );
		tableauChamp.addElement( this.TauxRemboursement.getBytes() );
		
		
		/*Out*/
		for(int i =0; i<8; i ++){
			// 8 elements: four fields, each a length block plus data bytes.
			out = utilAPI.ConcatByteTab(out, (byte[])tableauChamp.elementAt(i) );
		}
		
		// If the body were 20 bytes long, LG_Bloc(20) would sit between the header and the body.
		out = utilAPI.ConcatByteTab(utilAPI.ConcatByteTab(entete , utilAPI.LG_Bloc(out.length)),out);
		
		return out;
	}

}
