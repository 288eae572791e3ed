package com.fendenor.tafj.api.client.impl;

import com.fendenor.soa.exceptions.InvalidNestLevelException;
import com.fendenor.tafj.api.client.jVarClient;

/**
 * All client-side data types that implement the JVarClientObject interface can be converted to and from jVarClient objects
 *
 */

public interface JVarClientObject {
	
	/**
	 * Convert the data type to a JVarClient object
	 * 
	 * @return equivalent jVarClient object
	 * @throws InvalidNestLevelException
	 */
	jVarClient toJVarClient () throws InvalidNestLevelException;
	
	/**
	 * Create an object instance from a jVarClient object
	 * 
	 * @param jVc source data
	 * @throws InvalidNestLevelException
	 */
	void fromJVarClient (jVarClient jVc) throws InvalidNestLevelException;
	
	/**
	 * Return an instantiated and populated object
	 * 
	 * @param jVc source data
	 * @return new object representing the jVarClient data
	 * @throws InvalidNestLevelException
	 */
	JVarClientObject get (jVarClient jVc) throws InvalidNestLevelException;
}
