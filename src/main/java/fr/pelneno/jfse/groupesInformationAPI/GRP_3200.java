/*
 * Encodes two string fields as group 3200 in fixed order, CodeSpecialiteExecutant then
 * CodePrestationNGAP, each as a length block followed by its bytes, all behind a header and a
 * total-length block.
 */
package fr.pelneno.jfse.groupesInformationAPI;

import fr.pelneno.jfse.serveur.decodageAPI.EncodageAPI;

import java.util.Vector;

public class GRP_3200 extends GrpInfo {
	
		 public String CodeSpecialiteExecutant;
		 public String CodePrestationNGAP;
		public GRP_3200()  
		  {
			  numGroupe=3200;
		  }
		public byte[] genererGroupe()
	  	{
	  	
	      	Vector tableauChamp = new Vector();
	      	
	      	@SuppressWarnings("unused")
			int taille=0;
	      	byte []out=new byte[0];
	  		byte []entete;
			EncodageAPI utilAPI=new EncodageAPI();
	  		 // The literal 3200 repeats numGroupe from the constructor, so both must change
	  		 // together.
	  		 entete= utilAPI.DebutGroupe(3200);
	  		
	  		tableauChamp.addElement(utilAPI.LG_Bloc(this. CodeSpecialiteExecutant.length()));
	  		tableauChamp.addElement( this. CodeSpecialiteExecutant.getBytes());
	  		
	  		tableauChamp.addElement(utilAPI.LG_Bloc(this.CodePrestationNGAP.length()));
	  		tableauChamp.addElement( this.CodePrestationNGAP.getBytes());
	  		
			for(int i=0;i<4;i++)
	  		{
	    		
	    		out=utilAPI.ConcatByteTab(out,(byte[])tableauChamp.elementAt(i)) ;
	  		}
	  		// The total length counts only the four field entries, not the header itself.
	  		out=utilAPI.ConcatByteTab(utilAPI.ConcatByteTab (entete,utilAPI.LG_Bloc( out.length)),out);
	  		
	      	return out;
	  	}
		
		
		
		
	}
