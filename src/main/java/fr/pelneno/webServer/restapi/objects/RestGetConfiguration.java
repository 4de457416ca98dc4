/*
 * Snapshot of the daemon's settings for the REST API, taken once in the constructor. It extends
 * RestGetId, so the identity and status fields are gathered first. Every setting is then copied
 * from the static fields of DaemonConfiguration, and the argument only acts as a switch, since no
 * value is read from the instance itself. Without a configuration, the field defaults below are
 * returned unchanged. There are no setters, so a response reflects the settings at the moment it
 * was built.
 */
package fr.pelneno.webServer.restapi.objects;

import fr.pelneno.DaemonConfiguration;
import fr.pelneno.DemonMain;

public class RestGetConfiguration extends RestGetId
{
	/**
	 * These defaults are what callers see when the constructor gets null; a non-null configuration
	 * replaces every one of them.
	 */
	private String serverHost = "";
	private int serverPort = 6081;
	private int idCompatibility = 0;
	private boolean encryption = false;
	private int cardReaderMode = 0;
	private String nfcReaderName = "";
	private String cpsResource = "";
	private String vitaleResource = "";
	
	/**
	 * Which of the daemon's servers start and on which ports, each mirrored from
	 * DaemonConfiguration rather than read from the running servers.
	 */
	private boolean startWebServer = false;
	private boolean startRpcService = false;
	private boolean startTomcatServer = false;
	private int tomcatPort = 8888;
	private int rpcPort = 8080;
	private int webServerPort = 8081;
	private String proxyHost = "";
	private int proxyPort = 0;

	private boolean networkConfiguration = false;
	
	private boolean useMica = false;
	private boolean virtualCards = false;
	
	private boolean showSSV = false;
	private boolean showSRT = false;
	private boolean showSTS = false;
	private boolean showTSV = false;
	
	private boolean showAnimations = false;
	
	private String evpUrl = "";
	private boolean automap = false;
	
	private int qrCodeReaderType = 0;
	private String qrCodeReaderName = "";
	private boolean multimode = false;
	private boolean readOnly = false;	
	
	public RestGetConfiguration(DaemonConfiguration configuration)
	{
		// The parameter is checked only for null; each value below is read statically, so two
		// different non-null instances give the same result.
		if(configuration != null)
		{
			serverHost = DaemonConfiguration.configurationHostname;
			serverPort = DaemonConfiguration.portServeur;
			
			tomcatPort =DaemonConfiguration.tomcatPort;
			rpcPort =DaemonConfiguration.webServicePort;
			webServerPort = DaemonConfiguration.webServerPort;
			
			startTomcatServer = DaemonConfiguration.tomcat_startup;
			startRpcService = DaemonConfiguration.webService_startup;
			startWebServer = DaemonConfiguration.webServer_startup;
			multimode = DaemonConfiguration.multiMode;
			readOnly = DaemonConfiguration.readOnly;
			
			idCompatibility = DaemonConfiguration.idCompatibility;
			encryption = DaemonConfiguration.cryptage;
			cardReaderMode = DaemonConfiguration.modeLecteur;
			nfcReaderName = DaemonConfiguration.lecteurNfc;
			proxyHost = DaemonConfiguration.proxyHost;
			proxyPort = DaemonConfiguration.proxyPort;
			useMica = DaemonConfiguration.useMica;
			networkConfiguration = DaemonConfiguration.networkConfiguration;
			virtualCards = DaemonConfiguration.cartesVirtuelles;

			showSSV = DaemonConfiguration.afficherGroupesInformationsSSV;
			showSRT = DaemonConfiguration.afficherGroupesInformationsSRT;
			showSTS = DaemonConfiguration.afficherGroupesInformationsSTS;
			// showTSV is fed from the teleservice traces setting, not from an information-group
			// flag like the three above.
			showTSV = DaemonConfiguration.afficherTracesTeleservices;
			showAnimations = DaemonConfiguration.showPbar;
			automap = DaemonConfiguration.automap;
			
			evpUrl = DaemonConfiguration.evpUrl;
			// The CPS and Vitale resources are queried from DemonMain only when cardReaderMode is
			// 2; for any other mode both are reported as empty strings, e.g. mode 0 gives
			// cpsResource "".
			if(cardReaderMode == 2)
			{
				cpsResource = DemonMain.getRessourceLecteurCPS(false);
				vitaleResource = DemonMain.getRessourceLecteurVitale(false);
			}
			else
			{
				cpsResource = "";
				vitaleResource = "";
			}
			qrCodeReaderType = DaemonConfiguration.qrCodeReaderType;
			qrCodeReaderName = DaemonConfiguration.qrCodeReaderName;
		}
	}

	public boolean isStartWebServer()
	{
		return startWebServer;
	}

	public boolean isStartRpcService()
	{
		return startRpcService;
	}

	public boolean isStartTomcatServer()
	{
		return startTomcatServer;
	}

	public int getRpcPort()
	{
		return rpcPort;
	}

	public int getWebServerPort()
	{
		return webServerPort;
	}

	public boolean isUseMica()
	{
		return useMica;
	}

	public boolean isNetworkConfiguration()
	{
		return networkConfiguration;
	}

	public boolean isVirtualCards()
	{
		return virtualCards;
	}

	public boolean isShowSSV()
	{
		return showSSV;
	}

	public boolean isShowSRT()
	{
		return showSRT;
	}

	public boolean isShowSTS()
	{
		return showSTS;
	}

	public boolean isShowTSV()
	{
		return showTSV;
	}

	public boolean isShowAnimations()
	{
		return showAnimations;
	}

	public String getProxyHost()
	{
		return proxyHost;
	}

	public int getProxyPort()
	{
		return proxyPort;
	}

	public boolean isEncryption()
	{
		return encryption;
	}

	public int getCardReaderMode()
	{
		return cardReaderMode;
	}

	public String getServerHost()
	{
		return serverHost;
	}

	public int getServerPort()
	{
		return serverPort;
	}

	public int getTomcatPort()
	{
		return tomcatPort;
	}

	public int getIdCompatibility()
	{
		return idCompatibility;
	}

	public String getNfcReaderName()
	{
		return nfcReaderName;
	}

	public String getEvpUrl() {
		return evpUrl;
	}

	public boolean isAutomap() {
		return automap;
	}

	public String getCpsResource() {
		return cpsResource;
	}

	public String getVitaleResource() {
		return vitaleResource;
	}

	public int getQrCodeReaderType() {
		return qrCodeReaderType;
	}

	/**
	 * Reads the same field as getQrCodeReaderName below; the two names differ only in the case of
	 * one letter.
	 */
	public String getQrCodeReadername() {
		return qrCodeReaderName;
	}

	public String getQrCodeReaderName()
	{
		return qrCodeReaderName;
	}

	public boolean isMultimode() {
		return multimode;
	}

	public boolean isReadOnly()
	{
		return readOnly;
	}

	

}
