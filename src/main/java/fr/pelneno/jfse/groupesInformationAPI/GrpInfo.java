package fr.pelneno.jfse.groupesInformationAPI;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Classe générique à partir de laquelle vont dériver les groupes.
 */


abstract public class GrpInfo {
  
  /**
   *  Numéro du groupe 
   */
	
  public int numGroupe;
  
  // Logger

  public static final Logger logger = LogManager.getLogger(GrpInfo.class);

  private String[] fields = null;
  
  
  /**
   * Fournit la tramme représentant le groupe sous forme d'un tableau d'octets.
   */
  
  public byte[] genererGroupe(){
    // This is the fallback for groups without their own encoder. It logs a warning and returns an
    // empty array, so nothing is emitted for the group.
    byte[] out =  new byte[0];
    logger.warn("La fonction genererGroupe n'est pas disponible pour le groupe "+this.numGroupe);

    return(out);  
  }
  /**
   * Prépare un tableau de nom de champ si jamais il manque
   */
  public void setFieldName(String[] value)
  {
      // The array is kept as given, not copied. A null value makes getFieldName return the default
      // label.
      fields = value;
  }
  
  /**
   * Retourne le nom du champ (index à partir de 1), tronqué ou complété à 12 caractères.
   */
  public String getFieldName(int index)
  {
      // The index counts from 1, so 0 or less would read before the start of the array. When there
      // are no names or the index is too high, the result is the 12-character default.
      if ((fields != null) && (fields.length >= index))
      {
          String tmpValue = fields[index-1].trim();
          if (tmpValue.length() > 12)
              return tmpValue.substring(0,12);
          else
          {
              int tmpLength = tmpValue.length();
              // Pads to exactly 12 characters. For example, "Montant" (7 characters) gets 5
              // spaces.
              for (int i = tmpLength; i<12;i++)
              {
                  tmpValue=tmpValue+" ";
              }
              return tmpValue;
          }
      }
      else
          return "Champ num.  ";
  }

    
}
