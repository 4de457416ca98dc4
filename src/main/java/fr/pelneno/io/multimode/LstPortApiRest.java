/*
 * Wraps a mutable list of PortApiRest entries that starts empty; add appends to it, and the getter
 * returns the live list.
 */
package fr.pelneno.io.multimode;

import java.util.ArrayList;
import java.util.List;

public class LstPortApiRest {
	private List<PortApiRest> lstPortsApiRest = new ArrayList<>();

	public void add(PortApiRest port) {
		lstPortsApiRest.add(port);
	}
	public List<PortApiRest> getLstPortsApiRest() {
		return lstPortsApiRest;
	}
	public void setLstPortsApiRest(List<PortApiRest> lstPortsApiRest) {
		this.lstPortsApiRest = lstPortsApiRest;
	}


	public boolean isEmpty() {
		return lstPortsApiRest.isEmpty();
	}
}
