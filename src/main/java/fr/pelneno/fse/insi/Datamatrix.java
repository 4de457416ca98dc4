/*
 * Wraps a single string set once at construction, exposed read-only.
 */
package fr.pelneno.fse.insi;

public class Datamatrix {

	private String data = null;
	
	public Datamatrix(String data) {
	    this.data = data;
	}

    public String getData() {
        return data;
    }
}
