/*
 * Encodes DateNaissanceBeneficiaire and CodeModificateur as group 3210. genererGroupe concatenates
 * each field's length block and bytes, then prefixes the header and the payload length.
 */
package fr.pelneno.jfse.groupesInformationAPI;

import fr.pelneno.jfse.serveur.decodageAPI.EncodageAPI;

import java.util.Vector;

public class GRP_3210 extends GrpInfo {

		
		 public String DateNaissanceBeneficiaire;
		 public String CodeModificateur;

		  public GRP_3210()  {numGroupe=3210;}
		
		  public byte[] genererGroupe()
		  	{
		  	
		      	Vector tableauChamp = new Vector();
		      	int taille=0;
		      	byte []out=new byte[0];
		  		byte []entete;
				EncodageAPI utilAPI=new EncodageAPI();
		  		 entete= utilAPI.DebutGroupe(3210);
		  		
		  		// Each length block uses String.length(), a character count, while getBytes uses
		  		// the default charset, so the two agree only for characters that encode to one
		  		// byte.
		  		tableauChamp.addElement(utilAPI.LG_Bloc(this.DateNaissanceBeneficiaire.length()));
		  		tableauChamp.addElement( this.DateNaissanceBeneficiaire.getBytes());
		  		
		  		tableauChamp.addElement(utilAPI.LG_Bloc(this.CodeModificateur.length()));
		  		tableauChamp.addElement( this.CodeModificateur.getBytes());
		  		
				for(int i=0;i<4;i++)
		  		{
		    		
		    		out=utilAPI.ConcatByteTab(out,(byte[])tableauChamp.elementAt(i)) ;
		  		}
		  		out=utilAPI.ConcatByteTab(utilAPI.ConcatByteTab (entete,utilAPI.LG_Bloc( out.length)),out);
		  		
		      	return out;
		  	}
	}
