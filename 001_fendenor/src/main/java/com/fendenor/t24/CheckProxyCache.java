/*
 * Keeps an in-memory map from a string key to a Boolean flag, so a result looked up once can be
 * reused. A key never added reads back as null, which callers can tell apart from a stored false.
 * toString lists each entry on its own line.
 */
package com.fendenor.t24;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class CheckProxyCache {
	
	private Map<String, Boolean> _proxyInterfaceCache = new HashMap<String, Boolean>();

	/**
	 * Returns null for a key that was never added, and the stored true or false otherwise.
	 */
	public Boolean checkCache(String key) {
		Boolean value = null;
		value = _proxyInterfaceCache.get(key);
		return value;
	}

	public void addCache(String key, Boolean value) {
		_proxyInterfaceCache.put(key, value);
	}
	
	public void clearCache() {
		_proxyInterfaceCache.clear();
	}
	
	public int numOfServicesInCache() {
		return _proxyInterfaceCache.size();
	}

	@Override
	public String toString() {
		Set s=_proxyInterfaceCache.entrySet();  
		Iterator it=s.iterator();
		String allServices = "";

		while(it.hasNext()) {  
			Map.Entry m=(Map.Entry)it.next();  
			String key=(String)m.getKey();
			boolean value=(Boolean)m.getValue();
			allServices += "Service : "+key + " - Exist : "+value+"\n";
		}
		return allServices;
	} 
	
	
}
