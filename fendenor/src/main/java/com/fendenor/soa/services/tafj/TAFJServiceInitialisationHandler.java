package com.fendenor.soa.services.tafj;

import com.fendenor.soa.services.RuntimeProperties;
import com.fendenor.soa.services.data.ServiceTenantContext;
import com.fendenor.tafj.api.client.TAFJRuntime;

import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * TAFJServiceInitialisationHandler.java Default implementation of the call back. This class is responsible to
 * initialise the TAFJ runtime instance for the web application and its deployment
 * life cycle and also the finalizing or closing the TAFJ runtime instance.
 * 
 * 
 */
public class TAFJServiceInitialisationHandler implements TAFJServiceCallBack {

	/**
	 * Instance of logger required for logging
	 */
	private static final Logger logger =Logger.getLogger(TAFJServiceInitialisationHandler.class
			.getName());

	

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.fendenor.soa.services.tafj.TAFJServiceCallBack#initialise(com.fendenor
	 * .tafj.api.client.TAFJRuntime, com.fendenor.soa.services.RuntimeProperties)
	 */
	@Override
	public boolean initialise(final TAFJRuntime jRuntime,
			final RuntimeProperties runtimeProperties) {

		// The deprecated path has no tenant context, so init receives a null tenant id.
		final boolean status = loadRuntimeProperties(jRuntime,
				runtimeProperties, null);

		// In health-check mode only the properties are loaded, and JF.INITIALISE.CONNECTION is
		// skipped. If loading failed, the short-circuit keeps runtimeProperties from being touched
		// again.
		if (status && !runtimeProperties.isHealthCheckMode()) {

			return initialiseT24(jRuntime);
		}

		return status;

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.fendenor.soa.services.tafj.TAFJServiceCallBack#initialise(com.fendenor
	 * .tafj.api.client.TAFJRuntime, com.fendenor.soa.services.RuntimeProperties,
	 * com.fendenor.soa.services.data.ServiceTenantContext)
	 */
	@Override
	public boolean initialise(final TAFJRuntime jRuntime,
			final RuntimeProperties runtimeProperties,
			final ServiceTenantContext serviceTenantContext) {

		final boolean status = loadRuntimeProperties(jRuntime,
				runtimeProperties, serviceTenantContext);

		if (status && !runtimeProperties.isHealthCheckMode()) {

			return initialiseT24(jRuntime);
		}

		return status;

	}

	/**
	 * This is to do any initialisation routines of T24 at start up.
	 * 
	 * @param jRuntime
	 * 
	 * @return boolean Status false if the runtime is null or the
	 *         initialisation fails, otherwise true
	 */
	private boolean initialiseT24(final TAFJRuntime jRuntime) {

		// A null runtime gives false, which stops the handler's callback chain.
		if (jRuntime != null) {
			try {
				jRuntime.callJBC("JF.INITIALISE.CONNECTION", new Object[0]);
			} catch (final Exception e) {
				logger.log(Level.SEVERE,
						"Failed to initialise T24", e);
				return false;
			}
			return true;
		} else {
			logger.log(Level.SEVERE, "Failed to initialise T24 because Runtime is NULL");
		}
		return false;
	}

	/**
	 * This should be done only once at the start up.
	 * 
	 * @param jRuntime
	 * @param runtimeProperties
	 * @param serviceTenantContext
	 * @return status boolean, true if properties loading in success else false.
	 */
	private boolean loadRuntimeProperties(final TAFJRuntime jRuntime,
			final RuntimeProperties runtimeProperties,
			final ServiceTenantContext serviceTenantContext) {
		// A null jRuntime or runtimeProperties fails inside this try and is reported as false, not
		// thrown.
		try {
			// The modes are set before init, which receives the super-transaction flag and the
			// tenant id.
			jRuntime.setAppServerMode(runtimeProperties.isAppServerMode());
			jRuntime.setTransactionMode(runtimeProperties.getTransactionMode());
			jRuntime.init(runtimeProperties.isSuperTransaction(),
					serviceTenantContext != null ? serviceTenantContext
							.getTenantId() : null);
			// Idle session detection is always switched off, whatever the properties say.
			jRuntime.setIdleSessionDetection(false);
			for (final Map.Entry<String, String> runtimeProperty : runtimeProperties
					.getRuntimeProperties().entrySet()) {
				// timeout is given in seconds, the runtime expects milliseconds
				if ("methodTimeOut".equals(runtimeProperty.getKey())) {
					try {
						// For example, "30" becomes 30000. Values above 2147483 wrap around in int
						// arithmetic. This key never reaches setProperty, even when its value is
						// not a number.
						jRuntime.setTimeOut(Integer.parseInt(runtimeProperty
								.getValue()) * 1000);
						continue;
					} catch (final NumberFormatException nfe) {
						logger.warning("Invalid value ["
								+ runtimeProperty.getValue()
								+ "]"
								+ "provided as T24 method timeout, ignoring the timeout setting...");
						continue;
					}
				}
				jRuntime.setProperty(runtimeProperty.getKey(),
						runtimeProperty.getValue());

			}
		} catch (Exception e) {
			// Properties applied before the failure remain set on the runtime.
			logger.log(Level.SEVERE, "Failed to load runtime properties into TAFJ Runtime", e);
			return false;
		}

		return true;
	}
	

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.fendenor.soa.services.tafj.TAFJServiceCallBack#finalise(com.fendenor
	 * .tafj.api.client.TAFJRuntime)
	 */
	@Override
	public boolean finalise(final TAFJRuntime jRuntime) {
		// A null runtime counts as success here, unlike in closeConnection.
		if (jRuntime != null) {
			try {
				jRuntime.shutdown();
			} catch (final Exception e) {
				logger.log(Level.WARNING, "Failed to destroy TAFJ Runtime", e);
				return false;
			}
		} 
		
		return true;
		
	}

	/*
	 * @see
	 * com.fendenor.soa.services.tafj.TAFJServiceCallBack#operationInitialise(
	 * com .fendenor.tafj.api.client.TAFJRuntime,
	 * com.fendenor.soa.services.RuntimeProperties)
	 */
	@Override
	public boolean operationInitialise(final TAFJRuntime jRuntime,
			final RuntimeProperties runtimeProperties) {
		// Both operation start and operation end release locks and close the DB connection, so
		// nothing carries over between operations.
		return closeConnection(jRuntime);
	}

	/*
	 * @see
	 * com.fendenor.soa.services.tafj.TAFJServiceCallBack#operationFinalise(com
	 * .fendenor.tafj.api.client.TAFJRuntime)
	 */
	@Override
	public boolean operationFinalise(TAFJRuntime jRuntime) {
		return closeConnection(jRuntime);
		
	}
	
	/**
	 * Method to release the locks and close the runtime db connection unless
	 * a super transaction is in use.
	 * 
	 * @param jRuntime
	 * @return boolean, true/false
	 */
	private boolean closeConnection(final TAFJRuntime jRuntime) {

		if (jRuntime != null) {
			try {
				// Under a super transaction, locks and the connection are kept open across
				// operations, and the call still returns true.
				if (!jRuntime.isSuperTransaction()) {
					jRuntime.releaseLocking();
					jRuntime.closeConnection();
				}
				return true;
			} catch (Exception e) {
				logger.log(Level.WARNING, "Failed to close runtime db connection", e);
				return false;
			}
		}
		// A null runtime returns false, which stops the handler's remaining operation callbacks.
		logger.log(Level.WARNING,
				"Operation finalise called with TAFJRuntime as null");
		return false;

	}

	

}
