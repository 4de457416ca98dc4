/*
 * Encodes group 3450 from three text fields. Each field is written as a length block followed by
 * its bytes, and the body is prefixed by the header from DebutGroupe(3450) and its own byte
 * length.
 */
package fr.pelneno.jfse.groupesInformationAPI;

import fr.pelneno.jfse.serveur.decodageAPI.EncodageAPI;

import java.util.Vector;

public class GRP_3450 extends GrpInfo {

	public String NoPrestation;
	public String DateExecution;
	public String CodeActe;
	
	public GRP_3450(){
		super();
		this.numGroupe = 3450;
	}

	/**
	 * NoPrestation, DateExecution and CodeActe must be non-null.
	 */
	@Override
	public byte[] genererGroupe() {
		Vector tableauChamp = new Vector();
		int taille = 0;
		byte[] entete = {};
		byte[] out = {};
		EncodageAPI utilAPI= new EncodageAPI();
		
		entete=utilAPI.DebutGroupe(3450);
		
		/*Génération Chaque champ*/
		
		tableauChamp.addElement(utilAPI.LG_Bloc(this.NoPrestation.length()) );
		tableauChamp.addElement( this.NoPrestation.getBytes() );
		
		tableauChamp.addElement(utilAPI.LG_Bloc(this.DateExecution.length()) );
		tableauChamp.addElement( this.DateExecution.getBytes() );
		
		tableauChamp.addElement(utilAPI.LG_Bloc(this.CodeActe.length()) );
		tableauChamp.addElement( this.CodeActe.getBytes() );
		
		
		/*Out*/
		for(int i =0; i<6; i ++){
			// Six elements are read because each of the three fields added two.
			out = utilAPI.ConcatByteTab(out, (byte[])tableauChamp.elementAt(i) );
		}
		
		// The length written covers the whole body, including the per-field length blocks.
		out = utilAPI.ConcatByteTab(utilAPI.ConcatByteTab(entete , utilAPI.LG_Bloc(out.length)),out);
		
		return out;
	}

}
