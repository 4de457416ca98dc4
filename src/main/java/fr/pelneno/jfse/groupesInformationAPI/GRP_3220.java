/*
 * Encodes three string fields as group 3220 in the order CodeSpecialiteExecutant, CodeActe,
 * CodeActivite; the order of the addElement calls fixes the output order.
 */
package fr.pelneno.jfse.groupesInformationAPI;

import fr.pelneno.jfse.serveur.decodageAPI.EncodageAPI;

import java.util.Vector;

public class GRP_3220 extends GrpInfo {

		 public String CodeSpecialiteExecutant;
		 public String CodeActe;
		 public String CodeActivite;
		
		  public GRP_3220() {numGroupe=3220;}
		  
		  public byte[] genererGroupe()
		  	{
		  	
		      	Vector tableauChamp = new Vector();
		      	int taille=0;
		      	byte []out=new byte[0];
		  		byte []entete;
				EncodageAPI utilAPI=new EncodageAPI();
		  		 entete= utilAPI.DebutGroupe(3220);
		  		
		  		tableauChamp.addElement(utilAPI.LG_Bloc(this.CodeSpecialiteExecutant.length()));
		  		tableauChamp.addElement( this.CodeSpecialiteExecutant.getBytes());
		  		
		  		tableauChamp.addElement(utilAPI.LG_Bloc(this.CodeActe.length()));
		  		tableauChamp.addElement( this.CodeActe.getBytes());
		  		
		  		tableauChamp.addElement(utilAPI.LG_Bloc(this.CodeActivite.length()));
		  		tableauChamp.addElement( this.CodeActivite.getBytes());
		  		
				// There are six entries, two per field; adding a field means raising this bound by
				// two, or the new entries are left out of the output.
				for(int i=0;i<6;i++)
		  		{
		    		
		    		out=utilAPI.ConcatByteTab(out,(byte[])tableauChamp.elementAt(i)) ;
		  		}
		  		// For example, fields of 2, 4 and 1 characters give three length blocks plus 7
		  		// data bytes, and that total is what the outer LG_Bloc receives.
		  		out=utilAPI.ConcatByteTab(utilAPI.ConcatByteTab (entete,utilAPI.LG_Bloc( out.length)),out);
		  		
		      	return out;
		  	}
	}
