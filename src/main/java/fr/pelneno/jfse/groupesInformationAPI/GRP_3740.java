/*
 * Encodes group 3740 into a byte frame. The group holds two conventional rates and seven amounts.
 * genererGroupe appends each of the nine fields as a LG_Bloc length block followed by its bytes,
 * in a fixed order, then concatenates them and prefixes the group header and the body length. No
 * field has a default, so every field must be set before the call.
 */
package fr.pelneno.jfse.groupesInformationAPI;

import fr.pelneno.jfse.serveur.decodageAPI.EncodageAPI;

import java.util.Vector;

/**
 * codage bloc "Tau et montants de calcul (Facture Moyenne Reference)" 
 */
public class GRP_3740 extends GrpInfo
{
    
    /** Taux conventionnel D&A
     */
    public String TauxConventionnel_DA;
    
    /** Taux Conventionnel D&M
     */
    public String TauxConventionnel_DM;
    
    /** Montant CS en métropole
     */
    public String MontantCS_enMetropole;
    
    /** Montant MPC en métropole
     */
    public String MontantMPC_enMetropole;
    
    /** Montant MCS en métropole
     */
    public String MontantMCS_enMetropole;

    /** Montant MCC en métropole
     */
    public String MontantMCC_enMetropole;
    
    /** Montant MPC hors métroopole
     */
    public String MontantMPC_horsMetropole;
    
    /** Montant MCC hors metropole
     */
    public String MontantMCC_horsMetropole;
    
    /** Montant MCS hors metropole
     */
    public String MontantMCS_horsMetropole;
    
   
    public GRP_3740() {
        super();
        numGroupe = 3740;
    }
    
    /** Fournit la tramme repr?sentant le groupe sous forme d'un tableau d'octets.
    */
    public byte[] genererGroupe() {
        Vector tableauChamp = new Vector();
        int taille=0;
        byte[] out = new byte[0];
		EncodageAPI utilAPI=new EncodageAPI();
			
		byte[] entete=utilAPI.DebutGroupe(3740);

        // The order of entries in the vector is the order written to the frame. Moving one of
        // these pairs changes what a reader decodes.
        tableauChamp.addElement(utilAPI.LG_Bloc(TauxConventionnel_DA.length()));
        tableauChamp.addElement(TauxConventionnel_DA.getBytes());
        
        tableauChamp.addElement(utilAPI.LG_Bloc(TauxConventionnel_DM.length()));
        tableauChamp.addElement(TauxConventionnel_DM.getBytes());
            
        tableauChamp.addElement(utilAPI.LG_Bloc(MontantCS_enMetropole.length()));
        tableauChamp.addElement(MontantCS_enMetropole.getBytes());
            
        tableauChamp.addElement(utilAPI.LG_Bloc(MontantMPC_enMetropole.length()));
        tableauChamp.addElement(MontantMPC_enMetropole.getBytes());
            
        tableauChamp.addElement(utilAPI.LG_Bloc(MontantMCS_enMetropole.length()));
        tableauChamp.addElement(MontantMCS_enMetropole.getBytes());
        
        tableauChamp.addElement(utilAPI.LG_Bloc(MontantMCC_enMetropole.length()));
        tableauChamp.addElement(MontantMCC_enMetropole.getBytes());
        
        // The out-of-metropole amounts follow in MPC, MCC, MCS order, not the MPC, MCS, MCC order
        // used for the metropole amounts. Keep that order as written.
        tableauChamp.addElement(utilAPI.LG_Bloc(MontantMPC_horsMetropole.length()));
        tableauChamp.addElement(MontantMPC_horsMetropole.getBytes());
        
        tableauChamp.addElement(utilAPI.LG_Bloc(MontantMCC_horsMetropole.length()));
        tableauChamp.addElement(MontantMCC_horsMetropole.getBytes());
        
        tableauChamp.addElement(utilAPI.LG_Bloc(MontantMCS_horsMetropole.length()));
        tableauChamp.addElement(MontantMCS_horsMetropole.getBytes());
            
            
        // 18 is nine fields times two entries each. Adding a field means raising this bound as
        // well, or the new entries are left out of the frame.
        for (int i = 0; i < 18; i++)
        {
                out = utilAPI.ConcatByteTab(out,(byte[]) tableauChamp.elementAt(i));
        }
        // The length block passed here covers only the body, not the header placed before it.
        out = utilAPI.ConcatByteTab(utilAPI.ConcatByteTab(entete, utilAPI.LG_Bloc(out.length)), out);
        return(out);
    }
   
}
