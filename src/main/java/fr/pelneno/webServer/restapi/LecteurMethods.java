/*
 * Exposes the card-reading daemon as a JSON REST service with cross-origin headers: one resource
 * class lists PC/SC terminals and QR-code sources, reads Vitale and CPS cards through
 * SesamVitaleMT, and reports library versions and call statistics. Card and version buffers come
 * back as Base64 in a StreamSV, are decoded by DecodageAPI into groups, and are serialized with
 * Gson. It also reads and writes the static DaemonConfiguration fields, and it can restart or stop
 * the process. Each path has an OPTIONS twin returning the shared preflight headers, and the
 * write, restart and shutdown calls first reject requests judged cross-site.
 */
package fr.pelneno.webServer.restapi;

import com.cegedim.clm.cryptolib.CryptoLibWrapper;
import com.cegedim.clm.cryptolib.model.CPSCard;
import com.cegedim.clm.security.CLMVersionsReader;
import com.cegedim.sante.comm.SerialReader;
import com.github.sarxos.webcam.Webcam;
import com.google.gson.Gson;

import fr.pelneno.DaemonConfiguration;
import fr.pelneno.DemonMain;
import fr.pelneno.SesamVitaleMT;
import fr.pelneno.StreamSV;
import fr.pelneno.TraitementSV;
import fr.pelneno.gui.windowBuilder.FRM_CodePorteur;
import fr.pelneno.jfse.groupesInformationAPI.GRP_0002;
import fr.pelneno.jfse.groupesInformationAPI.GRP_0060;
import fr.pelneno.jfse.groupesInformationAPI.GRP_0067;
import fr.pelneno.jfse.groupesInformationAPI.GRP_3600;
import fr.pelneno.jfse.groupesInformationAPI.GRP_3780;
import fr.pelneno.jfse.groupesInformationAPI.GrpInfo;
import fr.pelneno.jfse.groupesInformationAPI.ObjGrpInfo;
import fr.pelneno.jfse.serveur.decodageAPI.Base64;
import fr.pelneno.jfse.serveur.decodageAPI.DecodageAPI;
import fr.pelneno.utils.DataTools;
import fr.pelneno.utils.Utilitaires;
import fr.pelneno.webServer.restapi.objects.LibInfo;
import fr.pelneno.webServer.restapi.objects.PCSCReader;
import fr.pelneno.webServer.restapi.objects.QrCodeReader;
import fr.pelneno.webServer.restapi.objects.RestGetConfiguration;
import fr.pelneno.webServer.restapi.objects.RestGetGroupes;
import fr.pelneno.webServer.restapi.objects.RestGetId;
import fr.pelneno.webServer.restapi.objects.RestGetLastMethodsCalled;
import fr.pelneno.webServer.restapi.objects.RestGetLib;
import fr.pelneno.webServer.restapi.objects.RestGetMap;
import fr.pelneno.webServer.restapi.objects.RestGetMostCalledMethods;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.smartcardio.CardTerminal;
import javax.smartcardio.TerminalFactory;
import javax.ws.rs.DefaultValue;
import javax.ws.rs.GET;
import javax.ws.rs.OPTIONS;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.HttpHeaders;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * En charge l'ensemble des traitements lecteur (lecteur de cartes, module LFSV etc...)
 */

@Path("/")
@Produces(MediaType.APPLICATION_JSON)
public class LecteurMethods {
	
	/**
	 * Shared by every request, since all handlers log through this static instance.
	 */
	public static final Logger logger = LogManager.getLogger(LecteurMethods.class);
		
	/**
	 * Answers CORS preflight for every path, allowing any origin, credentials and private-network
	 * access; the real GET/POST responses repeat only Access-Control-Allow-Origin.
	 */
	private Response getPreflightHeadersResponse() {
		return Response.ok()
				.header("Access-Control-Allow-Methods",  "POST, GET, OPTIONS, PUT, DELETE, HEAD")
				.header("Access-Control-Allow-Headers", "origin, content-type, accept, authorization")
				.header("Access-Control-Allow-Private-Network", "true")
				.header("Access-Control-Allow-Credentials", "true")
				.header("Access-Control-Allow-Origin", "*")
				.build();
	}

	// Requête d'une page d'un autre site que le module lui-même : la configuration, le redémarrage et l'extinction lui sont refusés
	private boolean requeteAutreSite(HttpHeaders headers) {
		// A missing Origin header is not treated as another site by itself; the result then
		// depends only on Sec-Fetch-Site.
		String origine = headers.getHeaderString("Origin");
		return (origine != null && !origine.equals("http://" + headers.getHeaderString("Host"))) || "cross-site".equals(headers.getHeaderString("Sec-Fetch-Site"));
	}
	
	/**
	 * Preflight for the root path, which lists the available readers.
	 */
	@OPTIONS
	public Response getLstPCSCReadersPreflight() {
		return getPreflightHeadersResponse();
	}
	
	/**
	 * Builds one list of PC/SC terminals and one list of QR-code sources, each source wrapped in
	 * its own try so a failure in one does not empty the others.
	 */
	@GET
	public Response getLstPCSCReaders() {
		RestGetMap output = new RestGetMap();
		try {									
			// If PC/SC is unavailable, the exception is printed and the terminal list stays empty,
			// but the QR-code sources are still collected.
			TerminalFactory factory = TerminalFactory.getDefault();
			List<CardTerminal> lstTerminals = factory.terminals().list();
			
			for (CardTerminal cardTerminal : lstTerminals) {
				PCSCReader reader = new PCSCReader();
				reader.setName(cardTerminal.getName());
				reader.setCardPresent(cardTerminal.isCardPresent());				
				// The root listing does not identify card types; only /map fills this field, with
				// 0, 2 or 3.
				reader.setCardType(null);								
				reader.setNfc(DataTools.getNfcCompatibility(cardTerminal));
				output.getLstPCSCCardReader().add(reader);
			}		
					
		} catch(Exception e) {
			e.printStackTrace();
		}
		
		//clavier
		output.getLstQrCodeReader().add(new QrCodeReader(0, "Emulation clavier"));		
		
		//Com ports
		try {
			List<String> portList = SerialReader.getPortList();
			for(int i=0;i<portList.size();i++) {
				// Type 1 marks a serial port; together with 0 for keyboard emulation and 2 for a
				// webcam, these are the only values setConfiguration keeps for qrCodeReaderType.
				output.getLstQrCodeReader().add(new QrCodeReader(1, portList.get(i)));
			}
		} catch (Exception e) {
			logger.error("Impossible d'accéder aux ressources COM ! ",e);
		}
		
		//Camera
		try {
			// Webcam discovery errors are swallowed, so a machine without cameras just returns no
			// type-2 entries.
			List<Webcam> lstWebcams = Webcam.getWebcams();
			for(int i=0;i<lstWebcams.size();i++) {
				output.getLstQrCodeReader().add(new QrCodeReader(2, lstWebcams.get(i).getName()));
			}
		} catch(Exception e) {}		
        		
		// Success is always HTTP 200, even when every list is empty.
		String outputJson = new Gson().toJson(output);
		return Response.ok(outputJson).header("Access-Control-Allow-Origin", "*").build();
	}
	
		
	@OPTIONS
	@Path("/cv")
	public Response getVitalePreflight() {
		return getPreflightHeadersResponse();
	}
	
	
	/**
	 * Reads the Vitale rights, retrying once with a PIN typed in a desktop dialog when the first
	 * read returns the error flagged below; empty query parameters are passed on as empty strings.
	 */
	@GET
	@Path("/cv")
	public Response getVitale(@QueryParam("code") @DefaultValue("") String codePorteurPS, 
			@QueryParam("lecteurCPS") @DefaultValue("") String ressourcePS,
			@QueryParam("lecteurVitale") @DefaultValue("") String ressourceLecteur) {
				
		// The consultation date is today's date in eight-digit year-month-day form, taken from the
		// server clock.
		String dateConsultation = new SimpleDateFormat("yyyyMMdd").format(new Date());
		StreamSV str = SesamVitaleMT.ssvLireDroitsVitale(ressourcePS, ressourceLecteur, codePorteurPS, dateConsultation);
		RestGetGroupes output = new RestGetGroupes();
		output.setErreur(str.getError());
		
		// The dialog opens on the machine running the daemon, not in the browser, so the HTTP
		// request stays pending until the user answers it there.
		if (str.getError() == 65313) {//Code PS erroné					
			FRM_CodePorteur frm = new FRM_CodePorteur(null, null, "");
			frm.setVisible(true);
			boolean cancelCertif = frm.getCancel();
			if (!cancelCertif) {
				codePorteurPS = frm.getCodePorteur();
				// Only one retry is made; if the second PIN is also wrong, its error code is
				// returned as is.
				str = SesamVitaleMT.ssvLireDroitsVitale(ressourcePS, ressourceLecteur, codePorteurPS, dateConsultation);
				output.setErreur(str.getError());
			}
		}
		
		// The error code is sent even without data; groups are added only when the buffer is
		// non-empty.
		if (!str.getBuffer().isEmpty()) {
			DecodageAPI decapi = new DecodageAPI();
			Base64 b64 = new Base64();
			ObjGrpInfo objetCV = decapi.decodeBufferComplet(b64.decode(str.getBuffer()));
			for (int i = 0;i<objetCV.size();i++) {
				// Field names are set to null so Gson, which skips null fields by default, leaves
				// them out of the JSON.
				objetCV.elementAt(i).setFieldName(null);
			}
			output.setData(objetCV);
		}
		String outputJson = new Gson().toJson(output);
		return Response.ok(outputJson).header("Access-Control-Allow-Origin", "*").build();
	}
	
	
	@OPTIONS
	@Path("/cps")
	public Response getCpsPreflight() {
		return getPreflightHeadersResponse();
	}
	
	
	@GET
	@Path("/cps")
	public Response getCPS(@QueryParam("code") @DefaultValue("") String codePorteurPS, 
			@QueryParam("lecteurCPS") @DefaultValue("") String ressourcePS) {
		
		// The same resource string is passed as both arguments, so the CPS is read from the reader
		// named by lecteurCPS alone.
		StreamSV str = SesamVitaleMT.ssvLireCartePS(ressourcePS, ressourcePS, codePorteurPS);
		RestGetGroupes output = new RestGetGroupes();
		output.setErreur(str.getError());
		
		if (str.getError() == 65313) {//Code PS erroné					
			FRM_CodePorteur frm = new FRM_CodePorteur(null, null, "");
			frm.setVisible(true);
			boolean cancelCertif = frm.getCancel();
			if (!cancelCertif) {
				codePorteurPS = frm.getCodePorteur();
				str = SesamVitaleMT.ssvLireCartePS(ressourcePS, ressourcePS, codePorteurPS);
				output.setErreur(str.getError());
			}
		}
		
		// Same decode path as /cv, with an extra rewrite of group 2 below.
		if (!str.getBuffer().isEmpty()) {
			DecodageAPI decapi = new DecodageAPI();
			Base64 b64 = new Base64();
			ObjGrpInfo objetCV = decapi.decodeBufferComplet(b64.decode(str.getBuffer()));
			for (int i = 0;i<objetCV.size();i++) {
				GrpInfo grp = objetCV.elementAt(i);
				grp.setFieldName(null);				
				//Modification du code situation...
				if (grp.numGroupe == 2) {
					GRP_0002 grp2 = (GRP_0002)grp;
					// Replaces the field with the numeric code of its first character as a decimal
					// string: a first character with code 1 gives "1", while the character '1'
					// gives "49"; an empty value would throw here.
					grp2.NoLogiqueSituationPS = Integer.toString((grp2.NoLogiqueSituationPS.charAt(0)));
				}
			}
			output.setData(objetCV);
		}
		String outputJson = new Gson().toJson(output);
		return Response.ok(outputJson).header("Access-Control-Allow-Origin", "*").build();
	}
	
	
	@OPTIONS
	@Path("/id")
	public Response getIDPreflight() {
		return getPreflightHeadersResponse();
	}
	
	
	@GET
	@Path("/id")
	public Response getID() {
		// Returns a fresh RestGetId, serialized as is.
		RestGetId obj = new RestGetId();					
		String outputJson = new Gson().toJson(obj);
		return Response.ok(outputJson).header("Access-Control-Allow-Origin", "*").build();
	}
	
	
	@OPTIONS
	@Path("/callstack/last")
	public Response getCallStackLastPreflight() {
		return getPreflightHeadersResponse();
	}
	
	
	@GET
	@Path("/callstack/last")
	public Response getCallStackLast() {
		// Both call-stack endpoints read the same statistics map from TraitementSV and differ only
		// in the view object built over it.
		RestGetLastMethodsCalled obj = new RestGetLastMethodsCalled(TraitementSV.getMapStatistiques());
		String outputJson = new Gson().toJson(obj);
		return Response.ok(outputJson).header("Access-Control-Allow-Origin", "*").build();
	}
	
	
	@OPTIONS
	@Path("/callstack/most")
	public Response getCallStackMostPreflight() {
		return getPreflightHeadersResponse();
	}

	@GET
	@Path("/callstack/most")
	public Response getCallStackMost() {
		RestGetMostCalledMethods obj = new RestGetMostCalledMethods(TraitementSV.getMapStatistiques());
		String outputJson = new Gson().toJson(obj);
		return Response.ok(outputJson).header("Access-Control-Allow-Origin", "*").build();
	}
	
	
	@OPTIONS
	@Path("/configuration")
	public Response getConfigurationPreflight() {
		return getPreflightHeadersResponse();
	}
	
	
	@GET
	@Path("/configuration")
	public Response getConfiguration() {		
		// Exposes the current in-memory configuration held by DemonMain, which setConfiguration
		// below modifies.
		String outputJson = new Gson().toJson(new RestGetConfiguration(DemonMain.configuration));
		return Response.ok(outputJson).header("Access-Control-Allow-Origin", "*").build();
	}
	
	
	@POST
	@Path("/configuration")
	public Response setConfiguration(@Context HttpHeaders headers, String jsonBody) {
		// Set to true only by network or server settings; display flags and reader choices take
		// effect without a restart.
		boolean mustRestart = false;
		logger.info("Lancement du service d'enregistrement de la configuration");		
		// Answers 403 when the configuration is read-only or the request is judged cross-site,
		// before the body is parsed.
		if (DaemonConfiguration.readOnly || requeteAutreSite(headers)) {
			return Response.serverError().status(403).header("Access-Control-Allow-Origin", "*").build();
		}
		try {
			// A body that Gson turns into null fails on the first getter and ends in the 500
			// response below.
			RestGetConfiguration configX = new Gson().fromJson(jsonBody, RestGetConfiguration.class);							
			// These display and reader flags are always overwritten with the request values, even
			// when they are unchanged.
			DaemonConfiguration.afficherTracesTeleservices = configX.isShowTSV();
			DaemonConfiguration.afficherGroupesInformationsSTS = configX.isShowSTS();
			DaemonConfiguration.afficherGroupesInformationsSSV = configX.isShowSSV();
			DaemonConfiguration.afficherGroupesInformationsSRT = configX.isShowSRT();
			DaemonConfiguration.showPbar = configX.isShowAnimations();
			DaemonConfiguration.cartesVirtuelles = configX.isVirtualCards();
			DaemonConfiguration.modeLecteur = configX.getCardReaderMode();
			DaemonConfiguration.lecteurNfc = configX.getNfcReaderName();
			DaemonConfiguration.automap = configX.isAutomap();
			DaemonConfiguration.qrCodeReaderType = configX.getQrCodeReaderType();
			DaemonConfiguration.qrCodeReaderName = configX.getQrCodeReadername();
			// Any reader type other than 1 or 2 falls back to 0 with the keyboard-emulation name,
			// matching the entries listed by the root GET.
			switch (DaemonConfiguration.qrCodeReaderType) {case 1: case 2: break;default: DaemonConfiguration.qrCodeReaderType = 0;DaemonConfiguration.qrCodeReaderName = "Emulation clavier";}
			
			// Explicit CPS and Vitale resources are kept only in the specified-reader mode; any
			// other mode clears them to empty strings.
			if(DaemonConfiguration.modeLecteur == DemonMain.CONST_MODE_LECTEUR_SPECIFIE) {
				DemonMain.setRessourceLecteurCPS(configX.getCpsResource());
				DemonMain.setRessourceLecteurVitale(configX.getVitaleResource());
			} else {
				DemonMain.setRessourceLecteurCPS("");
				DemonMain.setRessourceLecteurVitale("");
			}
						
			// The comparison is made before upper-casing, so a lower-case "http" against a stored
			// "HTTP" still counts as a change and requests a restart.
			if ( configX.getProtocol() != null && !configX.getProtocol().equals(DaemonConfiguration.protocol) ) {DaemonConfiguration.protocol = configX.getProtocol().toUpperCase();mustRestart = true;}
			if ( configX.getEvpUrl() != null && !configX.getEvpUrl().equals(DaemonConfiguration.evpUrl)) {DaemonConfiguration.evpUrl = configX.getEvpUrl();mustRestart = true;}
			if ( configX.getServerHost() != null && !configX.getServerHost().equals(DaemonConfiguration.configurationHostname) ) {DaemonConfiguration.configurationHostname = configX.getServerHost();mustRestart = true;}
			// Null strings and a server port of 0 mean "keep the current value"; the Tomcat,
			// web-server and RPC ports below have no such guard, so a 0 in the body replaces them.
			if ( configX.getServerPort() != 0 && configX.getServerPort() != DaemonConfiguration.portServeur ) {DaemonConfiguration.portServeur = configX.getServerPort();mustRestart = true;}
			if ( configX.isNetworkConfiguration() != DaemonConfiguration.networkConfiguration ) {DaemonConfiguration.networkConfiguration = configX.isNetworkConfiguration();mustRestart=true;}
			if ( configX.isUseMica() != DaemonConfiguration.useMica ) {DaemonConfiguration.useMica = configX.isUseMica();mustRestart=true;}
			if ( configX.isStartTomcatServer() != DaemonConfiguration.tomcat_startup ) {DaemonConfiguration.tomcat_startup = configX.isStartTomcatServer();mustRestart = true;}
			if ( configX.isStartRpcService() != DaemonConfiguration.webService_startup ) {DaemonConfiguration.webService_startup = configX.isStartRpcService();mustRestart = true;}
			if ( configX.isStartWebServer() != DaemonConfiguration.webServer_startup ) {DaemonConfiguration.webServer_startup = configX.isStartWebServer();mustRestart = true;}
			if ( configX.getTomcatPort() != DaemonConfiguration.tomcatPort ) {DaemonConfiguration.tomcatPort = configX.getTomcatPort();mustRestart = true;}
			if ( configX.getWebServerPort() != DaemonConfiguration.webServerPort ) {DaemonConfiguration.webServerPort = configX.getWebServerPort();mustRestart = true;}
			if ( configX.getRpcPort() != DaemonConfiguration.webServicePort ) {DaemonConfiguration.webServicePort = configX.getRpcPort();mustRestart = true;}
			if ( configX.getProxyHost() != null && !configX.getProxyHost().equals(DaemonConfiguration.proxyHost) ) {DaemonConfiguration.proxyHost = configX.getProxyHost();mustRestart = true;}
			// A negative proxy port is stored as 0, yet it still counts as a change: stored 0 with
			// incoming -1 sets 0 and requests a restart.
			if ( configX.getProxyPort() != DaemonConfiguration.proxyPort ) { 
				if(configX.getProxyPort() < 0) {
					DaemonConfiguration.proxyPort = 0;
				} else {
					DaemonConfiguration.proxyPort = configX.getProxyPort();
				}				
				mustRestart = true;
			}
			
			//Envoi de la réponse
			String output = "{\"mustRestart\":" + mustRestart +"}";
			// If saving throws, the fields above have already been changed in memory and the
			// client gets the 500 response.
			DaemonConfiguration.SaveConfiguration();			
			return Response.ok(output).header("Access-Control-Allow-Origin", "*").build();			
		} catch (Exception e) {
			// Any failure during parsing or applying the values gives a 500 with no body.
			return Response.serverError().header("Access-Control-Allow-Origin", "*").build();
		}
	}
	
	
	@OPTIONS
	@Path("/map")
	public Response getCardReaderMapPreflight() {
		return getPreflightHeadersResponse();
	}

	@GET
	@Path("/map")
	public Response getCardReaderMap() {
		// Unlike the root GET, this probes each inserted card and classifies it: 0 when no card is
		// present, 3 when a card is present, and 2 when CryptoLibWrapper returns a CPS.
		RestGetMap obj = new RestGetMap();		
		try {									
			TerminalFactory factory = TerminalFactory.getDefault();
			List<CardTerminal> lstTerminals = factory.terminals().list();
			boolean oneCardIsPresent = false;
			for (int i=0;i<lstTerminals.size();i++) {
				CardTerminal terminal = lstTerminals.get(i);
				PCSCReader reader = new PCSCReader();
				reader.setName(terminal.getName());
				reader.setCardPresent(terminal.isCardPresent());				
				reader.setNfc(DataTools.getNfcCompatibility(terminal));				
				// isCardPresent is queried a second time here, so the flag stored above and this
				// branch can disagree if a card is inserted or removed in between.
				if (terminal.isCardPresent()) {					
					reader.setCardType(3);
					oneCardIsPresent = true;
					try {
						logger.info("Appel cryptolibWrapper --> Ressource --> " + " " + reader.getName());
						// The wrapper holds a single resource that is set before each read, so the
						// reads must run one reader after another in this order.
						CryptoLibWrapper.setResource(reader.getName());
						CPSCard cps = CryptoLibWrapper.readCardLite();
						// Errors from the wrapper are swallowed, leaving the reader at type 3
						// without any CPS fields.
						if (cps!=null) {
							reader.setCardType(2);
							if (cps.getInfosCarte() != null) {
								reader.setCPS_validityStart(cps.getInfosCarte().getDateDebutVal());
								reader.setCPS_validityEnd(cps.getInfosCarte().getDateFinVal());
								reader.setCPS_id(cps.getInfosCarte().getIdCarteLog());									
							}
							if (cps.getInfosPS() != null) {
								logger.info("Carte retournée par CryptolibWrapper : " + cps.getInfosPS().getIdNatPS());
								reader.setCPS_nomPS(cps.getInfosPS().getNomExerc());
								reader.setCPS_prenomPS(cps.getInfosPS().getPrenomUsuel());
								reader.setCPS_noNat(cps.getInfosPS().getIdNatPS());
								reader.setCPS_type(cps.getInfosPS().getTypeCartePS());
								reader.setCPS_profession(cps.getInfosPS().getCodeProfessionPS());
							}
						}
					} catch (Exception e) {};
				} else {
					reader.setCardType(0);
				}
				obj.getLstPCSCCardReader().add(reader);
			}
			
			// The SSV configuration is read only when at least one terminal holds a card.
			if (oneCardIsPresent) {
				StreamSV str = SesamVitaleMT.ssvLireConfiguration();
				if (str != null && !str.getBuffer().isEmpty()) {
					DecodageAPI decApi = new DecodageAPI();
					Base64 b64 = new Base64();
					ObjGrpInfo grpInfos = decApi.decodeBufferComplet(b64.decode(str.getBuffer()));
					ObjGrpInfo grpInfos67 = grpInfos.getFromType(67);

					for(int j=0;j<grpInfos67.size();j++) {
						GRP_0067 grp67 = (GRP_0067)grpInfos67.elementAt(j);
						String readerName = grp67.NomLecteurPCSC;
						String s = grp67.TypeCarte;
						//TODO: Gérer les capacités de chaque lecteur
					}
				}
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
        		
		String outputJson = new Gson().toJson(obj);
		return Response.ok(outputJson).header("Access-Control-Allow-Origin", "*").build();
	}
	
	@OPTIONS
	@Path("/lib")
	public Response getLibrairiesPreflight() {
		return getPreflightHeadersResponse();
	}
	
	@GET
	@Path("/lib")
	public Response getLibrairies() {
		// Collects versions from three sources in turn: the CLM libraries, then the SSV, SRT and
		// STS modules, each skipped when its buffer is null or empty.
		Base64 b64 = new Base64();
		RestGetLib obj = new RestGetLib();
		//getCryptoLibVersionTSV
		try {
			// A CLMVersionsReader failure is swallowed, leaving the CLM list empty while the FSV
			// modules are still reported.
			Map<String,String> mapVersionTsv = CLMVersionsReader.execute();
			Set<String> cleTsv = mapVersionTsv.keySet();
			Iterator<String> itKey = cleTsv.iterator();
			while(itKey.hasNext()) {
				String cle = itKey.next();
				obj.getLstCLMLibraries().add(new LibInfo(cle,mapVersionTsv.get(cle)));
			}
		} catch(Exception e) {}
		
		// All three module reads run before any decoding, whatever their results.
		StreamSV strSSV = SesamVitaleMT.ssvLireConfiguration();
		StreamSV strSRT = SesamVitaleMT.srtLireVersion();
		StreamSV strSTS = SesamVitaleMT.stsLireVersion();
		
		//Module FSV SSV
		if (strSSV != null && !strSSV.getBuffer().isEmpty()) {				
			DecodageAPI decApi = new DecodageAPI();
			ObjGrpInfo grpInfos = decApi.decodeBufferComplet(b64.decode(strSSV.getBuffer()));
			ObjGrpInfo grpLst60 = grpInfos.getFromType(60);							
			if (grpLst60.size() > 0) {
				GRP_0060 grp60 = (GRP_0060)grpLst60.elementAt(0);				
				// A four-character version is split into two-and-two digits, so "1234" becomes
				// "12.34"; any other length is shown unchanged.
				String versionSSV  = grp60.NoVersionSSV.length() == 4 ? grp60.NoVersionSSV.substring(0, 2) + "." + grp60.NoVersionSSV.substring(2) : grp60.NoVersionSSV;
				String versionGALSS  = grp60.NoVersionGALSS.length() == 4 ? grp60.NoVersionGALSS.substring(0, 2) + "." + grp60.NoVersionGALSS.substring(2) : grp60.NoVersionGALSS;
				String versionPSS  = grp60.NoVersionPSS.length() == 4 ? grp60.NoVersionPSS.substring(0, 2) + "." + grp60.NoVersionPSS.substring(2) : grp60.NoVersionPSS;

				obj.getLstFSVLibraries().add(new LibInfo("Module SSV", versionSSV));				
				// PSS and GALSS are listed only when their raw version is not "0000", while SSV is
				// always listed once group 60 exists.
				if (!grp60.NoVersionPSS.equals("0000")) obj.getLstFSVLibraries().add(new LibInfo("Module PSS", versionPSS));
				if (!grp60.NoVersionGALSS.equals("0000")) obj.getLstFSVLibraries().add(new LibInfo("Module GALSS", versionGALSS));	
				
			}			
		}
		
		//Module FSV SRT
		if (strSRT != null && !strSRT.getBuffer().isEmpty()) {				
			DecodageAPI decApi = new DecodageAPI();
			ObjGrpInfo grpInfos = decApi.decodeBufferComplet(b64.decode(strSRT.getBuffer()));
			ObjGrpInfo grpLst3600 = grpInfos.getFromType(3600);							
			if (grpLst3600.size() > 0) {
				GRP_3600 grp3600 = (GRP_3600)grpLst3600.elementAt(0);				
				String versionSRT  = grp3600.VersionPartieLogicielle.length() == 4 ? grp3600.VersionPartieLogicielle.substring(0, 2) + "." + grp3600.VersionPartieLogicielle.substring(2) : grp3600.VersionPartieLogicielle;
				// The CCAM base uses a five-character form split three-and-two, so "12345" becomes
				// "123.45".
				String versionBase  = grp3600.VersionBaseCCAM.length() == 5 ? grp3600.VersionBaseCCAM.substring(0, 3) + "." + grp3600.VersionBaseCCAM.substring(3) : grp3600.VersionBaseCCAM;
				obj.getLstFSVLibraries().add(new LibInfo("Module SRT", versionSRT,versionBase));
			}						
		}
		
		//Module FSV STS
		if (strSTS != null && !strSTS.getBuffer().isEmpty()) {				
			DecodageAPI decApi = new DecodageAPI();
			ObjGrpInfo grpInfos = decApi.decodeBufferComplet(b64.decode(strSTS.getBuffer()));
			ObjGrpInfo grpLst3780 = grpInfos.getFromType(3780);							
			// Unlike SSV and SRT, where only the first group is used, every group of type 3780
			// adds one entry.
			for(int i=0;i<grpLst3780.size();i++) {
				GRP_3780 grp3780 = (GRP_3780)grpLst3780.elementAt(i);				
				String versionModule  = grp3780.VersionModule.length() == 4 ? grp3780.VersionModule.substring(0, 2) + "." + grp3780.VersionModule.substring(2) : grp3780.VersionModule;
				String versionTable  = grp3780.VersionFichierTableExterne.length() == 4 ? grp3780.VersionFichierTableExterne.substring(0, 2) + "." + grp3780.VersionFichierTableExterne.substring(2) : grp3780.VersionFichierTableExterne;
				// The label comes from the module identifier through DataTools, and a non-empty
				// comment is appended after " - ".
				String libelle = "Module " + DataTools.getLibelleIdentifiantModule(grp3780.IdentificationModuleSTS);
				String commentaire = (!grp3780.Commentaire.isEmpty()) ? " - " + grp3780.Commentaire : "";
				obj.getLstFSVLibraries().add(new LibInfo(libelle + commentaire, versionModule,versionTable));
			}						
		}
		
		
		String outputJson = new Gson().toJson(obj);
		return Response.ok(outputJson).header("Access-Control-Allow-Origin", "*").build();
	}
	
	@OPTIONS
	@Path("/restart")
	public Response restartPreflight() {
		return getPreflightHeadersResponse();
	}
	
	@GET
	@Path("/restart")
	public Response restart(@Context HttpHeaders headers) {
		// Restart and shutdown are refused with 403 for cross-site requests, using the same check
		// as the configuration write.
		if (requeteAutreSite(headers)) {
			return Response.serverError().status(403).header("Access-Control-Allow-Origin", "*").build();
		}
		// A new single-thread executor is created on each call, and the restart runs there so this
		// method can answer right away.
		ExecutorService executorServ = Executors.newSingleThreadExecutor();
		executorServ.submit(new Runnable() {
			@Override
			public void run() {
                try {
                    // The five-second wait lets the JSON message reach the client before the
                    // daemon restarts; an exception during the wait or the restart is swallowed.
                    Thread.sleep(5*1000);
                    Utilitaires.restartDaemon();
                } catch (Exception e) {}
            }			
		});
		String message = "{\"message\":\"Redémarrage du module lecteur de cartes...\"}";
		return Response.ok(message).header("Access-Control-Allow-Origin", "*").build();
	}
	
	
	
	@OPTIONS
	@Path("/shutdown")
	public Response shutdownPreflight() {
		return getPreflightHeadersResponse();
	}
	
	@GET
	@Path("/shutdown")
	public Response shutdown(@Context HttpHeaders headers) {
		if (requeteAutreSite(headers)) {
			return Response.serverError().status(403).header("Access-Control-Allow-Origin", "*").build();
		}
		// Same pattern as restart, but the task ends the JVM instead of restarting it.
		ExecutorService executorServ = Executors.newSingleThreadExecutor();
		executorServ.submit(new Runnable() {
			@Override
			public void run() {
                try {
                    // After two seconds System.exit(0) stops the whole process, including the HTTP
                    // server that sent the reply.
                    Thread.sleep(2*1000);
                    System.exit(0);
                } catch (Exception e) {}
            }			
		});
		String message = "{\"message\":\"Extinction du module lecteur de cartes...\"}";
		return Response.ok(message).header("Access-Control-Allow-Origin", "*").build();
	}
	

}
