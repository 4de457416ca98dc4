/*
 * Holds a debug string, one PosteTravail and three lists of reader and component entries, all of
 * which are null until their setters run. The list setters keep the caller's own list object, and
 * the getters hand out that same object. Any later additions or removals by the caller are
 * therefore visible through this class.
 */
package fr.pelneno.webapp.methods.objects.cfg;

import fr.pelneno.webapp.methods.objects.cfg.ssv.ComposantSesamVitale;
import fr.pelneno.webapp.methods.objects.cfg.ssv.ConfigurationLecteurCartes;
import fr.pelneno.webapp.methods.objects.cfg.ssv.LecteurPCSC;
import fr.pelneno.webapp.methods.objects.cfg.ssv.PosteTravail;

import java.util.List;

public class Ssv {
	
    private String debug = null;
	private PosteTravail posteTravail = null;
	/**
	 * These three lists are null rather than empty when unset, so any iteration over them must
	 * check for null first. An empty list that was set stays distinct from one that was never set.
	 */
	private List<ConfigurationLecteurCartes> lstConfigurationLecteurCartes = null;
	private List<LecteurPCSC> lstLecteurPCSC = null;
	private List<ComposantSesamVitale> lstComposantSesamVitale = null;

	public String getDebug() {
        return debug;
    }

    public void setDebug(String debug) {
        this.debug = debug;
    }

	public PosteTravail getPosteTravail() {
		return posteTravail;
	}

	public void setPosteTravail(PosteTravail posteTravail) {
		this.posteTravail = posteTravail;
	}

	public List<ConfigurationLecteurCartes> getLstConfigurationLecteurCartes() {
		return lstConfigurationLecteurCartes;
	}

	public void setLstConfigurationLecteurCartes(List<ConfigurationLecteurCartes> lstConfigurationLecteurCartes) {
		this.lstConfigurationLecteurCartes = lstConfigurationLecteurCartes;
	}

	public List<LecteurPCSC> getLstLecteurPCSC() {
		return lstLecteurPCSC;
	}

	public void setLstLecteurPCSC(List<LecteurPCSC> lstLecteurPCSC) {
		this.lstLecteurPCSC = lstLecteurPCSC;
	}

	public List<ComposantSesamVitale> getLstComposantSesamVitale() {
		return lstComposantSesamVitale;
	}

	public void setLstComposantSesamVitale(List<ComposantSesamVitale> lstComposantSesamVitale) {
		this.lstComposantSesamVitale = lstComposantSesamVitale;
	}

}
