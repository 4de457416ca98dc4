/*
 * Holds the state of one PC/SC card reader for the REST responses: its name, whether a card is
 * inserted, the card type, a VITALE serial, the CPS card fields and an nfc value. Two setters also
 * derive text: setting the CPS type or profession looks up a matching description through
 * DataTools and stores it in the paired description field.
 */
package fr.pelneno.webServer.restapi.objects;

import fr.pelneno.utils.DataTools;

/**
 * Informations sur un lecteur PC/SC et sur la carte qu'il contient.
 */
public class PCSCReader
{
	private String name;
	private boolean cardPresent = false;

	/**
	 * Starts at 0 while every card-specific field starts null, so an empty reader reports type 0
	 * with no card data.
	 */
	private Integer cardType = 0;

	private String VITALE_serial = null;

	/*
	 * CPS infos
	 */
	private String CPS_noNat = null;
	private String CPS_nomPS = null;
	private String CPS_prenomPS = null;
	private String CPS_validityStart = null;
	private String CPS_validityEnd = null;
	private String CPS_id = null;
	private String CPS_type = null;
	private String CPS_typeDescription = null;
	private String CPS_professionDescription = null;
	private Integer CPS_profession = null;
	
	private Integer nfc = null;

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public boolean isCardPresent()
	{
		return cardPresent;
	}

	public void setCardPresent(boolean cardPresent)
	{
		this.cardPresent = cardPresent;
	}

	public Integer getCardType()
	{
		return cardType;
	}

	public void setCardType(Integer cardType)
	{
		this.cardType = cardType;
	}

	public String getVITALE_serial()
	{
		return VITALE_serial;
	}

	public void setVITALE_serial(String vITALE_serial)
	{
		VITALE_serial = vITALE_serial;
	}

	public String getCPS_noNat()
	{
		return CPS_noNat;
	}

	public void setCPS_noNat(String cPS_noNat)
	{
		CPS_noNat = cPS_noNat;
	}

	public String getCPS_nomPS()
	{
		return CPS_nomPS;
	}

	public void setCPS_nomPS(String cPS_nomPS)
	{
		CPS_nomPS = cPS_nomPS;
	}

	public String getCPS_prenomPS()
	{
		return CPS_prenomPS;
	}

	public void setCPS_prenomPS(String cPS_prenomPS)
	{
		CPS_prenomPS = cPS_prenomPS;
	}

	public String getCPS_validityStart()
	{
		return CPS_validityStart;
	}

	public void setCPS_validityStart(String cPS_validityStart)
	{
		CPS_validityStart = cPS_validityStart;
	}

	public String getCPS_validityEnd()
	{
		return CPS_validityEnd;
	}

	public void setCPS_validityEnd(String cPS_validityEnd)
	{
		CPS_validityEnd = cPS_validityEnd;
	}

	public String getCPS_id()
	{
		return CPS_id;
	}

	public void setCPS_id(String cPS_id)
	{
		CPS_id = cPS_id;
	}

	public String getCPS_type()
	{
		return CPS_type;
	}

	/**
	 * Met à jour le type de carte CPS et sa description
	 * 
	 * @param cPS_Type
	 */
	public void setCPS_type(String cPS_Type)
	{
		// The description is only refreshed for a non-null type; passing null clears CPS_type but
		// keeps whatever description was stored before.
		CPS_type = cPS_Type;
		if (CPS_type != null)
			CPS_typeDescription = DataTools.getCPSDescription(cPS_Type);
	}

	public String getCPS_typeDescription()
	{
		return CPS_typeDescription;
	}

	/**
	 * Calling this after setCPS_type overrides the description that setter derived, so the order
	 * of the two calls decides which text is kept.
	 */
	public void setCPS_typeDescription(String cPS_typeDescription)
	{
		CPS_typeDescription = cPS_typeDescription;
	}

	public String getCPS_professionDescription()
	{
		return CPS_professionDescription;
	}

	public void setCPS_professionDescription(String cPS_professionDescription)
	{
		CPS_professionDescription = cPS_professionDescription;
	}

	public Integer getCPS_profession()
	{
		return CPS_profession;
	}

	public void setCPS_profession(Integer cPS_profession)
	{
		CPS_profession = cPS_profession;
		// Same rule as setCPS_type: a null profession leaves the previous profession description
		// in place, and a later setCPS_professionDescription call overwrites the derived one.
		if (CPS_profession != null)
		{
			CPS_professionDescription = DataTools.getCPSProfessionDescription(cPS_profession);
		}
	}

	public Integer getNfc() {
		return nfc;
	}

	public void setNfc(Integer nfc) {
		this.nfc = nfc;
	}

	
	

}
