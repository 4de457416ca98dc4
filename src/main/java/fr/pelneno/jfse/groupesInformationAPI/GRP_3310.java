/*
 * Encodes six string fields as group 3310, from NoPrestation through
 * ClefNoIdentificationExecutant. Each field becomes a length block followed by its bytes, the
 * twelve entries are concatenated in insertion order, and the result is prefixed by the header and
 * a block carrying its total length.
 */
package fr.pelneno.jfse.groupesInformationAPI;

import fr.pelneno.jfse.serveur.decodageAPI.EncodageAPI;

import java.util.Vector;

public class GRP_3310 extends GrpInfo {
	 public String NoPrestation;
	 public String DateExecution;
	 public String CodeActe;
	 public String CodeActivite;
	  public String NoIdentificationExecutant;
	 public String ClefNoIdentificationExecutant;
    public GRP_3310() {numGroupe=3310;}
    
   
	public byte[] genererGroupe()
  	{
  	
      	Vector tableauChamp = new Vector();
      	@SuppressWarnings("unused")
		int taille=0;
      	byte []out=new byte[0];
  		byte []entete;
		EncodageAPI utilAPI=new EncodageAPI();
  		 entete= utilAPI.DebutGroupe(3310);
  		
  		tableauChamp.addElement(utilAPI.LG_Bloc(this.NoPrestation.length()));
  		tableauChamp.addElement( this.NoPrestation.getBytes());
  		
  		tableauChamp.addElement(utilAPI.LG_Bloc(this.DateExecution.length()));
  		tableauChamp.addElement( this.DateExecution.getBytes());
  		
  		tableauChamp.addElement(utilAPI.LG_Bloc(this.CodeActe.length()));
  		tableauChamp.addElement( this.CodeActe.getBytes());
  		
  		tableauChamp.addElement(utilAPI.LG_Bloc(this.CodeActivite.length()));
  		tableauChamp.addElement( this.CodeActivite.getBytes());
  		
  		// NoIdentificationExecutant and its key are written as two separate length-prefixed
  		// fields, with the key second.
  		tableauChamp.addElement(utilAPI.LG_Bloc(this.NoIdentificationExecutant .length()));
  		tableauChamp.addElement( this.NoIdentificationExecutant.getBytes());
  		
  		tableauChamp.addElement(utilAPI.LG_Bloc(this.ClefNoIdentificationExecutant .length()));
  		tableauChamp.addElement( this.ClefNoIdentificationExecutant.getBytes());
  		
		// Twelve entries, two per field; the bound must stay equal to the number of addElement
		// calls.
		for(int i=0;i<12;i++)
  		{
    		
    		out=utilAPI.ConcatByteTab(out,(byte[])tableauChamp.elementAt(i)) ;
  		}
  		// For example, with six 2-character fields the data is 12 bytes plus six length blocks.
  		out=utilAPI.ConcatByteTab(utilAPI.ConcatByteTab (entete,utilAPI.LG_Bloc( out.length)),out);
  		
      	return out;
  	}
}
