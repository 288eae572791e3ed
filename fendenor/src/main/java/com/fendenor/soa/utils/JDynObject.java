/*
 * Contract for types convertible to and from a JDynArray; JDynUtils calls get on a sample instance
 * to build elements.
 */
package com.fendenor.soa.utils;

import com.jbase.jremote.JDynArray;
import com.fendenor.soa.exceptions.InvalidNestLevelException;

public interface JDynObject {

	public JDynArray toJDyn() throws InvalidNestLevelException;
	public void fromJDyn(JDynArray myJd) throws InvalidNestLevelException;
	public JDynObject get(JDynArray myJd) throws InvalidNestLevelException;
}
