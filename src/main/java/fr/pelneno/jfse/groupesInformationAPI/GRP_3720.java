/*
 * Encodes group 3720, a formula number followed by numbered parameter/value pairs, into a byte
 * frame. genererGroupe lists each field as a LG_Bloc length block and then its bytes, concatenates
 * them, and prefixes the group header and the body length. No field has a default, so each must be
 * set before the call.
 */
package fr.pelneno.jfse.groupesInformationAPI;

import fr.pelneno.jfse.serveur.decodageAPI.EncodageAPI;

import java.util.Vector;

/**
 * codage bloc "Definition Parametres/valeurs (Facture Moyenne Reference)" 
 */
public class GRP_3720 extends GrpInfo {
  
    /** N? formule
     */
    public String NoFormule;
    
    /** Nombre de param?tres
     */
    public String NombreParametres;
    
    /** N? param?tre
     */
    public String[] NoParametres;
    
    /** Valeur Param?tre
     */
    public String[] ValeurParametres;
    
    
    public GRP_3720() {
            super();
            numGroupe=3720;
    }
    
    /** Fournit la tramme repr?sentant le groupe sous forme d'un tableau d'octets.
    */
    public byte[] genererGroupe() {
        Vector tableauChamp = new Vector();
        int taille=0;
        byte[] out = new byte[0];
		EncodageAPI utilAPI=new EncodageAPI();
			
		byte[] entete=utilAPI.DebutGroupe(3720);

        tableauChamp.addElement(utilAPI.LG_Bloc(NoFormule.length()));
        tableauChamp.addElement(NoFormule.getBytes());
        
        tableauChamp.addElement(utilAPI.LG_Bloc(NombreParametres.length()));
        tableauChamp.addElement(NombreParametres.getBytes());
         
        // NombreParametres must parse as an integer, and both arrays must hold at least that many
        // entries. Each parameter adds four entries.
        for (int i = 0; i < (new Integer(NombreParametres)).intValue(); i++)
        {
            tableauChamp.addElement(utilAPI.LG_Bloc(NoParametres[i].length()));
            tableauChamp.addElement(NoParametres[i].getBytes());

            tableauChamp.addElement(utilAPI.LG_Bloc(ValeurParametres[i].length()));
            tableauChamp.addElement(ValeurParametres[i].getBytes());

        }
        // The two fixed fields give 4 entries, so 3 parameters give 3*4+4 = 16, which is every
        // entry added above.
        for (int i = 0; i < (new Integer(NombreParametres)).intValue()*4 + 4; i++)
        {
                out = utilAPI.ConcatByteTab(out,(byte[]) tableauChamp.elementAt(i));
        }
        out = utilAPI.ConcatByteTab(utilAPI.ConcatByteTab(entete, utilAPI.LG_Bloc(out.length)), out);
        return(out);
    }
    

}
