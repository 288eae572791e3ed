/*
 * UserDetails holding one principle string, which can be set at construction or later and is shown
 * by toString after a fixed label.
 */
package com.fendenor.soa.services.data;

public class SSOUserDetails implements UserDetails {

	private String principle = null;

	/**
	 * Starts with an empty string rather than null, so toString shows nothing after the label.
	 */
	public SSOUserDetails()  {
		setPrinciple("");
	}

	public SSOUserDetails(String principle)  {
		setPrinciple(principle);
	}

	public void setPrinciple(String principle)  {
		this.principle = principle;
	}

	public String getPrinciple() {
		return principle;
	}

	public String toString() {
		String str = "";
		str += "SSOUserDetails, Current user Principle = " + principle;
		return str;
	}
}
