/*
 * Encodes group 3730, which holds only the PMSS value, into a byte frame made of the group header,
 * a body length block and one length-prefixed field.
 */
package fr.pelneno.jfse.groupesInformationAPI;

import fr.pelneno.jfse.serveur.decodageAPI.EncodageAPI;

import java.util.Vector;

/**
 * codage bloc "PMSS Facturation" 
 */
public class GRP_3730 extends GrpInfo {
    
    /** PMSS
     */
    public String PMSS;
    
    public GRP_3730() {
            super();
            numGroupe=3730;
    }
    
    /** Fournit la tramme repr?sentant le groupe sous forme d'un tableau d'octets.
    */
    public byte[] genererGroupe() {
        Vector tableauChamp = new Vector();
        int taille=0;
        byte[] out = new byte[0];
		EncodageAPI utilAPI=new EncodageAPI();
			
		byte[] entete=utilAPI.DebutGroupe(3730);

        // PMSS has no default and must be set before genererGroupe is called. It is measured by
        // its character count.
        tableauChamp.addElement(utilAPI.LG_Bloc(PMSS.length()));
        tableauChamp.addElement(PMSS.getBytes());
    
        for (int i = 0; i < 2; i++)
        {
                out = utilAPI.ConcatByteTab(out,(byte[]) tableauChamp.elementAt(i));
        }
        // The body length block covers both entries, so the header can only be built after the
        // body is complete.
        out = utilAPI.ConcatByteTab(utilAPI.ConcatByteTab(entete, utilAPI.LG_Bloc(out.length)), out);
        return(out);
    }
}
