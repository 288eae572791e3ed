/*
 * Holds a string-to-string map of session properties that callers fill and prune through the add
 * and remove methods, which act on whichever map is currently held.
 */
package com.fendenor.soa.services.tafj;

import java.util.HashMap;
import java.util.Map;

public class TAFJSessionProperties {

	private Map<String, String> sessionProperties;

	public TAFJSessionProperties() {
		this.sessionProperties = new HashMap<String, String>();
	}

	/**
	 * Keeps the caller's map itself, not a copy, so later adds and removes also change the
	 * caller's map; a null map makes them throw NullPointerException.
	 */
	public TAFJSessionProperties(Map<String, String> sessionProperties) {
		this.sessionProperties = sessionProperties;
	}

	public void setSessionProperties(Map<String, String> sessionProperties) {
		this.sessionProperties = sessionProperties;
	}

	public Map<String, String> getSessionProperties() {
		return sessionProperties;
	}

	public void addSessionProperty(String key, String value) {
		this.sessionProperties.put(key, value);
	}

	public void removeSessionProperty(String key) {
		this.sessionProperties.remove(key);

	}

}
