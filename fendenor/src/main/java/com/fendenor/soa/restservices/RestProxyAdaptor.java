/*
 * Contract for adaptors that handle create, read, update and delete requests, each answered with a
 * RestResponse.
 */
package com.fendenor.soa.restservices;

public interface RestProxyAdaptor {
	
	public RestResponse create(Object data);
	
	public RestResponse update(Object data);
	
	public RestResponse delete(String id);
	
	public RestResponse get(String id, Object perms);
}
