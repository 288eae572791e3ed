package com.fendenor.soa.services.tafj;

import com.fendenor.soa.services.RuntimeProperties;
import com.fendenor.soa.services.UserContextCallBack;
import com.fendenor.soa.services.data.ResponseDetails;
import com.fendenor.soa.services.data.ServiceTenantContext;
import com.fendenor.tafj.api.client.TAFJRuntime;

/**
 * TAFJServiceHandler.java Any service request handler uses TAFJ will have to
 * implement the interface TAFJServiceHandler.Implementation of this interface
 * can perform a job in WebApp Initialisation/finalisation, connection
 * initialisation/finalisation, load/unload user context etc. The implementation
 * may perform the job based on the boolean value returned by the methods of
 * User.
 * 
 * 
 */
public interface TAFJServiceHandler {

	/**
	 * This method is used to load the user context into the given runtime.
	 * 
	 * @param runtime
	 *            , runtime used for this user context
	 * @param userContext
	 *            , user context to be loaded into the runtime
	 * @param responseDetails
	 *            , output of the user context load
	 */
	void loadUserContext(final TAFJRuntime runtime,
			final UserContextCallBack userContext,
			final ResponseDetails responseDetails);

	/**
	 * This method is used to clear the user context from the runtime
	 * 
	 * @param runtime
	 *            , runtime used for this user context
	 * @param responseDetails
	 *            , output of the unload user context of the request processing
	 */
	void clearUserContext(final TAFJRuntime runtime,
			final ResponseDetails responseDetails);

	/**
	 * Method to add the Callbacks to the ArrayList.
	 * 
	 * @param t24ServiceCallBack
	 *            , An instance of Callbacks to be added.
	 */
	void registerServiceCallBack(final TAFJServiceCallBack t24ServiceCallBack);

	/**
	 * Method to remove the Callbacks from the ArrayList.
	 * 
	 * @param t24ServiceCallBack
	 *            , An instance of Callbacks to be removed.
	 */
	void unregisterServiceCallBack(final TAFJServiceCallBack t24ServiceCallBack);

	/**
	 * Method to clear all the alleady associated Callbacks.
	 */
	void unregisterAllServiceCallback();

	/**
	 * This method is invoked by the webapp at initialisation stage.
	 * 
	 * @param jRuntime
	 *            , an instance of TAFJ Runtime
	 * @param runtimeProperties
	 *            , properties to be loaded into the runtime
	 * 
	 * @return true or false; true - If the action is successful. false - If the
	 *         action is failed.
	 * 
	 * @deprecated Use
	 *             initialise(final TAFJRuntime jRuntime, final RuntimeProperties
	 *             runtimeProperties, final ServiceTenantContext
	 *             serviceTenantContext)
	 */
	@Deprecated
	boolean initialise(final TAFJRuntime jRuntime,
			final RuntimeProperties runtimeProperties);

	/**
	 * This method is invoked by the webapp at initialisation stage.
	 * 
	 * @param jRuntime
	 *            , an instance of TAFJ Runtime
	 * @param runtimeProperties
	 *            , properties to be loaded into the runtime
	 * @param serviceTenantContext
	 *            , tenant context of the service, may be null
	 * 
	 * @return true or false; true - If the action is successful. false - If the
	 *         action is failed.
	 */
	boolean initialise(final TAFJRuntime jRuntime,
			final RuntimeProperties runtimeProperties,
			final ServiceTenantContext serviceTenantContext);

	/**
	 * This method is invoked by the webapp at operation initialisation stage.
	 * 
	 * @param jRuntime
	 *            , an instance of TAFJ Runtime
	 * @return true or false; true - If the action is successful. false - If the
	 *         action is failed.
	 */
	boolean operationInitialise(final TAFJRuntime jRuntime,
			final RuntimeProperties runtimeProperties);

	/**
	 * This method is invoked by the webapp at operation finalisation stage.
	 * 
	 * @param jRuntime
	 *            , an instance of TAFJ Runtime
	 * @return true or false; true - If the action is successful. false - If the
	 *         action is failed.
	 */
	boolean operationFinalise(final TAFJRuntime jRuntime);

	/**
	 * This method is invoked by the webapp at finalization stage.
	 * 
	 * @param jRuntime
	 *            , an instance of TAFJ Runtime
	 * 
	 * @return true or false; true - If the action is successful. false - If the
	 *         action is failed.
	 */
	boolean finalise(final TAFJRuntime jRuntime);

}
