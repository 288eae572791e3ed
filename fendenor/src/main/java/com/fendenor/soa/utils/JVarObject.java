package com.fendenor.soa.utils;

import com.fendenor.soa.exceptions.InvalidNestLevelException;
import com.fendenor.tafj.common.jVar;

/**
 * The jVar counterpart of JDynObject. fromJVar fills this object, while get returns a new one.
 */
public interface JVarObject {

	/**
	 * Creates a jVar from the object
	 * @return
	 * @throws InvalidNestLevelException 
	 */
	public jVar toJVar() throws InvalidNestLevelException;
	
	
	/**
	 * Fills this object with the values held in the given jVar
	 */
	public void fromJVar(jVar myJv) throws InvalidNestLevelException;
	
	/**
	 * Returns an object built from the values held in the given jVar
	 */
	public JVarObject get(jVar myJv) throws InvalidNestLevelException;
	

}
