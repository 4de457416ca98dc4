package fr.pelneno.jfse.groupesInformationAPI;

import fr.pelneno.jfse.serveur.decodageAPI.EncodageAPI;

import java.util.Vector;

/**
 * codage bloc "Participation (%Tarif Route) de la m?decine de Ville". 
 */
public class GRP_3715 extends GrpInfo {
    
    /** N? de Prestation de rattachement
     */
    public String NoPrestationRattachement;
    
    /** Libell? formule
     */
    public String LibelleFormule;
    
    
    public GRP_3715() {
            super();
            numGroupe=3715;
    }
    
    /** Fournit la tramme repr?sentant le groupe sous forme d'un tableau d'octets.
    */
    public byte[] genererGroupe() {
        Vector tableauChamp = new Vector();
        int taille=0;
        byte[] out = new byte[0];
		EncodageAPI utilAPI=new EncodageAPI();
			
		byte[] entete=utilAPI.DebutGroupe(3715);

        // Both fields have no default and must be set first. The first prefix is a character
        // count. The label's prefix is a byte count, so accented text is measured in encoded
        // bytes.
        tableauChamp.addElement(utilAPI.LG_Bloc(NoPrestationRattachement.length()));
        tableauChamp.addElement(NoPrestationRattachement.getBytes());
        tableauChamp.addElement(utilAPI.LG_Bloc(LibelleFormule.getBytes().length));
        tableauChamp.addElement(LibelleFormule.getBytes());
    
        // Two fields with two entries each make 4.
        for (int i = 0; i < 4; i++)
        {
                out = utilAPI.ConcatByteTab(out,(byte[]) tableauChamp.elementAt(i));
        }
        out = utilAPI.ConcatByteTab(utilAPI.ConcatByteTab(entete, utilAPI.LG_Bloc(out.length)), out);
        return(out);
    }    
}
