package fr.pelneno.jfse.serveur.decodageAPI;
import fr.pelneno.jfse.groupesInformationAPI.ObjGrpInfo;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class DecodageAPI
{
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
		ObjDecode = new ObjGrpInfo();
		 BufferAPI=input;
		strChaineDecodee=new StringBuffer(16384);
	    strChaineDecodeeXML=new StringBuffer(16384);
		NoChamp=0;
	
	int iEntree = 0;
	int iLongueur = 0;
	int iTest1 = 0;
	int iDebChamp = 0;
	int iLenTmp=0;
	if (BufferAPI.length==0)
		return ObjDecode;
    
    do // loop until end of buffer...
    {
        if (BufferAPI.length - iEntree < 3)
        {
            logger.error("Entete de bloc incomplete a la position " + iEntree);
            break;
        }
        
        // 1 - Lecture de l'identificateur du bloc sur 2 octets
        iTest1 = Byte_Val(BufferAPI[iEntree]);
        iTest1 = iTest1*256;
        iEntree = iEntree + 1;
        iTest1 = iTest1 + Byte_Val(BufferAPI[iEntree]);
        iEntree = iEntree + 1;
        
        // 2 - Lecture de la longueur du bloc
        iLongueur=0;
        iLenTmp = Byte_Val(BufferAPI[iEntree]);
        // Bit de poids fort a 1 : les 7 autres bits donnent le nombre d'octets de la longueur
        if (iLenTmp >= 128)
        {
            iLongueur = iLenTmp - 128;
            iLenTmp = 0;
            if (iLongueur > Multiplicateur.length || iLongueur >= BufferAPI.length - iEntree)
            {
                logger.error("Nombre d'octets de longueur invalide a la position " + iEntree);
                break;
            }
        }
        
        if (iLongueur != 0)
        {   // On a besoin de lire plusieurs octets pour determiner la longueur du champ
           int iBcl2=0;
            for(int iBcl=iLongueur;iBcl>=1;iBcl--){
                iBcl2=iBcl2+1;
             iLenTmp += Byte_Val(BufferAPI[iEntree + iBcl])*Multiplicateur[iBcl2-1];
           
            }
        }
            
        // On a determiné la longueur du champ a traiter
        iEntree = iEntree+ iLongueur + 1;
        iDebChamp = iEntree;
        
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
	
	return ObjDecode;
	}
	
	/**
	 * retourne la chaîne de décodage
	 * 
	 * @return java.lang.String : Chaîne de debug retournée.
	 */
	public String getChaineDebugGroupeInfo() {
		return strChaineDecodee.toString();
	}
	
	/**
	 * retourne la chaîne de décodage
	 * 
	 * @return java.lang.String : Chaîne de debug retournée.
	 */
	public String getChaineDebugGroupeInfoXML() {
		return strChaineDecodeeXML.toString();
	}




}
