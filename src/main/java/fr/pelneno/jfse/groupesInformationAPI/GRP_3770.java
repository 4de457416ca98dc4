/*
 * Encodes group 3770, whose only field is a buffer string, into a byte frame made of the group
 * header, a body length block and the length-prefixed buffer.
 */
package fr.pelneno.jfse.groupesInformationAPI;

import fr.pelneno.jfse.serveur.decodageAPI.EncodageAPI;

import java.util.Vector;

/**
 * codage bloc "Recherche Formules Telehib" 
 */
public class GRP_3770 extends GrpInfo {
    
    /** Champs Tampon
     */
    public String Tampon;
    
    
    public GRP_3770() {
        super();
        numGroupe = 3770;
    }
    
    /** Fournit la tramme représentant le groupe sous forme d'un tableau d'octets.
    */
    public byte[] genererGroupe() {
        Vector tableauChamp = new Vector();
        int taille=0;
        byte[] out = new byte[0];
		EncodageAPI utilAPI=new EncodageAPI();
			
		byte[] entete=utilAPI.DebutGroupe(3770);

        // Tampon has no default and must be set before genererGroupe is called.
        tableauChamp.addElement(utilAPI.LG_Bloc(Tampon.length()));
        tableauChamp.addElement(Tampon.getBytes());

        for (int i = 0; i < 2; i++)
        {
                out = utilAPI.ConcatByteTab(out,(byte[]) tableauChamp.elementAt(i));
        }
        // As in the other groups, the body length excludes the header that precedes it.
        out = utilAPI.ConcatByteTab(utilAPI.ConcatByteTab(entete, utilAPI.LG_Bloc(out.length)), out);
        return(out);
    }

}
