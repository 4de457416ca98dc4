/*
 * Turns a byte buffer of tagged, length-prefixed blocks into an ObjGrpInfo holding one group
 * object per block, and builds a debug text and an XML text of it. decodeBufferComplet walks the
 * blocks, reading a two-byte identifier and a length, and hands each block to DecodageBlocInfo.
 * That method picks the group class from the identifier and cuts the block into length-prefixed
 * fields, passing each to AjoutChampDansGroupe, which stores it by its 1-based position and
 * appends it to both texts. The texts, field number and result are reset by each
 * decodeBufferComplet call, so the getters report only the latest decode.
 */
package fr.pelneno.jfse.serveur.decodageAPI;
import fr.pelneno.jfse.groupesInformationAPI.ObjGrpInfo;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import fr.pelneno.jfse.groupesInformationAPI.GRP_0001;
import fr.pelneno.jfse.groupesInformationAPI.GRP_0002;
import fr.pelneno.jfse.groupesInformationAPI.GRP_0006;
import fr.pelneno.jfse.groupesInformationAPI.GRP_0007;
import fr.pelneno.jfse.groupesInformationAPI.GRP_0008;
import fr.pelneno.jfse.groupesInformationAPI.GRP_0009;
import fr.pelneno.jfse.groupesInformationAPI.GRP_0010;
import fr.pelneno.jfse.groupesInformationAPI.GRP_0011;
import fr.pelneno.jfse.groupesInformationAPI.GRP_0012;
import fr.pelneno.jfse.groupesInformationAPI.GRP_0013;
import fr.pelneno.jfse.groupesInformationAPI.GRP_0014;
import fr.pelneno.jfse.groupesInformationAPI.GRP_0015;
import fr.pelneno.jfse.groupesInformationAPI.GRP_0016;
import fr.pelneno.jfse.groupesInformationAPI.GRP_0020;
import fr.pelneno.jfse.groupesInformationAPI.GRP_0021;
import fr.pelneno.jfse.groupesInformationAPI.GRP_0025;
import fr.pelneno.jfse.groupesInformationAPI.GRP_0026;
import fr.pelneno.jfse.groupesInformationAPI.GRP_0030;
import fr.pelneno.jfse.groupesInformationAPI.GRP_0031;
import fr.pelneno.jfse.groupesInformationAPI.GRP_0040;
import fr.pelneno.jfse.groupesInformationAPI.GRP_0041;
import fr.pelneno.jfse.groupesInformationAPI.GRP_0042;
import fr.pelneno.jfse.groupesInformationAPI.GRP_0051;
import fr.pelneno.jfse.groupesInformationAPI.GRP_0060;
import fr.pelneno.jfse.groupesInformationAPI.GRP_0061;
import fr.pelneno.jfse.groupesInformationAPI.GRP_0064;
import fr.pelneno.jfse.groupesInformationAPI.GRP_0065;
import fr.pelneno.jfse.groupesInformationAPI.GRP_0066;
import fr.pelneno.jfse.groupesInformationAPI.GRP_0067;
import fr.pelneno.jfse.groupesInformationAPI.GRP_0072;
import fr.pelneno.jfse.groupesInformationAPI.GRP_0073;
import fr.pelneno.jfse.groupesInformationAPI.GRP_0086;
import fr.pelneno.jfse.groupesInformationAPI.GRP_0087;
import fr.pelneno.jfse.groupesInformationAPI.GRP_0088;
import fr.pelneno.jfse.groupesInformationAPI.GRP_0089;
import fr.pelneno.jfse.groupesInformationAPI.GRP_0090;
import fr.pelneno.jfse.groupesInformationAPI.GRP_0091;
import fr.pelneno.jfse.groupesInformationAPI.GRP_0092;
import fr.pelneno.jfse.groupesInformationAPI.GRP_0093;
import fr.pelneno.jfse.groupesInformationAPI.GRP_0094;
import fr.pelneno.jfse.groupesInformationAPI.GRP_0101;
import fr.pelneno.jfse.groupesInformationAPI.GRP_0102;
import fr.pelneno.jfse.groupesInformationAPI.GRP_0103;
import fr.pelneno.jfse.groupesInformationAPI.GRP_0104;
import fr.pelneno.jfse.groupesInformationAPI.GRP_0105;
import fr.pelneno.jfse.groupesInformationAPI.GRP_0106;
import fr.pelneno.jfse.groupesInformationAPI.GRP_0107;
import fr.pelneno.jfse.groupesInformationAPI.GRP_0108;
import fr.pelneno.jfse.groupesInformationAPI.GRP_0109;
import fr.pelneno.jfse.groupesInformationAPI.GRP_0110;
import fr.pelneno.jfse.groupesInformationAPI.GRP_0111;
import fr.pelneno.jfse.groupesInformationAPI.GRP_0150;
import fr.pelneno.jfse.groupesInformationAPI.GRP_0151;
import fr.pelneno.jfse.groupesInformationAPI.GRP_0152;
import fr.pelneno.jfse.groupesInformationAPI.GRP_0153;
import fr.pelneno.jfse.groupesInformationAPI.GRP_0154;
import fr.pelneno.jfse.groupesInformationAPI.GRP_0156;
import fr.pelneno.jfse.groupesInformationAPI.GRP_0157;
import fr.pelneno.jfse.groupesInformationAPI.GRP_0160;
import fr.pelneno.jfse.groupesInformationAPI.GRP_0161;
import fr.pelneno.jfse.groupesInformationAPI.GRP_0162;
import fr.pelneno.jfse.groupesInformationAPI.GRP_0163;
import fr.pelneno.jfse.groupesInformationAPI.GRP_0164;
import fr.pelneno.jfse.groupesInformationAPI.GRP_0166;
import fr.pelneno.jfse.groupesInformationAPI.GRP_0170;
import fr.pelneno.jfse.groupesInformationAPI.GRP_0180;
import fr.pelneno.jfse.groupesInformationAPI.GRP_0200;
import fr.pelneno.jfse.groupesInformationAPI.GRP_1110;
import fr.pelneno.jfse.groupesInformationAPI.GRP_1120;
import fr.pelneno.jfse.groupesInformationAPI.GRP_1130;
import fr.pelneno.jfse.groupesInformationAPI.GRP_1140;
import fr.pelneno.jfse.groupesInformationAPI.GRP_1150;
import fr.pelneno.jfse.groupesInformationAPI.GRP_1151;
import fr.pelneno.jfse.groupesInformationAPI.GRP_1160;
import fr.pelneno.jfse.groupesInformationAPI.GRP_1170;
import fr.pelneno.jfse.groupesInformationAPI.GRP_1180;
import fr.pelneno.jfse.groupesInformationAPI.GRP_1211;
import fr.pelneno.jfse.groupesInformationAPI.GRP_1212;
import fr.pelneno.jfse.groupesInformationAPI.GRP_1213;
import fr.pelneno.jfse.groupesInformationAPI.GRP_1214;
import fr.pelneno.jfse.groupesInformationAPI.GRP_1220;
import fr.pelneno.jfse.groupesInformationAPI.GRP_1230;
import fr.pelneno.jfse.groupesInformationAPI.GRP_1310;
import fr.pelneno.jfse.groupesInformationAPI.GRP_1321;
import fr.pelneno.jfse.groupesInformationAPI.GRP_1330;
import fr.pelneno.jfse.groupesInformationAPI.GRP_1410;
import fr.pelneno.jfse.groupesInformationAPI.GRP_1420;
import fr.pelneno.jfse.groupesInformationAPI.GRP_1440;
import fr.pelneno.jfse.groupesInformationAPI.GRP_1450;
import fr.pelneno.jfse.groupesInformationAPI.GRP_1511;
import fr.pelneno.jfse.groupesInformationAPI.GRP_1512;
import fr.pelneno.jfse.groupesInformationAPI.GRP_1513;
import fr.pelneno.jfse.groupesInformationAPI.GRP_1514;
import fr.pelneno.jfse.groupesInformationAPI.GRP_1515;
import fr.pelneno.jfse.groupesInformationAPI.GRP_1610;
import fr.pelneno.jfse.groupesInformationAPI.GRP_1620;
import fr.pelneno.jfse.groupesInformationAPI.GRP_1630;
import fr.pelneno.jfse.groupesInformationAPI.GRP_1710;
import fr.pelneno.jfse.groupesInformationAPI.GRP_1720;
import fr.pelneno.jfse.groupesInformationAPI.GRP_1730;
import fr.pelneno.jfse.groupesInformationAPI.GRP_1740;
import fr.pelneno.jfse.groupesInformationAPI.GRP_1741;
import fr.pelneno.jfse.groupesInformationAPI.GRP_1810;
import fr.pelneno.jfse.groupesInformationAPI.GRP_1820;
import fr.pelneno.jfse.groupesInformationAPI.GRP_1830;
import fr.pelneno.jfse.groupesInformationAPI.GRP_1840;
import fr.pelneno.jfse.groupesInformationAPI.GRP_1850;
import fr.pelneno.jfse.groupesInformationAPI.GRP_1860;
import fr.pelneno.jfse.groupesInformationAPI.GRP_1870;
import fr.pelneno.jfse.groupesInformationAPI.GRP_1880;
import fr.pelneno.jfse.groupesInformationAPI.GRP_1890;
import fr.pelneno.jfse.groupesInformationAPI.GRP_1910;
import fr.pelneno.jfse.groupesInformationAPI.GRP_2000;
import fr.pelneno.jfse.groupesInformationAPI.GRP_2010;
import fr.pelneno.jfse.groupesInformationAPI.GRP_2020;
import fr.pelneno.jfse.groupesInformationAPI.GRP_2030;
import fr.pelneno.jfse.groupesInformationAPI.GRP_2100;
import fr.pelneno.jfse.groupesInformationAPI.GRP_2200;
import fr.pelneno.jfse.groupesInformationAPI.GRP_3000;
import fr.pelneno.jfse.groupesInformationAPI.GRP_3100;
import fr.pelneno.jfse.groupesInformationAPI.GRP_3101;
import fr.pelneno.jfse.groupesInformationAPI.GRP_3102;
import fr.pelneno.jfse.groupesInformationAPI.GRP_3103;
import fr.pelneno.jfse.groupesInformationAPI.GRP_3110;
import fr.pelneno.jfse.groupesInformationAPI.GRP_3111;
import fr.pelneno.jfse.groupesInformationAPI.GRP_3112;
import fr.pelneno.jfse.groupesInformationAPI.GRP_3113;
import fr.pelneno.jfse.groupesInformationAPI.GRP_3114;
import fr.pelneno.jfse.groupesInformationAPI.GRP_3115;
import fr.pelneno.jfse.groupesInformationAPI.GRP_3116;
import fr.pelneno.jfse.groupesInformationAPI.GRP_3117;
import fr.pelneno.jfse.groupesInformationAPI.GRP_3118;
import fr.pelneno.jfse.groupesInformationAPI.GRP_3119;
import fr.pelneno.jfse.groupesInformationAPI.GRP_3120;
import fr.pelneno.jfse.groupesInformationAPI.GRP_3121;
import fr.pelneno.jfse.groupesInformationAPI.GRP_3122;
import fr.pelneno.jfse.groupesInformationAPI.GRP_3123;
import fr.pelneno.jfse.groupesInformationAPI.GRP_3130;
import fr.pelneno.jfse.groupesInformationAPI.GRP_3200;
import fr.pelneno.jfse.groupesInformationAPI.GRP_3210;
import fr.pelneno.jfse.groupesInformationAPI.GRP_3220;
import fr.pelneno.jfse.groupesInformationAPI.GRP_3230;
import fr.pelneno.jfse.groupesInformationAPI.GRP_3240;
import fr.pelneno.jfse.groupesInformationAPI.GRP_3250;
import fr.pelneno.jfse.groupesInformationAPI.GRP_3260;
import fr.pelneno.jfse.groupesInformationAPI.GRP_3300;
import fr.pelneno.jfse.groupesInformationAPI.GRP_3301;
import fr.pelneno.jfse.groupesInformationAPI.GRP_3310;
import fr.pelneno.jfse.groupesInformationAPI.GRP_3311;
import fr.pelneno.jfse.groupesInformationAPI.GRP_3321;
import fr.pelneno.jfse.groupesInformationAPI.GRP_3400;
import fr.pelneno.jfse.groupesInformationAPI.GRP_3410;
import fr.pelneno.jfse.groupesInformationAPI.GRP_3411;
import fr.pelneno.jfse.groupesInformationAPI.GRP_3420;
import fr.pelneno.jfse.groupesInformationAPI.GRP_3421;
import fr.pelneno.jfse.groupesInformationAPI.GRP_3430;
import fr.pelneno.jfse.groupesInformationAPI.GRP_3431;
import fr.pelneno.jfse.groupesInformationAPI.GRP_3440;
import fr.pelneno.jfse.groupesInformationAPI.GRP_3441;
import fr.pelneno.jfse.groupesInformationAPI.GRP_3450;
import fr.pelneno.jfse.groupesInformationAPI.GRP_3460;
import fr.pelneno.jfse.groupesInformationAPI.GRP_3461;
import fr.pelneno.jfse.groupesInformationAPI.GRP_3462;
import fr.pelneno.jfse.groupesInformationAPI.GRP_3470;
import fr.pelneno.jfse.groupesInformationAPI.GRP_3500;
import fr.pelneno.jfse.groupesInformationAPI.GRP_3520;
import fr.pelneno.jfse.groupesInformationAPI.GRP_3530;
import fr.pelneno.jfse.groupesInformationAPI.GRP_3531;
import fr.pelneno.jfse.groupesInformationAPI.GRP_3600;
import fr.pelneno.jfse.groupesInformationAPI.GRP_3700;
import fr.pelneno.jfse.groupesInformationAPI.GRP_3710;
import fr.pelneno.jfse.groupesInformationAPI.GRP_3715;
import fr.pelneno.jfse.groupesInformationAPI.GRP_3720;
import fr.pelneno.jfse.groupesInformationAPI.GRP_3725;
import fr.pelneno.jfse.groupesInformationAPI.GRP_3730;
import fr.pelneno.jfse.groupesInformationAPI.GRP_3731;
import fr.pelneno.jfse.groupesInformationAPI.GRP_3740;
import fr.pelneno.jfse.groupesInformationAPI.GRP_3750;
import fr.pelneno.jfse.groupesInformationAPI.GRP_3760;
import fr.pelneno.jfse.groupesInformationAPI.GRP_3770;
import fr.pelneno.jfse.groupesInformationAPI.GRP_3780;
import fr.pelneno.jfse.groupesInformationAPI.GRP_3790;
import fr.pelneno.jfse.groupesInformationAPI.GrpInfo;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;

/**
 * No constructor is declared, so a new instance has every state field null except Multiplicateur,
 * and decodeBufferComplet must run before either getter is called. All decoding state lives in
 * instance fields rather than locals, so two decodes running at once on one instance would mix
 * their texts, field numbers and results; separate instances share nothing but the static logger.
 */
public class DecodageAPI
{
	/**
	 * Shared by every instance. In this class it is written only at error level, when a block
	 * header does not fit in the buffer or when an identifier has no group class. Decoding does
	 * not throw in those cases, it stops or carries on, so this log is the only sign that the
	 * returned result is partial or holds a placeholder group.
	 */
	public static final Logger logger = LogManager.getLogger(DecodageAPI.class); 
	
	/*
	 * Chaine de debug contenant le résultat du décodage du buffer reçu
	 */
	private StringBuffer strChaineDecodee;
	/*
	 * Chaine XML contenant le résultat du décodage du buffer reçu
	 */
	private StringBuffer strChaineDecodeeXML;
	 /*
	  * Numero du block decode
	  */
	 private int NoChamp;
	 
	 /*
	  * Variable contenant le buffer a decoder
	  */
	 private byte BufferAPI[];
	 
	 /*
	 * Tableau contenant les multiplicateurs des octets de la longueur des blocs
	 */
     private int[] Multiplicateur={1,256,65536,16777216};
     
     /*
      * Objet comprenant le resultat du decodage du buffer
      */
     private ObjGrpInfo ObjDecode; 
     
	 /**
	 * Fonction de parcours des blocs d'informations et récupération du code et de la longueur de chaque bloc et appel de la fonction de décodage de chaque bloc d'informations.
	 * 
	 */
	
	public ObjGrpInfo decodeBufferComplet(byte[] input){	
		// A fresh result object for every call: the object returned by an earlier call is not
		// touched and stays valid for whoever holds it. All state is reset here, before the
		// empty-input test, so an empty buffer leaves empty texts and an empty result instead of
		// the ones from the previous decode.
		ObjDecode = new ObjGrpInfo();
		 // The array is kept by reference and only read. Each field is copied into its own array
		 // before MiseEnFormeB2 overwrites bytes, so the caller's buffer is never changed. A null
		 // input throws NullPointerException at the length test just below.
		 BufferAPI=input;
		// Both texts start with room for 16384 characters and grow on demand;
		// getChaineDebugGroupeInfo and getChaineDebugGroupeInfoXML read them back as strings.
		strChaineDecodee=new StringBuffer(16384);
	    strChaineDecodeeXML=new StringBuffer(16384);
		// Restarting at 0 makes the hexadecimal field ids in both texts begin at 01 for each
		// buffer. The counter then runs on across all groups of the buffer; it is not reset per
		// group.
		NoChamp=0;
	
	// Read cursor into BufferAPI. At the top of each loop pass it points at the first byte of a
	// block header, that is, at the high byte of the identifier.
	int iEntree = 0;
	// Number of extra length bytes that follow the first length byte; it stays 0 when the length
	// fits in the first byte itself.
	int iLongueur = 0;
	// Block identifier built from two bytes, so it lies between 0 and 65535.
	int iTest1 = 0;
	// Index of the first data byte of the current block, handed to DecodageBlocInfo as the start
	// of its field loop.
	int iDebChamp = 0;
	// Block data length in bytes: first the raw value of the first length byte, then, once
	// decoded, the full length.
	int iLenTmp=0;
	// An empty buffer returns the empty result at once, which also keeps the do-while below from
	// reading index 0 of an empty array.
	if (BufferAPI.length==0)
		return ObjDecode;
    
    do // loop until end of buffer...
    {
        // A header needs at least three bytes: two for the identifier and one for the first length
        // byte. With fewer left the walk stops and the groups decoded so far are returned; for
        // example, a 10-byte buffer whose blocks end at index 8 leaves two stray bytes, which are
        // logged and dropped.
        if (BufferAPI.length - iEntree < 3)
        {
            logger.error("Entete de bloc incomplete a la position " + iEntree);
            break;
        }
        
        // 1 - Lecture de l'identificateur du bloc sur 2 octets
        iTest1 = Byte_Val(BufferAPI[iEntree]);
        // The identifier is big-endian, the first byte being the high one. Bytes 0x04 then 0x56
        // give 4 * 256 + 86 = 1110, which DecodageBlocInfo maps to GRP_1110. Byte_Val is needed
        // because Java bytes are signed, and a high byte of 0x80 to 0xFF would otherwise make the
        // identifier negative.
        iTest1 = iTest1*256;
        iEntree = iEntree + 1;
        iTest1 = iTest1 + Byte_Val(BufferAPI[iEntree]);
        iEntree = iEntree + 1;
        
        // 2 - Lecture de la longueur du bloc
        iLongueur=0;
        // iEntree is not advanced here: it stays on the first length byte, so the extra length
        // bytes are read below at iEntree + 1 onward, and the cursor later jumps past all of them
        // in a single step.
        iLenTmp = Byte_Val(BufferAPI[iEntree]);
        // Bit de poids fort a 1 : les 7 autres bits donnent le nombre d'octets de la longueur
        if (iLenTmp >= 128)
        {
            // With the high bit set, the low seven bits count the extra length bytes that follow:
            // 0x82 means two. iLenTmp is cleared because this first byte is a count and not part
            // of the length value. Below 0x80 the byte itself is the length and iLongueur stays 0.
            iLongueur = iLenTmp - 128;
            iLenTmp = 0;
            // At most four extra bytes are accepted, one per entry of Multiplicateur, so the loop
            // below never indexes past it. The second test requires every extra byte to lie in the
            // buffer: after the length byte at iEntree only BufferAPI.length - iEntree - 1 bytes
            // remain, and iLongueur may not exceed that.
            if (iLongueur > Multiplicateur.length || iLongueur >= BufferAPI.length - iEntree)
            {
                logger.error("Nombre d'octets de longueur invalide a la position " + iEntree);
                break;
            }
        }
        
        // The short form skips this loop: a first length byte of 0x1E leaves iLenTmp at 30 and
        // iLongueur at 0.
        if (iLongueur != 0)
        {   // On a besoin de lire plusieurs octets pour determiner la longueur du champ
           int iBcl2=0;
            // The extra bytes are big-endian. The last one (iBcl equal to iLongueur) is weighted
            // by Multiplicateur[0] = 1, the one before it by 256, and so on. For the header bytes
            // 0x82 0x01 0x2C, the pass with iBcl = 2 adds 0x2C * 1 = 44 and the pass with iBcl = 1
            // adds 0x01 * 256 = 256, giving a 300-byte block.
            for(int iBcl=iLongueur;iBcl>=1;iBcl--){
                iBcl2=iBcl2+1;
             // Byte_Val keeps each length byte in 0 to 255; the signed value of 0xC8 would
             // subtract 56 from the length instead of adding 200.
             iLenTmp += Byte_Val(BufferAPI[iEntree + iBcl])*Multiplicateur[iBcl2-1];
           
            }
        }
            
        // On a determiné la longueur du champ a traiter
        iEntree = iEntree+ iLongueur + 1;
        // After skipping the first length byte and its extra bytes, iEntree is on the first data
        // byte. For a short-form header starting at index 10 the data starts at 13; for the
        // two-extra-byte header in the example above it starts at 15.
        iDebChamp = iEntree;
        
        // A negative length can only come from four extra bytes whose first one is 0x80 or more,
        // since 128 * 16777216 exceeds the int range and wraps below zero. The upper test requires
        // the whole block to end inside the buffer, so DecodageBlocInfo is never handed a block
        // reaching past the end. Either failure stops the walk and keeps the groups decoded so
        // far.
        if (iLenTmp < 0 || iLenTmp > BufferAPI.length - iDebChamp)
        {
            logger.error("Longueur de bloc invalide a la position " + iDebChamp);
            break;
        }
          
        // 3 - Traitement du bloc en cours (decode)
        DecodageBlocInfo(iTest1, iDebChamp, iLenTmp);
       
        // 4 - Recherche du bloc suivant
        iEntree = iEntree + iLenTmp;
        
    } while (!(iEntree >= BufferAPI.length)); // while pour parcourir tous les blocs
	
	// Reached both after a full walk and after any break above, so a malformed buffer yields a
	// partial result that looks the same to the caller; only the log tells the two apart. A full
	// walk ends when iEntree lands exactly on the buffer length, since each block was checked to
	// fit.
	return ObjDecode;
	}
	
	/**
	 * retourne la chaîne de décodage
	 * 
	 * @return java.lang.String : Chaîne de debug retournée.
	 */
	public String getChaineDebugGroupeInfo() {
		// strChaineDecodee is null until decodeBufferComplet has run once, so calling this first
		// throws NullPointerException. The text holds, per block, an upper-case header line built
		// by NomGroupeInformation followed by one line per field made of the label, the hex id, a
		// colon and the value, with an empty line between blocks.
		return strChaineDecodee.toString();
	}
	
	/**
	 * retourne la chaîne de décodage
	 * 
	 * @return java.lang.String : Chaîne de debug retournée.
	 */
	public String getChaineDebugGroupeInfoXML() {
		// Same precondition as the debug getter. The result is a run of sibling groupe elements,
		// each holding its champ elements, with no enclosing root element and no XML declaration,
		// so a caller that needs a document must wrap it.
		return strChaineDecodeeXML.toString();
	}

	/**
	 * Décodage d'un bloc d'information
	 * @param Identificateur
	 * @param IndiceDebut
	 * @param LongueuraTraiter
	 */
	private void DecodageBlocInfo(int Identificateur, int IndiceDebut, int LongueuraTraiter){
		
		// Set by every branch of the switch below, the default included, so it is always assigned
		// before the field loop uses it.
		GrpInfo NewGroupe;
		// 1-based position of a field inside this block, which AjoutChampDansGroupe uses to pick
		// the member to fill. Unlike NoChamp it restarts at 0 for every block.
		int CompteurChamp=0;
		//----------------------------------------------------------
		// Ajout d'un saut de ligne si déjà en ligne
		if (strChaineDecodee.length() != 0) strChaineDecodee.append("\n");
		// For identifier 1110 the header reads **** GROUPE 1110 : IDENTIFICATION FACTURE ****.
		// toUpperCase follows the rules of the default locale, and the accented letters of some
		// titles are upper-cased too.
		strChaineDecodee.append(NomGroupeInformation(Identificateur).toUpperCase()+ "\n");
		// The title goes through xmlFormat because several titles contain accented letters or an
		// apostrophe; an unknown identifier gets an empty titre attribute. The groupe element
		// stays open while the field loop appends champ elements and is closed at the end of this
		// method.
		strChaineDecodeeXML.append("<groupe id=\"" + Identificateur + "\" titre=\"" + xmlFormat(getTitreInformation(Identificateur))+ "\" >");
		
		// Maps each known identifier to the GRP_ class carrying the same number, for example 3000
		// to GRP_3000. AjoutChampDansGroupe switches on the same identifier and casts to that
		// class, so a new identifier needs a case in both switches naming the same class, or the
		// cast there fails with ClassCastException.
		switch (Identificateur)
		{
			case 1 :
			{
				NewGroupe = new GRP_0001();
				break;
			}
			case 2 :
			{
				NewGroupe = new GRP_0002();
				break;
			}
			case 6 :
			{
				NewGroupe = new GRP_0006();
				break;
			}
			case 7 :
			{
				NewGroupe = new GRP_0007();
				break;
			}
			case 8 :
			{
				NewGroupe = new GRP_0008();
				break;
			}
			case 9 :
			{
				NewGroupe = new GRP_0009();
				break;
			}
			case 10 :
			{
				NewGroupe = new GRP_0010();
				break;
			}
			case 11 :
			{
				NewGroupe = new GRP_0011();
				break;
			}
			case 12 :
			{
				NewGroupe = new GRP_0012();
				break;
			}
			case 13 :
			{
				NewGroupe = new GRP_0013();
				break;
			}
			case 14 :
			{
				NewGroupe = new GRP_0014();
				break;
			}
			case 15 :
			{
				NewGroupe = new GRP_0015();
				break;
			}
			case 16 :
			{
				NewGroupe = new GRP_0016();
				break;
			}
			case 20 :
			{
				NewGroupe = new GRP_0020();
				break;
			}
			case 21 :
			{
				NewGroupe = new GRP_0021();
				break;
			}
			case 25 :
			{
				NewGroupe = new GRP_0025();
				break;
			}
			case 26 :
			{
				NewGroupe = new GRP_0026();
				break;
			}
			case 30 :
			{
				NewGroupe = new GRP_0030();
				break;
			}
			case 31 :
			{
				NewGroupe = new GRP_0031();
				break;
			}
			case 40 :
			{
				NewGroupe = new GRP_0040();
				break;
			}
			case 41 :
			{
				NewGroupe = new GRP_0041();
				break;
			}
			case 42 :
			{
				NewGroupe = new GRP_0042();
				break;
			}
			// Identifier 51 gets a GRP_0051 here, but AjoutChampDansGroupe has no case 51, so its
			// fields reach the texts under the default label while the GRP_0051 added to the
			// result keeps none of them.
			case 51 :
			{
				NewGroupe = new GRP_0051();
				break;
			}
			case 60 :
			{
				NewGroupe = new GRP_0060();
				break;
			}
			case 61 :
			{
				NewGroupe = new GRP_0061();
				break;
			}
			case 64 :
			{
				NewGroupe = new GRP_0064();
				break;
			}
			case 65 :
			{
				NewGroupe = new GRP_0065();
				break;
			}
			case 66 :
			{
				NewGroupe = new GRP_0066();
				break;
			}
			case 67 :
			{
				NewGroupe = new GRP_0067();
				break;
			}
			case 72 :
			{
				NewGroupe = new GRP_0072();
				break;
			}
			case 73 :
			{
				NewGroupe = new GRP_0073();
				break;
			}
			case 86 :
			{
				NewGroupe = new GRP_0086();
				break;
			}
			case 87 :
			{
				NewGroupe = new GRP_0087();
				break;
			}
			case 88 :
			{
				NewGroupe = new GRP_0088();
				break;
			}
			case 89 :
			{
				NewGroupe = new GRP_0089();
				break;
			}
			case 90 :
			{
				NewGroupe = new GRP_0090();
				break;
			}
			case 91 :
			{
				NewGroupe = new GRP_0091();
				break;
			}
			case 92 :
			{
				NewGroupe = new GRP_0092();
				break;
			}
			case 93 :
			{
				NewGroupe = new GRP_0093();
				break;
			}
			case 94 :
			{
				NewGroupe = new GRP_0094();
				break;
			}
			case 101 :
			{
				NewGroupe = new GRP_0101();
				break;
			}
			case 102 :
			{
				NewGroupe = new GRP_0102();
				break;
			}
			case 103 :
			{
				NewGroupe = new GRP_0103();
				break;
			}
			case 104 :
			{
				NewGroupe = new GRP_0104();
				break;
			}
			case 105 :
			{
				NewGroupe = new GRP_0105();
				break;
			}
			case 106 :
			{
				NewGroupe = new GRP_0106();
				break;
			}
			case 107 :
			{
				NewGroupe = new GRP_0107();
				break;
			}
			case 108 :
			{
				NewGroupe = new GRP_0108();
				break;
			}
			case 109 :
			{
				NewGroupe = new GRP_0109();
				break;
			}
			case 110 :
			{
				NewGroupe = new GRP_0110();
				break;
			}
			case 111 :
			{
				NewGroupe = new GRP_0111();
				break;
			}
			case 150 :
			{
				NewGroupe = new GRP_0150();
				break;
			}
			case 151 :
			{
				NewGroupe = new GRP_0151();
				break;
			}
			case 152 :
			{
				NewGroupe = new GRP_0152();
				break;
			}
			case 153 :
			{
				NewGroupe = new GRP_0153();
				break;
			}
			case 154 :
			{
				NewGroupe = new GRP_0154();
				break;
			}
			case 156 :
			{
				NewGroupe = new GRP_0156();
				break;
			}
			case 157 :
			{
				NewGroupe = new GRP_0157();
				break;
			}
			case 160 :
			{
				NewGroupe = new GRP_0160();
				break;
			}
			case 161 :
			{
				NewGroupe = new GRP_0161();
				break;
			}
			case 162 :
			{
				NewGroupe = new GRP_0162();
				break;
			}
			case 163 :
			{
				NewGroupe = new GRP_0163();
				break;
			}
			case 164 :
			{
				NewGroupe = new GRP_0164();
				break;
			}
			case 166 :
			{
				NewGroupe = new GRP_0166();
				break;
			}
			case 170 :
			{
				NewGroupe = new GRP_0170();
				break;
			}
			case 180 :
			{
				NewGroupe = new GRP_0180();
				break;
			}
			case 200 :
			{
				NewGroupe = new GRP_0200();
				break;
			}
			case 1110 :
			{
				NewGroupe = new GRP_1110();
				break;
			}
			case 1120 :
			{
				NewGroupe = new GRP_1120();
				break;
			}
			case 1130 :
			{
				NewGroupe = new GRP_1130();
				break;
			}
			case 1140 :
			{
				NewGroupe = new GRP_1140();
				break;
			}
			case 1150 :
			{
				NewGroupe = new GRP_1150();
				break;
			}
			case 1151 :
			{
				NewGroupe = new GRP_1151();
				break;
			}
			case 1160 :
			{
				NewGroupe = new GRP_1160();
				break;
			}
			case 1170 :
			{
				NewGroupe = new GRP_1170();
				break;
			}
			case 1180 :
			{
				NewGroupe = new GRP_1180();
				break;
			}
			case 1211 :
			{
				NewGroupe = new GRP_1211();
				break;
			}
			case 1212 :
			{
				NewGroupe = new GRP_1212();
				break;
			}
			case 1213 :
			{
				NewGroupe = new GRP_1213();
				break;
			}
			case 1214 :
			{
				NewGroupe = new GRP_1214();
				break;
			}
			case 1220 :
			{
				NewGroupe = new GRP_1220();
				break;
			}
			case 1230 :
			{
				NewGroupe = new GRP_1230();
				break;
			}
			case 1310 :
			{
				NewGroupe = new GRP_1310();
				break;
			}
			case 1321 :
			{
				NewGroupe = new GRP_1321();
				break;
			}
			case 1330 :
			{
				NewGroupe = new GRP_1330();
				break;
			}
			case 1410 :
			{
				NewGroupe = new GRP_1410();
				break;
			}
			case 1420 :
			{
				NewGroupe = new GRP_1420();
				break;
			}
			case 1440 :
			{
				NewGroupe = new GRP_1440();
				break;
			}
			case 1450 :
			{
				NewGroupe = new GRP_1450();
				break;
			}
			case 1511 :
			{
				NewGroupe = new GRP_1511();
				break;
			}
			case 1512 :
			{
				NewGroupe = new GRP_1512();
				break;
			}
			case 1513 :
			{
				NewGroupe = new GRP_1513();
				break;
			}
			case 1514 :
			{
				NewGroupe = new GRP_1514();
				break;
			}
			case 1515 :
			{
				NewGroupe = new GRP_1515();
				break;
			}
			case 1610 :
			{
				NewGroupe = new GRP_1610();
				break;
			}
			case 1620 :
			{
				NewGroupe = new GRP_1620();
				break;
			}
			case 1630 :
			{
				NewGroupe = new GRP_1630();
				break;
			}
			case 1710 :
			{
				NewGroupe = new GRP_1710();
				break;
			}
			case 1720 :
			{
				NewGroupe = new GRP_1720();
				break;
			}
			case 1730 :
			{
				NewGroupe = new GRP_1730();
				break;
			}
			case 1740 :
			{
				NewGroupe = new GRP_1740();
				break;
			}
			case 1741 :
			{
				NewGroupe = new GRP_1741();
				break;
			}
			case 1810 :
			{
				NewGroupe = new GRP_1810();
				break;
			}
			case 1820 :
			{
				NewGroupe = new GRP_1820();
				break;
			}
			case 1830 :
			{
				NewGroupe = new GRP_1830();
				break;
			}
			case 1840 :
			{
				NewGroupe = new GRP_1840();
				break;
			}
			case 1850 :
			{
				NewGroupe = new GRP_1850();
				break;
			}
			case 1860 :
			{
				NewGroupe = new GRP_1860();
				break;
			}
			case 1870 :
			{
				NewGroupe = new GRP_1870();
				break;
			}
			case 1880 :
			{
				NewGroupe = new GRP_1880();
				break;
			}
			case 1890 :
			{
				NewGroupe = new GRP_1890();
				break;
			}
			case 1910 :
			{
				NewGroupe = new GRP_1910();
				break;
			}
			case 2000 :
			{
				NewGroupe = new GRP_2000();
				break;
			}
			case 2010 :
			{
				NewGroupe = new GRP_2010();
				break;
			}
			case 2020 :
			{
				NewGroupe = new GRP_2020();
				break;
			}
			// As with 51: there is no case 2030 in AjoutChampDansGroupe, so GRP_2030 is added to
			// the result with no member set and its fields show only in the texts, under the
			// default label.
			case 2030 :
			{
				NewGroupe = new GRP_2030();
				break;
			}
			case 2100 :
			{
				NewGroupe = new GRP_2100();
				break;
			}
			case 2200 :
			{
				NewGroupe = new GRP_2200();
				break;
			}
			case 3000 :
			{
				NewGroupe = new GRP_3000();
				break;
			}
			case 3100 :
			{
				NewGroupe = new GRP_3100();
				break;
			}
			case 3101 :
			{
				NewGroupe = new GRP_3101();
				break;
			}
			case 3102 :
			{
				NewGroupe = new GRP_3102();
				break;
			}
			case 3103 :
			{
				NewGroupe = new GRP_3103();
				break;
			}
			case 3110 :
			{
				NewGroupe = new GRP_3110();
				break;
			}
			case 3111 :
			{
				NewGroupe = new GRP_3111();
				break;
			}
			case 3112 :
			{
				NewGroupe = new GRP_3112();
				break;
			}
			case 3113 :
			{
				NewGroupe = new GRP_3113();
				break;
			}
			case 3114 :
			{
				NewGroupe = new GRP_3114();
				break;
			}
			case 3115 :
			{
				NewGroupe = new GRP_3115();
				break;
			}
			case 3116 :
			{
				NewGroupe = new GRP_3116();
				break;
			}
			case 3117 :
			{
				NewGroupe = new GRP_3117();
				break;
			}
			case 3118 :
			{
				NewGroupe = new GRP_3118();
				break;
			}
			case 3119 :
			{
				NewGroupe = new GRP_3119();
				break;
			}
			case 3120 :
			{
				NewGroupe = new GRP_3120();
				break;
			}
			case 3121 :
			{
				NewGroupe = new GRP_3121();
				break;
			}
			case 3122 :
			{
				NewGroupe = new GRP_3122();
				break;
			}
			case 3123 :
			{
				NewGroupe = new GRP_3123();
				break;
			}
			case 3130 :
			{
				NewGroupe = new GRP_3130();
				break;
			}
			case 3200 :
			{
				NewGroupe = new GRP_3200();
				break;
			}
			case 3210 :
			{
				NewGroupe = new GRP_3210();
				break;
			}
			case 3220 :
			{
				NewGroupe = new GRP_3220();
				break;
			}
			case 3230 :
			{
				NewGroupe = new GRP_3230();
				break;
			}
			case 3240 :
			{
				NewGroupe = new GRP_3240();
				break;
			}
			case 3250 :
			{
				NewGroupe = new GRP_3250();
				break;
			}
			case 3260 :
			{
				NewGroupe = new GRP_3260();
				break;
			}
			case 3300 :
			{
				NewGroupe = new GRP_3300();
				break;
			}
			case 3301 :
			{
				NewGroupe = new GRP_3301();
				break;
			}
			case 3310 :
			{
				NewGroupe = new GRP_3310();
				break;
			}
			case 3311 :
			{
				NewGroupe = new GRP_3311();
				break;
			}
			case 3321 :
			{
				NewGroupe = new GRP_3321();
				break;
			}
			case 3400 :
			{
				NewGroupe = new GRP_3400();
				break;
			}
			case 3410 :
			{
				NewGroupe = new GRP_3410();
				break;
			}
			case 3411 :
			{
				NewGroupe = new GRP_3411();
				break;
			}
			case 3420 :
			{
				NewGroupe = new GRP_3420();
				break;
			}
			case 3421 :
			{
				NewGroupe = new GRP_3421();
				break;
			}
			case 3430 :
			{
				NewGroupe = new GRP_3430();
				break;
			}
			case 3431 :
			{
				NewGroupe = new GRP_3431();
				break;
			}
			case 3440 :
			{
				NewGroupe = new GRP_3440();
				break;
			}
			case 3441 :
			{
				NewGroupe = new GRP_3441();
				break;
			}
			case 3450 :
			{
				NewGroupe = new GRP_3450();
				break;
			}
			case 3460 :
			{
				NewGroupe = new GRP_3460();
				break;
			}
			case 3461 :
			{
				NewGroupe = new GRP_3461();
				break;
			}
			case 3462 :
			{
				NewGroupe = new GRP_3462();
				break;
			}
			case 3470 :
			{
				NewGroupe = new GRP_3470();
				break;
			}
			case 3500 :
			{
				NewGroupe = new GRP_3500();
				break;
			}
			case 3520 :
			{
				NewGroupe = new GRP_3520();
				break;
			}
			case 3530 :
			{
				NewGroupe = new GRP_3530();
				break;
			}
			case 3531 :
			{
				NewGroupe = new GRP_3531();
				break;
			}
			case 3600 :
			{
				NewGroupe = new GRP_3600();
				break;
			}
			case 3700 :
			{
				NewGroupe = new GRP_3700();
				break;
			}
			case 3710 :
			{
				NewGroupe = new GRP_3710();
				break;
			}
			case 3715 :
			{
				NewGroupe = new GRP_3715();
				break;
			}
			case 3720 :
			{
				NewGroupe = new GRP_3720();
				break;
			}
			case 3725 :
			{
				NewGroupe = new GRP_3725();
				break;
			}
			case 3730 :
			{
				NewGroupe = new GRP_3730();
				break;
			}
			case 3731 :
			{
				NewGroupe = new GRP_3731();
				break;
			}
			// Identifier 3740 likewise has no case in AjoutChampDansGroupe; the GRP_3740 object
			// stays empty and its fields appear in the texts only.
			case 3740 :
			{
				NewGroupe = new GRP_3740();
				break;
			}
			case 3750 :
			{
				NewGroupe = new GRP_3750();
				break;
			}
			case 3760 :
			{
				NewGroupe = new GRP_3760();
				break;
			}
			case 3770 :
			{
				NewGroupe = new GRP_3770();
				break;
			}
			case 3780 :
			{
				NewGroupe = new GRP_3780();
				break;
			}
			case 3790 :
			{
				NewGroupe = new GRP_3790();
				break;
			}
			// An unknown identifier is logged but not rejected: a GRP_0001 serves as a placeholder
			// so the block's fields can still be read and printed. No case in AjoutChampDansGroupe
			// matches such an identifier, so the placeholder added to the result stays empty, and
			// the fields appear in the texts only, under the default label and an empty title.
			default : 
			{
				logger.error("Problème de décodage des groupes d'informations - vérifier fonction 'DecodageBlocInfo'");
				NewGroupe = new GRP_0001();
			}
		}
		
		// Offset walks the block from its first data byte; the field loop ends once it reaches or
		// passes IndiceDebut + LongueuraTraiter.
		int Offset = IndiceDebut;
		// Boucle de lecture des champs
		do
		{
			// Each field carries the same kind of length prefix as a block, but no identifier. A
			// first byte below 0x80 is the length itself, so 0x05 announces five data bytes and
			// NbOctets stays 0.
			int TempoLongueur = Byte_Val(BufferAPI[Offset]), NbOctets = 0;
			//----------------------------------------------------------
			// Calcul de la longueur sur 4 octets
			//----------------------------------------------------------
			if (TempoLongueur >=128)
			{
				// With the high bit set, the low seven bits count the extra length bytes, exactly
				// as in decodeBufferComplet; 0x81 means one extra byte follows.
				NbOctets = TempoLongueur - 128;
				TempoLongueur = 0;
			}
	
			if (NbOctets != 0)
			{
				int octetPos =0;
				// Big-endian again, though counted the other way round from decodeBufferComplet:
				// octetPos climbs from the first extra byte while i falls, so the first extra byte
				// is weighted by Multiplicateur[NbOctets - 1]. For 0x82 0x01 0x00, i = 2 adds 0x01
				// * 256 and i = 1 adds 0x00 * 1, a length of 256; for 0x81 0xC8 the length is 200.
				for (int i = NbOctets; i>0;--i)
				{
					octetPos++;
					TempoLongueur +=((int) Byte_Val(BufferAPI[Offset + octetPos])) * Multiplicateur[i-1];
				}
			}
			// Skip the first length byte plus NbOctets extra bytes so Offset lands on the field
			// data; for a short-form field this is a one-byte skip.
			Offset = Offset + NbOctets +1;
			// Each field gets its own copy, so MiseEnFormeB2, which overwrites bytes of the array
			// it is given, never touches BufferAPI. A zero-length field yields an empty array and
			// thus an empty string value.
			byte[] tab_byte = new byte[TempoLongueur];
			for (int i = 0; i<=TempoLongueur-1; i++){
				tab_byte[i] = BufferAPI[Offset + i];
			}
			
			// Advance past the data. The loop test compares Offset with the block end, while
			// decodeBufferComplet finds the next block from the block length alone, so field
			// lengths never move the start of the next block.
			Offset += TempoLongueur;
			// Counted before the call so that the first field of a block arrives as position 1.
			CompteurChamp +=1;
			// Storing and printing both happen inside AjoutChampDansGroupe, one field at a time,
			// so both texts list the fields in buffer order.
			AjoutChampDansGroupe(tab_byte,Identificateur,CompteurChamp,NewGroupe);
		}
		while (Offset < IndiceDebut+LongueuraTraiter);
		//----------------------------------------------------------
		ObjDecode.add(NewGroupe);
		// The group was added to the result only after all its fields were read, so ObjDecode
		// lists groups in buffer order; this tag closes the element opened before the switch.
		strChaineDecodeeXML.append("</groupe>");
	}

	// fonction renvoyant le titre du groupe d'information, ou une chaine vide si l'identificateur est inconnu
	private String getTitreInformation(int Identificateur){
		// Stays empty for identifiers the switch does not list; NomGroupeInformation and the XML
		// titre attribute then show an empty title.
		String NomGroupeInfo = "";

		// Titles are for display only and are not unique: 9 and 11 both read Lot de FSE, 89 and 91
		// Lot de DRE, and 1720 and 1740 Prestation Detaillee CIP, so code that must tell groups
		// apart has to use the identifier.
		switch (Identificateur) {

		case 1:
			NomGroupeInfo = "Titulaire Carte CPS";
			break;
		case 2:
			NomGroupeInfo = "Situation du PS";
			break;
		case 6:
			NomGroupeInfo = "Caracteristiques du lot de FSE";
			break;
		case 7:
			NomGroupeInfo = "Signataire du lot de FSE";
			break;
		case 8:
			NomGroupeInfo = "Caracteristiques de Mise en Lot de FSE";
			break;
		case 9:
			NomGroupeInfo = "Lot de FSE";
			break;
		case 10:
			NomGroupeInfo = "Caracteristiques Fichier de FSE";
			break;
		case 11:
			NomGroupeInfo = "Lot de FSE";
			break;
		case 12:
			NomGroupeInfo = "Infos Fichier de FSE";
			break;
		case 13:
			NomGroupeInfo = "Identification Lot de FSE";
			break;
		case 14:
			NomGroupeInfo = "Caracteristiques Emetteur de FSE";
			break;
		case 15:
			NomGroupeInfo = "Caracteristiques Centre de Sante";
			break;
		case 16:
			NomGroupeInfo = "Informations sécurisation lot";
			break;
		case 20:
			NomGroupeInfo = "En-tete de fichier de FSE";
			break;
		case 21:
			NomGroupeInfo = "Fin de fichier de FSE";
			break;
		case 25:
			NomGroupeInfo = "En-tete de fichier de DRE";
			break;
		case 26:
			NomGroupeInfo = "Fin de fichier de DRE";
			break;
		case 30:
			NomGroupeInfo = "Fichier de Retour Contenant des ARL";
			break;
		case 31:
			NomGroupeInfo = "Traduction de l'ARL";
			break;
		case 40:
			NomGroupeInfo = "Donnees Vitale et Assure";
			break;
		case 41:
			NomGroupeInfo = "Beneficiaires et Periodes de Droits";
			break;
		case 42:
			NomGroupeInfo = "Contexte Facturation TLA 1.31";
			break;
		case 51:
			NomGroupeInfo = "Caracterisqtiques de l'Application";
			break;
		case 60:
			NomGroupeInfo = "En-tete Configuration";
			break;
		case 61:
			NomGroupeInfo = "Configuration Lecteur";
			break;
		case 64:
			NomGroupeInfo = "Composants Sesam Vitale";
			break;
		case 65:
			NomGroupeInfo = "Caracteristiques Materielles du TLA";
			break;
		case 66:
			NomGroupeInfo = "Donnees Relatives aux PS utilisateurs TLA";
			break;
		case 67:
			NomGroupeInfo = "Lecteur PCSC";
			break;
		case 72:
			NomGroupeInfo = "Donnees FSE TLA Dechargees";
			break;
		case 73:
			NomGroupeInfo = "Donnees FSE Inverse";
			break;
		case 86:
			NomGroupeInfo = "Caracteristiques du lot de DRE";
			break;
		case 87:
			NomGroupeInfo = "Signataire du lot de DRE";
			break;
		case 88:
			NomGroupeInfo = "Caracteristiques de Mise en Lot de DRE";
			break;
		case 89:
			NomGroupeInfo = "Lot de DRE";
			break;
		case 90:
			NomGroupeInfo = "Caracteristiques Fichier de DRE";
			break;
		case 91:
			NomGroupeInfo = "Lot de DRE";
			break;
		case 92:
			NomGroupeInfo = "Infos Fichier de DRE";
			break;
		case 93:
			NomGroupeInfo = "Identification Lot de DRE";
			break;
		case 94:
			NomGroupeInfo = "Caracteristiques Emetteur de DRE";
			break;
		case 101:
			NomGroupeInfo = "Donnees Assure";
			break;
		case 102:
			NomGroupeInfo = "Service AMO Famille";
			break;
		case 103:
			NomGroupeInfo = "Donnees Accident de Travail";
			break;
		case 104:
			NomGroupeInfo = "Donnees Beneficiaire";
			break;
		case 105:
			NomGroupeInfo = "Periode de Droits AMO";
			break;
		case 106:
			NomGroupeInfo = "Periode de Code Couverture";
			break;
		case 107:
			NomGroupeInfo = "Donnees Mutuelle";
			break;
		case 108:
			NomGroupeInfo = "Periode de Droits Mutuelle";
			break;
		case 109:
			NomGroupeInfo = "Donnees Complementaire";
			break;
		case 110:
			NomGroupeInfo = "Contexte Facturation TLA 1.40";
			break;
		case 111:
			NomGroupeInfo = "Donnees RUF Beneficiaire Complementaire";
			break;
		case 150:
			NomGroupeInfo = "FSE";
			break;
		case 151:
			NomGroupeInfo = "FSE Desynchronisee";
			break;
		case 152:
			NomGroupeInfo = "FSE Visite à charger";
			break;
		case 153:
			NomGroupeInfo = "FSE PdT Securisee";
			break;
		case 154:
			NomGroupeInfo = "FSE PdT Partiellement Securisee";
			break;
		case 156:
			NomGroupeInfo = "Image FSE PdT Chargee";
			break;
		case 157:
			NomGroupeInfo = "Occurrence de la facture";
			break;
		case 160:
			NomGroupeInfo = "DRE";
			break;
		case 161:
			NomGroupeInfo = "DRE Desynchronisee";
			break;
		case 162:
			NomGroupeInfo = "DRE Visite à charger";
			break;
		case 163:
			NomGroupeInfo = "DRE PdT Securisee";
			break;
		case 164:
			NomGroupeInfo = "DRE PdT Partiellement Securisee";
			break;
		case 166:
			NomGroupeInfo = "Image DRE PdT Chargee";
			break;
		case 170:
			NomGroupeInfo = "Signature FSE par ApCV";
			break;
		case 180:
			NomGroupeInfo = "Signature DRE par ApCV";
			break;
		case 200:
			NomGroupeInfo = "Donnee TLA";
			break;
		case 1110:
			NomGroupeInfo = "Identification Facture";
			break;
		case 1120:
			NomGroupeInfo = "Identification PS";
			break;
		case 1130:
			NomGroupeInfo = "Identification Beneficiaire";
			break;
		case 1140:
			NomGroupeInfo = "Identification Structure";
			break;
		case 1150:
			NomGroupeInfo = "Identification Remplacant";
			break;
		case 1151:
			NomGroupeInfo = "Identification RPPS Remplacant";
			break;
		case 1160:
			NomGroupeInfo = "Identification Individu";
			break;
		case 1170:
			NomGroupeInfo = "Liste Opposition Carte Vitale";
			break;
		case 1180:
			NomGroupeInfo = "Dispositif Medecin Traitant";
			break;
		case 1211:
			NomGroupeInfo = "Prescription PS Liberal";
			break;
		case 1212:
			NomGroupeInfo = "Prescription Chir Dentiste/Stomato";
			break;
		case 1213:
			NomGroupeInfo = "Prescription PS Salarie";
			break;
		case 1214:
			NomGroupeInfo = "Prescription PS Benevole";
			break;
		case 1220:
			NomGroupeInfo = "Arret de Travail";
			break;
		case 1230:
			NomGroupeInfo = "Origine de la Presciption";
			break;
		case 1310:
			NomGroupeInfo = "Organisme AMO";
			break;
		case 1321:
			NomGroupeInfo = "Organisme AMC";
			break;
		case 1330:
			NomGroupeInfo = "Donnees Complementaires Additionnelles";
			break;
		case 1410:
			NomGroupeInfo = "Cadre de Remboursement";
			break;
		case 1420:
			NomGroupeInfo = "Identification de la piece justif. AMO";
			break;
		case 1440:
			NomGroupeInfo = "Forcage niveau facture";
			break;
		case 1450:
			NomGroupeInfo = "Module de Tarification Complementaire";
			break;
		case 1511:
			NomGroupeInfo = "Nature Assurance Maladie";
			break;
		case 1512:
			NomGroupeInfo = "Nature Assurance Maternite";
			break;
		case 1513:
			NomGroupeInfo = "Nature Assurance Accident Travail";
			break;
		case 1514:
			NomGroupeInfo = "Nature Assurance Prevention";
			break;
		case 1515:
			NomGroupeInfo = "Nature Assurance Soins Médicaux Gratuits";
			break;
		case 1610:
			NomGroupeInfo = "Prestation";
			break;
		case 1620:
			NomGroupeInfo = "Prestation IFD";
			break;
		case 1630:
			NomGroupeInfo = "Prestation IK";
			break;
		case 1710:
			NomGroupeInfo = "Prestation Detaillee NABM";
			break;
		case 1720:
			NomGroupeInfo = "Prestation Detaillee CIP";
			break;
		case 1730:
			NomGroupeInfo = "Prestation Detaillee LPP";
			break;
		case 1740:
			NomGroupeInfo = "Prestation Detaillee CIP";
			break;
		case 1741:
			NomGroupeInfo = "Prestation Detaillee lot CIP";
			break;
		case 1810:
			NomGroupeInfo = "Complement RMO";
			break;
		case 1820:
			NomGroupeInfo = "Complement Exoneration Ticket Moderateur";
			break;
		case 1830:
			NomGroupeInfo = "Complement DMT-MT";
			break;
		case 1840:
			NomGroupeInfo = "Complement Entente Prealable";
			break;
		case 1850:
			NomGroupeInfo = "Complement Renouvellement";
			break;
		case 1860:
			NomGroupeInfo = "Complement Dent Traitee";
			break;
		case 1870:
			NomGroupeInfo = "Complement Executant";
			break;
		case 1880:
			NomGroupeInfo = "Complement Lieu Exercice";
			break;
		case 1890:
			NomGroupeInfo = "Complement Reseau ou Filiere de Soins";
			break;
		case 1910:
			NomGroupeInfo = "Total Facture";
			break;
		case 2000:
			NomGroupeInfo = "Forçage AMO Niveau Acte";
			break;
		case 2010:
			NomGroupeInfo = "Forçage AMC Niveau Acte";
			break;
		case 2020:
			NomGroupeInfo = "Base Remboursement Theorique AMO";
			break;
		case 2030:
			NomGroupeInfo = "Prevention Commune AMO/AMC";
			break;
		case 2100:
			NomGroupeInfo = "Code Acte CCAM";
			break;
		case 2200:
			NomGroupeInfo = "Liste des dents traitees (Acte CCAM)";
			break;
		case 3000:
			NomGroupeInfo = "Liste des Codes Actes";
			break;
		case 3100:
			NomGroupeInfo = "Niveau Acte";
			break;
		case 3101:
			NomGroupeInfo = "Niveau Activite";
			break;
		case 3102:
			NomGroupeInfo = "Type Phase";
			break;
		case 3103:
			NomGroupeInfo = "Paramètres niveau Contexte tarifaire";
			break;
		case 3110:
			NomGroupeInfo = "Type Code";
			break;
		case 3111:
			NomGroupeInfo = "Type Nombre";
			break;
		case 3112:
			NomGroupeInfo = "Type Texte";
			break;
		case 3113:
			NomGroupeInfo = "Type Date";
			break;
		case 3114:
			NomGroupeInfo = "Type Coefficient";
			break;
		case 3115:
			NomGroupeInfo = "Age";
			break;
		case 3116:
			NomGroupeInfo = "Type Booleen";
			break;
		case 3117:
			NomGroupeInfo = "Type Montant";
			break;
		case 3118:
			NomGroupeInfo = "Type Code Qualifie";
			break;
		case 3119:
			NomGroupeInfo = "Liste de Textes";
			break;
		case 3120:
			NomGroupeInfo = "No Caisse";
			break;
		case 3121:
			NomGroupeInfo = "Modificateur";
			break;
		case 3122:
			NomGroupeInfo = "Code Association";
			break;
		case 3123:
			NomGroupeInfo = "Infos Grille tarifaire";
			break;

		case 3130:
			NomGroupeInfo = "Date Modification";
			break;
		case 3200:
			NomGroupeInfo = "Parametres du Service C-Ccam";
			break;
		case 3210:
			NomGroupeInfo = "Parametres du Service C-Age1";
			break;
		case 3220:
			NomGroupeInfo = "Parametres du Service C-Executant";
			break;
		case 3230:
			NomGroupeInfo = "Parametres du Service C-Assurance";
			break;
		case 3240:
			NomGroupeInfo = "Parametres du Service C-Radio";
			break;
		case 3250:
			NomGroupeInfo = "Parametres du Service C-Age2";
			break;		
		case 3260:
			NomGroupeInfo = "Parametres du Service C-ForfaitCMU";
			break;
		case 3300:
			NomGroupeInfo = "Ligne Acte pour le Service C-Dent";
			break;
		case 3301:
			NomGroupeInfo = "Compatibilite Dents";
			break;
		case 3310:
			NomGroupeInfo = "Ligne Acte pour le Service C-Compatibilite";
			break;
		case 3311:
			NomGroupeInfo = "Compatibilite Acte";
			break;
		case 3321:
			NomGroupeInfo = "Association";
			break;
		case 3400:
			NomGroupeInfo = "Information PS";
			break;
		case 3410:
			NomGroupeInfo = "Ligne Acte CCAM pour le Service C-Pu";
			break;
		case 3411:
			NomGroupeInfo = "Prix Unitaire";
			break;
		case 3420:
			NomGroupeInfo = "Ligne Acte CCAM pour le Service C-Base";
			break;
		case 3421:
			NomGroupeInfo = "Base de Remboursement";
			break;
		case 3430:
			NomGroupeInfo = "Ligne Acte CCAM pour le Service C-ExoPrevention";
			break;
		case 3431:
			NomGroupeInfo = "Taux de Rembouresement";
			break;
		case 3440:
			NomGroupeInfo = "Ligne Acte CCAM pour le Service C-ExoActe";
			break;
		case 3441:
			NomGroupeInfo = "Exoneration Facture (niveau acte)";
			break;
		case 3450:
			NomGroupeInfo = "Ligne Acte CCAM pour le Service C-ExoFacture";
			break;
		case 3460:
			NomGroupeInfo = "Prestation NGAP pour le Service C-ExoFacture";
			break;
		case 3461:
			NomGroupeInfo = "Exoneration Facture (niveau facture)";
			break;
		case 3462:
			NomGroupeInfo = "Frais deplacement pour le Service C-ExoFacture";
			break;

		case 3470:
			NomGroupeInfo = "Ligne acte contexte tarifaire";
			break;
		case 3500:
			NomGroupeInfo = "Donnees supplementaires facture";
			break;
		case 3520:
			NomGroupeInfo = "Diagnostic du Controle Complet";
			break;
		case 3530:
			NomGroupeInfo = "Regle Outrepassee";
			break;
		case 3531:
			NomGroupeInfo = "Top Traitement non Effectue";
			break;
		case 3600:
			NomGroupeInfo = "Version SRT";
			break;
		case 3700:
			NomGroupeInfo = "Contexte Tarification AMC";
			break;
		case 3710:
			NomGroupeInfo = "Formule AMC appliquee au niveau acte";
			break;
		case 3715:
			NomGroupeInfo = "Libelle Formule Niveau Acte";
			break;
		case 3720:
			NomGroupeInfo = "Formule AMC appliquee au niveau facture";
			break;
		case 3725:
			NomGroupeInfo = "Libelle Formule Niveau Facture";
			break;
		case 3730:
			NomGroupeInfo = "Parametres de Calcul STS";
			break;
		case 3731:
			NomGroupeInfo = "Participation Assuré";
			break;
		case 3740:
			NomGroupeInfo = "Parametres de Calcul Contrats Responsables";
			break;
		case 3750:
			NomGroupeInfo = "Diagnostic STS";
			break;
		case 3760:
			NomGroupeInfo = "Description Formules Calcul AMC";
			break;
		case 3770:
			NomGroupeInfo = "Zone Tampon AMC";
			break;
		case 3780:
			NomGroupeInfo = "Version STS";
			break;
		case 3790:
			NomGroupeInfo = "Tops Affichage et Modification";
			break;
		
		// Unknown identifiers keep the empty title; nothing is logged here, the error is logged by
		// DecodageBlocInfo.
		default:
			break;

		}

		return NomGroupeInfo;
	}

	// fonction renvoyant le nom du groupe d'information que l'on traite
	private String NomGroupeInformation(int Identificateur) {
		String NomGroupeInfo;

		// For 42 the result is **** Groupe 42 : Contexte Facturation TLA 1.31 ****; for an
		// unlisted identifier such as 5 the title part is empty, leaving two spaces between the
		// colon and the closing stars.
		NomGroupeInfo = getTitreInformation(Identificateur);
		NomGroupeInfo = "**** Groupe " + Identificateur + " : " + NomGroupeInfo + " ****";

		return NomGroupeInfo;
	}

	/*
	 * Stores a decoded field in the matching group object, choosing its name by group
	 * and position, then appends it in plain and XML form to the output buffers.
	 */
	private void AjoutChampDansGroupe(byte ChaineTrouve[], int Identificateur, int CompteurChamp, GrpInfo NewGroupe) {
		// A new Base64 helper per field. Only the cases holding binary fields call its encode, and
		// they store what it returns, while the texts show those same bytes through MiseEnFormeB2
		// or new String.
		Base64 b64 = new Base64();
		// Set by the cases whose field is binary; it sends the text output at the end through
		// MiseEnFormeB2 instead of decoding the bytes as text. A case that never sets it prints
		// every field as a string.
		boolean TraitementB2 = false;
		// Ajout du nom du champ
		String fieldName = "Champ num.  "; // par défaut
		
		// Each case casts NewGroupe to the class DecodageBlocInfo created for the same identifier
		// and fills one member per position. A position no if handles is not stored but is still
		// printed below. Identifiers without a case, unknown ones included, leave the group empty
		// and keep the default label.
		switch (Identificateur) {
			case 1:
				// The label printed in the debug text comes from the group's own getFieldName for
				// this position; cases that skip this call print the default text Champ num.
				// instead.
				fieldName = ((GRP_0001) NewGroupe).getFieldName(CompteurChamp);
				// new String(byte[]) decodes with the platform default charset, so non-ASCII bytes
				// may give different characters on hosts with different defaults; groups 150 and
				// 160 name ISO_8859_1 for their first field.
				if (CompteurChamp == 1) {
						((GRP_0001) NewGroupe).TypeCartePS = new String(ChaineTrouve);
				}

				if (CompteurChamp == 2) {
					((GRP_0001) NewGroupe).TypeIdentificationNationale = new String(ChaineTrouve);
				}

				if (CompteurChamp == 3) {
					((GRP_0001) NewGroupe).NoIdentificationNationalNIR = new String(ChaineTrouve);
				}

				if (CompteurChamp == 4) {
					((GRP_0001) NewGroupe).ClefNIR = new String(ChaineTrouve);
				}

				if (CompteurChamp == 5) {
					((GRP_0001) NewGroupe).CodeCivilite = new String(ChaineTrouve);
				}

				if (CompteurChamp == 6) {
					((GRP_0001) NewGroupe).NomPS = new String(ChaineTrouve);
				}

				if (CompteurChamp == 7) {
					((GRP_0001) NewGroupe).PrenomPS = new String(ChaineTrouve);
				}

				if (CompteurChamp == 8) {
					((GRP_0001) NewGroupe).CategorieCarte = new String(ChaineTrouve);

				}

				break;
			// Positions 1 to 21 each fill one member of GRP_0002, with labels from its
			// getFieldName; a 22nd field would match no if and reach only the texts.
			case 2:
				fieldName = ((GRP_0002) NewGroupe).getFieldName(CompteurChamp);
				if (CompteurChamp == 1) {
					((GRP_0002) NewGroupe).NoLogiqueSituationPS = new String(ChaineTrouve);
				}

				if (CompteurChamp == 2) {
					((GRP_0002) NewGroupe).ModeExercice = new String(ChaineTrouve);
				}

				if (CompteurChamp == 3) {
					((GRP_0002) NewGroupe).StatutExercice = new String(ChaineTrouve);
				}

				if (CompteurChamp == 4) {
					((GRP_0002) NewGroupe).SecteurActivite = new String(ChaineTrouve);
				}

				if (CompteurChamp == 5) {
					((GRP_0002) NewGroupe).TypeIdentificationStructure = new String(ChaineTrouve);
				}

				if (CompteurChamp == 6) {
					((GRP_0002) NewGroupe).NoIdentificationStructure = new String(ChaineTrouve);
				}

				if (CompteurChamp == 7) {
					((GRP_0002) NewGroupe).ClefIdentificationStructure = new String(ChaineTrouve);
				}

				if (CompteurChamp == 8) {
					((GRP_0002) NewGroupe).RaisonSociale = new String(ChaineTrouve);
				}

				if (CompteurChamp == 9) {
					((GRP_0002) NewGroupe).NoIdentificationFactPS = new String(ChaineTrouve);

				}

				if (CompteurChamp == 10) {
					((GRP_0002) NewGroupe).ClefIdentificationPS = new String(ChaineTrouve);

				}

				if (CompteurChamp == 11) {
					((GRP_0002) NewGroupe).NoIdentificationPSRemplacant = new String(ChaineTrouve);

				}

				if (CompteurChamp == 12) {
					((GRP_0002) NewGroupe).ClefIndentificationPSRemplacant = new String(ChaineTrouve);

				}

				if (CompteurChamp == 13) {
					((GRP_0002) NewGroupe).CodeConvention = new String(ChaineTrouve);

				}

				if (CompteurChamp == 14) {
					((GRP_0002) NewGroupe).CodeSpecialite = new String(ChaineTrouve);

				}

				if (CompteurChamp == 15) {
					((GRP_0002) NewGroupe).CodeZoneTarifaire = new String(ChaineTrouve);

				}

				if (CompteurChamp == 16) {
					((GRP_0002) NewGroupe).CodeZoneIK = new String(ChaineTrouve);

				}

				if (CompteurChamp == 17) {
					((GRP_0002) NewGroupe).CodeAgrement1 = new String(ChaineTrouve);

				}

				if (CompteurChamp == 18) {
					((GRP_0002) NewGroupe).CodeAgrement2 = new String(ChaineTrouve);

				}

				if (CompteurChamp == 19) {
					((GRP_0002) NewGroupe).CodeAgrement3 = new String(ChaineTrouve);

				}

				if (CompteurChamp == 20) {
					((GRP_0002) NewGroupe).HabilitationSignerFacture = new String(ChaineTrouve);

				}

				if (CompteurChamp == 21) {
					((GRP_0002) NewGroupe).HabilitationSignerLot = new String(ChaineTrouve);
				}

				break;
			// One-field group: only position 1 is stored; any further field is printed with the
			// label getFieldName gives it but not kept.
			case 6:
				fieldName = ((GRP_0006) NewGroupe).getFieldName(CompteurChamp);
				if (CompteurChamp == 1) {
					((GRP_0006) NewGroupe).CRL_FSE = new String(ChaineTrouve);
				}

				break;
			// No getFieldName call here, so both fields print under the default label; the same
			// holds for every case below that lacks the call.
			case 7:
				if (CompteurChamp == 1) {
					((GRP_0007) NewGroupe).NoIdentificationPS_Signataire = new String(ChaineTrouve);
				}

				if (CompteurChamp == 2) {
					((GRP_0007) NewGroupe).ClefNoIdentificationPS_Signataire = new String(ChaineTrouve);
				}

				break;
			// Ten positions, labelled by GRP_0008. All values in this method are stored as raw
			// strings with no parsing, except the counts in groups 61, 3000, 3119, 3520, 3710,
			// 3720, 3760 and 3790, which are parsed to size arrays.
			case 8:
				fieldName = ((GRP_0008) NewGroupe).getFieldName(CompteurChamp);
				if (CompteurChamp == 1) {
					((GRP_0008) NewGroupe).NoAgrementLogiciel = new String(ChaineTrouve);
				}

				if (CompteurChamp == 2) {
					((GRP_0008) NewGroupe).NoIdentificationPS_Facturation = new String(ChaineTrouve);
				}

				if (CompteurChamp == 3) {
					((GRP_0008) NewGroupe).ClefNoIdentificationPS_Facturation = new String(ChaineTrouve);
				}

				if (CompteurChamp == 4) {
					((GRP_0008) NewGroupe).NomOuRaisonSocialeStructure = new String(ChaineTrouve);
				}

				if (CompteurChamp == 5) {
					((GRP_0008) NewGroupe).NoLogiqueSituationExercice = new String(ChaineTrouve);
				}

				if (CompteurChamp == 6) {
					((GRP_0008) NewGroupe).TypeEmetteurFichier = new String(ChaineTrouve);
				}

				if (CompteurChamp == 7) {
					((GRP_0008) NewGroupe).NoEmetteurFichier = new String(ChaineTrouve);
				}

				if (CompteurChamp == 8) {
					((GRP_0008) NewGroupe).DateLot = new String(ChaineTrouve);
				}

				if (CompteurChamp == 9) {
					((GRP_0008) NewGroupe).NoLot = new String(ChaineTrouve);
				}

				if (CompteurChamp == 10) {
					((GRP_0008) NewGroupe).NombreFSE = new String(ChaineTrouve);

				}

				break;
			// The single field of group 9 is binary: it is stored through the Base64 helper, and
			// TraitementB2 switches its text output to the masked form. With no getFieldName call
			// it prints under the default label.
			case 9:
				if (CompteurChamp == 1) {
					((GRP_0009) NewGroupe).FSE_Formatees = b64.encode(ChaineTrouve);
					TraitementB2 = true;
				}

				break;
			case 10:
				fieldName = ((GRP_0010) NewGroupe).getFieldName(CompteurChamp);
				if (CompteurChamp == 1) {
					((GRP_0010) NewGroupe).CRF_FSE = new String(ChaineTrouve);
				}

				break;

			// Both positions are binary: each stores its Base64 form and sets TraitementB2, so
			// either field prints masked, under the label GRP_0011 gives it.
			case 11:
				fieldName = ((GRP_0011) NewGroupe).getFieldName(CompteurChamp);
				if (CompteurChamp == 1) {
					((GRP_0011) NewGroupe).LotFSE = b64.encode(ChaineTrouve);
					TraitementB2 = true;
				}

				if (CompteurChamp == 2) {
					((GRP_0011) NewGroupe).HMAC_FSE = b64.encode(ChaineTrouve);
					TraitementB2 = true;
				}

				break;
			// Seven positions kept as text; like 7 and 14 this case prints the default label for
			// all of them.
			case 12:
				if (CompteurChamp == 1) {
					((GRP_0012) NewGroupe).DateFichier = new String(ChaineTrouve);

				}

				if (CompteurChamp == 2) {
					((GRP_0012) NewGroupe).NomFichier = new String(ChaineTrouve);

				}

				if (CompteurChamp == 3) {
					((GRP_0012) NewGroupe).NombreTotalLotsDansFichier = new String(ChaineTrouve);

				}

				if (CompteurChamp == 4) {
					((GRP_0012) NewGroupe).LongueurTotaleDesLots = new String(ChaineTrouve);

				}

				if (CompteurChamp == 5) {
					((GRP_0012) NewGroupe).Application = new String(ChaineTrouve);

				}

				if (CompteurChamp == 6) {
					((GRP_0012) NewGroupe).TypeDestinataire = new String(ChaineTrouve);

				}

				if (CompteurChamp == 7) {
					((GRP_0012) NewGroupe).NoDestinataire = new String(ChaineTrouve);

				}

				break;
			// Seven positions labelled by GRP_0013; an eighth field would be printed but not
			// stored.
			case 13:
				fieldName = ((GRP_0013) NewGroupe).getFieldName(CompteurChamp);
				if (CompteurChamp == 1) {
					((GRP_0013) NewGroupe).SyntaxeUtilisee = new String(ChaineTrouve);
				}

				if (CompteurChamp == 2) {
					((GRP_0013) NewGroupe).TypeEmetteurLot = new String(ChaineTrouve);
				}

				if (CompteurChamp == 3) {
					((GRP_0013) NewGroupe).NoEmetteurLot = new String(ChaineTrouve);
				}

				if (CompteurChamp == 4) {
					((GRP_0013) NewGroupe).DestinataireLot = new String(ChaineTrouve);
				}

				if (CompteurChamp == 5) {
					((GRP_0013) NewGroupe).ReferenceLot = new String(ChaineTrouve);
				}

				if (CompteurChamp == 6) {
					((GRP_0013) NewGroupe).TypeFlux = new String(ChaineTrouve);
				}

				if (CompteurChamp == 7) {
					((GRP_0013) NewGroupe).EnteteSujetMessageFSE = new String(ChaineTrouve);

				}

				break;
			// Three positions, default label, all kept as text.
			case 14:
				if (CompteurChamp == 1) {
					((GRP_0014) NewGroupe).TypeEmetteurFichier = new String(ChaineTrouve);

				}

				if (CompteurChamp == 2) {
					((GRP_0014) NewGroupe).NoEmetteurFichier = new String(ChaineTrouve);

				}

				if (CompteurChamp == 3) {
					((GRP_0014) NewGroupe).ZoneMessage = new String(ChaineTrouve);

				}

				break;
			case 15:
				fieldName = ((GRP_0015) NewGroupe).getFieldName(CompteurChamp);
				if (CompteurChamp == 1) {
					((GRP_0015) NewGroupe).Categorie = new String(ChaineTrouve);
				}

				if (CompteurChamp == 2) {
					((GRP_0015) NewGroupe).StatutJuridique = new String(ChaineTrouve);
				}

				if (CompteurChamp == 3) {
					((GRP_0015) NewGroupe).ModeFixationTarifs = new String(ChaineTrouve);

				}

				break;
			case 16:
				fieldName = ((GRP_0016) NewGroupe).getFieldName(CompteurChamp);
				if (CompteurChamp == 1) {
					((GRP_0016) NewGroupe).RangLot = new String(ChaineTrouve);
				}

				if (CompteurChamp == 2) {
					((GRP_0016) NewGroupe).TypeIdentificationStructure = new String(ChaineTrouve);
				}

				if (CompteurChamp == 3) {
					((GRP_0016) NewGroupe).NoIdentificationStructure = new String(ChaineTrouve);

				}

				break;
			case 20:
				if (CompteurChamp == 1) {
					((GRP_0020) NewGroupe).EnteteFichierFSE = new String(ChaineTrouve);

				}

				break;
			case 21:
				if (CompteurChamp == 1) {
					((GRP_0021) NewGroupe).FinDeFichierFSE = new String(ChaineTrouve);

				}

				break;
			case 25:
				if (CompteurChamp == 1) {
					((GRP_0025) NewGroupe).EnteteFichierDRE = new String(ChaineTrouve);

				}

				break;
			case 26:
				if (CompteurChamp == 1) {
					((GRP_0026) NewGroupe).FinDeFichierDRE = new String(ChaineTrouve);

				}

				break;
			// The field is stored through the Base64 helper, but TraitementB2 stays false, so
			// unlike the other binary fields its text output uses new String rather than
			// MiseEnFormeB2.
			case 30:
				if (CompteurChamp == 1) {
					((GRP_0030) NewGroupe).FichierRetourARL = b64.encode(ChaineTrouve);
				}

				break;
			// Ten positions kept as text under the default label.
			case 31:
				if (CompteurChamp == 1) {
					((GRP_0031) NewGroupe).NoARL = new String(ChaineTrouve);

				}

				if (CompteurChamp == 2) {
					((GRP_0031) NewGroupe).DateCreationARL = new String(ChaineTrouve);

				}

				if (CompteurChamp == 3) {
					((GRP_0031) NewGroupe).TypeNoEmetteurLot = new String(ChaineTrouve);

				}

				if (CompteurChamp == 4) {
					((GRP_0031) NewGroupe).NoEmetteurLot = new String(ChaineTrouve);

				}

				if (CompteurChamp == 5) {
					((GRP_0031) NewGroupe).NoDestinataire = new String(ChaineTrouve);

				}

				if (CompteurChamp == 6) {
					((GRP_0031) NewGroupe).NoReferenceLot = new String(ChaineTrouve);

				}

				if (CompteurChamp == 7) {
					((GRP_0031) NewGroupe).DateLot = new String(ChaineTrouve);

				}

				if (CompteurChamp == 8) {
					((GRP_0031) NewGroupe).TypeCodeTraitement = new String(ChaineTrouve);

				}

				if (CompteurChamp == 9) {
					((GRP_0031) NewGroupe).CodeTraitement = new String(ChaineTrouve);

				}

				if (CompteurChamp == 10) {
					((GRP_0031) NewGroupe).LibelleCodeTraitement = new String(ChaineTrouve);

				}

				break;
			// Nine positions, all text, default label.
			case 40:
				if (CompteurChamp == 1) {
					((GRP_0040) NewGroupe).TypeCarteVitale = new String(ChaineTrouve);

				}

				if (CompteurChamp == 2) {
					((GRP_0040) NewGroupe).NoSerieCarteVitale = new String(ChaineTrouve);

				}

				if (CompteurChamp == 3) {
					((GRP_0040) NewGroupe).TypeIdentificationPorteur = new String(ChaineTrouve);

				}

				if (CompteurChamp == 4) {
					((GRP_0040) NewGroupe).NoNationalImmatriculationNIR = new String(ChaineTrouve);

				}

				if (CompteurChamp == 5) {
					((GRP_0040) NewGroupe).ClefNIR = new String(ChaineTrouve);

				}

				if (CompteurChamp == 6) {
					((GRP_0040) NewGroupe).CodeRegime = new String(ChaineTrouve);

				}

				if (CompteurChamp == 7) {
					((GRP_0040) NewGroupe).CaisseGestionnaire = new String(ChaineTrouve);

				}

				if (CompteurChamp == 8) {
					((GRP_0040) NewGroupe).CentreGestionnaire = new String(ChaineTrouve);

				}

				if (CompteurChamp == 9) {
					((GRP_0040) NewGroupe).CodeGestion = new String(ChaineTrouve);

				}

				break;
			// Positions 1 to 9 are fixed members; from position 10 on, fields fill
			// ChampsComplementaires, which position 9 creates.
			case 41:
				if (CompteurChamp == 1) {
					((GRP_0041) NewGroupe).NonUsuelBeneficiaire = new String(ChaineTrouve);

				}

				if (CompteurChamp == 2) {
					((GRP_0041) NewGroupe).NomPatronymiqueBeneficiaire = new String(ChaineTrouve);

				}

				if (CompteurChamp == 3) {
					((GRP_0041) NewGroupe).Prenom = new String(ChaineTrouve);

				}

				if (CompteurChamp == 4) {
					((GRP_0041) NewGroupe).Adresse = new String(ChaineTrouve);

				}

				if (CompteurChamp == 5) {
					((GRP_0041) NewGroupe).DateNaissanceBeneficiaire = new String(ChaineTrouve);

				}

				if (CompteurChamp == 6) {
					((GRP_0041) NewGroupe).RangNaissance = new String(ChaineTrouve);

				}

				if (CompteurChamp == 7) {
					((GRP_0041) NewGroupe).Qualite = new String(ChaineTrouve);

				}

				if (CompteurChamp == 8) {
					((GRP_0041) NewGroupe).IdentificationMutuelle = new String(ChaineTrouve);

				}

				// Position 9 also creates the 35-slot ChampsComplementaires filled with empty
				// strings, so slots no field reaches read as empty rather than null. Fields always
				// arrive in order, so the array exists before position 10 uses it.
				if (CompteurChamp == 9) {
					((GRP_0041) NewGroupe).GarantiesEffectives = new String(ChaineTrouve);
					((GRP_0041) NewGroupe).ChampsComplementaires = new String[35];

					for (int i = 0; i < 35; i++) {
						((GRP_0041) NewGroupe).ChampsComplementaires[i] = "";
					}

				}

				// Position 10 goes to slot 0 and position 44 to slot 34, the last one, so the
				// block must carry at most 44 fields for the index to stay in range.
				if (CompteurChamp > 9) {
					((GRP_0041) NewGroupe).ChampsComplementaires[CompteurChamp - 10] = new String(ChaineTrouve);

				}

				break;
			// Seven positions, text only, default label; group 110 repeats this layout and adds an
			// eighth.
			case 42:
				if (CompteurChamp == 1) {
					((GRP_0042) NewGroupe).DateLectureCarteVitale = new String(ChaineTrouve);

				}

				if (CompteurChamp == 2) {
					((GRP_0042) NewGroupe).TypeContexteFacturation = new String(ChaineTrouve);

				}

				if (CompteurChamp == 3) {
					((GRP_0042) NewGroupe).AccidentDroitCommun = new String(ChaineTrouve);

				}

				if (CompteurChamp == 4) {
					((GRP_0042) NewGroupe).DateAccidentDroitCommun = new String(ChaineTrouve);

				}

				if (CompteurChamp == 5) {
					((GRP_0042) NewGroupe).DateMaternite = new String(ChaineTrouve);

				}

				if (CompteurChamp == 6) {
					((GRP_0042) NewGroupe).DateAccidentTravail = new String(ChaineTrouve);

				}

				if (CompteurChamp == 7) {
					((GRP_0042) NewGroupe).NoAccidentTravailPlusClef = new String(ChaineTrouve);

				}

				break;
			case 60:
				if (CompteurChamp == 1) {
					((GRP_0060) NewGroupe).NoVersionSSV = new String(ChaineTrouve);

				}

				if (CompteurChamp == 2) {
					((GRP_0060) NewGroupe).NoVersionGALSS = new String(ChaineTrouve);

				}

				if (CompteurChamp == 3) {
					((GRP_0060) NewGroupe).NoVersionPSS = new String(ChaineTrouve);

				}

				break;
			// Positions 1 to 5 are fixed; position 5 is a count that sizes four parallel arrays,
			// and each later run of four fields describes one entry of them.
			case 61:
				if (CompteurChamp == 1) {
					((GRP_0061) NewGroupe).NomConstructeurLecteurSV = new String(ChaineTrouve);

				}

				if (CompteurChamp == 2) {
					((GRP_0061) NewGroupe).TypeLecteur = new String(ChaineTrouve);

				}

				if (CompteurChamp == 3) {
					((GRP_0061) NewGroupe).NoSerieLecteur = new String(ChaineTrouve);

				}

				if (CompteurChamp == 4) {
					((GRP_0061) NewGroupe).OsLecteur = new String(ChaineTrouve);

				}

				// The count is parsed with new Integer, which accepts only a plain decimal integer
				// text: spaces or letters throw NumberFormatException, which no code here catches,
				// so the whole decode stops. A negative count throws NegativeArraySizeException
				// when the arrays are created.
				if (CompteurChamp == 5) {
					((GRP_0061) NewGroupe).NbreLogicielsLecteur = new String(ChaineTrouve);
					((GRP_0061) NewGroupe).NomLogicielLecteur = new String[(new Integer(
							((GRP_0061) NewGroupe).NbreLogicielsLecteur)).intValue()];
					((GRP_0061) NewGroupe).NoVersionLogiciel = new String[(new Integer(
							((GRP_0061) NewGroupe).NbreLogicielsLecteur)).intValue()];
					((GRP_0061) NewGroupe).DateHeureLogiciel = new String[(new Integer(
							((GRP_0061) NewGroupe).NbreLogicielsLecteur)).intValue()];
					((GRP_0061) NewGroupe).CheckSumLogiciel = new String[(new Integer(
							((GRP_0061) NewGroupe).NbreLogicielsLecteur)).intValue()];

				}

				// From position 6 on the fields come in groups of four, one group per entry of the
				// arrays sized at position 5.
				if (CompteurChamp > 5) {
					// Ind1 is the entry index and Ind2 the slot inside the group, 1 to 4. Position
					// 6 gives Ind1 = 0, Ind2 = 1 (NomLogicielLecteur); position 9 gives Ind1 = 0,
					// Ind2 = 4 (CheckSumLogiciel); position 10 starts entry 1 with Ind2 = 1. More
					// entries than the count throws ArrayIndexOutOfBoundsException.
					int Ind1 = (CompteurChamp - 6) / 4;
					int Ind2 = CompteurChamp - 5 - Ind1 * 4;
					switch (Ind2) {
						case 1:
							((GRP_0061) NewGroupe).NomLogicielLecteur[Ind1] = new String(ChaineTrouve);
							break;
						case 2:
							((GRP_0061) NewGroupe).NoVersionLogiciel[Ind1] = new String(ChaineTrouve);
							break;
						case 3:
							((GRP_0061) NewGroupe).DateHeureLogiciel[Ind1] = new String(ChaineTrouve);
							break;
						case 4:
							((GRP_0061) NewGroupe).CheckSumLogiciel[Ind1] = new String(ChaineTrouve);
							break;
						default:
							break;
					}

				}

				break;

			// Three positions kept as text, default label.
			case 64:
				if (CompteurChamp == 1) {
					((GRP_0064) NewGroupe).IdentifiantComposant = new String(ChaineTrouve);

				}

				if (CompteurChamp == 2) {
					((GRP_0064) NewGroupe).LibelleComposant = new String(ChaineTrouve);

				}

				if (CompteurChamp == 3) {
					((GRP_0064) NewGroupe).VersionComposant = new String(ChaineTrouve);

				}

				break;

			// Six positions kept as text, default label.
			case 65:
				if (CompteurChamp == 1) {
					((GRP_0065) NewGroupe).NoIdentificationTLA = new String(ChaineTrouve);

				}

				if (CompteurChamp == 2) {
					((GRP_0065) NewGroupe).NoVersionLogicielTLA = new String(ChaineTrouve);

				}

				if (CompteurChamp == 3) {
					((GRP_0065) NewGroupe).NoSerieTLA = new String(ChaineTrouve);

				}

				if (CompteurChamp == 4) {
					((GRP_0065) NewGroupe).TypeFonctionnelTLA = new String(ChaineTrouve);

				}

				if (CompteurChamp == 5) {
					((GRP_0065) NewGroupe).EnteteNoFSE = new String(ChaineTrouve);

				}

				if (CompteurChamp == 6) {
					((GRP_0065) NewGroupe).NombreIdentificationFacturation = new String(ChaineTrouve);

				}

				break;

			// Eleven positions; even the members holding counts are kept as text and never parsed.
			case 66:
				if (CompteurChamp == 1) {
					((GRP_0066) NewGroupe).NoIdentificationFacturationPS = new String(ChaineTrouve);

				}

				if (CompteurChamp == 2) {
					((GRP_0066) NewGroupe).ClefNoIdentificationFacturationPS = new String(ChaineTrouve);

				}

				if (CompteurChamp == 3) {
					((GRP_0066) NewGroupe).NombreDonneesBeneficiaires = new String(ChaineTrouve);

				}

				if (CompteurChamp == 4) {
					((GRP_0066) NewGroupe).NombreFSE_TLA = new String(ChaineTrouve);

				}

				if (CompteurChamp == 5) {
					((GRP_0066) NewGroupe).NombreFSE_PdT = new String(ChaineTrouve);

				}

				if (CompteurChamp == 6) {
					((GRP_0066) NewGroupe).NombreFSE_PdT_Securisees = new String(ChaineTrouve);

				}

				if (CompteurChamp == 7) {
					((GRP_0066) NewGroupe).NombreFSE_PdT_SecuriseesPartiellement = new String(ChaineTrouve);

				}

				if (CompteurChamp == 8) {
					((GRP_0066) NewGroupe).NombreDRE_TLA = new String(ChaineTrouve);

				}

				if (CompteurChamp == 9) {
					((GRP_0066) NewGroupe).NombreDRE_PdT = new String(ChaineTrouve);

				}

				if (CompteurChamp == 10) {
					((GRP_0066) NewGroupe).NombreDRE_PdT_Securisees = new String(ChaineTrouve);

				}

				if (CompteurChamp == 11) {
					((GRP_0066) NewGroupe).NombreDRE_PdT_SecuriseesPartiellement = new String(ChaineTrouve);
				}

				break;

			case 67:
				if (CompteurChamp == 1) {
					((GRP_0067) NewGroupe).NomLecteurPCSC = new String(ChaineTrouve);

				}

				if (CompteurChamp == 2) {
					((GRP_0067) NewGroupe).TypeCarte = new String(ChaineTrouve);
				}

				break;

			// Position 1 is binary and prints masked; positions 2 to 7 are text and print through
			// new String.
			case 72:
				if (CompteurChamp == 1) {
					((GRP_0072) NewGroupe).FSE_B2_Securisee = b64.encode(ChaineTrouve);
					TraitementB2 = true;
				}

				if (CompteurChamp == 2) {
					((GRP_0072) NewGroupe).Complement_FSE_TLA = new String(ChaineTrouve);

				}

				if (CompteurChamp == 3) {
					((GRP_0072) NewGroupe).NoFacture = new String(ChaineTrouve);

				}

				if (CompteurChamp == 4) {
					((GRP_0072) NewGroupe).NoIdentificationFacturation = new String(ChaineTrouve);

				}

				if (CompteurChamp == 5) {
					((GRP_0072) NewGroupe).CodeRegime = new String(ChaineTrouve);

				}

				if (CompteurChamp == 6) {
					((GRP_0072) NewGroupe).CaisseGestionnaire = new String(ChaineTrouve);

				}

				if (CompteurChamp == 7) {
					((GRP_0072) NewGroupe).CentreGestionnaire = new String(ChaineTrouve);

				}

				break;
			// Here the binary field is position 3, so positions 1 and 2 print as text and only
			// position 3 prints masked.
			case 73:
				if (CompteurChamp == 1) {
					((GRP_0073) NewGroupe).ComplementFSE_TLA = new String(ChaineTrouve);

				}

				if (CompteurChamp == 2) {
					((GRP_0073) NewGroupe).OrganismeComplementaire = new String(ChaineTrouve);

				}

				if (CompteurChamp == 3) {
					((GRP_0073) NewGroupe).FSE_B2_Securisee = b64.encode(ChaineTrouve);
					TraitementB2 = true;
				}

				break;

			// One labelled position, kept as text.
			case 86:
				fieldName = ((GRP_0086) NewGroupe).getFieldName(CompteurChamp);
				if (CompteurChamp == 1) {
					((GRP_0086) NewGroupe).CRL_DRE = new String(ChaineTrouve);
				}

				break;
			case 87:
				if (CompteurChamp == 1) {
					((GRP_0087) NewGroupe).NoIdentificationPS_Signataire = new String(ChaineTrouve);
				}

				if (CompteurChamp == 2) {
					((GRP_0087) NewGroupe).ClefNoIdentificationPS_Signataire = new String(ChaineTrouve);
				}

				break;

			// Same ten positions as group 8, labelled by GRP_0088.
			case 88:
				fieldName = ((GRP_0088) NewGroupe).getFieldName(CompteurChamp);
				if (CompteurChamp == 1) {
					((GRP_0088) NewGroupe).NoAgrementLogiciel = new String(ChaineTrouve);
				}

				if (CompteurChamp == 2) {
					((GRP_0088) NewGroupe).NoIdentificationPS_Facturation = new String(ChaineTrouve);
				}

				if (CompteurChamp == 3) {
					((GRP_0088) NewGroupe).ClefNoIdentificationPS_Facturation = new String(ChaineTrouve);
				}

				if (CompteurChamp == 4) {
					((GRP_0088) NewGroupe).NomOuRaisonSocialeStructure = new String(ChaineTrouve);
				}

				if (CompteurChamp == 5) {
					((GRP_0088) NewGroupe).NoLogiqueSituationExercice = new String(ChaineTrouve);
				}

				if (CompteurChamp == 6) {
					((GRP_0088) NewGroupe).TypeEmetteurFichier = new String(ChaineTrouve);
				}

				if (CompteurChamp == 7) {
					((GRP_0088) NewGroupe).NoEmetteurFichier = new String(ChaineTrouve);
				}

				if (CompteurChamp == 8) {
					((GRP_0088) NewGroupe).DateLot = new String(ChaineTrouve);
				}

				if (CompteurChamp == 9) {
					((GRP_0088) NewGroupe).NoLot = new String(ChaineTrouve);
				}

				if (CompteurChamp == 10) {
					((GRP_0088) NewGroupe).NombreDRE = new String(ChaineTrouve);

				}

				break;
			// Same layout as group 9: one binary field, stored through Base64, printed masked
			// under the default label.
			case 89:
				if (CompteurChamp == 1) {
					((GRP_0089) NewGroupe).DRE_Formatees = b64.encode(ChaineTrouve);
					TraitementB2 = true;
				}

				break;
			case 90:
				fieldName = ((GRP_0090) NewGroupe).getFieldName(CompteurChamp);
				if (CompteurChamp == 1) {
					((GRP_0090) NewGroupe).CRF_DRE = new String(ChaineTrouve);
				}

				break;
			// Same two binary positions as group 11, but without a getFieldName call, so both
			// print under the default label.
			case 91:
				if (CompteurChamp == 1) {
					((GRP_0091) NewGroupe).LotDRE = b64.encode(ChaineTrouve);
					TraitementB2 = true;
				}

				if (CompteurChamp == 2) {
					((GRP_0091) NewGroupe).HMAC_DRE = b64.encode(ChaineTrouve);
					TraitementB2 = true;
				}

				break;
			// Only the first four of group 12's seven positions; a fifth field would be printed
			// but not stored.
			case 92:
				if (CompteurChamp == 1) {
					((GRP_0092) NewGroupe).DateFichier = new String(ChaineTrouve);

				}

				if (CompteurChamp == 2) {
					((GRP_0092) NewGroupe).NomFichier = new String(ChaineTrouve);

				}

				if (CompteurChamp == 3) {
					((GRP_0092) NewGroupe).NombreTotalLotsDansFichier = new String(ChaineTrouve);

				}

				if (CompteurChamp == 4) {
					((GRP_0092) NewGroupe).LongueurTotaleDesLots = new String(ChaineTrouve);

				}

				break;
			// Seven labelled positions kept as text.
			case 93:
				fieldName = ((GRP_0093) NewGroupe).getFieldName(CompteurChamp);
				if (CompteurChamp == 1) {
					((GRP_0093) NewGroupe).NoEmetteurLot = new String(ChaineTrouve);
				}

				if (CompteurChamp == 2) {
					((GRP_0093) NewGroupe).NoOrganismeComplementaire = new String(ChaineTrouve);
				}

				if (CompteurChamp == 3) {
					((GRP_0093) NewGroupe).ReferenceLot = new String(ChaineTrouve);
				}

				if (CompteurChamp == 4) {
					((GRP_0093) NewGroupe).PremierePartieAdresse = new String(ChaineTrouve);
				}

				if (CompteurChamp == 5) {
					((GRP_0093) NewGroupe).NomDomaineAMC = new String(ChaineTrouve);
				}

				if (CompteurChamp == 6) {
					((GRP_0093) NewGroupe).TypeFlux = new String(ChaineTrouve);
				}

				if (CompteurChamp == 7) {
					((GRP_0093) NewGroupe).EnteteSujetMessageDRE = new String(ChaineTrouve);

				}

				break;
			case 94:
				if (CompteurChamp == 1) {
					((GRP_0094) NewGroupe).TypeEmetteurFichier = new String(ChaineTrouve);

				}

				if (CompteurChamp == 2) {
					((GRP_0094) NewGroupe).NoEmetteurFichier = new String(ChaineTrouve);

				}

				if (CompteurChamp == 3) {
					((GRP_0094) NewGroupe).ZoneMessage = new String(ChaineTrouve);

				}

				break;
			// Fourteen positions labelled by GRP_0101, all kept as text.
			case 101:
				fieldName = ((GRP_0101) NewGroupe).getFieldName(CompteurChamp);

				if (CompteurChamp == 1) {
					((GRP_0101) NewGroupe).TypeCarteVitale = new String(ChaineTrouve);

				}

				if (CompteurChamp == 2) {
					((GRP_0101) NewGroupe).NoSerieCarteVitale = new String(ChaineTrouve);

				}

				if (CompteurChamp == 3) {
					((GRP_0101) NewGroupe).DateFinValiditeCarteVitale = new String(ChaineTrouve);

				}

				if (CompteurChamp == 4) {
					((GRP_0101) NewGroupe).DonneesAdministrationCarteRUF1 = new String(ChaineTrouve);

				}

				if (CompteurChamp == 5) {
					((GRP_0101) NewGroupe).DonneesAdministrationCarteRUF2 = new String(ChaineTrouve);

				}

				if (CompteurChamp == 6) {
					((GRP_0101) NewGroupe).DonneesAdministrationCarte = new String(ChaineTrouve);

				}

				if (CompteurChamp == 7) {
					((GRP_0101) NewGroupe).TypeRUF_IdentificateurPorteur = new String(ChaineTrouve);

				}

				if (CompteurChamp == 8) {
					((GRP_0101) NewGroupe).NoNationalImmatriculationNIR = new String(ChaineTrouve);

				}

				if (CompteurChamp == 9) {
					((GRP_0101) NewGroupe).ClefNIR = new String(ChaineTrouve);

				}

				if (CompteurChamp == 10) {
					((GRP_0101) NewGroupe).CodeRegime = new String(ChaineTrouve);

				}

				if (CompteurChamp == 11) {
					((GRP_0101) NewGroupe).CaisseGestionnaire = new String(ChaineTrouve);

				}

				if (CompteurChamp == 12) {
					((GRP_0101) NewGroupe).CentreGestionnaire = new String(ChaineTrouve);

				}

				if (CompteurChamp == 13) {
					((GRP_0101) NewGroupe).CodeGestion = new String(ChaineTrouve);

				}

				if (CompteurChamp == 14) {
					((GRP_0101) NewGroupe).DonneesRUF_Famille = new String(ChaineTrouve);

				}

				break;
			case 102:
				fieldName = ((GRP_0102) NewGroupe).getFieldName(CompteurChamp);
				if (CompteurChamp == 1) {
					((GRP_0102) NewGroupe).CodeServiceAMO_Famille = new String(ChaineTrouve);

				}

				if (CompteurChamp == 2) {
					((GRP_0102) NewGroupe).DateDebutCodeServiceAMO_Famille = new String(ChaineTrouve);

				}

				if (CompteurChamp == 3) {
					((GRP_0102) NewGroupe).DateFinCodeServiceAMO_Famille = new String(ChaineTrouve);

				}

				break;
			// Nine positions in three triples of members numbered 1, 2 and 3: positions 1 to 3, 4
			// to 6 and 7 to 9.
			case 103:
				fieldName = ((GRP_0103) NewGroupe).getFieldName(CompteurChamp);
				if (CompteurChamp == 1) {
					((GRP_0103) NewGroupe).OrganismeDestinataireAT1 = new String(ChaineTrouve);

				}

				if (CompteurChamp == 2) {
					((GRP_0103) NewGroupe).CodeAT1_BGDH = new String(ChaineTrouve);

				}

				if (CompteurChamp == 3) {
					((GRP_0103) NewGroupe).IdentifiantAT1 = new String(ChaineTrouve);

				}

				if (CompteurChamp == 4) {
					((GRP_0103) NewGroupe).OrganismeDestinataireAT2 = new String(ChaineTrouve);

				}

				if (CompteurChamp == 5) {
					((GRP_0103) NewGroupe).CodeAT2_BGDH = new String(ChaineTrouve);

				}

				if (CompteurChamp == 6) {
					((GRP_0103) NewGroupe).IdentifiantAT2 = new String(ChaineTrouve);

				}

				if (CompteurChamp == 7) {
					((GRP_0103) NewGroupe).OrganismeDestinataireAT3 = new String(ChaineTrouve);

				}

				if (CompteurChamp == 8) {
					((GRP_0103) NewGroupe).CodeAT3_BGDH = new String(ChaineTrouve);

				}

				if (CompteurChamp == 9) {
					((GRP_0103) NewGroupe).IdentifiantAT3 = new String(ChaineTrouve);
				}

				break;

			// Eighteen labelled positions; any nineteenth field is printed only.
			case 104:
				fieldName = ((GRP_0104) NewGroupe).getFieldName(CompteurChamp);
				if (CompteurChamp == 1) {
					((GRP_0104) NewGroupe).NonUsuelBeneficiaire = new String(ChaineTrouve);

				}

				if (CompteurChamp == 2) {
					((GRP_0104) NewGroupe).NomPatronymiqueBeneficiaire = new String(ChaineTrouve);

				}

				if (CompteurChamp == 3) {
					((GRP_0104) NewGroupe).Prenom = new String(ChaineTrouve);

				}

				if (CompteurChamp == 4) {
					((GRP_0104) NewGroupe).AdresseLigne1 = new String(ChaineTrouve);

				}

				if (CompteurChamp == 5) {
					((GRP_0104) NewGroupe).AdresseLigne2 = new String(ChaineTrouve);

				}

				if (CompteurChamp == 6) {
					((GRP_0104) NewGroupe).AdresseLigne3 = new String(ChaineTrouve);

				}

				if (CompteurChamp == 7) {
					((GRP_0104) NewGroupe).AdresseLigne4 = new String(ChaineTrouve);
				}

				if (CompteurChamp == 8) {
					((GRP_0104) NewGroupe).AdresseLigne5 = new String(ChaineTrouve);

				}

				if (CompteurChamp == 9) {
					((GRP_0104) NewGroupe).NIR_Certifie = new String(ChaineTrouve);

				}

				if (CompteurChamp == 10) {
					((GRP_0104) NewGroupe).ClefNIR_Certifie = new String(ChaineTrouve);

				}

				if (CompteurChamp == 11) {
					((GRP_0104) NewGroupe).DateCertificationNIR = new String(ChaineTrouve);

				}

				if (CompteurChamp == 12) {
					((GRP_0104) NewGroupe).DateNaissanceBeneficiaire = new String(ChaineTrouve);

				}

				if (CompteurChamp == 13) {
					((GRP_0104) NewGroupe).RangNaissance = new String(ChaineTrouve);

				}

				if (CompteurChamp == 14) {
					((GRP_0104) NewGroupe).Qualite = new String(ChaineTrouve);

				}

				if (CompteurChamp == 15) {
					((GRP_0104) NewGroupe).CodeServiceAMO_Beneficiaire = new String(ChaineTrouve);
				}

				if (CompteurChamp == 16) {
					((GRP_0104) NewGroupe).DateDebutCodeServiceAMO_Beneficiaire = new String(ChaineTrouve);

				}

				if (CompteurChamp == 17) {
					((GRP_0104) NewGroupe).DateFinCodeServiceAMO_Beneficiaire = new String(ChaineTrouve);

				}

				if (CompteurChamp == 18) {
					((GRP_0104) NewGroupe).DonneesRUF_AMO_Beneficiaire = new String(ChaineTrouve);

				}

				break;

			case 105:
				fieldName = ((GRP_0105) NewGroupe).getFieldName(CompteurChamp);
				if (CompteurChamp == 1) {
					((GRP_0105) NewGroupe).DateDebutDroitsAMO = new String(ChaineTrouve);

				}

				if (CompteurChamp == 2) {
					((GRP_0105) NewGroupe).DateFinDroitsAMO = new String(ChaineTrouve);

				}

				break;

			case 106:
				fieldName = ((GRP_0106) NewGroupe).getFieldName(CompteurChamp);
				if (CompteurChamp == 1) {
					((GRP_0106) NewGroupe).DateDebutCodeCouverture = new String(ChaineTrouve);

				}

				if (CompteurChamp == 2) {
					((GRP_0106) NewGroupe).DateFinDroitsCodeCouverture = new String(ChaineTrouve);

				}

				if (CompteurChamp == 3) {
					((GRP_0106) NewGroupe).CodeALD = new String(ChaineTrouve);

				}

				if (CompteurChamp == 4) {
					((GRP_0106) NewGroupe).CodeSituation = new String(ChaineTrouve);

				}

				break;

			// Six labelled positions, text only.
			case 107:
				fieldName = ((GRP_0107) NewGroupe).getFieldName(CompteurChamp);
				if (CompteurChamp == 1) {
					((GRP_0107) NewGroupe).IdentificationMutuelle = new String(ChaineTrouve);

				}

				if (CompteurChamp == 2) {
					((GRP_0107) NewGroupe).GarantiesEffectives = new String(ChaineTrouve);

				}

				if (CompteurChamp == 3) {
					((GRP_0107) NewGroupe).IndicateurTraitementMutuelle = new String(ChaineTrouve);

				}

				if (CompteurChamp == 4) {
					((GRP_0107) NewGroupe).TypeServicesAssocies = new String(ChaineTrouve);

				}

				if (CompteurChamp == 5) {
					((GRP_0107) NewGroupe).ServicesAsociesAuContrat = new String(ChaineTrouve);

				}

				if (CompteurChamp == 6) {
					((GRP_0107) NewGroupe).CodeAiguillageSTS = new String(ChaineTrouve);

				}

				break;

			case 108:
				fieldName = ((GRP_0108) NewGroupe).getFieldName(CompteurChamp);
				if (CompteurChamp == 1) {
					((GRP_0108) NewGroupe).DateDebutDroitsMutuelle = new String(ChaineTrouve);

				}

				if (CompteurChamp == 2) {
					((GRP_0108) NewGroupe).DateFinDroitsMutuelle = new String(ChaineTrouve);

				}

				break;

			// Twelve labelled positions, text only.
			case 109:
				fieldName = ((GRP_0109) NewGroupe).getFieldName(CompteurChamp);
				if (CompteurChamp == 1) {
					((GRP_0109) NewGroupe).NoComplementaireB2 = new String(ChaineTrouve);

				}

				if (CompteurChamp == 2) {
					((GRP_0109) NewGroupe).NoComplementaireEDI = new String(ChaineTrouve);

				}

				if (CompteurChamp == 3) {
					((GRP_0109) NewGroupe).NoAdherentAMC = new String(ChaineTrouve);

				}

				if (CompteurChamp == 4) {
					((GRP_0109) NewGroupe).IndicateurTraitementAMC = new String(ChaineTrouve);

				}

				if (CompteurChamp == 5) {
					((GRP_0109) NewGroupe).DateDebutDonneesAMC = new String(ChaineTrouve);

				}

				if (CompteurChamp == 6) {
					((GRP_0109) NewGroupe).DateFinDonneesAMC = new String(ChaineTrouve);

				}

				if (CompteurChamp == 7) {
					((GRP_0109) NewGroupe).CodeRoutageAMC = new String(ChaineTrouve);

				}

				if (CompteurChamp == 8) {
					((GRP_0109) NewGroupe).IdentificationHoteAMC = new String(ChaineTrouve);

				}

				if (CompteurChamp == 9) {
					((GRP_0109) NewGroupe).NomDomaineAMC = new String(ChaineTrouve);

				}

				if (CompteurChamp == 10) {
					((GRP_0109) NewGroupe).CodeAiguillageSTS = new String(ChaineTrouve);

				}

				if (CompteurChamp == 11) {
					((GRP_0109) NewGroupe).TypeServicesAssocies = new String(ChaineTrouve);

				}

				if (CompteurChamp == 12) {
					((GRP_0109) NewGroupe).ServicesAssociesAuContrat = new String(ChaineTrouve);

				}

				break;

			// Positions 1 to 7 repeat the layout of group 42; position 8, ZoneAMC, gets the
			// all-zero test below. No getFieldName call, so the default label is printed.
			case 110:
				if (CompteurChamp == 1) {
					((GRP_0110) NewGroupe).DateLectureCarteVitale = new String(ChaineTrouve);

				}

				if (CompteurChamp == 2) {
					((GRP_0110) NewGroupe).TypeContexteFacturation = new String(ChaineTrouve);

				}

				if (CompteurChamp == 3) {
					((GRP_0110) NewGroupe).AccidentDroitCommun = new String(ChaineTrouve);

				}

				if (CompteurChamp == 4) {
					((GRP_0110) NewGroupe).DateAccidentDroitCommun = new String(ChaineTrouve);

				}

				if (CompteurChamp == 5) {
					((GRP_0110) NewGroupe).DateMaternite = new String(ChaineTrouve);

				}

				if (CompteurChamp == 6) {
					((GRP_0110) NewGroupe).DateAccidentTravail = new String(ChaineTrouve);

				}

				if (CompteurChamp == 7) {
					((GRP_0110) NewGroupe).NoAccidentTravailPlusClef = new String(ChaineTrouve);

				}

				if (CompteurChamp == 8) {
					((GRP_0110) NewGroupe).ZoneAMC = new String(ChaineTrouve);
					// a 32-byte zone made only of zero bytes counts as empty
					if (ChaineTrouve.length == 32) {
						// trouve0 stays true only while every byte read so far is zero. A zone of
						// any length other than 32 keeps the string new String made, zero bytes
						// included.
						boolean trouve0 = true;
						// The loop stops at the first non-zero byte, so a zone whose first byte is
						// set costs a single comparison.
						for (int indice = 0; indice < ChaineTrouve.length && trouve0; indice++) {

							if (ChaineTrouve[indice] != 0) {
								trouve0 = false;
							}
						}
						// The empty string replaces the 32 NUL characters in the stored member
						// only; the texts below still print the raw bytes, and xmlFormat turns
						// each of them into the digit 0.
						if (trouve0)
							((GRP_0110) NewGroupe).ZoneAMC = "";
					}
				}

				break;
			case 111:
				if (CompteurChamp == 1) {
					((GRP_0111) NewGroupe).DonneesRUF_BeneficiaireComplementaire = new String(ChaineTrouve);

				}

				break;
			// Position 1 is decoded as ISO-8859-1, which maps every byte to the character with the
			// same code, so its value does not depend on the platform charset; positions 2 to 4
			// are binary and print masked.
			case 150:
				if (CompteurChamp == 1) {
					((GRP_0150) NewGroupe).CRL_FSE = new String(ChaineTrouve, StandardCharsets.ISO_8859_1);
				}

				if (CompteurChamp == 2) {
					((GRP_0150) NewGroupe).FSE_B2_Securisee = b64.encode(ChaineTrouve);
					TraitementB2 = true;
				}

				if (CompteurChamp == 3) {
					((GRP_0150) NewGroupe).HMAC_FSE = b64.encode(ChaineTrouve);
					TraitementB2 = true;
				}

				if (CompteurChamp == 4) {
					((GRP_0150) NewGroupe).Hash = b64.encode(ChaineTrouve);
					TraitementB2 = true;
				}

				break;
			// Text first, then a binary field printed masked.
			case 151:
				if (CompteurChamp == 1) {
					((GRP_0151) NewGroupe).Complement_FSE_Desynchro = new String(ChaineTrouve);
				}

				if (CompteurChamp == 2) {
					((GRP_0151) NewGroupe).FSE_Partiellement_Securisee = b64.encode(ChaineTrouve);
					TraitementB2 = true;
				}

				break;
			case 152:
				if (CompteurChamp == 1) {
					((GRP_0152) NewGroupe).Complement_FSE_PdT = new String(ChaineTrouve);
				}

				if (CompteurChamp == 2) {
					((GRP_0152) NewGroupe).FSE_B2_PdT = b64.encode(ChaineTrouve);
					TraitementB2 = true;
				}

				break;
			// Binary field first, then three text fields, the reverse of group 150 where the text
			// comes first; this one uses the platform charset for its CRL member.
			case 153:
				if (CompteurChamp == 1) {
					((GRP_0153) NewGroupe).FSE_B2_Securisee = b64.encode(ChaineTrouve);
					TraitementB2 = true;
				}

				if (CompteurChamp == 2) {
					((GRP_0153) NewGroupe).CRL_FSE = new String(ChaineTrouve);
				}

				if (CompteurChamp == 3) {
					((GRP_0153) NewGroupe).NoIdentificationFacturationTitulaire = new String(ChaineTrouve);

				}

				if (CompteurChamp == 4) {
					((GRP_0153) NewGroupe).NoFacture = new String(ChaineTrouve);
				}

				break;
			case 154:
				if (CompteurChamp == 1) {
					((GRP_0154) NewGroupe).FSE_Partiellement_Securisee = b64.encode(ChaineTrouve);
					TraitementB2 = true;
				}

				if (CompteurChamp == 2) {
					((GRP_0154) NewGroupe).Complement_FSE_Desynchro = new String(ChaineTrouve);
				}

				if (CompteurChamp == 3) {
					((GRP_0154) NewGroupe).NoIdentificationPS_Titulaire = new String(ChaineTrouve);
				}

				if (CompteurChamp == 4) {
					((GRP_0154) NewGroupe).NoFacture = new String(ChaineTrouve);
				}

				break;
			// Position 1 binary and masked, positions 2 and 3 text.
			case 156:
				if (CompteurChamp == 1) {
					((GRP_0156) NewGroupe).FSE_B2_Chiffree = b64.encode(ChaineTrouve);
					TraitementB2 = true;
				}

				if (CompteurChamp == 2) {
					((GRP_0156) NewGroupe).Complement_FSE_PdT = new String(ChaineTrouve);
				}

				if (CompteurChamp == 3) {
					((GRP_0156) NewGroupe).NoFacture = new String(ChaineTrouve);
				}

				break;
			case 157:
				if (CompteurChamp == 1) {
					((GRP_0157) NewGroupe).OccurrenceFacture = new String(ChaineTrouve);
				}

				break;
			// Same layout as group 150: an ISO-8859-1 text at position 1, then three binary
			// fields.
			case 160:
				if (CompteurChamp == 1) {
					((GRP_0160) NewGroupe).CRL_DRE = new String(ChaineTrouve, StandardCharsets.ISO_8859_1);
				}

				if (CompteurChamp == 2) {
					((GRP_0160) NewGroupe).DRE_Securisee = b64.encode(ChaineTrouve);
					TraitementB2 = true;
				}

				if (CompteurChamp == 3) {
					((GRP_0160) NewGroupe).HMAC_DRE = b64.encode(ChaineTrouve);
					TraitementB2 = true;
				}

				if (CompteurChamp == 4) {
					((GRP_0160) NewGroupe).Hash = b64.encode(ChaineTrouve);
					TraitementB2 = true;
				}

				break;
			// Groups 161 to 166 mirror groups 151 to 156 position for position, including which
			// positions are binary.
			case 161:
				if (CompteurChamp == 1) {
					((GRP_0161) NewGroupe).Complement_DRE_Desynchro = new String(ChaineTrouve);
				}

				if (CompteurChamp == 2) {
					((GRP_0161) NewGroupe).DRE_Partiellement_Securisee = b64.encode(ChaineTrouve);
					TraitementB2 = true;
				}

				break;
			case 162:
				if (CompteurChamp == 1) {
					((GRP_0162) NewGroupe).Complement_DRE_PdT = new String(ChaineTrouve);
				}

				if (CompteurChamp == 2) {
					((GRP_0162) NewGroupe).DRE_PdT = b64.encode(ChaineTrouve);
					TraitementB2 = true;
				}

				break;
			case 163:
				if (CompteurChamp == 1) {
					((GRP_0163) NewGroupe).DRE_Securisee = b64.encode(ChaineTrouve);
					TraitementB2 = true;
				}

				if (CompteurChamp == 2) {
					((GRP_0163) NewGroupe).CRL_DRE = new String(ChaineTrouve);
				}

				if (CompteurChamp == 3) {
					((GRP_0163) NewGroupe).NoIdentificationFacturationTitulaire = new String(ChaineTrouve);

				}

				if (CompteurChamp == 4) {
					((GRP_0163) NewGroupe).NoFacture = new String(ChaineTrouve);
				}

				break;
			case 164:
				if (CompteurChamp == 1) {
					((GRP_0164) NewGroupe).DRE_Partiellement_Securisee = b64.encode(ChaineTrouve);
					TraitementB2 = true;
				}

				if (CompteurChamp == 2) {
					((GRP_0164) NewGroupe).Complement_DRE_Desynchro = new String(ChaineTrouve);
				}

				if (CompteurChamp == 3) {
					((GRP_0164) NewGroupe).NoIdentificationPS_Titulaire = new String(ChaineTrouve);
				}

				if (CompteurChamp == 4) {
					((GRP_0164) NewGroupe).NoFacture = new String(ChaineTrouve);
				}

				break;
			case 166:
				if (CompteurChamp == 1) {
					((GRP_0166) NewGroupe).DRE_Chiffree = b64.encode(ChaineTrouve);
					TraitementB2 = true;
				}

				if (CompteurChamp == 2) {
					((GRP_0166) NewGroupe).Complement_DRE_PdT = new String(ChaineTrouve);
				}

				if (CompteurChamp == 3) {
					((GRP_0166) NewGroupe).NoFacture = new String(ChaineTrouve);
				}

				break;
			// One binary field stored through Base64 and printed masked; group 180 has the same
			// layout.
			case 170:
				if (CompteurChamp == 1) {
					((GRP_0170) NewGroupe).SignatureFSE = b64.encode(ChaineTrouve);
					TraitementB2 = true;
				}

				break;
			case 180:
				if (CompteurChamp == 1) {
					((GRP_0180) NewGroupe).SignatureDRE = b64.encode(ChaineTrouve);
					TraitementB2 = true;
				}

				break;
			// Six labelled positions, kept as text.
			case 1110:
				fieldName = ((GRP_1110) NewGroupe).getFieldName(CompteurChamp);
				if (CompteurChamp == 1) {
					((GRP_1110) NewGroupe).NoFacture = new String(ChaineTrouve);
				}

				if (CompteurChamp == 2) {
					((GRP_1110) NewGroupe).NatureOperation = new String(ChaineTrouve);
				}

				if (CompteurChamp == 3) {
					((GRP_1110) NewGroupe).DateElaborationFacture = new String(ChaineTrouve);
				}

				if (CompteurChamp == 4) {
					((GRP_1110) NewGroupe).NoLogiqueSituationFacturation = new String(ChaineTrouve);
				}

				if (CompteurChamp == 5) {
					((GRP_1110) NewGroupe).NoFactureRectifiee = new String(ChaineTrouve);
				}

				if (CompteurChamp == 6) {
					((GRP_1110) NewGroupe).DateElaborationFactureRectifiee = new String(ChaineTrouve);

				}

				break;
			// Seventeen labelled positions, kept as text.
			case 1120:
				fieldName = ((GRP_1120) NewGroupe).getFieldName(CompteurChamp);
				if (CompteurChamp == 1) {
					((GRP_1120) NewGroupe).NoIdentificationFacturation = new String(ChaineTrouve);
				}

				if (CompteurChamp == 2) {
					((GRP_1120) NewGroupe).ClefNoIdentificationFacturation = new String(ChaineTrouve);
				}

				if (CompteurChamp == 3) {
					((GRP_1120) NewGroupe).NomPS_Titulaire = new String(ChaineTrouve);
				}

				if (CompteurChamp == 4) {
					((GRP_1120) NewGroupe).PrenomPS_Titulaire = new String(ChaineTrouve);
				}

				if (CompteurChamp == 5) {
					((GRP_1120) NewGroupe).CodeConventionnel = new String(ChaineTrouve);
				}

				if (CompteurChamp == 6) {
					((GRP_1120) NewGroupe).CodeSpecialite = new String(ChaineTrouve);
				}

				if (CompteurChamp == 7) {
					((GRP_1120) NewGroupe).CodeZoneTarifaire = new String(ChaineTrouve);
				}

				if (CompteurChamp == 8) {
					((GRP_1120) NewGroupe).CodeZoneIK = new String(ChaineTrouve);
				}

				if (CompteurChamp == 9) {
					((GRP_1120) NewGroupe).CodeAgrement1 = new String(ChaineTrouve);
				}

				if (CompteurChamp == 10) {
					((GRP_1120) NewGroupe).CodeAgrement2 = new String(ChaineTrouve);
				}

				if (CompteurChamp == 11) {
					((GRP_1120) NewGroupe).CodeAgrement3 = new String(ChaineTrouve);

				}

				if (CompteurChamp == 12) {
					((GRP_1120) NewGroupe).ConditionExercice = new String(ChaineTrouve);

				}

				if (CompteurChamp == 13) {
					((GRP_1120) NewGroupe).NoRPPS = new String(ChaineTrouve);

				}

				if (CompteurChamp == 14) {
					((GRP_1120) NewGroupe).CleRPPS = new String(ChaineTrouve);

				}

				if (CompteurChamp == 15) {
					((GRP_1120) NewGroupe).FamillePS = new String(ChaineTrouve);

				}

				if (CompteurChamp == 16) {
					((GRP_1120) NewGroupe).TopCentreSante = new String(ChaineTrouve);

				}

				if (CompteurChamp == 17) {
					((GRP_1120) NewGroupe).CodeNormeEchange = new String(ChaineTrouve);

				}

				break;
			// Nine labelled positions, kept as text.
			case 1130:
				fieldName = ((GRP_1130) NewGroupe).getFieldName(CompteurChamp);
				if (CompteurChamp == 1) {
					((GRP_1130) NewGroupe).TypeImmatriculationBeneficiaire = new String(ChaineTrouve);
				}

				if (CompteurChamp == 2) {
					((GRP_1130) NewGroupe).NoNationalImmatriculationBeneficiaireNIR = new String(ChaineTrouve);
				}

				if (CompteurChamp == 3) {
					((GRP_1130) NewGroupe).ClefNoNationalImmatriculationBeneficiaireNIR = new String(ChaineTrouve);
				}

				if (CompteurChamp == 4) {
					((GRP_1130) NewGroupe).DateNaissanceBeneficiaire = new String(ChaineTrouve);
				}

				if (CompteurChamp == 5) {
					((GRP_1130) NewGroupe).RangNaissance = new String(ChaineTrouve);
				}

				if (CompteurChamp == 6) {
					((GRP_1130) NewGroupe).Qualite = new String(ChaineTrouve);
				}

				if (CompteurChamp == 7) {
					((GRP_1130) NewGroupe).CodeALD = new String(ChaineTrouve);
				}

				if (CompteurChamp == 8) {
					((GRP_1130) NewGroupe).CodeSituation = new String(ChaineTrouve);
				}

				if (CompteurChamp == 9) {
					((GRP_1130) NewGroupe).CodePresentationCarnetMedica1 = new String(ChaineTrouve);

				}

				break;
			// Three positions under the default label.
			case 1140:
				if (CompteurChamp == 1) {
					((GRP_1140) NewGroupe).TypeIdentificationStructure = new String(ChaineTrouve);

				}

				if (CompteurChamp == 2) {
					((GRP_1140) NewGroupe).NoIdentificationStructure = new String(ChaineTrouve);

				}

				if (CompteurChamp == 3) {
					((GRP_1140) NewGroupe).NomStructure = new String(ChaineTrouve);

				}

				break;
			case 1150:
				if (CompteurChamp == 1) {
					((GRP_1150) NewGroupe).NoIdentificationRemplacant = new String(ChaineTrouve);

				}

				if (CompteurChamp == 2) {
					((GRP_1150) NewGroupe).ClefNoIdentificationRemplacant = new String(ChaineTrouve);

				}

				if (CompteurChamp == 3) {
					((GRP_1150) NewGroupe).NomRemplacant = new String(ChaineTrouve);

				}

				if (CompteurChamp == 4) {
					((GRP_1150) NewGroupe).PrenomRemplacant = new String(ChaineTrouve);

				}

				if (CompteurChamp == 5) {
					((GRP_1150) NewGroupe).IndicateurSignature = new String(ChaineTrouve);

				}

				break;

			case 1151:
				if (CompteurChamp == 1) {
					((GRP_1151) NewGroupe).NoRppsRemplacant = new String(ChaineTrouve);

				}

				if (CompteurChamp == 2) {
					((GRP_1151) NewGroupe).ClefNoRppsRemplacant = new String(ChaineTrouve);

				}

				break;

			case 1160:
				if (CompteurChamp == 1) {
					((GRP_1160) NewGroupe).NIR_Individuel = new String(ChaineTrouve);

				}

				if (CompteurChamp == 2) {
					((GRP_1160) NewGroupe).ClefNIR_Individuel = new String(ChaineTrouve);

				}

				break;

			case 1170:
				if (CompteurChamp == 1) {
					((GRP_1170) NewGroupe).DateReferenceListeOpposition = new String(ChaineTrouve);

				}

				break;

			// Seven labelled positions, kept as text.
			case 1180:
				fieldName = ((GRP_1180) NewGroupe).getFieldName(CompteurChamp);
				if (CompteurChamp == 1) {
					((GRP_1180) NewGroupe).IndicateurParcoursDeSoins = new String(ChaineTrouve);

				}

				if (CompteurChamp == 2) {
					((GRP_1180) NewGroupe).TopMedecinTraitant = new String(ChaineTrouve);

				}

				if (CompteurChamp == 3) {
					((GRP_1180) NewGroupe).NoIdentificationMedecinAyantOriente = new String(ChaineTrouve);

				}

				if (CompteurChamp == 4) {
					((GRP_1180) NewGroupe).ClefNoIdentificationMedecinAyantOriente = new String(ChaineTrouve);

				}

				if (CompteurChamp == 5) {
					((GRP_1180) NewGroupe).NomIdentificationMedecinAyantOriente = new String(ChaineTrouve);

				}

				if (CompteurChamp == 6) {
					((GRP_1180) NewGroupe).PrenomIdentificationMedecinAyantOriente = new String(ChaineTrouve);

				}

				if (CompteurChamp == 7) {
					((GRP_1180) NewGroupe).OptionDeCoordination = new String(ChaineTrouve);

				}

				break;

			// Seven positions under the default label; groups 1213 and 1214 below use the same
			// order with one more member each.
			case 1211:
				if (CompteurChamp == 1) {
					((GRP_1211) NewGroupe).NoIdentificationPS_Liberal = new String(ChaineTrouve);

				}

				if (CompteurChamp == 2) {
					((GRP_1211) NewGroupe).ClefNoIdentificationPS_Liberal = new String(ChaineTrouve);

				}

				if (CompteurChamp == 3) {
					((GRP_1211) NewGroupe).DatePrescriptionPS_Liberal = new String(ChaineTrouve);

				}

				if (CompteurChamp == 4) {
					((GRP_1211) NewGroupe).IdentificationPrescriptionPS_Liberal = new String(ChaineTrouve);

				}

				if (CompteurChamp == 5) {
					((GRP_1211) NewGroupe).NoRPPSPS_Liberal = new String(ChaineTrouve);

				}

				if (CompteurChamp == 6) {
					((GRP_1211) NewGroupe).CleRPPSPS_Liberal = new String(ChaineTrouve);

				}

				if (CompteurChamp == 7) {
					((GRP_1211) NewGroupe).NoStructurePS_Liberal = new String(ChaineTrouve);

				}

				break;

			case 1212:
				if (CompteurChamp == 1) {
					((GRP_1212) NewGroupe).DateDebut = new String(ChaineTrouve);

				}

				break;

			case 1213:
				if (CompteurChamp == 1) {
					((GRP_1213) NewGroupe).NoIdentificationPrescripteurSalarie = new String(ChaineTrouve);

				}

				if (CompteurChamp == 2) {
					((GRP_1213) NewGroupe).ClefNoIdentificationPrescripteurSalarie = new String(ChaineTrouve);

				}

				if (CompteurChamp == 3) {
					((GRP_1213) NewGroupe).SpecialitePrescripteurSalarie = new String(ChaineTrouve);

				}

				if (CompteurChamp == 4) {
					((GRP_1213) NewGroupe).DatePrescriptionPrescripteurSalarie = new String(ChaineTrouve);

				}

				if (CompteurChamp == 5) {
					((GRP_1213) NewGroupe).IdentificationPrescriptionPrescripteurSalarie = new String(ChaineTrouve);

				}

				if (CompteurChamp == 6) {
					((GRP_1213) NewGroupe).NoRPPSPrescripteurSalarie = new String(ChaineTrouve);

				}

				if (CompteurChamp == 7) {
					((GRP_1213) NewGroupe).CleRPPSPrescripteurSalarie = new String(ChaineTrouve);

				}

				if (CompteurChamp == 8) {
					((GRP_1213) NewGroupe).NoStructurePrescripteurSalarie = new String(ChaineTrouve);

				}

				break;

			case 1214:
				if (CompteurChamp == 1) {
					((GRP_1214) NewGroupe).NoIdentificationPrescripteurBenevole = new String(ChaineTrouve);

				}

				if (CompteurChamp == 2) {
					((GRP_1214) NewGroupe).ClefNoIdentificationPrescripteurBenevole = new String(ChaineTrouve);

				}

				if (CompteurChamp == 3) {
					((GRP_1214) NewGroupe).SpecialitePrescripteurBenevole = new String(ChaineTrouve);

				}

				if (CompteurChamp == 4) {
					((GRP_1214) NewGroupe).DatePrescriptionPrescripteurBenevole = new String(ChaineTrouve);

				}

				if (CompteurChamp == 5) {
					((GRP_1214) NewGroupe).IdentificationPrescriptionPrescripteurBenevole = new String(ChaineTrouve);

				}

				if (CompteurChamp == 6) {
					((GRP_1214) NewGroupe).NoRPPSPrescripteurBenevole = new String(ChaineTrouve);

				}

				if (CompteurChamp == 7) {
					((GRP_1214) NewGroupe).CleRPPSPrescripteurBenevole = new String(ChaineTrouve);

				}

				if (CompteurChamp == 8) {
					((GRP_1214) NewGroupe).NoStructurePrescripteurBenevole = new String(ChaineTrouve);

				}

				break;

			case 1220:
				if (CompteurChamp == 1) {
					((GRP_1220) NewGroupe).NombreJoursAT = new String(ChaineTrouve);

				}

				if (CompteurChamp == 2) {
					((GRP_1220) NewGroupe).DateFinAT = new String(ChaineTrouve);

				}

				break;

			case 1230:
				if (CompteurChamp == 1) {
					((GRP_1230) NewGroupe).originePrescription = new String(ChaineTrouve);

				}

				break;

			// Five labelled positions.
			case 1310:
				fieldName = ((GRP_1310) NewGroupe).getFieldName(CompteurChamp);
				if (CompteurChamp == 1) {
					((GRP_1310) NewGroupe).CodeRegime = new String(ChaineTrouve);

				}

				if (CompteurChamp == 2) {
					((GRP_1310) NewGroupe).CaisseGestionnaire = new String(ChaineTrouve);

				}

				if (CompteurChamp == 3) {
					((GRP_1310) NewGroupe).CentreGestionnaire = new String(ChaineTrouve);

				}

				if (CompteurChamp == 4) {
					((GRP_1310) NewGroupe).CodeOrganismeDestinataire = new String(ChaineTrouve);

				}

				if (CompteurChamp == 5) {
					((GRP_1310) NewGroupe).CodeCentreInformatique = new String(ChaineTrouve);

				}

				break;

			// Thirteen labelled positions, all text.
			case 1321:
				fieldName = ((GRP_1321) NewGroupe).getFieldName(CompteurChamp);
				if (CompteurChamp == 1) {
					((GRP_1321) NewGroupe).TypeContrat = new String(ChaineTrouve);

				}

				if (CompteurChamp == 2) {
					((GRP_1321) NewGroupe).NoOrganismeComplementaire = new String(ChaineTrouve);

				}

				if (CompteurChamp == 3) {
					((GRP_1321) NewGroupe).NoAdherent = new String(ChaineTrouve);

				}

				if (CompteurChamp == 4) {
					((GRP_1321) NewGroupe).DonneesAMC_Zone1 = new String(ChaineTrouve);

				}

				if (CompteurChamp == 5) {
					((GRP_1321) NewGroupe).DonneesAMC_Zone2 = new String(ChaineTrouve);

				}

				if (CompteurChamp == 6) {
					((GRP_1321) NewGroupe).NoOrganismeComplementaireEDI = new String(ChaineTrouve);

				}

				if (CompteurChamp == 7) {
					((GRP_1321) NewGroupe).CodeApplication = new String(ChaineTrouve);

				}

				if (CompteurChamp == 8) {
					((GRP_1321) NewGroupe).CodeRoutage = new String(ChaineTrouve);

				}

				if (CompteurChamp == 9) {
					((GRP_1321) NewGroupe).NomDomaine = new String(ChaineTrouve);

				}

				if (CompteurChamp == 10) {
					((GRP_1321) NewGroupe).IndicateurTraitement = new String(ChaineTrouve);

				}

				if (CompteurChamp == 11) {
					((GRP_1321) NewGroupe).IdentifiantHote = new String(ChaineTrouve);

				}

				if (CompteurChamp == 12) {
					((GRP_1321) NewGroupe).IdentifiantAssure = new String(ChaineTrouve);

				}

				if (CompteurChamp == 13) {
					((GRP_1321) NewGroupe).ZoneSupplementaireNonCertifiee = new String(ChaineTrouve);

				}

				break;

			case 1330:
				fieldName = ((GRP_1330) NewGroupe).getFieldName(CompteurChamp);
				if (CompteurChamp == 1) {
					((GRP_1330) NewGroupe).NoOperateurReglement = new String(ChaineTrouve);

				}

				if (CompteurChamp == 2) {
					((GRP_1330) NewGroupe).ContexteConventionnel = new String(ChaineTrouve);

				}

				if (CompteurChamp == 3) {
					((GRP_1330) NewGroupe).ZoneSupplementaireCertifiee = new String(ChaineTrouve);

				}

				break;

			case 1410:
				fieldName = ((GRP_1410) NewGroupe).getFieldName(CompteurChamp);
				if (CompteurChamp == 1) {
					((GRP_1410) NewGroupe).CadreRemboursement = new String(ChaineTrouve);

				}

				if (CompteurChamp == 2) {
					((GRP_1410) NewGroupe).DecisionAvanceFrais = new String(ChaineTrouve);

				}

				break;

			case 1420:
				fieldName = ((GRP_1420) NewGroupe).getFieldName(CompteurChamp);
				if (CompteurChamp == 1) {
					((GRP_1420) NewGroupe).NaturePieceJustificative = new String(ChaineTrouve);

				}

				if (CompteurChamp == 2) {
					((GRP_1420) NewGroupe).DateValiditePieceJustificative = new String(ChaineTrouve);

				}

				if (CompteurChamp == 3) {
					((GRP_1420) NewGroupe).OriginePieceJustificative = new String(ChaineTrouve);

				}

				break;

			case 1440:
				fieldName = ((GRP_1440) NewGroupe).getFieldName(CompteurChamp);
				if (CompteurChamp == 1) {
					((GRP_1440) NewGroupe).IndicateurForcageAMO_NiveauFacture = new String(ChaineTrouve);

				}

				if (CompteurChamp == 2) {
					((GRP_1440) NewGroupe).IndicateurForcageAMC_NiveauFacture = new String(ChaineTrouve);

				}

				if (CompteurChamp == 3) {
					((GRP_1440) NewGroupe).NoVersionSRT_ReferencielElectronique = new String(ChaineTrouve);

				}

				break;

			case 1450:
				fieldName = ((GRP_1450) NewGroupe).getFieldName(CompteurChamp);
				if (CompteurChamp == 1) {
					((GRP_1450) NewGroupe).IdentifiantModuleSTS = new String(ChaineTrouve);

				}

				if (CompteurChamp == 2) {
					((GRP_1450) NewGroupe).NoVersionModuleSTS = new String(ChaineTrouve);

				}

				break;

			// Groups 1511 to 1515 hold one to four positions each; all are labelled through
			// getFieldName except 1514, which prints the default label.
			case 1511:
				fieldName = ((GRP_1511) NewGroupe).getFieldName(CompteurChamp);
				if (CompteurChamp == 1) {
					((GRP_1511) NewGroupe).DateAccidentDroitCommun = new String(ChaineTrouve);

				}

				if (CompteurChamp == 2) {
					((GRP_1511) NewGroupe).IndicateurAlsaceMoselle = new String(ChaineTrouve);

				}

				break;

			case 1512:
				fieldName = ((GRP_1512) NewGroupe).getFieldName(CompteurChamp);
				if (CompteurChamp == 1) {
					((GRP_1512) NewGroupe).DateMaternite = new String(ChaineTrouve);

				}

				break;

			case 1513:
				fieldName = ((GRP_1513) NewGroupe).getFieldName(CompteurChamp);
				if (CompteurChamp == 1) {
					((GRP_1513) NewGroupe).DateAccidentTravail = new String(ChaineTrouve);

				}

				if (CompteurChamp == 2) {
					((GRP_1513) NewGroupe).NoAccidentTravail = new String(ChaineTrouve);
				}

				if (CompteurChamp == 3) {
					((GRP_1513) NewGroupe).ClefNoAccidentTravail = new String(ChaineTrouve);
				}

				break;

			case 1514:
				if (CompteurChamp == 1) {
					((GRP_1514) NewGroupe).ChampApplicationDispositifPrevention = new String(ChaineTrouve);

				}

				if (CompteurChamp == 2) {
					((GRP_1514) NewGroupe).DateLieeDispositifPrevention = new String(ChaineTrouve);

				}

				if (CompteurChamp == 3) {
					((GRP_1514) NewGroupe).NoAccidentLieDispositifPrevention = new String(ChaineTrouve);

				}

				if (CompteurChamp == 4) {
					((GRP_1514) NewGroupe).ClefNoAccidentLieDispositifPrevention = new String(ChaineTrouve);

				}

				break;

			case 1515:
				fieldName = ((GRP_1515) NewGroupe).getFieldName(CompteurChamp);
				if (CompteurChamp == 1) {
					((GRP_1515) NewGroupe).MontantPriseCharge = new String(ChaineTrouve);

				}

				break;

			// Sixteen labelled positions; amounts and rates are kept as text with no parsing.
			case 1610:
				fieldName = ((GRP_1610) NewGroupe).getFieldName(CompteurChamp);
				if (CompteurChamp == 1) {
					((GRP_1610) NewGroupe).NoPrestation = new String(ChaineTrouve);

				}

				if (CompteurChamp == 2) {
					((GRP_1610) NewGroupe).DateExecution = new String(ChaineTrouve);

				}

				if (CompteurChamp == 3) {
					((GRP_1610) NewGroupe).LieuExecution = new String(ChaineTrouve);

				}

				if (CompteurChamp == 4) {
					((GRP_1610) NewGroupe).CodePrestation = new String(ChaineTrouve);

				}

				if (CompteurChamp == 5) {
					((GRP_1610) NewGroupe).CodeComplementPrestation = new String(ChaineTrouve);

				}

				if (CompteurChamp == 6) {
					((GRP_1610) NewGroupe).MontantHonoraires = new String(ChaineTrouve);

				}

				if (CompteurChamp == 7) {
					((GRP_1610) NewGroupe).QualificatifDepense = new String(ChaineTrouve);

				}

				if (CompteurChamp == 8) {
					((GRP_1610) NewGroupe).Coefficient = new String(ChaineTrouve);

				}

				if (CompteurChamp == 9) {
					((GRP_1610) NewGroupe).Quantite = new String(ChaineTrouve);

				}

				if (CompteurChamp == 10) {
					((GRP_1610) NewGroupe).Denombrement = new String(ChaineTrouve);

				}

				if (CompteurChamp == 11) {
					((GRP_1610) NewGroupe).PrixUnitaire = new String(ChaineTrouve);

				}

				if (CompteurChamp == 12) {
					((GRP_1610) NewGroupe).BaseRemboursement = new String(ChaineTrouve);

				}

				if (CompteurChamp == 13) {
					((GRP_1610) NewGroupe).TauxApplicablePrestation = new String(ChaineTrouve);

				}

				if (CompteurChamp == 14) {
					((GRP_1610) NewGroupe).MontantRemboursableAMO = new String(ChaineTrouve);

				}

				if (CompteurChamp == 15) {
					((GRP_1610) NewGroupe).MontantTheoriquementRemboursableAMC = new String(ChaineTrouve);

				}

				if (CompteurChamp == 16) {
					((GRP_1610) NewGroupe).MontantMajorationTMAssure = new String(ChaineTrouve);

				}

				break;

			case 1620:
				fieldName = ((GRP_1620) NewGroupe).getFieldName(CompteurChamp);
				if (CompteurChamp == 1) {
					((GRP_1620) NewGroupe).NoPrestationIFD = new String(ChaineTrouve);

				}

				if (CompteurChamp == 2) {
					((GRP_1620) NewGroupe).DateDeplacementIFD = new String(ChaineTrouve);

				}

				if (CompteurChamp == 3) {
					((GRP_1620) NewGroupe).CodeIFD = new String(ChaineTrouve);

				}

				if (CompteurChamp == 4) {
					((GRP_1620) NewGroupe).MontantIFD = new String(ChaineTrouve);

				}

				if (CompteurChamp == 5) {
					((GRP_1620) NewGroupe).QuantiteIFD = new String(ChaineTrouve);

				}

				if (CompteurChamp == 6) {
					((GRP_1620) NewGroupe).PrixUnitaireIFD = new String(ChaineTrouve);

				}

				if (CompteurChamp == 7) {
					((GRP_1620) NewGroupe).BaseRemboursementIFD = new String(ChaineTrouve);

				}

				if (CompteurChamp == 8) {
					((GRP_1620) NewGroupe).TauxApplicablePrestationIFD = new String(ChaineTrouve);

				}

				if (CompteurChamp == 9) {
					((GRP_1620) NewGroupe).MontantRemboursableAMO_IFD = new String(ChaineTrouve);

				}

				if (CompteurChamp == 10) {
					((GRP_1620) NewGroupe).MontantTheoriquementRemboursableAMC_IFD = new String(ChaineTrouve);

				}

				if (CompteurChamp == 11) {
					((GRP_1620) NewGroupe).QualificatifDepenseIFD = new String(ChaineTrouve);

				}

				if (CompteurChamp == 12) {
					((GRP_1620) NewGroupe).MontantMajorationTMAssure = new String(ChaineTrouve);

				}

				break;

			case 1630:
				fieldName = ((GRP_1630) NewGroupe).getFieldName(CompteurChamp);
				if (CompteurChamp == 1) {
					((GRP_1630) NewGroupe).NoPrestationIK = new String(ChaineTrouve);

				}

				if (CompteurChamp == 2) {
					((GRP_1630) NewGroupe).DateDeplacementIK = new String(ChaineTrouve);

				}

				if (CompteurChamp == 3) {
					((GRP_1630) NewGroupe).TypeIK = new String(ChaineTrouve);

				}

				if (CompteurChamp == 4) {
					((GRP_1630) NewGroupe).NombreKilometres = new String(ChaineTrouve);

				}

				if (CompteurChamp == 5) {
					((GRP_1630) NewGroupe).MontantIK = new String(ChaineTrouve);

				}

				if (CompteurChamp == 6) {
					((GRP_1630) NewGroupe).PrixUnitaireIK = new String(ChaineTrouve);

				}

				if (CompteurChamp == 7) {
					((GRP_1630) NewGroupe).BaseRemboursementIK = new String(ChaineTrouve);

				}

				if (CompteurChamp == 8) {
					((GRP_1630) NewGroupe).TauxApplicableIK = new String(ChaineTrouve);

				}

				if (CompteurChamp == 9) {
					((GRP_1630) NewGroupe).MontantRemboursableAMO_IK = new String(ChaineTrouve);

				}

				if (CompteurChamp == 10) {
					((GRP_1630) NewGroupe).MontantTheoriquementRemboursableAMC_IK = new String(ChaineTrouve);

				}

				if (CompteurChamp == 11) {
					((GRP_1630) NewGroupe).QualificatifDepenseIK = new String(ChaineTrouve);

				}

				if (CompteurChamp == 12) {
					((GRP_1630) NewGroupe).MontantMajorationTMAssure = new String(ChaineTrouve);

				}

				break;

			// Two positions under the default label; 1720 below has six, also unlabelled.
			case 1710:
				if (CompteurChamp == 1) {
					((GRP_1710) NewGroupe).NoPrestationRattachement = new String(ChaineTrouve);

				}

				if (CompteurChamp == 2) {
					((GRP_1710) NewGroupe).CodeAffineNABM = new String(ChaineTrouve);

				}

				break;

			case 1720:
				if (CompteurChamp == 1) {
					((GRP_1720) NewGroupe).NoPrestationRattachement = new String(ChaineTrouve);

				}

				if (CompteurChamp == 2) {
					((GRP_1720) NewGroupe).CodeCIP = new String(ChaineTrouve);

				}

				if (CompteurChamp == 3) {
					((GRP_1720) NewGroupe).PrixUnitaireMedicament = new String(ChaineTrouve);

				}

				if (CompteurChamp == 4) {
					((GRP_1720) NewGroupe).QuantiteMedicament = new String(ChaineTrouve);

				}

				if (CompteurChamp == 5) {
					((GRP_1720) NewGroupe).CodeTauxLabo = new String(ChaineTrouve);

				}

				if (CompteurChamp == 6) {
					((GRP_1720) NewGroupe).IndicationSubstitution = new String(ChaineTrouve);

				}

				break;

			case 1730:
				fieldName = ((GRP_1730) NewGroupe).getFieldName(CompteurChamp);
				if (CompteurChamp == 1) {
					((GRP_1730) NewGroupe).NoPrestationRattachement = new String(ChaineTrouve);

				}

				if (CompteurChamp == 2) {
					((GRP_1730) NewGroupe).CodeLPP = new String(ChaineTrouve);

				}

				if (CompteurChamp == 3) {
					((GRP_1730) NewGroupe).TypePrestation = new String(ChaineTrouve);

				}

				if (CompteurChamp == 4) {
					((GRP_1730) NewGroupe).NoSiretFabricant = new String(ChaineTrouve);

				}

				if (CompteurChamp == 5) {
					((GRP_1730) NewGroupe).DateDebutLocationOuDelivrance = new String(ChaineTrouve);
				}

				if (CompteurChamp == 6) {
					((GRP_1730) NewGroupe).DateFinLocationOuService = new String(ChaineTrouve);

				}

				if (CompteurChamp == 7) {
					((GRP_1730) NewGroupe).TarifLPP = new String(ChaineTrouve);

				}

				if (CompteurChamp == 8) {
					((GRP_1730) NewGroupe).NombreUnites = new String(ChaineTrouve);

				}

				if (CompteurChamp == 9) {
					((GRP_1730) NewGroupe).PU_PublicPrestationLPP = new String(ChaineTrouve);

				}

				if (CompteurChamp == 10) {
					((GRP_1730) NewGroupe).MontantTotalLPP = new String(ChaineTrouve);

				}

				if (CompteurChamp == 11) {
					((GRP_1730) NewGroupe).MontantTotalLPP_ApresRemise = new String(ChaineTrouve);

				}

				break;

			// Fifteen labelled positions.
			case 1740:
				fieldName = ((GRP_1740) NewGroupe).getFieldName(CompteurChamp);
				if (CompteurChamp == 1) {
					((GRP_1740) NewGroupe).NoPrestationRattachement = new String(ChaineTrouve);

				}

				if (CompteurChamp == 2) {
					((GRP_1740) NewGroupe).TypeCodeCip = new String(ChaineTrouve);

				}

				if (CompteurChamp == 3) {
					((GRP_1740) NewGroupe).CodeCip = new String(ChaineTrouve);

				}

				if (CompteurChamp == 4) {
					((GRP_1740) NewGroupe).PrixUnitaire = new String(ChaineTrouve);
				}

				if (CompteurChamp == 5) {
					((GRP_1740) NewGroupe).Quantite = new String(ChaineTrouve);
				}

				if (CompteurChamp == 6) {
					((GRP_1740) NewGroupe).IndicateurDelivrance = new String(ChaineTrouve);
				}

				if (CompteurChamp == 7) {
					((GRP_1740) NewGroupe).IndicateurSubstitution = new String(ChaineTrouve);
				}

				if (CompteurChamp == 8) {
					((GRP_1740) NewGroupe).TopDeconditionnement = new String(ChaineTrouve);
				}

				if (CompteurChamp == 9) {
					((GRP_1740) NewGroupe).QuantiteUnitesDeconditionnement = new String(ChaineTrouve);
				}

				if (CompteurChamp == 10) {
					((GRP_1740) NewGroupe).PrixUnitaireUniteDeconditionnement = new String(ChaineTrouve);
				}

				if (CompteurChamp == 11) {
					((GRP_1740) NewGroupe).NombreConditionnement = new String(ChaineTrouve);
				}

				if (CompteurChamp == 12) {
					((GRP_1740) NewGroupe).ModePrescription = new String(ChaineTrouve);

				}

				if (CompteurChamp == 13) {
					((GRP_1740) NewGroupe).TypeCodeCipPrescrit = new String(ChaineTrouve);

				}

				if (CompteurChamp == 14) {
					((GRP_1740) NewGroupe).CodeCipPrescrit = new String(ChaineTrouve);

				}

				if (CompteurChamp == 15) {
					((GRP_1740) NewGroupe).ConditionParticuliere = new String(ChaineTrouve);

				}

				break;

			case 1741:
				fieldName = ((GRP_1741) NewGroupe).getFieldName(CompteurChamp);
				if (CompteurChamp == 1) {
					((GRP_1741) NewGroupe).NoPrestationRattachement = new String(ChaineTrouve);

				}

				if (CompteurChamp == 2) {
					((GRP_1741) NewGroupe).NoRangLot = new String(ChaineTrouve);

				}

				if (CompteurChamp == 3) {
					((GRP_1741) NewGroupe).NoLotConditionnement = new String(ChaineTrouve);

				}

				if (CompteurChamp == 4) {

					((GRP_1741) NewGroupe).QuantiteConditionnement = new String(ChaineTrouve);
				}

				if (CompteurChamp == 5) {
					((GRP_1741) NewGroupe).ConditionnementDeconditionne = new String(ChaineTrouve);
				}

				if (CompteurChamp == 6) {
					((GRP_1741) NewGroupe).NoSerieConditionnement = new String(ChaineTrouve);

				}

				break;

			case 1810:
				if (CompteurChamp == 1) {
					((GRP_1810) NewGroupe).NoPrestationRattachement = new String(ChaineTrouve);

				}

				if (CompteurChamp == 2) {
					((GRP_1810) NewGroupe).ReferenceMedicaleOpposable = new String(ChaineTrouve);

				}

				break;

			case 1820:
				fieldName = ((GRP_1820) NewGroupe).getFieldName(CompteurChamp);
				if (CompteurChamp == 1) {
					((GRP_1820) NewGroupe).NoPrestationRattachement = new String(ChaineTrouve);

				}

				if (CompteurChamp == 2) {
					((GRP_1820) NewGroupe).CodeJustifExo = new String(ChaineTrouve);

				}

				break;

			case 1830:
				if (CompteurChamp == 1) {
					((GRP_1830) NewGroupe).NoPrestationRattachement = new String(ChaineTrouve);

				}

				if (CompteurChamp == 2) {
					((GRP_1830) NewGroupe).DisciplinePrestation = new String(ChaineTrouve);

				}

				if (CompteurChamp == 3) {
					((GRP_1830) NewGroupe).ModeTraitement = new String(ChaineTrouve);

				}

				if (CompteurChamp == 4) {
					((GRP_1830) NewGroupe).IdentificationAppareillage = new String(ChaineTrouve);

				}

				if (CompteurChamp == 5) {
					((GRP_1830) NewGroupe).DateInstallation = new String(ChaineTrouve);

				}

				if (CompteurChamp == 6) {
					((GRP_1830) NewGroupe).Puissance = new String(ChaineTrouve);

				}

				if (CompteurChamp == 7) {
					((GRP_1830) NewGroupe).ZoneImplantation = new String(ChaineTrouve);

				}

				if (CompteurChamp == 8) {
					((GRP_1830) NewGroupe).NoOrdreExamen = new String(ChaineTrouve);

				}

				break;

			case 1840:
				fieldName = ((GRP_1840) NewGroupe).getFieldName(CompteurChamp);
				if (CompteurChamp == 1) {
					((GRP_1840) NewGroupe).NoPrestationRattachement = new String(ChaineTrouve);

				}

				if (CompteurChamp == 2) {
					((GRP_1840) NewGroupe).CodeAccordEntentePrealable = new String(ChaineTrouve);

				}

				if (CompteurChamp == 3) {
					((GRP_1840) NewGroupe).DateEnvoiDemande = new String(ChaineTrouve);

				}

				if (CompteurChamp == 4) {
					((GRP_1840) NewGroupe).IdentificationEntente = new String(ChaineTrouve);

				}

				break;

			case 1850:
				fieldName = ((GRP_1850) NewGroupe).getFieldName(CompteurChamp);
				if (CompteurChamp == 1) {
					((GRP_1850) NewGroupe).NoPrestationRattachement = new String(ChaineTrouve);

				}

				if (CompteurChamp == 2) {
					((GRP_1850) NewGroupe).Renouvellement = new String(ChaineTrouve);

				}

				break;

			case 1860:
				fieldName = ((GRP_1860) NewGroupe).getFieldName(CompteurChamp);
				if (CompteurChamp == 1) {
					((GRP_1860) NewGroupe).NoPrestationRattachement = new String(ChaineTrouve);

				}

				if (CompteurChamp == 2) {
					((GRP_1860) NewGroupe).DentTraitee = new String(ChaineTrouve);

				}

				break;

			case 1870:
				fieldName = ((GRP_1870) NewGroupe).getFieldName(CompteurChamp);
				if (CompteurChamp == 1) {
					((GRP_1870) NewGroupe).NoPrestationRattachement = new String(ChaineTrouve);

				}

				if (CompteurChamp == 2) {
					((GRP_1870) NewGroupe).NoIdentificationExecutant = new String(ChaineTrouve);

				}

				if (CompteurChamp == 3) {
					((GRP_1870) NewGroupe).ClefNoIdentificationExecutant = new String(ChaineTrouve);

				}

				if (CompteurChamp == 4) {
					((GRP_1870) NewGroupe).CodeSpecialiteExecutant = new String(ChaineTrouve);

				}

				if (CompteurChamp == 5) {
					((GRP_1870) NewGroupe).CodeZoneTarifaireExecutant = new String(ChaineTrouve);

				}

				if (CompteurChamp == 6) {
					((GRP_1870) NewGroupe).ConditionExerciceExecutant = new String(ChaineTrouve);

				}

				if (CompteurChamp == 7) {
					((GRP_1870) NewGroupe).CodeConventionExecutant = new String(ChaineTrouve);

				}

				break;

			case 1880:
				fieldName = ((GRP_1880) NewGroupe).getFieldName(CompteurChamp);
				if (CompteurChamp == 1) {
					((GRP_1880) NewGroupe).NoPrestationRattachement = new String(ChaineTrouve);

				}

				if (CompteurChamp == 2) {
					((GRP_1880) NewGroupe).IdentifiantLieuExercice = new String(ChaineTrouve);

				}

				break;

			case 1890:
				if (CompteurChamp == 1) {
					((GRP_1890) NewGroupe).NoPrestationRattachement = new String(ChaineTrouve);

				}

				if (CompteurChamp == 2) {
					((GRP_1890) NewGroupe).IdentifiantFiliereOuReseauSoins = new String(ChaineTrouve);

				}

				break;

			// Six labelled positions of totals, kept as text.
			case 1910:
				fieldName = ((GRP_1910) NewGroupe).getFieldName(CompteurChamp);
				if (CompteurChamp == 1) {
					((GRP_1910) NewGroupe).NombrePrestations = new String(ChaineTrouve);

				}

				if (CompteurChamp == 2) {
					((GRP_1910) NewGroupe).TotalMontantsFactures = new String(ChaineTrouve);

				}

				if (CompteurChamp == 3) {
					((GRP_1910) NewGroupe).TotalRemboursableAMO = new String(ChaineTrouve);

				}

				if (CompteurChamp == 4) {
					((GRP_1910) NewGroupe).TotalParticipationAssure = new String(ChaineTrouve);

				}

				if (CompteurChamp == 5) {
					((GRP_1910) NewGroupe).TotalTheoriquementRemboursableAMC = new String(ChaineTrouve);

				}

				if (CompteurChamp == 6) {
					((GRP_1910) NewGroupe).TotalRemboursableAMC = new String(ChaineTrouve);

				}

				break;

			case 2000:
				fieldName = ((GRP_2000) NewGroupe).getFieldName(CompteurChamp);
				if (CompteurChamp == 1) {
					((GRP_2000) NewGroupe).NoPrestation = new String(ChaineTrouve);

				}

				if (CompteurChamp == 2) {
					((GRP_2000) NewGroupe).IndicateurForcage = new String(ChaineTrouve);

				}

				break;

			case 2010:
				fieldName = ((GRP_2010) NewGroupe).getFieldName(CompteurChamp);
				if (CompteurChamp == 1) {
					((GRP_2010) NewGroupe).NoPrestationRattachement = new String(ChaineTrouve);

				}

				if (CompteurChamp == 2) {
					((GRP_2010) NewGroupe).IndicateurForcageAMC_Acte = new String(ChaineTrouve);

				}

				break;

			case 2020:
				fieldName = ((GRP_2020) NewGroupe).getFieldName(CompteurChamp);
				if (CompteurChamp == 1) {
					((GRP_2020) NewGroupe).NoPrestationRattachement = new String(ChaineTrouve);

				}

				if (CompteurChamp == 2) {
					((GRP_2020) NewGroupe).BaseRemboursementTheoriqueAMO = new String(ChaineTrouve);

				}

				break;

			// Thirteen labelled positions.
			case 2100:
				fieldName = ((GRP_2100) NewGroupe).getFieldName(CompteurChamp);
				if (CompteurChamp == 1) {
					((GRP_2100) NewGroupe).NoPrestationRattachement = new String(ChaineTrouve);

				}

				if (CompteurChamp == 2) {
					((GRP_2100) NewGroupe).CodeActeCCAM = new String(ChaineTrouve);

				}

				if (CompteurChamp == 3) {
					((GRP_2100) NewGroupe).CodeExtensionDocumentaire = new String(ChaineTrouve);

				}

				if (CompteurChamp == 4) {
					((GRP_2100) NewGroupe).CodeActivite = new String(ChaineTrouve);

				}

				if (CompteurChamp == 5) {
					((GRP_2100) NewGroupe).CodePhase = new String(ChaineTrouve);

				}

				if (CompteurChamp == 6) {
					((GRP_2100) NewGroupe).CodeModificateur1 = new String(ChaineTrouve);

				}

				if (CompteurChamp == 7) {
					((GRP_2100) NewGroupe).CodeModificateur2 = new String(ChaineTrouve);

				}

				if (CompteurChamp == 8) {
					((GRP_2100) NewGroupe).CodeModificateur3 = new String(ChaineTrouve);

				}

				if (CompteurChamp == 9) {
					((GRP_2100) NewGroupe).CodeModificateur4 = new String(ChaineTrouve);

				}

				if (CompteurChamp == 10) {
					((GRP_2100) NewGroupe).CodeAssociation = new String(ChaineTrouve);

				}

				if (CompteurChamp == 11) {
					((GRP_2100) NewGroupe).CodeRemboursementExceptionnel = new String(ChaineTrouve);

				}

				if (CompteurChamp == 12) {
					((GRP_2100) NewGroupe).SupplementCharge = new String(ChaineTrouve);

				}

				if (CompteurChamp == 13) {
					((GRP_2100) NewGroupe).DonneesCCAM_Complementaires = new String(ChaineTrouve);

				}

				break;

			case 2200:
				fieldName = ((GRP_2200) NewGroupe).getFieldName(CompteurChamp);
				// Position 1 also creates a fixed 16-slot NoDent array; positions 2 to 17 fill
				// slots 0 to 15, and an 18th field would index past it. Slots no field reaches
				// stay null, unlike the pre-filled array of group 41.
				if (CompteurChamp == 1) {
					((GRP_2200) NewGroupe).NoPrestation = new String(ChaineTrouve);
					((GRP_2200) NewGroupe).NoDent = new String[16];
				} else {
					((GRP_2200) NewGroupe).NoDent[CompteurChamp - 2] = new String(ChaineTrouve);
				}

				break;

			case 3000:
				// Position 1 is a count that sizes CodeNiemeActeTrouve; positions 2 onward fill it
				// from slot 0, so a count of 3 expects fields 2, 3 and 4. Fewer fields leave null
				// slots, more throw ArrayIndexOutOfBoundsException; the count must parse with new
				// Integer, as in group 61.
				if (CompteurChamp == 1) {
					((GRP_3000) NewGroupe).NombreCodesActes = new String(ChaineTrouve);
					((GRP_3000) NewGroupe).CodeNiemeActeTrouve = new String[(new Integer(
							((GRP_3000) NewGroupe).NombreCodesActes)).intValue()];
				} else {
					((GRP_3000) NewGroupe).CodeNiemeActeTrouve[CompteurChamp - 2] = new String(ChaineTrouve);
				}

				break;

			case 3100:
				if (CompteurChamp == 1) {
					((GRP_3100) NewGroupe).CodeActeCCAM = new String(ChaineTrouve);

				}

				break;

			case 3101:
				if (CompteurChamp == 1) {
					((GRP_3101) NewGroupe).CodeActeCCAM = new String(ChaineTrouve);

				}

				if (CompteurChamp == 2) {
					((GRP_3101) NewGroupe).CodeActivite = new String(ChaineTrouve);

				}

				break;

			case 3102:
				if (CompteurChamp == 1) {
					((GRP_3102) NewGroupe).CodeActeCCAM = new String(ChaineTrouve);

				}

				if (CompteurChamp == 2) {
					((GRP_3102) NewGroupe).CodeActivite = new String(ChaineTrouve);

				}

				if (CompteurChamp == 3) {
					((GRP_3102) NewGroupe).CodePhase = new String(ChaineTrouve);

				}

				break;

			case 3103:
				if (CompteurChamp == 1) {
					((GRP_3103) NewGroupe).contextePS = new String(ChaineTrouve);

				}

				if (CompteurChamp == 2) {
					((GRP_3103) NewGroupe).contexteBS = new String(ChaineTrouve);

				}

				break;

			// Groups 3110 to 3117 keep a single position each except 3115, which keeps two; any
			// extra field is printed but not stored.
			case 3110:
				if (CompteurChamp == 1) {
					((GRP_3110) NewGroupe).RetourCode = new String(ChaineTrouve);

				}

				break;

			case 3111:
				if (CompteurChamp == 1) {
					((GRP_3111) NewGroupe).Nombre = new String(ChaineTrouve);

				}

				break;

			case 3112:
				if (CompteurChamp == 1) {
					((GRP_3112) NewGroupe).Texte = new String(ChaineTrouve);

				}

				break;

			case 3113:
				if (CompteurChamp == 1) {
					((GRP_3113) NewGroupe).Date = new String(ChaineTrouve);

				}

				break;

			case 3114:
				if (CompteurChamp == 1) {
					((GRP_3114) NewGroupe).Coefficient = new String(ChaineTrouve);

				}

				break;

			case 3115:
				if (CompteurChamp == 1) {
					((GRP_3115) NewGroupe).NombreAnnee = new String(ChaineTrouve);

				}

				if (CompteurChamp == 2) {
					((GRP_3115) NewGroupe).NombreMois = new String(ChaineTrouve);

				}

				break;

			case 3116:
				if (CompteurChamp == 1) {
					((GRP_3116) NewGroupe).ValeurBooleen = new String(ChaineTrouve);

				}

				break;

			case 3117:
				if (CompteurChamp == 1) {
					((GRP_3117) NewGroupe).Montant = new String(ChaineTrouve);
				}

				break;

			case 3118:
				if (CompteurChamp == 1) {
					((GRP_3118) NewGroupe).Valeur = new String(ChaineTrouve);

				}

				if (CompteurChamp == 2) {
					((GRP_3118) NewGroupe).Libelle = new String(ChaineTrouve);

				}

				break;

			// Same count-then-list layout as 3000: position 1 sizes ListeTextes and position n
			// fills slot n - 2.
			case 3119:
				if (CompteurChamp == 1) {
					((GRP_3119) NewGroupe).NombreTextes = new String(ChaineTrouve);
					((GRP_3119) NewGroupe).ListeTextes = new String[(new Integer(
							((GRP_3119) NewGroupe).NombreTextes)).intValue()];
				} else {
					((GRP_3119) NewGroupe).ListeTextes[CompteurChamp - 2] = new String(ChaineTrouve);
				}

				break;

			case 3120:
				if (CompteurChamp == 1) {
					((GRP_3120) NewGroupe).CodeCaisseExecutant = new String(ChaineTrouve);

				}

				break;

			case 3121:
				if (CompteurChamp == 1) {
					((GRP_3121) NewGroupe).CodeModificateur = new String(ChaineTrouve);

				}

				break;

			case 3122:
				if (CompteurChamp == 1) {
					((GRP_3122) NewGroupe).CodeAssociation = new String(ChaineTrouve);

				}

				break;

			case 3123:
				if (CompteurChamp == 1) {
					((GRP_3123) NewGroupe).GrilleTarifaire = new String(ChaineTrouve);

				}

				if (CompteurChamp == 2) {
					((GRP_3123) NewGroupe).Libelle = new String(ChaineTrouve);
				}

				if (CompteurChamp == 3) {
					((GRP_3123) NewGroupe).Description = new String(ChaineTrouve);

				}

				break;

			case 3130:
				if (CompteurChamp == 1) {
					((GRP_3130) NewGroupe).DateDeModification = new String(ChaineTrouve);

				}

				break;

			// Groups 3200 to 3260 keep two to four positions each, all under the default label.
			case 3200:
				if (CompteurChamp == 1) {
					((GRP_3200) NewGroupe).CodeSpecialiteExecutant = new String(ChaineTrouve);

				}

				if (CompteurChamp == 2) {
					((GRP_3200) NewGroupe).CodePrestationNGAP = new String(ChaineTrouve);

				}

				break;

			case 3210:
				if (CompteurChamp == 1) {
					((GRP_3210) NewGroupe).DateNaissanceBeneficiaire = new String(ChaineTrouve);

				}

				if (CompteurChamp == 2) {
					((GRP_3210) NewGroupe).CodeModificateur = new String(ChaineTrouve);

				}

				break;

			case 3220:
				if (CompteurChamp == 1) {
					((GRP_3220) NewGroupe).CodeSpecialiteExecutant = new String(ChaineTrouve);

				}

				if (CompteurChamp == 2) {
					((GRP_3220) NewGroupe).CodeActe = new String(ChaineTrouve);

				}

				if (CompteurChamp == 3) {
					((GRP_3220) NewGroupe).CodeActivite = new String(ChaineTrouve);

				}

				break;

			case 3230:
				if (CompteurChamp == 1) {
					((GRP_3230) NewGroupe).NatureAssurance = new String(ChaineTrouve);

				}

				if (CompteurChamp == 2) {
					((GRP_3230) NewGroupe).CodeActe = new String(ChaineTrouve);

				}

				break;

			case 3240:
				if (CompteurChamp == 1) {
					((GRP_3240) NewGroupe).CodeAgrementRadio = new String(ChaineTrouve);

				}

				if (CompteurChamp == 2) {
					((GRP_3240) NewGroupe).CodeActe = new String(ChaineTrouve);

				}

				if (CompteurChamp == 3) {
					((GRP_3240) NewGroupe).CodeActivite = new String(ChaineTrouve);

				}

				break;

			case 3250:
				if (CompteurChamp == 1) {
					((GRP_3250) NewGroupe).DateNaissanceBeneficiaire = new String(ChaineTrouve);

				}

				if (CompteurChamp == 2) {
					((GRP_3250) NewGroupe).CodeActe = new String(ChaineTrouve);

				}

				if (CompteurChamp == 3) {
					((GRP_3250) NewGroupe).CodeActivite = new String(ChaineTrouve);

				}

				if (CompteurChamp == 4) {
					((GRP_3250) NewGroupe).CodePhase = new String(ChaineTrouve);

				}

				break;

			case 3260:
				if (CompteurChamp == 1) {
					((GRP_3260) NewGroupe).CodeActe = new String(ChaineTrouve);

				}

				if (CompteurChamp == 2) {
					((GRP_3260) NewGroupe).CodeForfaitCMU = new String(ChaineTrouve);

				}

				break;

			case 3300:
				if (CompteurChamp == 1) {
					((GRP_3300) NewGroupe).NoPrestation = new String(ChaineTrouve);

				}

				if (CompteurChamp == 2) {
					((GRP_3300) NewGroupe).DateExecution = new String(ChaineTrouve);

				}

				if (CompteurChamp == 3) {
					((GRP_3300) NewGroupe).CodeActe = new String(ChaineTrouve);

				}

				if (CompteurChamp == 4) {
					((GRP_3300) NewGroupe).CodeActivite = new String(ChaineTrouve);

				}

				if (CompteurChamp == 5) {
					((GRP_3300) NewGroupe).CodePhase = new String(ChaineTrouve);

				}

				break;

			// Position 1, then sixteen positions, one per member TopCompatibiliteDent01 to
			// TopCompatibiliteDent16: position p fills member number p - 1.
			case 3301:
				if (CompteurChamp == 1) {
					((GRP_3301) NewGroupe).NoPrestation = new String(ChaineTrouve);

				}

				if (CompteurChamp == 2) {
					((GRP_3301) NewGroupe).TopCompatibiliteDent01 = new String(ChaineTrouve);

				}

				if (CompteurChamp == 3) {
					((GRP_3301) NewGroupe).TopCompatibiliteDent02 = new String(ChaineTrouve);

				}

				if (CompteurChamp == 4) {
					((GRP_3301) NewGroupe).TopCompatibiliteDent03 = new String(ChaineTrouve);

				}

				if (CompteurChamp == 5) {
					((GRP_3301) NewGroupe).TopCompatibiliteDent04 = new String(ChaineTrouve);

				}

				if (CompteurChamp == 6) {
					((GRP_3301) NewGroupe).TopCompatibiliteDent05 = new String(ChaineTrouve);

				}

				if (CompteurChamp == 7) {
					((GRP_3301) NewGroupe).TopCompatibiliteDent06 = new String(ChaineTrouve);

				}

				if (CompteurChamp == 8) {
					((GRP_3301) NewGroupe).TopCompatibiliteDent07 = new String(ChaineTrouve);

				}

				if (CompteurChamp == 9) {
					((GRP_3301) NewGroupe).TopCompatibiliteDent08 = new String(ChaineTrouve);

				}

				if (CompteurChamp == 10) {
					((GRP_3301) NewGroupe).TopCompatibiliteDent09 = new String(ChaineTrouve);

				}

				if (CompteurChamp == 11) {
					((GRP_3301) NewGroupe).TopCompatibiliteDent10 = new String(ChaineTrouve);

				}

				if (CompteurChamp == 12) {
					((GRP_3301) NewGroupe).TopCompatibiliteDent11 = new String(ChaineTrouve);

				}

				if (CompteurChamp == 13) {
					((GRP_3301) NewGroupe).TopCompatibiliteDent12 = new String(ChaineTrouve);

				}

				if (CompteurChamp == 14) {
					((GRP_3301) NewGroupe).TopCompatibiliteDent13 = new String(ChaineTrouve);

				}

				if (CompteurChamp == 15) {
					((GRP_3301) NewGroupe).TopCompatibiliteDent14 = new String(ChaineTrouve);

				}

				if (CompteurChamp == 16) {
					((GRP_3301) NewGroupe).TopCompatibiliteDent15 = new String(ChaineTrouve);

				}

				if (CompteurChamp == 17) {
					((GRP_3301) NewGroupe).TopCompatibiliteDent16 = new String(ChaineTrouve);

				}

				break;

			case 3310:
				if (CompteurChamp == 1) {
					((GRP_3310) NewGroupe).NoPrestation = new String(ChaineTrouve);

				}

				if (CompteurChamp == 2) {
					((GRP_3310) NewGroupe).DateExecution = new String(ChaineTrouve);

				}

				if (CompteurChamp == 3) {
					((GRP_3310) NewGroupe).CodeActe = new String(ChaineTrouve);

				}

				if (CompteurChamp == 4) {
					((GRP_3310) NewGroupe).CodeActivite = new String(ChaineTrouve);

				}

				if (CompteurChamp == 5) {
					((GRP_3310) NewGroupe).NoIdentificationExecutant = new String(ChaineTrouve);

				}

				if (CompteurChamp == 6) {
					((GRP_3310) NewGroupe).ClefNoIdentificationExecutant = new String(ChaineTrouve);

				}

				break;

			case 3311:
				if (CompteurChamp == 1) {
					((GRP_3311) NewGroupe).NoPrestation = new String(ChaineTrouve);

				}

				if (CompteurChamp == 2) {
					((GRP_3311) NewGroupe).TopCompatibiliteActe = new String(ChaineTrouve);

				}

				if (CompteurChamp == 3) {
					((GRP_3311) NewGroupe).CodeDiagnostic = new String(ChaineTrouve);

				}

				if (CompteurChamp == 4) {
					((GRP_3311) NewGroupe).LibelleDiagnostic = new String(ChaineTrouve);

				}

				if (CompteurChamp == 5) {
					((GRP_3311) NewGroupe).CodeActeY = new String(ChaineTrouve);

				}

				if (CompteurChamp == 6) {
					((GRP_3311) NewGroupe).CodeProcedureP = new String(ChaineTrouve);

				}

				break;

			case 3321:
				if (CompteurChamp == 1) {
					((GRP_3321) NewGroupe).NoPrestation = new String(ChaineTrouve);

				}

				if (CompteurChamp == 2) {
					((GRP_3321) NewGroupe).NoAssociation = new String(ChaineTrouve);

				}

				if (CompteurChamp == 3) {
					((GRP_3321) NewGroupe).TypeAssociation = new String(ChaineTrouve);

				}

				break;

			case 3400:
				if (CompteurChamp == 1) {
					((GRP_3400) NewGroupe).CodeConvention = new String(ChaineTrouve);

				}

				if (CompteurChamp == 2) {
					((GRP_3400) NewGroupe).NoCaisseExecutant = new String(ChaineTrouve);

				}

				break;

			case 3410:
				if (CompteurChamp == 1) {
					((GRP_3410) NewGroupe).NoPrestation = new String(ChaineTrouve);

				}

				if (CompteurChamp == 2) {
					((GRP_3410) NewGroupe).DateExecution = new String(ChaineTrouve);

				}

				if (CompteurChamp == 3) {
					((GRP_3410) NewGroupe).CodeActe = new String(ChaineTrouve);

				}

				if (CompteurChamp == 4) {
					((GRP_3410) NewGroupe).CodeActivite = new String(ChaineTrouve);

				}

				if (CompteurChamp == 5) {
					((GRP_3410) NewGroupe).CodePhase = new String(ChaineTrouve);

				}

				break;

			case 3411:
				if (CompteurChamp == 1) {
					((GRP_3411) NewGroupe).NoPrestation = new String(ChaineTrouve);

				}

				if (CompteurChamp == 2) {
					((GRP_3411) NewGroupe).PrixUnitaire = new String(ChaineTrouve);

				}

				break;

			// Sixteen positions under the default label.
			case 3420:
				if (CompteurChamp == 1) {
					((GRP_3420) NewGroupe).NoPrestation = new String(ChaineTrouve);

				}

				if (CompteurChamp == 2) {
					((GRP_3420) NewGroupe).DateExecution = new String(ChaineTrouve);

				}

				if (CompteurChamp == 3) {
					((GRP_3420) NewGroupe).LieuExecution = new String(ChaineTrouve);

				}

				if (CompteurChamp == 4) {
					((GRP_3420) NewGroupe).IdentifiantLieuExercice = new String(ChaineTrouve);

				}

				if (CompteurChamp == 5) {
					((GRP_3420) NewGroupe).CodeActe = new String(ChaineTrouve);

				}

				if (CompteurChamp == 6) {
					((GRP_3420) NewGroupe).CodeActivite = new String(ChaineTrouve);

				}

				if (CompteurChamp == 7) {
					((GRP_3420) NewGroupe).CodePhase = new String(ChaineTrouve);

				}

				if (CompteurChamp == 8) {
					((GRP_3420) NewGroupe).CodeModificateur1 = new String(ChaineTrouve);

				}

				if (CompteurChamp == 9) {
					((GRP_3420) NewGroupe).CodeModificateur2 = new String(ChaineTrouve);

				}

				if (CompteurChamp == 10) {
					((GRP_3420) NewGroupe).CodeModificateur3 = new String(ChaineTrouve);

				}

				if (CompteurChamp == 11) {
					((GRP_3420) NewGroupe).CodeModificateur4 = new String(ChaineTrouve);

				}

				if (CompteurChamp == 12) {
					((GRP_3420) NewGroupe).CodeAssociation = new String(ChaineTrouve);

				}

				if (CompteurChamp == 13) {
					((GRP_3420) NewGroupe).CodeRemboursementExceptionnel = new String(ChaineTrouve);

				}

				if (CompteurChamp == 14) {
					((GRP_3420) NewGroupe).SupplementCharge = new String(ChaineTrouve);

				}

				if (CompteurChamp == 15) {
					((GRP_3420) NewGroupe).NoIdentificationExecutant = new String(ChaineTrouve);

				}

				if (CompteurChamp == 16) {
					((GRP_3420) NewGroupe).ClefNoIdentificationExecutant = new String(ChaineTrouve);

				}

				break;

			case 3421:
				if (CompteurChamp == 1) {
					((GRP_3421) NewGroupe).NoPrestation = new String(ChaineTrouve);

				}

				if (CompteurChamp == 2) {
					((GRP_3421) NewGroupe).BaseRemboursement = new String(ChaineTrouve);

				}

				if (CompteurChamp == 3) {
					((GRP_3421) NewGroupe).BaseRemboursementHorsModificateurEtSupplementCharge = new String(
							ChaineTrouve);

				}

				if (CompteurChamp == 4) {
					((GRP_3421) NewGroupe).BaseRemboursementTheoriqueAssuranceMaladie = new String(ChaineTrouve);

				}

				break;

			case 3430:
				if (CompteurChamp == 1) {
					((GRP_3430) NewGroupe).NoPrestation = new String(ChaineTrouve);

				}

				if (CompteurChamp == 2) {
					((GRP_3430) NewGroupe).DateExecution = new String(ChaineTrouve);

				}

				if (CompteurChamp == 3) {
					((GRP_3430) NewGroupe).CodeActe = new String(ChaineTrouve);

				}

				if (CompteurChamp == 4) {
					((GRP_3430) NewGroupe).TopDispositifPrevention = new String(ChaineTrouve);

				}

				break;

			case 3431:
				if (CompteurChamp == 1) {
					((GRP_3431) NewGroupe).NoPrestation = new String(ChaineTrouve);

				}

				if (CompteurChamp == 2) {
					((GRP_3431) NewGroupe).TauxRemboursement = new String(ChaineTrouve);

				}

				if (CompteurChamp == 3) {
					((GRP_3431) NewGroupe).CodeJustifExoneration = new String(ChaineTrouve);

				}

				break;

			case 3440:
				if (CompteurChamp == 1) {
					((GRP_3440) NewGroupe).NoPrestation = new String(ChaineTrouve);

				}

				if (CompteurChamp == 2) {
					((GRP_3440) NewGroupe).DateExecution = new String(ChaineTrouve);

				}

				if (CompteurChamp == 3) {
					((GRP_3440) NewGroupe).CodeActe = new String(ChaineTrouve);

				}

				if (CompteurChamp == 4) {
					((GRP_3440) NewGroupe).MotifExonerationActe = new String(ChaineTrouve);

				}

				break;

			case 3441:
				if (CompteurChamp == 1) {
					((GRP_3441) NewGroupe).NoPrestation = new String(ChaineTrouve);

				}

				if (CompteurChamp == 2) {
					((GRP_3441) NewGroupe).TopExonerationFacture = new String(ChaineTrouve);

				}

				break;

			case 3450:
				if (CompteurChamp == 1) {
					((GRP_3450) NewGroupe).NoPrestation = new String(ChaineTrouve);

				}

				if (CompteurChamp == 2) {
					((GRP_3450) NewGroupe).DateExecution = new String(ChaineTrouve);

				}

				if (CompteurChamp == 3) {
					((GRP_3450) NewGroupe).CodeActe = new String(ChaineTrouve);

				}

				break;

			case 3460:
				if (CompteurChamp == 1) {
					((GRP_3460) NewGroupe).NoPrestation = new String(ChaineTrouve);

				}

				if (CompteurChamp == 2) {
					((GRP_3460) NewGroupe).DateExecution = new String(ChaineTrouve);

				}

				if (CompteurChamp == 3) {
					((GRP_3460) NewGroupe).CodeActeNGAP = new String(ChaineTrouve);

				}

				break;

			case 3461:
				if (CompteurChamp == 1) {
					((GRP_3461) NewGroupe).CodeExonerationFacture = new String(ChaineTrouve);

				}

				break;

			case 3462:
				if (CompteurChamp == 1) {
					((GRP_3462) NewGroupe).NoPrestation = new String(ChaineTrouve);

				}

				if (CompteurChamp == 2) {
					((GRP_3462) NewGroupe).DateDeplacement = new String(ChaineTrouve);

				}

				if (CompteurChamp == 3) {
					((GRP_3462) NewGroupe).CodeIndemniteIK_ID = new String(ChaineTrouve);

				}

				if (CompteurChamp == 4) {
					((GRP_3462) NewGroupe).TauxRemboursement = new String(ChaineTrouve);

				}

				break;

			case 3470:
				if (CompteurChamp == 1) {
					((GRP_3470) NewGroupe).noPrestation = new String(ChaineTrouve);

				}

				if (CompteurChamp == 2) {
					((GRP_3470) NewGroupe).contextePS = new String(ChaineTrouve);

				}

				if (CompteurChamp == 3) {
					((GRP_3470) NewGroupe).contexteBS = new String(ChaineTrouve);

				}

				break;

			// The only group from 3000 up whose label comes from getFieldName.
			case 3500:
				fieldName = ((GRP_3500) NewGroupe).getFieldName(CompteurChamp);
				if (CompteurChamp == 1) {
					((GRP_3500) NewGroupe).NoCaisseExecutant = new String(ChaineTrouve);

				}

				break;

			// Positions 1 to 4 are fixed; position 5 is a count sizing NoPrestationsConcernees,
			// and position n above 5 fills slot n - 6.
			case 3520:
				if (CompteurChamp == 1) {
					((GRP_3520) NewGroupe).ReferenceRegleNonRespectee = new String(ChaineTrouve);

				}

				if (CompteurChamp == 2) {
					((GRP_3520) NewGroupe).NiveauErreur = new String(ChaineTrouve);

				}

				if (CompteurChamp == 3) {
					((GRP_3520) NewGroupe).LibellePrincipal = new String(ChaineTrouve);

				}

				if (CompteurChamp == 4) {
					((GRP_3520) NewGroupe).LibelleSecondaire = new String(ChaineTrouve);

				}

				// Parsed with new Integer like the other counts, so a non-numeric count stops the
				// whole decode with NumberFormatException.
				if (CompteurChamp == 5) {
					((GRP_3520) NewGroupe).NbrePrestationsConcernees = new String(ChaineTrouve);
					((GRP_3520) NewGroupe).NoPrestationsConcernees = new String[(new Integer(
							((GRP_3520) NewGroupe).NbrePrestationsConcernees)).intValue()];
				}

				if (CompteurChamp > 5) {
					((GRP_3520) NewGroupe).NoPrestationsConcernees[CompteurChamp - 6] = new String(ChaineTrouve);

				}

				break;

			case 3530:
				if (CompteurChamp == 1) {
					((GRP_3530) NewGroupe).NoPrestation = new String(ChaineTrouve);

				}

				if (CompteurChamp == 2) {
					((GRP_3530) NewGroupe).ReferenceRegleOutrepassee = new String(ChaineTrouve);

				}

				break;

			case 3531:
				if (CompteurChamp == 1) {
					((GRP_3531) NewGroupe).NoPrestation = new String(ChaineTrouve);

				}

				break;

			case 3600:
				if (CompteurChamp == 1) {
					((GRP_3600) NewGroupe).VersionReferentiel = new String(ChaineTrouve);

				}

				if (CompteurChamp == 2) {
					((GRP_3600) NewGroupe).VersionBaseCCAM = new String(ChaineTrouve);

				}

				if (CompteurChamp == 3) {
					((GRP_3600) NewGroupe).DateModification = new String(ChaineTrouve);

				}

				if (CompteurChamp == 4) {
					((GRP_3600) NewGroupe).VarianteReferentiel = new String(ChaineTrouve);

				}

				if (CompteurChamp == 5) {
					((GRP_3600) NewGroupe).Commentaire = new String(ChaineTrouve);

				}

				if (CompteurChamp == 6) {
					((GRP_3600) NewGroupe).RevisionReferentiel = new String(ChaineTrouve);

				}

				if (CompteurChamp == 7) {
					((GRP_3600) NewGroupe).VersionPartieLogicielle = new String(ChaineTrouve);

				}

				break;

			case 3700:
				if (CompteurChamp == 1) {
					((GRP_3700) NewGroupe).TopCMU = new String(ChaineTrouve);

				}

				if (CompteurChamp == 2) {
					((GRP_3700) NewGroupe).TopMedecinReferent = new String(ChaineTrouve);

				}

				break;

			// Positions 1 and 2 fixed, position 3 a count sizing two arrays, then one pair of
			// fields per parameter.
			case 3710:
				if (CompteurChamp == 1) {
					((GRP_3710) NewGroupe).NoPrestationRattachement = new String(ChaineTrouve);

				}

				if (CompteurChamp == 2) {
					((GRP_3710) NewGroupe).NoFormule = new String(ChaineTrouve);

				}

				if (CompteurChamp == 3) {
					((GRP_3710) NewGroupe).NombreParametres = new String(ChaineTrouve);
					((GRP_3710) NewGroupe).NoParametres = new String[(new Integer(
							((GRP_3710) NewGroupe).NombreParametres)).intValue()];
					((GRP_3710) NewGroupe).ValeurParametres = new String[(new Integer(
							((GRP_3710) NewGroupe).NombreParametres)).intValue()];
				}

				// Pairs run number then value: position 4 fills NoParametres[0], 5
				// ValeurParametres[0], 6 NoParametres[1], 7 ValeurParametres[1]. An odd offset
				// from 3 picks the number slot offset / 2, an even one the value slot offset / 2 -
				// 1, so both members of a pair share one index.
				if (CompteurChamp > 3) {
					if ((CompteurChamp - 3) % 2 == 1) {
						((GRP_3710) NewGroupe).NoParametres[(CompteurChamp - 3) / 2] = new String(ChaineTrouve);
					}

					if ((CompteurChamp - 3) % 2 == 0) {
						((GRP_3710) NewGroupe).ValeurParametres[(CompteurChamp - 3) / 2 - 1] = new String(ChaineTrouve);
					}

				}

				break;

			case 3715:
				if (CompteurChamp == 1) {
					((GRP_3715) NewGroupe).NoPrestationRattachement = new String(ChaineTrouve);

				}

				if (CompteurChamp == 2) {
					((GRP_3715) NewGroupe).LibelleFormule = new String(ChaineTrouve);

				}

				break;

			case 3720:
				if (CompteurChamp == 1) {
					((GRP_3720) NewGroupe).NoFormule = new String(ChaineTrouve);

				}

				if (CompteurChamp == 2) {
					((GRP_3720) NewGroupe).NombreParametres = new String(ChaineTrouve);
					((GRP_3720) NewGroupe).NoParametres = new String[(new Integer(
							((GRP_3720) NewGroupe).NombreParametres)).intValue()];
					((GRP_3720) NewGroupe).ValeurParametres = new String[(new Integer(
							((GRP_3720) NewGroupe).NombreParametres)).intValue()];
				}

				// Same pair layout as 3710 shifted by one, because the count sits at position 2:
				// position 3 fills NoParametres[0] and position 4 ValeurParametres[0].
				if (CompteurChamp > 2) {
					if ((CompteurChamp - 2) % 2 == 1) {
						((GRP_3720) NewGroupe).NoParametres[(CompteurChamp - 2) / 2] = new String(ChaineTrouve);
					}

					if ((CompteurChamp - 2) % 2 == 0) {
						((GRP_3720) NewGroupe).ValeurParametres[(CompteurChamp - 2) / 2 - 1] = new String(ChaineTrouve);
					}

				}

				break;

			case 3725:
				if (CompteurChamp == 1) {
					((GRP_3725) NewGroupe).LibelleFormule = new String(ChaineTrouve);

				}

				break;

			case 3730:
				if (CompteurChamp == 1) {
					((GRP_3730) NewGroupe).PMSS = new String(ChaineTrouve);

				}

				break;

			case 3731:
				if (CompteurChamp == 1) {
					((GRP_3731) NewGroupe).MontantParticipationAssure = new String(ChaineTrouve);

				}

				break;

			case 3750:
				if (CompteurChamp == 1) {
					((GRP_3750) NewGroupe).CodeDiagnostic = new String(ChaineTrouve);

				}

				if (CompteurChamp == 2) {
					((GRP_3750) NewGroupe).Libelle = new String(ChaineTrouve);

				}

				if (CompteurChamp == 3) {
					((GRP_3750) NewGroupe).NoPrestationRattachement = new String(ChaineTrouve);

				}

				break;

			case 3760:
				if (CompteurChamp == 1) {
					((GRP_3760) NewGroupe).NoPrestationRattachement = new String(ChaineTrouve);

				}

				if (CompteurChamp == 2) {
					((GRP_3760) NewGroupe).NoFormule = new String(ChaineTrouve);

				}

				if (CompteurChamp == 3) {
					((GRP_3760) NewGroupe).Libelle = new String(ChaineTrouve);

				}

				if (CompteurChamp == 4) {
					((GRP_3760) NewGroupe).CalculTheorique = new String(ChaineTrouve);

				}

				// Position 5 is a count sizing four parallel arrays; it must parse with new
				// Integer.
				if (CompteurChamp == 5) {
					((GRP_3760) NewGroupe).NombreParametres = new String(ChaineTrouve);
					((GRP_3760) NewGroupe).NoParametres = new String[(new Integer(
							((GRP_3760) NewGroupe).NombreParametres)).intValue()];
					((GRP_3760) NewGroupe).LibelleParametres = new String[(new Integer(
							((GRP_3760) NewGroupe).NombreParametres)).intValue()];
					((GRP_3760) NewGroupe).TypeParametres = new String[(new Integer(
							((GRP_3760) NewGroupe).NombreParametres)).intValue()];
					((GRP_3760) NewGroupe).ValeurParDefaut = new String[(new Integer(
							((GRP_3760) NewGroupe).NombreParametres)).intValue()];
				}

				// Groups of four per parameter, in the order number, label, type, default value.
				// With k = position - 5, k mod 4 picks the array and k / 4 the slot, except for
				// the default value, where k is a multiple of 4 and the slot is k / 4 - 1:
				// positions 6, 7, 8 and 9 all fill slot 0, and 10 starts slot 1.
				if (CompteurChamp > 5) {
					if ((CompteurChamp - 5) % 4 == 1) {
						((GRP_3760) NewGroupe).NoParametres[(CompteurChamp - 5) / 4] = new String(ChaineTrouve);
					}

					if ((CompteurChamp - 5) % 4 == 2) {
						((GRP_3760) NewGroupe).LibelleParametres[(CompteurChamp - 5) / 4] = new String(ChaineTrouve);
					}

					if ((CompteurChamp - 5) % 4 == 3) {
						((GRP_3760) NewGroupe).TypeParametres[(CompteurChamp - 5) / 4] = new String(ChaineTrouve);
					}

					if ((CompteurChamp - 5) % 4 == 0) {
						((GRP_3760) NewGroupe).ValeurParDefaut[(CompteurChamp - 5) / 4 - 1] = new String(ChaineTrouve);
					}

				}

				break;

			case 3770:
				if (CompteurChamp == 1) {
					((GRP_3770) NewGroupe).Tampon = new String(ChaineTrouve);

				}

				break;

			// Five positions kept as text.
			case 3780:
				if (CompteurChamp == 1) {
					((GRP_3780) NewGroupe).IdentificationModuleSTS = new String(ChaineTrouve);

				}

				if (CompteurChamp == 2) {
					((GRP_3780) NewGroupe).VersionModule = new String(ChaineTrouve);

				}

				if (CompteurChamp == 3) {
					((GRP_3780) NewGroupe).VersionFichierTableExterne = new String(ChaineTrouve);

				}

				if (CompteurChamp == 4) {
					((GRP_3780) NewGroupe).Variante = new String(ChaineTrouve);

				}

				if (CompteurChamp == 5) {
					((GRP_3780) NewGroupe).Commentaire = new String(ChaineTrouve);

				}

				break;

			case 3790:
				// Position 1 is a count sizing Top_A_M_Champ; position n above 1 fills slot n - 2,
				// the same layout as 3000 and 3119.
				if (CompteurChamp == 1) {
					((GRP_3790) NewGroupe).NombreChamps = new String(ChaineTrouve);
					((GRP_3790) NewGroupe).Top_A_M_Champ = new String[(new Integer(
							((GRP_3790) NewGroupe).NombreChamps)).intValue()];
				}

				if (CompteurChamp > 1) {
					((GRP_3790) NewGroupe).Top_A_M_Champ[CompteurChamp - 2] = new String(ChaineTrouve);

				}

				break;

		}
		
		new DecimalFormat("0000");
		// NoChamp runs across the whole buffer, so the printed id is the field's overall rank, not
		// its position in the group: if the first group has 3 fields, the first field of the
		// second group prints 04.
		NoChamp++;
		// The id is upper-case hexadecimal padded to two digits: 10 prints as 0A and 255 as FF.
		// From 256 on it has three digits, 100, and needs no padding.
		String StrTemp = Integer.toHexString(NoChamp).toUpperCase();
		if (StrTemp.length() == 1)
			StrTemp = "0" + StrTemp;
		// Text fields are decoded with new String and binary ones masked by MiseEnFormeB2; both
		// texts get the same value, the XML copy going through xmlFormat first.
		if (!TraitementB2) {
			strChaineDecodee.append(fieldName + " " + StrTemp + " : " + new String(ChaineTrouve) + "\n");
			strChaineDecodeeXML.append("<champ id=\"" + StrTemp + "\">" +xmlFormat(new String(ChaineTrouve)) +"</champ>" );
		} else {
			// MiseEnFormeB2 writes its masking back into ChaineTrouve, so the second call sees
			// bytes already replaced and yields the same text. Members stored in the switch were
			// computed before either call, from the unmasked bytes.
			strChaineDecodee.append(fieldName + " " + StrTemp + " : " + MiseEnFormeB2(ChaineTrouve) + "\n");
			strChaineDecodeeXML.append("<champ id=\"" + StrTemp + "\">" +xmlFormat(MiseEnFormeB2(ChaineTrouve)) +"</champ>" );
		}

	}

  // Replaces non-printable bytes by '#' and wraps the text every 128 characters
  private String MiseEnFormeB2 (byte []chaine){

    // Reserves room for 512000 characters on every call, whatever the input size; a 10-byte field
    // still allocates the full capacity.
    StringBuffer output = new StringBuffer(512000);

    // One-byte scratch array reused for every byte, so each kept byte can be turned into a
    // one-character string.
    byte tab[] = new byte[1];

    for (int i=0; i<chaine.length; i++){

      // Java bytes are signed, so 0x80 to 0xFF are negative and also fail the first test. Only 32
      // to 122, space through lower-case z, survive; the rest, including curly braces, the
      // vertical bar, the tilde and all control bytes, become '#' in the caller's array. Bytes
      // 0x41 0x0A 0xE9 give A##.
      if(chaine[i] <= 31 || chaine[i] > 122)
        chaine[i] = 0x23;
      tab[0] = chaine[i];
      // A line break goes before every 128th byte, never before the first: 300 bytes give lines of
      // 128, 128 and 44 characters. In the XML text xmlFormat later turns these breaks into &#10;.
      if (i%128 == 0 && i != 0)
        output.append("\n");
      // Every kept byte lies in the ASCII range, so decoding it alone with the platform charset
      // gives the matching ASCII character on ASCII-compatible platforms.
      output.append(new String (tab));
    }

  return (output.toString ());
  }

  /**
   * Escapes a value or a title for the XML text. replaceAll treats its pattern as a regular
   * expression, but none of the patterns here holds a metacharacter, so each matches its character
   * literally; a new pattern such as a dot or a dollar sign would need quoting.
   */
  private String xmlFormat (String source)
	{
		// A null source yields an empty string rather than an exception.
		if (source == null) return "";
		// The ampersand must be replaced first: every later replacement inserts an entity starting
		// with an ampersand, which would otherwise be escaped again, turning &#34; into &#38;#34;.
		String out = source.replaceAll ("&", "&#38;");
		// Double quotes are escaped because titles land inside the titre attribute, which is
		// delimited by double quotes.
		out = out.replaceAll ("\"", "&#34;");
		out = out.replaceAll ("<", "&#60;");
		out = out.replaceAll ("@", "&#64;");

		// Only the characters listed in this method are rewritten; any other non-ASCII character
		// passes through unchanged, as new String produced it.
		out = out.replaceAll ("\u20AC", "&#128;");

		// Lower-case accented letters become numeric references whose number is the Unicode code
		// point: U+00E9 becomes &#233;, since 0xE9 is 233.
		out = out.replaceAll ("\u00E0", "&#224;");
		out = out.replaceAll ("\u00E2", "&#226;");
		out = out.replaceAll ("\u00E7", "&#231;");
		out = out.replaceAll ("\u00E8", "&#232;");
		out = out.replaceAll ("\u00E9", "&#233;");
		out = out.replaceAll ("\u00EA", "&#234;");
		out = out.replaceAll ("\u00EB", "&#235;");
		out = out.replaceAll ("\u00EE", "&#238;");
		out = out.replaceAll ("\u00EF", "&#239;");
		out = out.replaceAll ("\u00F4", "&#244;");
		out = out.replaceAll ("\u00FB", "&#251;");

		// Upper-case accented letters follow the same rule: U+00C9 becomes &#201;.
		out = out.replaceAll ("\u00C8", "&#200;");
		out = out.replaceAll ("\u00C9", "&#201;");
		out = out.replaceAll ("\u00CA", "&#202;");
		out = out.replaceAll ("\u00CB", "&#203;");

		out = out.replaceAll ("\u00D4", "&#212;");
		out = out.replaceAll ("\u00D9", "&#217;");
		out = out.replaceAll ("\u00DB", "&#219;");

		out = out.replaceAll ("\u00C0", "&#192;");
		out = out.replaceAll ("\u00C2", "&#194;");

		out = out.replaceAll ("\u00CE", "&#206;");
		out = out.replaceAll ("\u00CF", "&#207;");

		// ISO-8859-1 decoding, used for the first field of groups 150 and 160, maps byte 0x9C to
		// U+009C; this line rewrites that character as the two letters oe.
		out = out.replaceAll ("\u009C", "oe");

		// Line breaks become references, so the wrapping MiseEnFormeB2 adds every 128 characters
		// appears as &#10; in the XML text; a carriage return becomes &#13;.
		out = out.replaceAll ("\n", "&#10;");
		out = out.replaceAll ("\r", "&#13;");
		// Control characters U+0000 to U+0009 are replaced by the digit of their code. The octal
		// escapes \10 and \11 are 8 and 9, so a backspace becomes 8 and a tab 9, and a 32-byte
		// all-zero field prints as 32 zeros. Codes 11, 12 and 14 to 31 are left as they are.
		out = out.replaceAll ("\0", "0");
		out = out.replaceAll ("\1", "1");
		out = out.replaceAll ("\2", "2");
		out = out.replaceAll ("\3", "3");
		out = out.replaceAll ("\4", "4");
		out = out.replaceAll ("\5", "5");
		out = out.replaceAll ("\6", "6");
		out = out.replaceAll ("\7", "7");
		out = out.replaceAll ("\10", "8");
		out = out.replaceAll ("\11", "9");

		return out;
	}

  /**
   * Converts a signed Java byte to its unsigned value, 0 to 255; every identifier and length byte
   * goes through it before any arithmetic. It is public, though the code shown calls it only from
   * this class.
   */
  public int Byte_Val (byte Octet)
  {
    int Calcul = 0;
    // Widening keeps the sign, so byte 0xC8 gives -56 here.
    Calcul = (new Byte(Octet)).intValue();
    // Adding 256 maps -128 to -1 onto 128 to 255: -56 becomes 200, while 0x7F stays 127.
    if(Calcul < 0){
      Calcul += 256;
    }

    return Calcul;
  }
}
