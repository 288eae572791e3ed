package com.fendenor.t24;

import java.util.HashMap;
import java.util.Map;

public class CheckProxyCache {
	private Map<String, Boolean> _serviceCache;
	
	public CheckProxyCache() {
		_serviceCache = new HashMap<String, Boolean>();
	}
	
	public Boolean checkCache(String serviceName) {
		return _serviceCache.get(serviceName);
	}
	
	public void addCache(String serviceName, Boolean isValid) {
        _serviceCache.put(serviceName, isValid);
	}
    
    public void clearCache() {
        _serviceCache.clear();
    }
	
	public int numOfServicesInCache() {
		return _serviceCache.size();	
	}

    @Override
    public String toString(){
       String result="";
       for (Map.Entry entry : _serviceCache.entrySet()){
           String serviceName = (String)entry.getKey();
           boolean exist = (Boolean) entry.getValue();
           result += "Service : " + serviceName + " - Exist : " + exist + "\n";
       }
       return result;
    }
}
