package fr.pelneno.jfse.serveur.decodageAPI;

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
import fr.pelneno.jfse.groupesInformationAPI.GRP_3750;
import fr.pelneno.jfse.groupesInformationAPI.GRP_3760;
import fr.pelneno.jfse.groupesInformationAPI.GRP_3770;
import fr.pelneno.jfse.groupesInformationAPI.GRP_3780;
import fr.pelneno.jfse.groupesInformationAPI.GRP_3790;
import fr.pelneno.jfse.groupesInformationAPI.GrpInfo;

import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;

public class DecodageAPI {

	private StringBuffer strChaineDecodee;
	private StringBuffer strChaineDecodeeXML;
	private int NoChamp;

	/*
	 * Stores a decoded field in the matching group object, choosing its name by group
	 * and position, then appends it in plain and XML form to the output buffers.
	 */
	private void AjoutChampDansGroupe(byte ChaineTrouve[], int Identificateur, int CompteurChamp, GrpInfo NewGroupe) {
		Base64 b64 = new Base64();
		boolean TraitementB2 = false;
		// Ajout du nom du champ
		String fieldName = "Champ num.  "; // par défaut
		
		switch (Identificateur) {
			case 1:
				fieldName = ((GRP_0001) NewGroupe).getFieldName(CompteurChamp);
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
			case 6:
				fieldName = ((GRP_0006) NewGroupe).getFieldName(CompteurChamp);
				if (CompteurChamp == 1) {
					((GRP_0006) NewGroupe).CRL_FSE = new String(ChaineTrouve);
				}

				break;
			case 7:
				if (CompteurChamp == 1) {
					((GRP_0007) NewGroupe).NoIdentificationPS_Signataire = new String(ChaineTrouve);
				}

				if (CompteurChamp == 2) {
					((GRP_0007) NewGroupe).ClefNoIdentificationPS_Signataire = new String(ChaineTrouve);
				}

				break;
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
			case 30:
				if (CompteurChamp == 1) {
					((GRP_0030) NewGroupe).FichierRetourARL = b64.encode(ChaineTrouve);
				}

				break;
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

				if (CompteurChamp == 9) {
					((GRP_0041) NewGroupe).GarantiesEffectives = new String(ChaineTrouve);
					((GRP_0041) NewGroupe).ChampsComplementaires = new String[35];

					for (int i = 0; i < 35; i++) {
						((GRP_0041) NewGroupe).ChampsComplementaires[i] = "";
					}

				}

				if (CompteurChamp > 9) {
					((GRP_0041) NewGroupe).ChampsComplementaires[CompteurChamp - 10] = new String(ChaineTrouve);

				}

				break;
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

				if (CompteurChamp > 5) {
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
						boolean trouve0 = true;
						for (int indice = 0; indice < ChaineTrouve.length && trouve0; indice++) {

							if (ChaineTrouve[indice] != 0) {
								trouve0 = false;
							}
						}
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
				if (CompteurChamp == 1) {
					((GRP_2200) NewGroupe).NoPrestation = new String(ChaineTrouve);
					((GRP_2200) NewGroupe).NoDent = new String[16];
				} else {
					((GRP_2200) NewGroupe).NoDent[CompteurChamp - 2] = new String(ChaineTrouve);
				}

				break;

			case 3000:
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

			case 3500:
				fieldName = ((GRP_3500) NewGroupe).getFieldName(CompteurChamp);
				if (CompteurChamp == 1) {
					((GRP_3500) NewGroupe).NoCaisseExecutant = new String(ChaineTrouve);

				}

				break;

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
		NoChamp++;
		String StrTemp = Integer.toHexString(NoChamp).toUpperCase();
		if (StrTemp.length() == 1)
			StrTemp = "0" + StrTemp;
		if (!TraitementB2) {
			strChaineDecodee.append(fieldName + " " + StrTemp + " : " + new String(ChaineTrouve) + "\n");
			strChaineDecodeeXML.append("<champ id=\"" + StrTemp + "\">" +xmlFormat(new String(ChaineTrouve)) +"</champ>" );
		} else {
			strChaineDecodee.append(fieldName + " " + StrTemp + " : " + MiseEnFormeB2(ChaineTrouve) + "\n");
			strChaineDecodeeXML.append("<champ id=\"" + StrTemp + "\">" +xmlFormat(MiseEnFormeB2(ChaineTrouve)) +"</champ>" );
		}

	}

}
