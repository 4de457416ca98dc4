package fr.pelneno.socket.NetworkScan;

public class Common {
	/**
	 * Serveur binds this port and Client connects to it, so both sides always use the same value.
	 */
	public static final int NS_SERVEUR_PORT = 12345; // Port utilisé pour lancer Network Scan
}
