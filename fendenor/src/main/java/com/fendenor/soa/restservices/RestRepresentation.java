package com.fendenor.soa.restservices;

public interface RestRepresentation {

	/*
	 * Provides the XML representation
	 */
	public String toXml();
	
	/**
	 * Provides the JSON representation, alongside the XML one from toXml.
	 */
	public String toJson();
	
}
