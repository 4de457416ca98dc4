/*
 * Encodes group 3760, a stored calculation, into a byte frame. It holds five fixed fields followed
 * by one block per parameter with its number, label, type and default value. genererGroupe builds
 * a list of length blocks and byte arrays, concatenates them, and prefixes the group header and
 * the body length. The four parameter arrays are indexed in parallel, so entry i of each array
 * describes the same parameter.
 */
package fr.pelneno.jfse.groupesInformationAPI;

import fr.pelneno.jfse.serveur.decodageAPI.EncodageAPI;

import java.util.Vector;

/**
  * codage bloc "Memorisation d'un calcul Telehib" 
  */
public class GRP_3760 extends GrpInfo {
    
    /** N° de prestation de rattachement
     */
    public String NoPrestationRattachement;
    
    /** N° de formule
     */
    public String NoFormule;
    
    /** Libellé
     */
    public String Libelle;
    
    /** Calcul théorique
     */
    public String CalculTheorique;
    
    /** Nb de paramètres
     */
    public String NombreParametres;
    
    /**No paramètres 
     */
    public String[] NoParametres;
    
    /** Libellé du paramètre
     */
    public String[] LibelleParametres;
    
    /** Type paramètres
     */
    public String[] TypeParametres;
    
    /** Valeurs par défaut
     */
    public String[] ValeurParDefaut;
    
    
    public GRP_3760() {
        super();
        numGroupe = 3760;
    }
    
    /** Fournit la tramme représentant le groupe sous forme d'un tableau d'octets.
    */
    public byte[] genererGroupe() {
        Vector tableauChamp = new Vector();
        int taille=0;
        byte[] out = new byte[0];
		EncodageAPI utilAPI=new EncodageAPI();
			
		byte[] entete=utilAPI.DebutGroupe(3760);

        tableauChamp.addElement(utilAPI.LG_Bloc(NoPrestationRattachement.length()));
        tableauChamp.addElement(NoPrestationRattachement.getBytes());
        
        tableauChamp.addElement(utilAPI.LG_Bloc(NoFormule.length()));
        tableauChamp.addElement(NoFormule.getBytes());
        
        tableauChamp.addElement(utilAPI.LG_Bloc(Libelle.getBytes().length));
        tableauChamp.addElement(Libelle.getBytes());
            
        tableauChamp.addElement(utilAPI.LG_Bloc(CalculTheorique.length()));
        tableauChamp.addElement(CalculTheorique.getBytes());
        
        tableauChamp.addElement(utilAPI.LG_Bloc(NombreParametres.length()));
        tableauChamp.addElement(NombreParametres.getBytes());

        // NombreParametres must parse as an integer, and each of the four arrays needs at least
        // that many entries. Otherwise an exception ends the call.
        for (int i = 0; i < (new Integer(NombreParametres)).intValue(); i++)
        {
            tableauChamp.addElement(utilAPI.LG_Bloc(NoParametres[i].length()));
            tableauChamp.addElement(NoParametres[i].getBytes());

            // Only the labels, the fixed one and the one for each parameter, are measured with
            // getBytes(). Every other field passes its character count.
            tableauChamp.addElement(utilAPI.LG_Bloc(LibelleParametres[i].getBytes().length));
            tableauChamp.addElement(LibelleParametres[i].getBytes());
            

            tableauChamp.addElement(utilAPI.LG_Bloc(TypeParametres[i].length()));
            tableauChamp.addElement(TypeParametres[i].getBytes());

            tableauChamp.addElement(utilAPI.LG_Bloc(ValeurParDefaut[i].length()));
            tableauChamp.addElement(ValeurParDefaut[i].getBytes());

        }
        // The five fixed fields make 10 entries and each parameter adds 8, so 2 parameters read
        // 2*8+10 = 26 entries, which is everything added above.
        for (int i = 0; i < (new Integer(NombreParametres)).intValue()*8 + 10; i++)
        {
            out = utilAPI.ConcatByteTab(out,(byte[]) tableauChamp.elementAt(i));
        }
        // The final layout is the header, then the length block of the body, then the body.
        out = utilAPI.ConcatByteTab(utilAPI.ConcatByteTab(entete, utilAPI.LG_Bloc(out.length)), out);
        return(out);
    }
    

}
