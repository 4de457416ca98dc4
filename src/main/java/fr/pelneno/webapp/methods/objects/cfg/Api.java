/*
 * Groups three sections, Ssv, Srt and Sts, each of which is null until its setter runs, so callers
 * must null-check each section separately.
 */
package fr.pelneno.webapp.methods.objects.cfg;

public class Api {

	private Ssv ssv = null;
	private Srt srt = null;
	private Sts sts = null;

	public Ssv getSsv() {
		return ssv;
	}

	public void setSsv(Ssv ssv) {
		this.ssv = ssv;
	}

	public Srt getSrt() {
		return srt;
	}

	public void setSrt(Srt srt) {
		this.srt = srt;
	}

	public Sts getSts() {
		return sts;
	}

	public void setSts(Sts sts) {
		this.sts = sts;
	}

}
