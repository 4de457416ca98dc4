/*
 * Holds a debug string and a list of DetailsSts entries, both null until set. setLstDetails keeps
 * the given list object itself rather than a copy.
 */
package fr.pelneno.webapp.methods.objects.cfg;

import fr.pelneno.webapp.methods.objects.cfg.sts.DetailsSts;

import java.util.List;

public class Sts {
	
    private String debug = null;
	private List<DetailsSts> lstDetails = null;

	public String getDebug() {
        return debug;
    }

    public void setDebug(String debug) {
        this.debug = debug;
    }

	public List<DetailsSts> getLstDetails() {
		return lstDetails;
	}

	public void setLstDetails(List<DetailsSts> lstDetails) {
		this.lstDetails = lstDetails;
	}

}
