package fr.pelneno.io.multimode;

/**
 * Port REST attribué à une instance du démon (user = numéro de série) dans le fichier multi-instances.
 */
public class PortApiRest {
	private int port;
	private String user;

	public PortApiRest(int port, String user) {
		this.port = port;
		this.user = user;
	}

	public int getPort() {
		return port;
	}

	public String getUser() {
		return user;
	}

	public void setUser(String user) {
		this.user = user;
	}
}
