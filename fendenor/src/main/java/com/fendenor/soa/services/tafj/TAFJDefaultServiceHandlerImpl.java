/*
 * Runs a list of TAFJServiceCallBack hooks through the TAFJ runtime life cycle (start-up
 * initialise, per-operation initialise and finalise, and shutdown finalise) and loads a T24 user
 * context into a TAFJRuntime. Every life-cycle method visits the hooks in list order, logs the
 * first hook that reports failure and returns false there. loadUserContext builds a jVarClient
 * from the user details through UserContextCallbackConverter and calls EB.LOAD.USER.CONTEXT. It
 * turns that call's reply into a warning or an error on the caller's ResponseDetails. The
 * no-argument constructor registers TAFJServiceInitialisationHandler, which sets up the runtime
 * and shuts it down.
 */
package com.fendenor.soa.services.tafj;

import com.fendenor.soa.services.RuntimeProperties;
import com.fendenor.soa.services.UserContextCallBack;
import com.fendenor.soa.services.data.Response;
import com.fendenor.soa.services.data.ResponseDetails;
import com.fendenor.soa.services.data.ServiceTenantContext;
import com.fendenor.soa.services.data.converter.UserContextCallbackConverter;
import com.fendenor.tafj.api.client.TAFJRuntime;
import com.fendenor.tafj.api.client.impl.JVarClientUtils;
import com.fendenor.tafj.api.client.impl.jVarClientFactory;
import com.fendenor.tafj.api.client.jVarClient;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Default TAFJ service handler implementation which delegates the life cycle
 * events to the registered service call backs and loads the user context into
 * the TAFJ runtime.
 * 
 * 
 */
public class TAFJDefaultServiceHandlerImpl implements TAFJServiceHandler {

	/**
	 * Instance of logger required for logging
	 */
	private static final Logger logger =   Logger.getLogger(TAFJDefaultServiceHandlerImpl.class
			.getName());

	/**
	 * List to hold the service call backs
	 */
	private List<TAFJServiceCallBack> serviceCallBacks = null;

	/**
	 * Default constructor creates the ArrayList of TAFJServiceCallBack holding
	 * the default TAFJServiceInitialisationHandler.
	 */
	public TAFJDefaultServiceHandlerImpl() {

		this.serviceCallBacks = new ArrayList<TAFJServiceCallBack>();

		// Only the no-argument constructor adds this handler; the other constructors use exactly
		// the callbacks given, so a caller passing its own must include runtime set-up where it is
		// needed.
		this.serviceCallBacks.add(new TAFJServiceInitialisationHandler());
	}

	/**
	 * This will hold the TAFJServiceCallBack to do web application
	 * initialisation.
	 * 
	 * @param serviceCallBack
	 *            , An instance of TAFJServiceCallBack.
	 */
	public TAFJDefaultServiceHandlerImpl(
			final TAFJServiceCallBack serviceCallBack) {

		this.serviceCallBacks = new ArrayList<TAFJServiceCallBack>();
		if (serviceCallBack != null) {
			this.serviceCallBacks.add(serviceCallBack);
		}
	}

	/**
	 * This will hold the TAFJServiceCallBack
	 * 
	 * @param serviceCallBackList
	 *            , An instance of ArrayList to hold the list of
	 *            TAFJServiceCallBacks.
	 */
	public TAFJDefaultServiceHandlerImpl(
			final List<TAFJServiceCallBack> serviceCallBackList) {
		if (serviceCallBackList != null) {
			// The given list is kept by reference, so later register and unregister calls change
			// the caller's list too.
			this.serviceCallBacks = serviceCallBackList;
		} else {
			this.serviceCallBacks = new ArrayList<TAFJServiceCallBack>();
		}

	}

	/*
	 * @see
	 * com.fendenor.soa.services.tafj.TAFJServiceHandler#loadUserContext(com.
	 * fendenor.tafj.api.client.TAFJRuntime,
	 * com.fendenor.soa.services.UserContextCallBack,
	 * com.fendenor.soa.services.data.ResponseDetails)
	 */
	@Override
	public void loadUserContext(final TAFJRuntime runtime,
			final UserContextCallBack userContextCallBack,
			final ResponseDetails responseDetails) {
		logger.log(Level.INFO, "Load user context invoked");
		// A null runtime and missing user details each add one FATAL_ERROR and return without
		// touching the runtime.
		if (runtime == null) {
			responseDetails
					.addError(new Response(
							"EB-JAVA.API.NOT.AVAILABLE",
							"FATAL_ERROR",
							"TAF Runtime provided is null, can not proceed to load user context", ""));
			logMessage(Level.FINE, "TAFJ Runtime is null");
			return;
		}

		if (userContextCallBack == null
				|| userContextCallBack.getUserDetails() == null) {
			responseDetails
					.addError(new Response(
							"EB-USER.CONTEXT.MISSING",
							"FATAL_ERROR",
							"T24 user context not found", ""));
			return;
		}
		
		String errorCode = "";
		
		String errorMsg = "";

		// The converter's values are written to positions 1, 2, 3 and onward of the jVarClient, in
		// the order of its index constants: the user name at index 0 goes to position 1, and the
		// request context at index 9 goes to position 10.
		final jVarClient  userSMS = UserContextCallbackConverter.getjVarArray(
				userContextCallBack, responseDetails);

		// FAILURE in the return code at this point means an error has already been recorded,
		// possibly by the conversion, so the subroutine is not called.
		if ("FAILURE".equals(responseDetails.getReturnCode())) {
			return;
		}

		try {

			// A fresh jVarClient receives the subroutine's reply; field 1 is read as the error
			// code and field 2 as the message.
			final jVarClient  out = jVarClientFactory.get();

			runtime.callJBC("EB.LOAD.USER.CONTEXT", new Object[] { userSMS, out });
			
			errorCode = JVarClientUtils.getInstance().getField(out, 1);
			
			errorMsg = JVarClientUtils.getInstance().getField(out, 2);
			
						
			// The overdue-fee text is matched inside the message and reported as a warning with a
			// fixed text, even when the code is empty; because it is checked first, such a reply
			// never becomes an error.
			if(errorMsg.contains("YOUR MAINTENANCE FEES ARE OVERDUE")){
			
			responseDetails.addWarning(new Response(errorCode,
                    "WARNING",
                    "Your maintenance Fees are overdue ", ""));
			
			}
			else if(!errorCode.isEmpty())
				{
					// Any other non-empty code becomes a non-fatal error carrying the routine's
					// own message; an empty code with no fee text adds nothing.
					responseDetails.addError(new Response(errorCode,
                            "NON_FATAL_ERROR", errorMsg, ""));
				}
			
			

		} catch (final Exception e) {
			// Unlike the other failures in this method, an exception is logged with its stack
			// trace, recorded as FATAL_ERROR and then rethrown, so callers must handle the
			// exception as well as check the response.
			logger.log(Level.SEVERE,
					"Error occured Message : " + e.getMessage() + " Cause : "
							+ e.getCause() +
							"Class : "+e.getClass().getName(), e);
			responseDetails
					.addError(new Response("EB-TAFJ.RUNTIME.EXCEPTION",
							"FATAL_ERROR",
							"TAF runtime exception occured while loading user user sms : "
									+ e.getMessage(), ""));
			throw (RuntimeException) e;

		}

	}

	/*
	 * @see
	 * com.fendenor.soa.services.tafj.TAFJServiceHandler#clearUserContext(com
	 * .fendenor.tafj.api.client.TAFJRuntime,
	 * com.fendenor.soa.services.data.ResponseDetails)
	 */
	@Override
	public void clearUserContext(final TAFJRuntime runtime,
			final ResponseDetails responseDetails) {

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.fendenor.soa.services.tafj.TAFJServiceHandler#registerServiceCallBack
	 * (com .fendenor.soa.services.tafj.TAFJServiceCallBack)
	 */
	@Override
	public void registerServiceCallBack(final TAFJServiceCallBack callback) {
		logger.log(Level.INFO, "Register service call back");
		// Null callbacks are ignored and duplicates are allowed, so a callback registered twice
		// runs twice in every life-cycle loop.
		if (callback != null) {
			this.serviceCallBacks.add(callback);
		}

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.fendenor.soa.services.tafj.TAFJServiceHandler#
	 * unregisterServiceCallBack( com.fendenor.soa.services.tafj.TAFJServiceCallBack)
	 */
	@Override
	public void unregisterServiceCallBack(final TAFJServiceCallBack callback) {

		if (callback != null) {
			// Removes only the first equal entry, so a callback registered twice stays in the list
			// once.
			this.serviceCallBacks.remove(callback);
		}

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.fendenor.soa.services.tafj.TAFJServiceHandler#unregisterAllServiceCallback
	 * ()
	 */
	@Override
	public void unregisterAllServiceCallback() {
		// Clearing also removes the default initialisation handler, so the life-cycle calls then
		// return true without doing anything.
		this.serviceCallBacks.clear();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.fendenor.soa.services.tafj.TAFJServiceHandler#initialise(com.fendenor
	 * .tafj.api.client.TAFJRuntime, com.fendenor.soa.services.RuntimeProperties)
	 */
	@Override
	public boolean initialise(final TAFJRuntime jRuntime,
			final RuntimeProperties runtimeProperties) {
		// Deprecated variant: it calls each hook's two-argument initialise, so the hooks get no
		// tenant context.
		for (final TAFJServiceCallBack callBack : serviceCallBacks) {
			if (!callBack.initialise(jRuntime, runtimeProperties)) {
				logMessage(
						Level.SEVERE,
						"Failed to initialise T24 TAFJ with '"
								+ callBack.toString()
								+ "'. See logs for more details.");
				return false;
			}

		}

		return true;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.fendenor.soa.services.tafj.TAFJServiceHandler#initialise(com.fendenor
	 * .tafj.api.client.TAFJRuntime, com.fendenor.soa.services.RuntimeProperties,
	 * com.fendenor.soa.services.data.ServiceTenantContext)
	 */
	@Override
	public boolean initialise(final TAFJRuntime jRuntime,
			final RuntimeProperties runtimeProperties,
			final ServiceTenantContext serviceTenantContext) {
		// Passes the tenant context, which may be null, to every hook; with the default handler a
		// null context initialises the runtime without a tenant id.
		for (final TAFJServiceCallBack callBack : serviceCallBacks) {
			if (!callBack.initialise(jRuntime, runtimeProperties,
					serviceTenantContext)) {
				logMessage(
						Level.SEVERE,
						"Failed to initialise T24 TAFJ with '"
								+ callBack.toString()
								+ "'. See logs for more details.");
				return false;
			}

		}

		return true;
	}
	

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.fendenor.soa.services.tafj.TAFJServiceHandler#operationInitialise(
	 * com .fendenor.tafj.api.client.TAFJRuntime,
	 * com.fendenor.soa.services.RuntimeProperties)
	 */
	@Override
	public boolean operationInitialise(final TAFJRuntime jRuntime,
			final RuntimeProperties runtimeProperties) {
		// Runs per operation; with the default handler this releases locks and closes the
		// runtime's DB connection unless a super transaction is active.
		for (final TAFJServiceCallBack callBack : serviceCallBacks) {
			if (!callBack.operationInitialise(jRuntime, runtimeProperties)) {
				logMessage(
						Level.SEVERE,
						"Failed to run operation level initialisation for T24 TAFJ with '"
								+ callBack.toString()
								+ "'. See logs for more details.");
				return false;
			}

		}

		return true;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.fendenor.soa.services.tafj.TAFJServiceHandler#operationFinalise(
	 * com .fendenor.tafj.api.client.TAFJRuntime)
	 */
	@Override
	public boolean operationFinalise(final TAFJRuntime jRuntime) {
		// Same per-operation cleanup as operationInitialise; a null runtime makes the default
		// handler log a warning and return false.
		for (final TAFJServiceCallBack callBack : serviceCallBacks) {
			if (!callBack.operationFinalise(jRuntime)) {
				logMessage(
						Level.SEVERE,
						"Failed to run operation level finalisation for T24 TAFJ with '"
								+ callBack.toString()
								+ "'. See logs for more details.");
				return false;
			}

		}

		return true;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.fendenor.soa.services.tafj.TAFJServiceHandler#finalise(com.fendenor.
	 * tafj.api.client.TAFJRuntime)
	 */
	@Override
	public boolean finalise(final TAFJRuntime jRuntime) {
		// At shutdown the default handler shuts the runtime down and treats a null runtime as
		// success.
		for (final TAFJServiceCallBack callBack : serviceCallBacks) {
			if (!callBack.finalise(jRuntime)) {
				logMessage(
						Level.SEVERE,
						"Failed to finalise T24 TAFJ with '"
								+ callBack.toString()
								+ "'. See logs for more details.");
				return false;
			}

		}
		return true;
	}


	/**
	 * Method to log the information messages.
	 * 
	 * @param level
	 *            , logging information level.
	 * @param message
	 *            , information to be logged.
	 * 
	 */
	protected void logMessage(final Level level, final String message) {
		// Protected so that subclasses can redirect or filter the failure messages logged by the
		// life-cycle loops.
		logger.log(level, message);
	}
}
