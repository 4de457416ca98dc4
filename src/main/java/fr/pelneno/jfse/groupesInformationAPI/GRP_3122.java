/*
 * Encodes the single CodeAssociation string as group 3122, laid out as header, payload length
 * block, then the field's length block and bytes.
 */
package fr.pelneno.jfse.groupesInformationAPI;

import fr.pelneno.jfse.serveur.decodageAPI.EncodageAPI;

import java.util.Vector;

public class GRP_3122 extends GrpInfo {
	

	 public String CodeAssociation;

	 public GRP_3122() {
	 numGroupe=3122; }
	public byte[] genererGroupe(){
		
	  	Vector tableauChamp = new Vector();
	  	int taille=0;
	  	byte []out=new byte[0];
		byte []entete;
		EncodageAPI utilAPI=new EncodageAPI();
		 entete= utilAPI.DebutGroupe(3122);
		// A null CodeAssociation throws NullPointerException here, while an empty one still emits
		// a length block for zero.
		tableauChamp.addElement(utilAPI.LG_Bloc(this. CodeAssociation.length()));
		tableauChamp.addElement( this. CodeAssociation.getBytes());
		
		
		for(int i=0;i<2;i++)
		{
		
		out=utilAPI.ConcatByteTab(out,(byte[])tableauChamp.elementAt(i)) ;
		}
		out=utilAPI.ConcatByteTab(utilAPI.ConcatByteTab (entete,utilAPI.LG_Bloc( out.length)),out);
		
	  	return out;
	}
}
