/*
 * Builds the byte form of group 3118 from a value and a label. Each is written as an LG_Bloc
 * prefix, then its bytes. They follow the DebutGroupe(3118) bytes and an LG_Bloc of the body
 * length.
 */
package fr.pelneno.jfse.groupesInformationAPI;

import fr.pelneno.jfse.serveur.decodageAPI.EncodageAPI;

import java.util.Vector;

/**
 * Groupe 3118 : Valeur et libelle
 */
public class GRP_3118 extends GrpInfo
{
	public String Valeur  ;
	public String Libelle;  
	

    

	public GRP_3118()
	{
    	numGroupe = 3118;
	}


	//--- METHODE DE GENERATION DU GROUPE 3118 ---//
	@Override
	public byte[] genererGroupe()
	{
        Vector tableauChamp = new Vector();
        int  taille = 0;
        byte[] out = new byte[0];
        EncodageAPI utilAPI = new EncodageAPI();     
       
    	byte[] entete = utilAPI.DebutGroupe(3118);
    	
    	
    	
    	tableauChamp.addElement(utilAPI.LG_Bloc(Valeur.length()));
    	tableauChamp.addElement(Valeur.getBytes());    	
    	
    	
    	// The label's prefix counts the bytes getBytes() yields in the platform default charset,
    	// not characters. It therefore matches the bytes written next even when the label holds
    	// multibyte characters.
    	tableauChamp.addElement(utilAPI.LG_Bloc(Libelle.getBytes().length));
    	tableauChamp.addElement(Libelle.getBytes());


    	    	
        // Four elements, two per field.
        for(int i=0;i<4;i++){
           out = utilAPI.ConcatByteTab(out,(byte[])tableauChamp.elementAt(i));
        }//fin for       
        
    	out = utilAPI.ConcatByteTab(utilAPI.ConcatByteTab(entete,utilAPI.LG_Bloc(out.length)),out);    	
    	return out;
	}
}
