/*
 * Encodes five string fields as group 3300, from NoPrestation through CodePhase. genererGroupe
 * appends each field as a length block and its bytes into a vector, concatenates the ten entries,
 * then prepends the header and a block holding the concatenated length.
 */
package fr.pelneno.jfse.groupesInformationAPI;

import fr.pelneno.jfse.serveur.decodageAPI.EncodageAPI;

import java.util.Vector;

public class GRP_3300 extends GrpInfo {
	 public String NoPrestation;
	 public String DateExecution;
	 public String CodeActe;
	 public String CodeActivite;
	 public String CodePhase;
	 public GRP_3300() {numGroupe=3300;}
		
	
	 public byte[] genererGroupe()
	  	{
	  	
	      	Vector tableauChamp = new Vector();
	      	int taille=0;
	      	byte []out=new byte[0];
	  		byte []entete;
			EncodageAPI utilAPI=new EncodageAPI();
	  		 entete= utilAPI.DebutGroupe(3300);
	  		
	  		// All five fields must be set before encoding; any null throws NullPointerException at
	  		// its length() call, and no bytes are returned.
	  		tableauChamp.addElement(utilAPI.LG_Bloc(this.NoPrestation.length()));
	  		tableauChamp.addElement( this.NoPrestation.getBytes());
	  		
	  		tableauChamp.addElement(utilAPI.LG_Bloc(this.DateExecution.length()));
	  		tableauChamp.addElement( this.DateExecution.getBytes());
	  		
	  		tableauChamp.addElement(utilAPI.LG_Bloc(this.CodeActe.length()));
	  		tableauChamp.addElement( this.CodeActe.getBytes());
	  		
	  		tableauChamp.addElement(utilAPI.LG_Bloc(this.CodeActivite.length()));
	  		tableauChamp.addElement( this.CodeActivite.getBytes());
	  		
	  		tableauChamp.addElement(utilAPI.LG_Bloc(this.CodePhase.length()));
	  		tableauChamp.addElement( this.CodePhase.getBytes());
	  		
			// Ten is twice the field count.
			for(int i=0;i<10;i++)
	  		{
	    		
	    		out=utilAPI.ConcatByteTab(out,(byte[])tableauChamp.elementAt(i)) ;
	  		}
	  		out=utilAPI.ConcatByteTab(utilAPI.ConcatByteTab (entete,utilAPI.LG_Bloc( out.length)),out);
	  		
	      	return out;
	  	}
}
