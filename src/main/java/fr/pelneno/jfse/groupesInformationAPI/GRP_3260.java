/*
 * Encodes CodeActe and CodeForfaitCMU as group 3260, each as a length block then its bytes,
 * wrapped in a header and a payload-length block.
 */
package fr.pelneno.jfse.groupesInformationAPI;

import fr.pelneno.jfse.serveur.decodageAPI.EncodageAPI;

import java.util.Vector;

public class GRP_3260 extends GrpInfo {
	 public String CodeActe;
    public String CodeForfaitCMU;

    public GRP_3260() {
    numGroupe=3260; }
	public byte[] genererGroupe()
  	{
  	
      	Vector tableauChamp = new Vector();
      	
      	@SuppressWarnings("unused")
		int taille=0;
      	byte []out=new byte[0];
  		byte []entete;
		EncodageAPI utilAPI=new EncodageAPI();
  		 entete= utilAPI.DebutGroupe(3260);
  		
  		tableauChamp.addElement(utilAPI.LG_Bloc(this. CodeActe.length()));
  		tableauChamp.addElement( this. CodeActe.getBytes());
  		
  		// An empty CodeForfaitCMU still yields LG_Bloc(0) and an empty array, so the field keeps
  		// its slot in the output.
  		tableauChamp.addElement(utilAPI.LG_Bloc(this. CodeForfaitCMU.length()));
  		tableauChamp.addElement( this. CodeForfaitCMU.getBytes());
  		
  		
		for(int i=0;i<4;i++)
  		{
    		
    		out=utilAPI.ConcatByteTab(out,(byte[])tableauChamp.elementAt(i)) ;
  		}
  		// The outer length excludes the header.
  		out=utilAPI.ConcatByteTab(utilAPI.ConcatByteTab (entete,utilAPI.LG_Bloc( out.length)),out);
  		
      	return out;
  	}
}
