package com.fendenor.soa.services.tafc;

import com.jbase.jremote.JConnection;

/**
 * TAFCServiceCallBack.java A TAFC call back will be called in the various
 * request processing events that can be used for job like T24 initialisation and
 * T24 finalisation. Implementation of this interface may perform a job in
 * initialisation and/or finalisation.
 * 
 * 
 */
public interface TAFCServiceCallBack {

	/**
	 * This method is invoked by the webapp at initialisation stage.
	 * 
	 * @param connection
	 *            , an instance of connection
	 * 
	 * @return true or false; true - If the action is successful. false - If the
	 *         action is failed.
	 */
	boolean initialise(final JConnection connection);

	/**
	 * This method is invoked by the webapp at finalising stage.
	 * 
	 * @param connection
	 *            , an instance of connection
	 * 
	 * @return true or false; true - If the action is successful. false - If the
	 *         action is failed.
	 */
	boolean finalise(final JConnection connection);
}
