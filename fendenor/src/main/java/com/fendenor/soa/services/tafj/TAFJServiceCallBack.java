package com.fendenor.soa.services.tafj;

import com.fendenor.soa.services.RuntimeProperties;
import com.fendenor.soa.services.data.ServiceTenantContext;
import com.fendenor.tafj.api.client.TAFJRuntime;

/**
 * TAFJServiceCallBack.java A TAFJ call back will be called in the various
 * request processing events that can be used for job like T24 initialisation and
 * T24 finalisation. Implementation of this interface may perform a job in
 * initialisation and/or finalisation.
 * 
 * 
 */
public interface TAFJServiceCallBack {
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
	 * This method is invoked by the webapp at finalisation stage.
	 * 
	 * @param jRuntime
	 *            , an instance of TAFJ Runtime
	 * 
	 * @return true or false; true - If the action is successful. false - If the
	 *         action is failed.
	 */
	boolean finalise(final TAFJRuntime jRuntime);

}
