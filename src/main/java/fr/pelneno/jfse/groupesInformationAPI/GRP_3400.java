/*
 * Encodes CodeConvention then NoCaisseExecutant as group 3400: a header from DebutGroupe, a block
 * with the payload length, then each field as a length block and its bytes.
 */
package fr.pelneno.jfse.groupesInformationAPI;

import fr.pelneno.jfse.serveur.decodageAPI.EncodageAPI;

import java.util.Vector;

public class GRP_3400 extends GrpInfo {
	

	 public String CodeConvention;
	    public String NoCaisseExecutant;
	    public GRP_3400(){numGroupe=3400;}
	    
	    public byte[] genererGroupe()
	  	{
	  	
	      	Vector tableauChamp = new Vector();
	      	int taille=0;
	      	byte []out=new byte[0];
	  		byte []entete;
			EncodageAPI utilAPI=new EncodageAPI();
	  		 entete= utilAPI.DebutGroupe(3400);
	  		
	  		// Order matters here, because reversing these pairs reverses the fields in the output
	  		// and nothing else in the bytes marks which field is which.
	  		tableauChamp.addElement(utilAPI.LG_Bloc(this.CodeConvention.length()));
	  		tableauChamp.addElement( this.CodeConvention.getBytes());
	  		
	  		tableauChamp.addElement(utilAPI.LG_Bloc(this.NoCaisseExecutant.length()));
	  		tableauChamp.addElement( this.NoCaisseExecutant.getBytes());
	  		
			for(int i=0;i<4;i++)
	  		{
	    		
	    		out=utilAPI.ConcatByteTab(out,(byte[])tableauChamp.elementAt(i)) ;
	  		}
	  		out=utilAPI.ConcatByteTab(utilAPI.ConcatByteTab (entete,utilAPI.LG_Bloc( out.length)),out);
	  		
	      	return out;
	  	}
	}
