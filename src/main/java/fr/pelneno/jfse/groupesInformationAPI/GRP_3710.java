/*
 * Encodes group 3710 into a byte frame. Each field becomes a length block from EncodageAPI.LG_Bloc
 * followed by the field's bytes, and the assembled body is then prefixed by the group header and a
 * length block for the whole body. Callers fill the public fields before calling genererGroupe,
 * and the two parameter arrays are read in step with NombreParametres.
 */
package fr.pelneno.jfse.groupesInformationAPI;

import fr.pelneno.jfse.serveur.decodageAPI.EncodageAPI;

import java.util.Vector;

/** codage Facture Moyenne Reference
 */
public class GRP_3710 extends GrpInfo {

    /** N° de Prestation de rattachement
     */
    public String NoPrestationRattachement = "";

    /** N° de formule
     */
    public String NoFormule = "";

    /** Nombre de paramètres
     */
    public String NombreParametres = "0";

    /** No paramètres
     */
    public String[] NoParametres;

    /** Valeur Paramètres
     */
    public String[] ValeurParametres;
    
    public GRP_3710() {
            super();
            // numGroupe identifies the group to GrpInfo, whose base genererGroupe only logs it in
            // a warning and returns an empty array; this class overrides that method.
            numGroupe=3710;

    }
    
    /** Fournit la tramme représentant le groupe sous forme d'un tableau d'octets.
    */
    public byte[] genererGroupe() {
        Vector tableauChamp = new Vector();
        int taille=0;
        byte[] out = new byte[0];
		EncodageAPI utilAPI=new EncodageAPI();
			
		byte[] entete=utilAPI.DebutGroupe(3710);
        tableauChamp.addElement(utilAPI.LG_Bloc(NoPrestationRattachement.length()));
        tableauChamp.addElement(NoPrestationRattachement.getBytes());
        tableauChamp.addElement(utilAPI.LG_Bloc(NoFormule.length()));
        tableauChamp.addElement(NoFormule.getBytes());
        tableauChamp.addElement(utilAPI.LG_Bloc(NombreParametres.length()));
        tableauChamp.addElement(NombreParametres.getBytes());
        // NombreParametres is parsed on each pass, so a non-numeric value throws
        // NumberFormatException, and both arrays need at least that many entries. With the default
        // "0" this loop is skipped and the arrays may stay null.
        for (int i = 0; i < (new Integer(NombreParametres)).intValue(); i++)
        {
            tableauChamp.addElement(utilAPI.LG_Bloc(NoParametres[i].length()));
            tableauChamp.addElement(NoParametres[i].getBytes());

            tableauChamp.addElement(utilAPI.LG_Bloc(ValeurParametres[i].length()));
            tableauChamp.addElement(ValeurParametres[i].getBytes());

        }
        // The bound matches the entries just added: 6 for the three fixed fields plus 4 per
        // parameter, so 2 parameters read 14 entries.
        for (int i = 0; i < (new Integer(NombreParametres)).intValue()*4 + 6; i++)
        {
                out = utilAPI.ConcatByteTab(out,(byte[]) tableauChamp.elementAt(i));
        }
		// The header is built last, once the body is complete, so the length block covers only the
		// body.
		out = utilAPI.ConcatByteTab(utilAPI.ConcatByteTab(entete, utilAPI.LG_Bloc(out.length)), out);
        return(out);
    }

}
