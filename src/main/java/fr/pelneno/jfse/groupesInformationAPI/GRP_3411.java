/*
 * Encodes NoPrestation and PrixUnitaire as group 3411, each as a length block and its bytes,
 * behind a header and a payload-length block.
 */
package fr.pelneno.jfse.groupesInformationAPI;

import fr.pelneno.jfse.serveur.decodageAPI.EncodageAPI;

import java.util.Vector;

public class GRP_3411 extends GrpInfo {

		 public String NoPrestation;
		 public String PrixUnitaire;
		
		  public GRP_3411() {numGroupe=3411;}
		  public byte[] genererGroupe()
		  	{
		  	
		      	Vector tableauChamp = new Vector();
		      	int taille=0;
		      	byte []out=new byte[0];
		  		byte []entete;
				EncodageAPI utilAPI=new EncodageAPI();
		  		 // The literal must equal the numGroupe set in the constructor.
		  		 entete= utilAPI.DebutGroupe(3411);
		  		
		  		tableauChamp.addElement(utilAPI.LG_Bloc(this.NoPrestation.length()));
		  		tableauChamp.addElement( this.NoPrestation.getBytes());
		  		
		  		// PrixUnitaire is written as text exactly as stored, with no numeric formatting
		  		// here.
		  		tableauChamp.addElement(utilAPI.LG_Bloc(this.PrixUnitaire.length()));
		  		tableauChamp.addElement( this.PrixUnitaire.getBytes());
		  		
				// Four entries for two fields.
				for(int i=0;i<4;i++)
		  		{
		    		
		    		out=utilAPI.ConcatByteTab(out,(byte[])tableauChamp.elementAt(i)) ;
		  		}
		  		out=utilAPI.ConcatByteTab(utilAPI.ConcatByteTab (entete,utilAPI.LG_Bloc( out.length)),out);
		  		
		      	return out;
		  	}
	}
