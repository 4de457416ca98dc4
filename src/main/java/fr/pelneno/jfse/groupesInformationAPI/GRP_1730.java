/*
 * Serialises an LPP line into group 1730. The caller assigns the eleven public String fields.
 * genererGroupe then writes each one as a LG_Bloc of its length followed by its bytes, in
 * declaration order. It prefixes the DebutGroupe(1730) header and a LG_Bloc of the body length.
 * The constructor gives GrpInfo the group number and the label table, whose entries line up with
 * the fields by position.
 */
package fr.pelneno.jfse.groupesInformationAPI;

import fr.pelneno.jfse.serveur.decodageAPI.EncodageAPI;

import java.util.Vector;

public class GRP_1730 extends GrpInfo {

    /**
     * These fields have no initial value. Every one of them must be assigned before genererGroupe,
     * since .length() on a null field throws NullPointerException.
     */
    public String NoPrestationRattachement;
    public String CodeLPP;
    public String TypePrestation;
    public String NoSiretFabricant;
    public String DateDebutLocationOuDelivrance;
    public String DateFinLocationOuService;
    public String TarifLPP;
    public String NombreUnites;
    public String PU_PublicPrestationLPP;
    public String MontantTotalLPP;
    public String MontantTotalLPP_ApresRemise;
    // libelles des champs, dans l'ordre des attributs
    private String[] fieldsName = {"No presta.  ", "Code LPP    ", "Type presta.", "No SIRET    ",
            "Date debut  ", "Date fin    ", "Tarif ref.  ", "Nb. Unités  ", "PU public   ", "Mt tot. LPP ",
            "Mt tot. fact"};

    public GRP_1730() {
        // Must stay equal to the 1730 handed to DebutGroupe below.
        super.numGroupe = 1730;
        super.setFieldName(fieldsName);
    }

    @Override
    public byte[] genererGroupe() {

        // Holds 22 entries: the even index 2k is the length block of field k and 2k+1 is its
        // bytes. MontantTotalLPP_ApresRemise, the last field, is at 20 and 21.
        Vector<byte[]> tableauChamp = new Vector<>();
        int taille = 0;
        byte[] out = new byte[0];

        EncodageAPI utilAPI = new EncodageAPI();

        // Debut construction du groupe 1730
        byte[] entete = utilAPI.DebutGroupe(1730);
        // An empty string gives LG_Bloc(0) and no bytes, so the field keeps its position in the
        // group.
        tableauChamp.addElement(utilAPI.LG_Bloc(NoPrestationRattachement.length()));
        tableauChamp.addElement(NoPrestationRattachement.getBytes());
        tableauChamp.addElement(utilAPI.LG_Bloc(CodeLPP.length()));
        tableauChamp.addElement(CodeLPP.getBytes());
        tableauChamp.addElement(utilAPI.LG_Bloc(TypePrestation.length()));
        tableauChamp.addElement(TypePrestation.getBytes());
        tableauChamp.addElement(utilAPI.LG_Bloc(NoSiretFabricant.length()));
        tableauChamp.addElement(NoSiretFabricant.getBytes());
        // For a date "20240101", this adds LG_Bloc(8) and then eight bytes.
        tableauChamp.addElement(utilAPI.LG_Bloc(DateDebutLocationOuDelivrance.length()));
        tableauChamp.addElement(DateDebutLocationOuDelivrance.getBytes());
        tableauChamp.addElement(utilAPI.LG_Bloc(DateFinLocationOuService.length()));
        tableauChamp.addElement(DateFinLocationOuService.getBytes());
        tableauChamp.addElement(utilAPI.LG_Bloc(TarifLPP.length()));
        tableauChamp.addElement(TarifLPP.getBytes());
        tableauChamp.addElement(utilAPI.LG_Bloc(NombreUnites.length()));
        tableauChamp.addElement(NombreUnites.getBytes());
        tableauChamp.addElement(utilAPI.LG_Bloc(PU_PublicPrestationLPP.length()));
        tableauChamp.addElement(PU_PublicPrestationLPP.getBytes());
        tableauChamp.addElement(utilAPI.LG_Bloc(MontantTotalLPP.length()));
        tableauChamp.addElement(MontantTotalLPP.getBytes());
        tableauChamp.addElement(utilAPI.LG_Bloc(MontantTotalLPP_ApresRemise.length()));
        tableauChamp.addElement(MontantTotalLPP_ApresRemise.getBytes());

        // The bound 22 is twice the eleven fields. Raising the field count without it drops
        // trailing fields, while a bound above the vector size makes elementAt throw
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < 22; i++) {
            out = utilAPI.ConcatByteTab(out, tableauChamp.elementAt(i));
        }
        // The length block counts the body only, not the header. It is built from out after the
        // loop and placed between the header and the body.
        out = utilAPI.ConcatByteTab(utilAPI.ConcatByteTab(entete, utilAPI.LG_Bloc(out.length)), out);

        return out;
    }
}
