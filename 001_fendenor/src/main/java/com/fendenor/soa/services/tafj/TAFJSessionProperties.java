/*
 * Holds string session properties in a map that callers can add to, remove from, or read or
 * replace as a whole; the no-argument constructor starts it empty.
 */
package com.fendenor.soa.services.tafj;

import java.util.HashMap;
import java.util.Map;

/**
 * TAFJSessionProperties -
 *
 * This class will maintain the T24 Session Properties
 */
public class TAFJSessionProperties {

	private Map<String,String> sessionProperties;

	public TAFJSessionProperties(){
		sessionProperties = new HashMap<String,String>();
	}

	public TAFJSessionProperties(Map<String,String> properties){
		// The given map itself is kept, not copied, so later changes by the caller show up here.
		sessionProperties = properties;
	}

	public void setSessionProperties(Map<String,String> properties){
		sessionProperties = properties;
	}

	public Map<String, String> getSessionProperties() {
		return sessionProperties;
	}

	public void addSessionProperty(String key, String value){
		sessionProperties.put(key, value);
	}

	public void removeSessionProperty(String key){
		sessionProperties.remove(key);
	}

}
