/*
 * Records, per service operation name, whether that operation exists, in a HashMap with no
 * eviction. checkCache returns null for names never stored, which lets callers tell unchecked
 * names from ones known to be absent.
 */
package com.fendenor.t24;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class CheckServiceOperationCache {
	
	private Map<String, Boolean> _serviceOperationCache = new HashMap<String, Boolean>();

	public Boolean checkCache(String key) {
		Boolean value = null;
		value = _serviceOperationCache.get(key);
		return value;
	}

	public void addCache(String key, Boolean value) {
		_serviceOperationCache.put(key, value);
	}
	
	public void clearCache() {
		_serviceOperationCache.clear();
	}
	
	public int numOfServiceOperationsInCache() {
		return _serviceOperationCache.size();
	}

	@Override
	public String toString() {
		Set s=_serviceOperationCache.entrySet();  
		Iterator it=s.iterator();
		String allServices = "";

		while(it.hasNext()) {  
			Map.Entry m=(Map.Entry)it.next();  
			String key=(String)m.getKey();
			// Unboxing means a stored null value would throw NullPointerException here; lines come
			// out in hash order, not insertion order.
			boolean value=(Boolean)m.getValue();
			allServices += "Service Operation : "+key + " - Exist : "+value+"\n";
		}
		return allServices;
	} 
	
	
}
