/*
 * Records the version numbers of a workstation's SSV, GALSS and PSS components under a group
 * label, all as plain text. No format or ordering is enforced on the versions.
 */
package fr.pelneno.webapp.methods.objects.cfg.ssv;

public class PosteTravail {

private String groupe;
private String noVersionSSV;
private String noVersionGALSS;
private String noVersionPSS;

  /**
   * Defaults every field to an empty string, so the getters return "" and not null until the
   * fields are set.
   */
  public PosteTravail() {
  	groupe = "";
  	noVersionSSV = "";
  	noVersionGALSS = "";
  	noVersionPSS = "";
  }
  
	/**
	 * All four parameters are Strings, so swapped arguments still compile and are stored
	 * unchecked.
	 */
	public PosteTravail(String groupe, String noVersionSSV, String noVersionGALSS, String noVersionPSS) {
  	this.groupe = groupe;
  	this.noVersionSSV = noVersionSSV;
  	this.noVersionGALSS = noVersionGALSS;
  	this.noVersionPSS = noVersionPSS;
  }
  
	public String getGroupe() {
  	return groupe;
  }
	public void setGroupe(String groupe) {
  	this.groupe = groupe;
  }
	public String getNoVersionSSV() {
  	return noVersionSSV;
  }
	public void setNoVersionSSV(String noVersionSSV) {
  	this.noVersionSSV = noVersionSSV;
  }
	public String getNoVersionGALSS() {
  	return noVersionGALSS;
  }
	public void setNoVersionGALSS(String noVersionGALSS) {
  	this.noVersionGALSS = noVersionGALSS;
  }
	public String getNoVersionPSS() {
  	return noVersionPSS;
  }
	public void setNoVersionPSS(String noVersionPSS) {
  	this.noVersionPSS = noVersionPSS;
  }

}
