package com.fendenor.soa.services.tafc;

import com.jbase.jremote.JConnection;
import com.fendenor.soa.services.UserContextCallBack;
import com.fendenor.soa.services.data.ResponseDetails;

/**
 * TAFCServiceHandler.java Any service request handler uses TAFC will have to
 * implement the interface TAFCServiceHandler.Implementation of this interface
 * can perform a job in WebApp Initialisation/finalisation, connection
 * initialisation/finalisation, load/unload user context etc. The implementation
 * may perform the job based on the boolean value returned by the methods of
 * User.
 * 
 * 
 */
public interface TAFCServiceHandler {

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
	 * This method is invoked by the webapp at finalise stage.
	 * 
	 * @param connection
	 *            , an instance of connection
	 * 
	 * @return true or false; true - If the action is successful. false - If the
	 *         action is failed.
	 */
	boolean finalise(final JConnection connection);
	
	/**
	 * This method is used to load the user context when a connection is given.
	 * 
	 * @param connection
	 *            , connection used for this user context
	 * @param userContext
	 *            , user context to be loaded into the connection
	 * @param responseDetails
	 *            , output of the user context load
	 */
	void loadUserContext(final JConnection connection,
			final UserContextCallBack userContext,
			final ResponseDetails responseDetails);

	/**
	 * This method is used to unload the user context from the connection
	 * 
	 * @param connection
	 *            , connection used for this user context
	 * @param responseDetails
	 *            , output of the unload user context of the request processing
	 */
	void unloadUserContext(final JConnection connection,
			final ResponseDetails responseDetails);

	/**
	 * Method to add the Callbacks to the ArrayList.
	 * 
	 * @param t24ServiceCallBack , An instance of Callbacks to be added.
	 */
	void registerServiceCallBack(final TAFCServiceCallBack t24ServiceCallBack);

	/**
	 * Method to remove the Callbacks from the ArrayList.
	 * 
	 * @param t24ServiceCallBack , An instance of Callbacks to be removed.
	 */
	void unregisterServiceCallBack(
			final TAFCServiceCallBack t24ServiceCallBack);

	/**
	 * Method to clear all the alleady associated Callbacks.
	 */
	void unregisterAllServiceCallback();
}
