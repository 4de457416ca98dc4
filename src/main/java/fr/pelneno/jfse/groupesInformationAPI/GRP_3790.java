package fr.pelneno.jfse.groupesInformationAPI;

import fr.pelneno.jfse.serveur.decodageAPI.EncodageAPI;

import java.util.Vector;

/**
 * codage bloc "Montant Code Routage 08 (Facture Moyenne Reference)" 
 */
public class GRP_3790 extends GrpInfo
{
    
    /** Nombre de champs
     */
    public String NombreChamps;

    /**T,A et M code routage 08
     */
    public String[] Top_A_M_Champ;
    
    
    public GRP_3790() {
        super();
        numGroupe = 3790;
    }
    
    /** Fournit la tramme repr?sentant le groupe sous forme d'un tableau d'octets.
    */
    public byte[] genererGroupe() {
        Vector tableauChamp = new Vector();
        int taille=0;
        byte[] out = new byte[0];
		EncodageAPI utilAPI=new EncodageAPI();
			
		byte[] entete=utilAPI.DebutGroupe(3790);

        tableauChamp.addElement(utilAPI.LG_Bloc(NombreChamps.length()));
        tableauChamp.addElement(NombreChamps.getBytes());

        // NombreChamps must parse as an integer, and Top_A_M_Champ needs at least that many
        // entries.
        for (int i = 0; i < (new Integer(NombreChamps)).intValue(); i++)
        {
            tableauChamp.addElement(utilAPI.LG_Bloc(Top_A_M_Champ[i].length()));
            tableauChamp.addElement(Top_A_M_Champ[i].getBytes());
        }

        

        // One fixed field gives 2 entries, and each champ adds 2. For example, "4" copies 4*2+2 =
        // 10 entries.
        for (int i = 0; i < (new Integer(NombreChamps)).intValue()*2 + 2; i++)
        {
                out = utilAPI.ConcatByteTab(out,(byte[]) tableauChamp.elementAt(i));
        }
        out = utilAPI.ConcatByteTab(utilAPI.ConcatByteTab(entete, utilAPI.LG_Bloc(out.length)), out);
        return(out);
    }
}
