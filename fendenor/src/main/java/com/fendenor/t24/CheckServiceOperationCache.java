/*
 * Remembers, for each qualified service operation name, whether that operation was found, so a
 * caller can skip repeated existence checks; entries are removed only by clearCache.
 */
package com.fendenor.t24;

import java.util.HashMap;
import java.util.Map;

public class CheckServiceOperationCache {
	private Map<String, Boolean> _serviceOperationCache;
	
	public CheckServiceOperationCache() {
		_serviceOperationCache = new HashMap<String, Boolean>();
	}
	
	/**
	 * A null result means no entry, unlike a stored false, which means the operation was checked
	 * and not found.
	 */
	public Boolean checkCache(String serviceOperationName) {
		return _serviceOperationCache.get(serviceOperationName);
	}
	
	public void addCache(String serviceOperationName, Boolean isValid) {
        _serviceOperationCache.put(serviceOperationName, isValid);
	}
    
    public void clearCache() {
        _serviceOperationCache.clear();
    }
	
	public int numOfServiceOperationsInCache() {
		return _serviceOperationCache.size();	
	}

    @Override
    public String toString(){
       String result="";
       for (Map.Entry entry : _serviceOperationCache.entrySet()){
           String serviceOperationName = (String)entry.getKey();
           boolean exist = (Boolean) entry.getValue();
           result += "Service Operation : " + serviceOperationName + " - Exist : " + exist + "\n";
       }
       return result;
    }
}
