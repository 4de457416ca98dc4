/*
 * Names of the SSV operations grouped as server callback commands. Each value equals its
 * constant's name without the METHOD_ prefix, so a received command string maps straight back to
 * its constant.
 */
package fr.pelneno.cardreader.client;

public class CardReaderConst {

	// SERVER CALL BACK COMMAND
	public final static String METHOD_SSV_LIRECARTEPS = "SSV_LIRECARTEPS";
	public final static String METHOD_SSV_LIREDATELECTEUR = "SSV_LIREDATELECTEUR";
	public final static String METHOD_SSV_MAJDATELECTEUR = "SSV_MAJDATELECTEUR";
	public final static String METHOD_SSV_LIRECONFIG = "SSV_LIRECONFIG";
	public final static String METHOD_SSV_LIREDROITSVITALE = "SSV_LIREDROITSVITALE";
	public final static String METHOD_SSV_CHARGERAPPLI = "SSV_CHARGERAPPLI";
	public final static String METHOD_SSV_FORMATERFACTURES = "SSV_FORMATERFACTURES";
	public final static String METHOD_SSV_SECURISERFACTURE = "SSV_SECURISERFACTURE";
	/**
	 * Distinct string from METHOD_SSV_SECURISERFACTURE, so an exact string comparison treats the
	 * two as different commands.
	 */
	public final static String METHOD_SSV_SECURISERFACTURE_ADD7 = "SSV_SECURISERFACTURE_ADD7";
	public final static String METHOD_SSV_TRADUIREARL = "SSV_TRADUIREARL";
	public final static String METHOD_SSV_FORMATERLOT = "SSV_FORMATERLOT";
	public final static String METHOD_SSV_FORMATERFICHIER = "SSV_FORMATERFICHIER";

}
