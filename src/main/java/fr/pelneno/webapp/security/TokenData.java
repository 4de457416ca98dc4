/*
 * Holds the payload claims that Gson decodes from a token's middle part. exp is in seconds since
 * the epoch and is read by isExpired.
 */
package fr.pelneno.webapp.security;

public class TokenData {

	private long exp;
	private String editor;
	private String idJfse;
	public long getExp() {
		return exp;
	}
	public void setExp(long exp) {
		this.exp = exp;
	}
	public String getEditor() {
		return editor;
	}
	public void setEditor(String editor) {
		this.editor = editor;
	}
	public String getIdJfse() {
		return idJfse;
	}
	public void setIdJfse(String idJfse) {
		this.idJfse = idJfse;
	}
	
}
