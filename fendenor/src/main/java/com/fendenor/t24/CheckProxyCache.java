/*
 * Keeps a map from proxy interface names to whether each was found, so a lookup result can be
 * reused instead of checked again; a later addCache for the same name replaces the earlier flag.
 */
package com.fendenor.t24;

import java.util.HashMap;
import java.util.Map;

public class CheckProxyCache {
	private Map<String, Boolean> _proxyInterfaceCache;
	
	public CheckProxyCache() {
		_proxyInterfaceCache = new HashMap<String, Boolean>();
	}
	
	/**
	 * Returns null when the name was never recorded, which callers treat as a miss, as opposed to
	 * a stored false.
	 */
	public Boolean checkCache(String proxyInterfaceName) {
		return _proxyInterfaceCache.get(proxyInterfaceName);
	}
	
	public void addCache(String proxyInterfaceName, Boolean isValid) {
        _proxyInterfaceCache.put(proxyInterfaceName, isValid);
	}
    
    public void clearCache() {
        _proxyInterfaceCache.clear();
    }
	
	public int numOfServicesInCache() {
		return _proxyInterfaceCache.size();	
	}

    @Override
    public String toString(){
       String result="";
       for (Map.Entry entry : _proxyInterfaceCache.entrySet()){
           String proxyInterfaceName = (String)entry.getKey();
           boolean exist = (Boolean) entry.getValue();
           result += "Service : " + proxyInterfaceName + " - Exist : " + exist + "\n";
       }
       return result;
    }
}
