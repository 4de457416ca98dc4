/*
 * Maps card, card-holder, profession and module codes to French labels, and classifies a
 * smart-card terminal as NFC-capable or not. The classification lazily loads reader-name lists
 * from a JSON file into a static field shared by readNFCList and getNfcCompatibility. When no list
 * is loaded, it falls back to the defaults built into NFCList.
 */
package fr.pelneno.utils;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.Iterator;

import javax.smartcardio.CardTerminal;

@SuppressWarnings("unused")
public class DataTools {

	/**
	 * getCardDescription switches on these same literal values, so changing a code here needs the
	 * matching case changed there.
	 */
	public static final int CONST_TYPE_NULL = 0;			// Pas de carte
	public static final int CONST_TYPE_CPS = 2;			// Carte CPS
	public static final int CONST_TYPE_VITALE = 1;			// Carte Vitale
	public static final int CONST_TYPE_OTHER = 3;			// Autre type de carte
	public static final int CONST_NFC_NO = 0;				// Non Compatible NFC
	public static final int CONST_NFC_YES = 1;				// Compatible NFC
	public static final int CONST_NFC_UNKNOWN = 2;			// Incompatibilitée NFC indéterminée

	/**
	 * Filled while null by getNfcCompatibility, and overwritten by readNFCList whenever it parses
	 * a file.
	 */
	private static NFCList			nfcList = null;							// Liste des drivers NFC
	private static final String		nfcConfigurationList = "nfcReaders.json";	// Fichier de configuration

	// -------------------------------------------------------------------------------------------------------------------------
	public static NFCList readNFCList(String configurationFileName)  throws Exception {

		NFCList list = new NFCList();
		File fic = new File(configurationFileName);
		// A missing file is not an error: the method then returns the list already cached in
		// nfcList, or a fresh default NFCList if none is cached.
		if (fic.exists()){
			try (InputStreamReader isr = new InputStreamReader(new FileInputStream(fic))) {
				Gson gson = new Gson();
				// Gson builds the object through NFCList's no-argument constructor, so a list
				// absent from the JSON keeps its default content; an empty file yields null, which
				// the return below replaces with the default list.
				nfcList = gson.fromJson(isr, NFCList.class);
			}
		}
		return nfcList != null ? nfcList : list;
	}
	// -------------------------------------------------------------------------------------------------------------------------
	public static String getCardDescription(int typeCarte) {
		switch (typeCarte) {
		// Any other code, including CONST_TYPE_OTHER (3), returns Inconnue.
		case 0:
			return "Absente";
		case 1:
			return "Vitale";
		case 2:
			return "CPS";
		default:
			return "Inconnue";

		}

	}

	// -------------------------------------------------------------------------------------------------------------------------
	public static String getCPSDescription(String type) {
		// Switching on a String throws NullPointerException for a null type; unmatched codes give
		// an empty string.
		switch (type) {
		case "01":
			return "CPF"; // Carte Porteur CPF
		case "00":
			return "CPS"; //Carte Porteur CPS
		case "02":
			return "CPE/CDE"; //Carte Porteur CPE/CDE
		case "03":
			return "CPA/CDA"; //Carte Porteur CPA/CDA
		default:
			return "";

		}
	}

	// -------------------------------------------------------------------------------------------------------------------------
	public static String getCPSProfessionDescription(int codeProfession) {
		switch (codeProfession) {
		case 10:
			return "Médecin";
		case 21:
			return "Pharmacien";
		case 26:
			return "Audioprothésiste";
		case 28:
			return "Opticien-Lunetier";
		case 31:
			return "Assistant dentaire";
		case 32:
			return "Physicien médical";
		case 35:
			return "Aide-soignant";
		case 36:
			return "Ambulancier";
		case 37:
			return "Auxiliaire de puériculture";
		case 38:
			return "Préparateur en pharmacie (officine)";
		case 39:
			return "Préparateur en pharmacie (officine)";
		case 40:
			return "Chirurgien-Dentiste";
		case 50:
			return "Sage-Femme";
		case 60:
			return "Infirmier";
		case 69:
			return "Infirmier psychiatrique";
		case 70:
			return "Masseur-Kinésithérapeute";
		case 80:
			return "Pédicure-Podologue";
		case 81:
			return "Orthoprothésiste";
		case 82:
			return "Podo-Orthésiste";
		case 83:
			return "Orthopédiste-Orthésiste";
		case 84:
			return "Oculariste";
		case 85:
			return "Epithésiste";
		case 86:
			return "Technicien de labo médical";
		case 91:
			return "Orthophoniste";
		case 92:
			return "Orthoptiste";
		case 94:
			return "Ergothérapeute";
		case 95:
			return "Diététicien";
		case 96:
			return "Psychomotricien";
		case 98:
			return "Manipulateur ERM";
		default:
			return "";

		}
	}

	//-----------------------------------------------------------------------------------------------------------------------------
	public static String getLibelleIdentifiantModule(String id){
		// compareTo(...) == 0 is an exact, case-sensitive match, so "m" returns an empty string,
		// like any unmatched id; a null id throws NullPointerException.
		if (id.compareTo("4") == 0){
			return "STS FFSA";
		}
		else if (id.compareTo("8") == 0){
			return "STS CTIP";
		}
		else if (id.compareTo("I") == 0){
			return "STS Interface";
		}
		else if (id.compareTo("M") == 0){
			return "STS FNMF+FMF";
		}
		else if (id.compareTo("R") == 0){
			return "STS A8";
		}
		else if (id.compareTo("U") == 0){
			return "STS CMU";
		}
		return "";
	}

	//-----------------------------------------------------------------------------------------------------------------------------
	/**
	 * @param cardTerminal : lecteur de carte à tester
	 * @return CONST_NFC_NO, CONST_NFC_YES ou CONST_NFC_UNKNOWN
	 */
	public static int getNfcCompatibility(CardTerminal cardTerminal) {
		// Lecture du fichier si besoin
		try {
			// A loading failure is swallowed and leaves nfcList null, so this call relies on card
			// presence alone and the next call tries the file again.
			if (nfcList == null) {
				nfcList = readNFCList(nfcConfigurationList);
			}
		}
		catch (Exception ignored) {}

		// Not Connected
		if (cardTerminal == null) return CONST_NFC_UNKNOWN;
		// Recherche l'elem
		String intRdr = cardTerminal.getName().toLowerCase();
		try {
			if (nfcList != null) {
				// Lecteur not NFC
				for (String s : nfcList.getLstOTHReaders()) {
					// Matching is a case-insensitive substring test: a terminal named "ACS ACR122U
					// PICC Interface 0" contains "acs acr122" and returns CONST_NFC_YES. The
					// non-NFC list is scanned first, so a name matching both lists gives
					// CONST_NFC_NO.
					if (intRdr.contains( s.toLowerCase() )) {
						return CONST_NFC_NO; // Lecteur no NFC
					}
				}
				// Lecteur NFC
				for (String s : nfcList.getLstNFCReaders()) {
					if (intRdr.contains( s.toLowerCase() )) {
						return CONST_NFC_YES; // Lecteur  NFC
					}
				}
			}
			// Not NFC
			if (cardTerminal.isCardPresent()) {
				// An unlisted terminal holding a card is treated as non-NFC; with no card present
				// the answer stays unknown.
				return CONST_NFC_NO;
			}
			return CONST_NFC_UNKNOWN;
		}
		catch (Exception e)  {
			// Any exception, such as a CardException from isCardPresent, gives CONST_NFC_UNKNOWN.
			return CONST_NFC_UNKNOWN;
		}
	}

}
