/*
 * Identity and runtime status of the daemon, gathered once when an instance is built; the other
 * response classes here extend it, so each of them carries the same header fields. It combines the
 * daemon's serial number and version, static configuration values, JVM system properties, the
 * process id and the status map from DemonMain.
 */
package fr.pelneno.webServer.restapi.objects;

import fr.pelneno.DaemonConfiguration;
import fr.pelneno.DemonMain;
import fr.pelneno.SesamVitaleMT;

import java.lang.management.ManagementFactory;
import java.util.Map;

public class RestGetId
{
	private String id;
	private String version;
	private String pid = null;
	private String serverVersion = null;
	private int status = 0;
	private String statusDescription = "N/R";
	private String socle = null;
	private String protocol = null;
	
	private String operatingSystem = null;
	private String architecture = null;
	private String javaVersion = null;
	private String javaRuntime = null;

	public RestGetId()
	{
		id = new DemonMain().getSerialNumber();
		version = DemonMain.CONST_DAEMON_VERSION;
		serverVersion = DaemonConfiguration.serveurVersion;
		socle = SesamVitaleMT.getSocle();

		operatingSystem = System.getProperty("os.name");
		// If the property is absent, string concatenation gives "null bits".
		architecture = System.getProperty("sun.arch.data.model") +" bits"; // soit 32 ou 64
		javaVersion = System.getProperty("java.version");
		javaRuntime = System.getProperty("java.runtime.name");
		protocol = DaemonConfiguration.protocol;
		 try
		 {
			String processName =	ManagementFactory.getRuntimeMXBean().getName();
			// The runtime name is usually "pid@host", e.g. "4321@box" gives "4321"; any failure is
			// swallowed and pid stays null.
			pid = processName.split("@")[0];
		}
		catch (Exception e)
		{	}
		
		Map<String, String> mapStatut = DemonMain.getStatus();
		if(mapStatut != null)
		{
			try
			{
				// A missing or non-numeric VALUE makes parseInt throw, which is ignored, so status
				// stays 0.
				status = Integer.parseInt(mapStatut.get("VALUE")); 
			}catch (Exception e) {}
			try
			{
				// An absent DESCRIPTION key replaces the default "N/R" with null.
				statusDescription = mapStatut.get("DESCRIPTION");
			}catch (Exception e) {	}
		}
	}

	
	public String getId()
	{
		return id;
	}


	public String getVersion()
	{
		return version;
	}


	public String getPid()
	{
		return pid;
	}


	public String getServerVersion()
	{
		return serverVersion;
	}


	public int getStatus()
	{
		return status;
	}


	public String getStatusDescription()
	{
		return statusDescription;
	}


	public String getOperatingSystem()
	{
		return operatingSystem;
	}


	public String getArchitecture()
	{
		return architecture;
	}


	public String getJavaVersion()
	{
		return javaVersion;
	}


	public String getJavaRuntime()
	{
		return javaRuntime;
	}

	public String getSocle()
	{
		return socle;
	}


	public String getProtocol()
	{
		return protocol;
	}


}
