/*
 * Describes one named call: a service flag, a JSON parameter object, a JSON output, a list of
 * FseException and a cancel flag. Every constructor seeds the parameters with redirect=false,
 * isPageTitle=true and isWebApp=true, and the three-argument one also adds theme. Parameters are
 * built lazily by getParameters, so callers can add properties straight away without checking for
 * null.
 */
package fr.pelneno.io;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FseMethod {
	private String name = "";
	private boolean service = false;
	private JsonObject parameters = null;
	private JsonObject output = null;
	/**
	 * Starts empty and is returned live, so callers add exceptions directly to this list.
	 */
	private List<FseException> lstException = new ArrayList<>();
	private boolean cancel = false;

	public boolean isCancel() {
		return this.cancel;
	}

	public void setCancel(boolean cancel) {
		this.cancel = cancel;
	}

	public List<FseException> getLstException() {
		return this.lstException;
	}

	public void setLstException(List<FseException> lstException) {
		this.lstException = lstException;
	}

	public FseMethod() {
		this.getParameters().addProperty("redirect", false);
		this.getParameters().addProperty("isPageTitle", true);
		this.getParameters().addProperty("isWebApp", true);
	}

	public FseMethod(String name, boolean service) {
		this.name = name;
		this.service = service;
		this.getParameters().addProperty("redirect", false);
		this.getParameters().addProperty("isPageTitle", true);
		this.getParameters().addProperty("isWebApp", true);
	}

	public FseMethod(String name, boolean service, String theme) {
		this.name = name;
		this.service = service;
		this.getParameters().addProperty("redirect", false);
		this.getParameters().addProperty("isPageTitle", true);
		this.getParameters().addProperty("isWebApp", true);
		this.getParameters().addProperty("theme", theme);
	}

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isService() {
		return this.service;
	}

	public void setService(boolean service) {
		this.service = service;
	}

	public JsonObject getParameters() {
		// Creates an empty JsonObject by converting an empty HashMap through Gson. Later calls
		// return the same instance, so successive addProperty calls accumulate. After
		// setParameters(null), the next call builds a new empty object.
		if (this.parameters == null) {
			HashMap<String, String> params = new HashMap<>();
			this.parameters = new Gson().toJsonTree(params).getAsJsonObject();
		}
		return this.parameters;
	}

	public void setParameters(JsonObject parameters) {
		this.parameters = parameters;
	}

	public JsonObject getOutput() {
		return this.output;
	}

	public void setOutput(JsonObject output) {
		this.output = output;
	}
}
