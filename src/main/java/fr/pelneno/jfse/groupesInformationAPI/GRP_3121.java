/*
 * Encodes one string field as group 3121. genererGroupe builds a header, then a length block for
 * the whole payload, then the field as its own length block followed by its bytes.
 */
package fr.pelneno.jfse.groupesInformationAPI;

import fr.pelneno.jfse.serveur.decodageAPI.EncodageAPI;

import java.util.Vector;

public class GRP_3121 extends GrpInfo {
		 public String CodeModificateur;
		public GRP_3121()  
		  {
			  numGroupe=3121;
		  }
		public byte[] genererGroupe()
	  	{
	  	
	      	Vector tableauChamp = new Vector();
	      	
	      	@SuppressWarnings("unused")
			int taille=0;
	      	byte []out=new byte[0];
	  		byte []entete;
			EncodageAPI utilAPI=new EncodageAPI();
	  		 entete= utilAPI.DebutGroupe(3121);
	  		
	  		tableauChamp.addElement(utilAPI.LG_Bloc(this. CodeModificateur.length()));
	  		tableauChamp.addElement( this. CodeModificateur.getBytes());
	  		
	  		
			// Bound 2 must equal the number of vector entries, which is one length block and one
			// data array per field.
			for(int i=0;i<2;i++)
	  		{
	    		
	    		out=utilAPI.ConcatByteTab(out,(byte[])tableauChamp.elementAt(i)) ;
	  		}
	  		out=utilAPI.ConcatByteTab(utilAPI.ConcatByteTab (entete,utilAPI.LG_Bloc( out.length)),out);
	  		
	      	return out;
	  	}
	}
