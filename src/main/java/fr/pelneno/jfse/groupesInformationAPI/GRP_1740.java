/*
 * Serialises a medicament delivery line into group 1740. The caller fills fifteen public String
 * fields, from the attached prestation number to the particular condition. genererGroupe writes
 * each field as a LG_Bloc of its length followed by its bytes, in declaration order. It then
 * prefixes the DebutGroupe(1740) header and a LG_Bloc of the body length. The constructor
 * registers the group number and the positional labels with GrpInfo.
 */
package fr.pelneno.jfse.groupesInformationAPI;

import fr.pelneno.jfse.serveur.decodageAPI.EncodageAPI;

import java.util.Vector;

public class GRP_1740 extends GrpInfo {

    /**
     * No field has an initial value. All fifteen must be assigned before genererGroupe, because
     * calling .length() on a null field throws NullPointerException.
     */
    public String NoPrestationRattachement;
    public String TypeCodeCip;
    public String CodeCip;
    public String PrixUnitaire;
    public String Quantite;
    public String IndicateurDelivrance;
    public String IndicateurSubstitution;
    public String TopDeconditionnement;
    public String QuantiteUnitesDeconditionnement;
    public String PrixUnitaireUniteDeconditionnement;
    public String NombreConditionnement;
    public String ModePrescription;
    public String TypeCodeCipPrescrit;
    public String CodeCipPrescrit;
    public String ConditionParticuliere;
    // libelles des champs, dans l'ordre des attributs
    private String[] fieldsName = {"No presta.  ", "Type code   ", "Code CIP    ", "Prix unit.  ",
            "Quantité    ", "Indicateur  ", "Indic. subst", "Décondition.", "Qté décond. ", "PU  décond. ",
            "Nb  condit. ", "Mode prescrp", "Type code p.", "Code CIP p. ", "Cond. PEC   "};

    public GRP_1740() {
        // Kept in step by hand with the 1740 passed to DebutGroupe.
        super.numGroupe = 1740;
        // fieldsName has fifteen entries matched to the fields by position, so the two lists must
        // be reordered together.
        super.setFieldName(fieldsName);
    }

    @Override
    public byte[] genererGroupe() {

        // Entry 2k holds the length block of field k and 2k+1 its bytes. CodeCip, the third field,
        // is at 4 and 5, and ConditionParticuliere at 28 and 29.
        Vector<byte[]> tableauChamp = new Vector<>();
        int taille = 0;
        byte[] out = new byte[0];

        EncodageAPI utilAPI = new EncodageAPI();

        // Debut construction du groupe 1740
        byte[] entete = utilAPI.DebutGroupe(1740);
        tableauChamp.addElement(utilAPI.LG_Bloc(NoPrestationRattachement.length()));
        tableauChamp.addElement(NoPrestationRattachement.getBytes());
        tableauChamp.addElement(utilAPI.LG_Bloc(TypeCodeCip.length()));
        tableauChamp.addElement(TypeCodeCip.getBytes());
        // With CodeCip = "3400930000000", this adds LG_Bloc(13) and then those thirteen bytes.
        tableauChamp.addElement(utilAPI.LG_Bloc(CodeCip.length()));
        tableauChamp.addElement(CodeCip.getBytes());
        tableauChamp.addElement(utilAPI.LG_Bloc(PrixUnitaire.length()));
        tableauChamp.addElement(PrixUnitaire.getBytes());
        tableauChamp.addElement(utilAPI.LG_Bloc(Quantite.length()));
        tableauChamp.addElement(Quantite.getBytes());
        tableauChamp.addElement(utilAPI.LG_Bloc(IndicateurDelivrance.length()));
        tableauChamp.addElement(IndicateurDelivrance.getBytes());
        tableauChamp.addElement(utilAPI.LG_Bloc(IndicateurSubstitution.length()));
        tableauChamp.addElement(IndicateurSubstitution.getBytes());
        // An empty value still yields a pair, LG_Bloc(0) and an empty array, so later fields keep
        // their positions.
        tableauChamp.addElement(utilAPI.LG_Bloc(TopDeconditionnement.length()));
        tableauChamp.addElement(TopDeconditionnement.getBytes());
        tableauChamp.addElement(utilAPI.LG_Bloc(QuantiteUnitesDeconditionnement.length()));
        tableauChamp.addElement(QuantiteUnitesDeconditionnement.getBytes());
        tableauChamp.addElement(utilAPI.LG_Bloc(PrixUnitaireUniteDeconditionnement.length()));
        tableauChamp.addElement(PrixUnitaireUniteDeconditionnement.getBytes());
        tableauChamp.addElement(utilAPI.LG_Bloc(NombreConditionnement.length()));
        tableauChamp.addElement(NombreConditionnement.getBytes());
        tableauChamp.addElement(utilAPI.LG_Bloc(ModePrescription.length()));
        tableauChamp.addElement(ModePrescription.getBytes());
        tableauChamp.addElement(utilAPI.LG_Bloc(TypeCodeCipPrescrit.length()));
        tableauChamp.addElement(TypeCodeCipPrescrit.getBytes());
        tableauChamp.addElement(utilAPI.LG_Bloc(CodeCipPrescrit.length()));
        tableauChamp.addElement(CodeCipPrescrit.getBytes());
        tableauChamp.addElement(utilAPI.LG_Bloc(ConditionParticuliere.length()));
        tableauChamp.addElement(ConditionParticuliere.getBytes());

        // 30 is twice the fifteen fields. A higher bound throws ArrayIndexOutOfBoundsException
        // from elementAt, and a lower one drops the trailing fields from the group.
        for (int i = 0; i < 30; i++) {
            out = utilAPI.ConcatByteTab(out, tableauChamp.elementAt(i));
        }
        // The body length is read from out only after all pairs have been joined. Header and
        // length are then placed in front of the body, in that order.
        out = utilAPI.ConcatByteTab(utilAPI.ConcatByteTab(entete, utilAPI.LG_Bloc(out.length)), out);

        return out;
    }
}
