package fr.pelneno.webServer.restapi.objects;

/**
 * Version d'une bibliothèque ou d'un module (et de sa table ou base de données, s'il y a lieu).
 */
public class LibInfo
{
	private String name;
	private String version;
	private String tableVersion;

	public LibInfo(String name, String version)
	{
		this.name = name;
		this.version = version;
	}

	public LibInfo(String name, String version, String tableVersion)
	{
		this.name = name;
		this.version = version;
		this.tableVersion = tableVersion;
	}
}
