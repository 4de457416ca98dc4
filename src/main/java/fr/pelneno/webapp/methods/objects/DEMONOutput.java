/*
 * Holds six string values in a mutable bean with one getter and one setter per field. Every field
 * starts as an empty string, so a read before any set returns "" rather than null.
 */
package fr.pelneno.webapp.methods.objects;

public class DEMONOutput {

	private String serveurRESTUrl = "";
	private String initPage = "";
	private String tokenPage = "";
	private String noSerieDemon = "";
	private String ipServeur = "";
	/**
	 * Kept as a string, so no port parsing or range check happens here. The setter stores any
	 * value as given, including null.
	 */
	private String portRpcServeur = "";

	public String getServeurRESTUrl() {
		return serveurRESTUrl;
	}

	public void setServeurRESTUrl(String serveurRESTUrl) {
		this.serveurRESTUrl = serveurRESTUrl;
	}

	public String getInitPage() {
		return initPage;
	}

	public void setInitPage(String initPage) {
		this.initPage = initPage;
	}

	public String getTokenPage() {
		return tokenPage;
	}

	public void setTokenPage(String tokenPage) {
		this.tokenPage = tokenPage;
	}

	public String getNoSerieDemon() {
		return noSerieDemon;
	}

	public void setNoSerieDemon(String noSerieDemon) {
		this.noSerieDemon = noSerieDemon;
	}

	public String getIpServeur() {
		return ipServeur;
	}

	public void setIpServeur(String ipServeur) {
		this.ipServeur = ipServeur;
	}

	public String getPortRpcServeur() {
		return portRpcServeur;
	}

	public void setPortRpcServeur(String portRpcServeur) {
		this.portRpcServeur = portRpcServeur;
	}

}
