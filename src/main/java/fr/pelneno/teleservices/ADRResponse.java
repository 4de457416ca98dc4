/*
 * Serializable holder for one ADR call's outcome: the ReponseSEINFOADR result, three independent
 * exception slots (ADRException, CNAMCoreException and any other Exception), a checked flag,
 * request and response log text, and a per-step timing map.
 */
package fr.pelneno.teleservices;

import com.cegedim.clm.adr.ADRException;
import com.cegedim.clm.cnam.core.CNAMCoreException;

import ir.se_info_adr.ReponseSEINFOADR;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class ADRResponse implements Serializable{
	static final long serialVersionUID = 1L;
	ReponseSEINFOADR returnObject = null;
	ADRException exception = null;
	CNAMCoreException cnamException = null;
	Exception genericException = null;

	boolean checked = false;
	/**
	 * Log strings start empty rather than null.
	 */
	String logIn = "";
	String logOut = "";

	/**
	 * Keys are the MonitorADR CONST_* codes and values are durations or 0/1 flags; each instance
	 * gets its own map.
	 */
	Map<Integer, Long> monitorMap = new HashMap<Integer, Long>();

	public ReponseSEINFOADR getReturnObject() {
		return returnObject;
	}
	public void setReturnObject(ReponseSEINFOADR returnObject) {
		this.returnObject = returnObject;
	}
	public ADRException getException() {
		return exception;
	}
	public void setException(ADRException exception) {
		this.exception = exception;
	}
	public Exception getGenericException() {
		return genericException;
	}
	public void setGenericException(Exception genericException) {
		this.genericException = genericException;
	}
	public boolean isChecked() {
		return checked;
	}
	public void setChecked(boolean checked) {
		this.checked = checked;
	}
	public CNAMCoreException getCnamException() {
		return cnamException;
	}
	public void setCnamException(CNAMCoreException cnamException) {
		this.cnamException = cnamException;
	}
	public String getLogIn() {
		return logIn;
	}
	public void setLogIn(String logIn) {
		this.logIn = logIn;
	}
	public String getLogOut() {
		return logOut;
	}
	public void setLogOut(String logOut) {
		this.logOut = logOut;
	}
	/**
	 * Returns the live map, so callers fill it in place; there is no setter.
	 */
	public Map<Integer, Long> getMonitorMap() {
		return monitorMap;
	}
}
