package fr.pelneno.jfse.groupesInformationAPI;

import fr.pelneno.jfse.serveur.decodageAPI.EncodageAPI;

import java.util.Vector;

/**
 * codage bloc "Montant de participation de l'assure (Facture Moyenne Reference)" 
 */
public class GRP_3731 extends GrpInfo
{
    
    /** Montant de paticipation de l'assuré
     */
    public String MontantParticipationAssure;
    
    
    public GRP_3731() {
        super();
        numGroupe = 3731;
    }
    
    /** Fournit la tramme repr?sentant le groupe sous forme d'un tableau d'octets.
    */
    public byte[] genererGroupe() {
        Vector tableauChamp = new Vector();
        int taille=0;
        byte[] out = new byte[0];
		EncodageAPI utilAPI=new EncodageAPI();
			
		byte[] entete=utilAPI.DebutGroupe(3731);

        // MontantParticipationAssure has no default and must be set. Its prefix is a character
        // count, which matches the written bytes only for single-byte characters.
        tableauChamp.addElement(utilAPI.LG_Bloc(MontantParticipationAssure.length()));
        tableauChamp.addElement(MontantParticipationAssure.getBytes());

        // One field gives two entries.
        for (int i = 0; i < 2; i++)
        {
                out = utilAPI.ConcatByteTab(out,(byte[]) tableauChamp.elementAt(i));
        }
        out = utilAPI.ConcatByteTab(utilAPI.ConcatByteTab(entete, utilAPI.LG_Bloc(out.length)), out);
        return(out);
    }
}
