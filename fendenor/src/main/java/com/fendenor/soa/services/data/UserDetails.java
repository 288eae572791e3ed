/*
 * Serializable contract for user detail holders that only redeclares toString.
 */
package com.fendenor.soa.services.data;

import java.io.Serializable;

public interface UserDetails extends Serializable {

	public String toString();
}
