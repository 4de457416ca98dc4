/*
 * Serialises one indemnite kilometrique into group 1630. The twelve public String fields are
 * filled by the caller. genererGroupe then writes each one as a LG_Bloc of its length followed by
 * its bytes, in declaration order. It places the DebutGroupe(1630) header and a LG_Bloc of the
 * total body length in front. The constructor passes the group number and the positional label
 * table to GrpInfo.
 */
package fr.pelneno.jfse.groupesInformationAPI;

import fr.pelneno.jfse.serveur.decodageAPI.EncodageAPI;

import java.util.Vector;

/*
 * GRP_1630 : le groupe 1630 correspond a une indemnite kilometrique
 * 12 champs, chacun precede de sa longueur
 */

public class GRP_1630 extends GrpInfo {

    /**
     * All fields start as "", so any field not set still produces a length block of 0 and no data
     * bytes. Their declaration order is the serialisation order.
     */
    public String NoPrestationIK = "";
    public String DateDeplacementIK = "";
    public String TypeIK = "";
    public String NombreKilometres = "";
    public String MontantIK = "";
    public String PrixUnitaireIK = "";
    public String BaseRemboursementIK = "";
    public String TauxApplicableIK = "";
    public String MontantRemboursableAMO_IK = "";
    public String MontantTheoriquementRemboursableAMC_IK = "";
    public String QualificatifDepenseIK = "";
    public String MontantMajorationTMAssure = "";
    // libelles des champs, dans l'ordre des attributs
    private String[] fieldsName = {"No presta.  ", "Date execut.", "Code presta.", "Nbre km", "Montant IK",
            "Prix unit.", "Base remb.", "Taux", "Mt remb. AMO", "Mt Theo. AMC", "Qualif. dep.", "Mt Majo. TM"};

    public GRP_1630() {
        // Kept equal by hand to the 1630 given to DebutGroupe in genererGroupe.
        super.numGroupe = 1630;
        super.setFieldName(fieldsName);
    }

    @Override
    public byte[] genererGroupe() {

        // Pairs of entries, one pair per field: the even index is the length block and the odd
        // index is the bytes. NombreKilometres, the fourth field, is at 6 and 7.
        Vector<byte[]> tableauChamp = new Vector<>();
        int taille = 0;
        byte[] out = new byte[0];

        EncodageAPI utilAPI = new EncodageAPI();

        // Debut construction du groupe 1630
        byte[] entete = utilAPI.DebutGroupe(1630);
        tableauChamp.addElement(utilAPI.LG_Bloc(NoPrestationIK.length()));
        tableauChamp.addElement(NoPrestationIK.getBytes());
        tableauChamp.addElement(utilAPI.LG_Bloc(DateDeplacementIK.length()));
        tableauChamp.addElement(DateDeplacementIK.getBytes());
        tableauChamp.addElement(utilAPI.LG_Bloc(TypeIK.length()));
        tableauChamp.addElement(TypeIK.getBytes());
        // For NombreKilometres = "125", this adds LG_Bloc(3) and then the three bytes of "125".
        tableauChamp.addElement(utilAPI.LG_Bloc(NombreKilometres.length()));
        tableauChamp.addElement(NombreKilometres.getBytes());
        tableauChamp.addElement(utilAPI.LG_Bloc(MontantIK.length()));
        tableauChamp.addElement(MontantIK.getBytes());
        tableauChamp.addElement(utilAPI.LG_Bloc(PrixUnitaireIK.length()));
        tableauChamp.addElement(PrixUnitaireIK.getBytes());
        tableauChamp.addElement(utilAPI.LG_Bloc(BaseRemboursementIK.length()));
        tableauChamp.addElement(BaseRemboursementIK.getBytes());
        tableauChamp.addElement(utilAPI.LG_Bloc(TauxApplicableIK.length()));
        tableauChamp.addElement(TauxApplicableIK.getBytes());
        tableauChamp.addElement(utilAPI.LG_Bloc(MontantRemboursableAMO_IK.length()));
        tableauChamp.addElement(MontantRemboursableAMO_IK.getBytes());
        tableauChamp.addElement(utilAPI.LG_Bloc(MontantTheoriquementRemboursableAMC_IK.length()));
        tableauChamp.addElement(MontantTheoriquementRemboursableAMC_IK.getBytes());
        tableauChamp.addElement(utilAPI.LG_Bloc(QualificatifDepenseIK.length()));
        tableauChamp.addElement(QualificatifDepenseIK.getBytes());
        tableauChamp.addElement(utilAPI.LG_Bloc(MontantMajorationTMAssure.length()));
        tableauChamp.addElement(MontantMajorationTMAssure.getBytes());

        // 24 equals twice the twelve fields. A larger bound throws ArrayIndexOutOfBoundsException
        // from elementAt, and a smaller one leaves trailing fields out of the group.
        for (int i = 0; i < 24; i++) {
            out = utilAPI.ConcatByteTab(out, tableauChamp.elementAt(i));
        }
        // The body length is taken from out only after every pair has been joined. Header and
        // length are then put in front of it.
        out = utilAPI.ConcatByteTab(utilAPI.ConcatByteTab(entete, utilAPI.LG_Bloc(out.length)), out);

        return out;
    }
}
