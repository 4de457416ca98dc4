package fr.pelneno.webServer.restapi.objects;

/**
 * Lecteur de QR code disponible : type (0 émulation clavier, 1 port série, 2 webcam) et nom.
 */
public class QrCodeReader
{
	private int type;
	private String name;

	public QrCodeReader(int type, String name)
	{
		this.type = type;
		this.name = name;
	}
}
