/*
 * Keeps an ordered list of TAFCServiceCallBack hooks, runs them at initialise and finalise time,
 * and loads a T24 user context onto a jBASE connection. initialise and finalise call each hook in
 * list order and stop at the first one that returns false. loadUserContext turns the user details
 * into a dynamic array through UserContextCallbackConverter and calls the EB.LOAD.USER.CONTEXT
 * subroutine. Any problem in that load is recorded as an error in the caller's ResponseDetails
 * instead of being thrown.
 */
package com.fendenor.soa.services.tafc;

import com.jbase.jremote.JConnection;
import com.jbase.jremote.JDynArray;
import com.jbase.jremote.JSubroutineCoreDumpException;
import com.jbase.jremote.JSubroutineParameters;
import com.jbase.jremote.io.MissingInputHandlerException;
import com.fendenor.soa.services.UserContextCallBack;
import com.fendenor.soa.services.data.Response;
import com.fendenor.soa.services.data.ResponseDetails;
import com.fendenor.soa.services.data.converter.UserContextCallbackConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Default TAFCRequestHandler implementation that can be used for request
 * processing which can be called within the resource connection life cycle.
 * 
 * 
 */
public class TAFCDefaultServiceHandlerImpl implements TAFCServiceHandler {

	/**
	 * Instance of logger required for logging
	 */
	private static final Logger logger =   Logger.getLogger(TAFCDefaultServiceHandlerImpl.class
			.getName());
	
	/**
	 * List to hold the service call backs
	 */
	private List<TAFCServiceCallBack> serviceCallBacks;

	/**
	 * Default constructor creates the empty ArrayList of TAFCServiceCallBack.
	 */
	public TAFCDefaultServiceHandlerImpl() {

		// The list is never null after construction, so the loops and the register and unregister
		// methods need no null checks.
		this.serviceCallBacks = new ArrayList<TAFCServiceCallBack>();
	}

	/**
	 * This will hold the TAFCServiceCallBack to do web application
	 * initialisation.
	 * 
	 * @param serviceCallBack
	 *            , An instance of TAFCServiceCallBack.
	 */
	public TAFCDefaultServiceHandlerImpl(
			final TAFCServiceCallBack serviceCallBack) {

		this.serviceCallBacks = new ArrayList<TAFCServiceCallBack>();
		if (serviceCallBack != null) {
			this.serviceCallBacks.add(serviceCallBack);
		}
	}

	/**
	 * This will hold the TAFCServiceCallBack
	 * 
	 * @param serviceCallBackList
	 *            , An instance of ArrayList to hold the list of
	 *            TAFCServiceCallBacks.
	 */
	public TAFCDefaultServiceHandlerImpl(
			final List<TAFCServiceCallBack> serviceCallBackList) {
		if (serviceCallBackList != null) {
			// The caller's list is kept, not copied, so registrations made through this handler
			// change that list, and changes the caller makes to it are seen here.
			this.serviceCallBacks = serviceCallBackList;
		} else {
			this.serviceCallBacks = new ArrayList<TAFCServiceCallBack>();
		}

	}

	/*
	 * 
	 * @see
	 * com.fendenor.soa.services.tafc.TAFCServiceHandler#initialise(com.jbase
	 * .jremote. JConnection)
	 */
	@Override
	public boolean initialise(final JConnection connection) {
		for (final TAFCServiceCallBack serviceCallBack : serviceCallBacks) {
			// Callbacks after a failing one are not run, and those already run are not undone.
			if (!serviceCallBack.initialise(connection)) {
				logMessage(Level.SEVERE, "Failed to initialise system with '"
						+ serviceCallBack.toString()
						+ "', please refer to the logs for detail");
				return false;
			}
		}
		return true;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.fendenor.soa.services.tafc.TAFCServiceHandler#finalise(com.jbase.
	 * jremote.JConnection )
	 */
	@Override
	public boolean finalise(final JConnection connection) {
		for (final TAFCServiceCallBack serviceCallBack : serviceCallBacks) {
			// Same stop-at-first-failure rule as initialise; a finalise failure leaves later
			// callbacks unfinalised.
			if (!serviceCallBack.finalise(connection)) {
				logMessage(Level.SEVERE, "Failed to finalise system with '"
						+ serviceCallBack.toString()
						+ "', please refer to the logs for detail");
				return false;
			}
		}

		return true;
	}

	/*
	 * @see com.fendenor.soa.services.tafc.TAFCServiceHandler#
	 * registerServiceCallBack
	 * (com.fendenor.soa.services.tafc.TAFCServiceCallBack)
	 */
	@Override
	public void registerServiceCallBack(final TAFCServiceCallBack callBack) {

		// Null callbacks are ignored; duplicates are not checked, so a callback registered twice
		// runs twice in each loop.
		if (callBack != null) {
			this.serviceCallBacks.add(callBack);
		}

	}

	/*
	 * @see com.fendenor.soa.services.tafc.TAFCServiceHandler#
	 * unregisterServiceCallBack
	 * (com.fendenor.soa.services.tafc.TAFCServiceCallBack)
	 */
	@Override
	public void unregisterServiceCallBack(final TAFCServiceCallBack callBack) {

		if (callBack != null) {
			// List.remove drops only the first element equal to the callback, so a callback
			// registered twice needs two calls to remove it.
			this.serviceCallBacks.remove(callBack);
		}

	}

	/*
	 * @see com.fendenor.soa.services.tafc.TAFCServiceHandler#
	 * unregisterAllServiceCallback()
	 */
	@Override
	public void unregisterAllServiceCallback() {

		this.serviceCallBacks.clear();

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.fendenor.soa.services.tafc.TAFCServiceHandler#
	 * loadUserContext(com.jbase
	 * .jremote.JConnection, com.fendenor.soa.services.UserContextCallBack,
	 * com.fendenor.soa.services.data.ResponseDetails)
	 */
	@Override
	public void loadUserContext(final JConnection connection,
			final UserContextCallBack userContext,
			final ResponseDetails responseDetails) {
		// Each precondition failure adds one FATAL_ERROR response and returns before any
		// subroutine call.
		if (connection == null) {
			responseDetails.addError(new Response("EB-CONNECTION.ERROR",
					"FATAL_ERROR",
					"Connection provided is null, can not proceed to load user context", ""));
			return;
		}

		if (userContext == null || userContext.getUserDetails() == null) {
			responseDetails
					.addError(new Response(
							"EB-USER.CONTEXT.MISSING",
							"FATAL_ERROR",
							"T24 user context not found", ""));
			return;
		}

		// The converter also adds an error if reading the user details fails, yet it still returns
		// an array, possibly with empty fields.
		final JDynArray userSMS = UserContextCallbackConverter.getDynarray(
				userContext, responseDetails);

		// Stops here when the response details already report FAILURE, so a context that failed to
		// convert above is not sent to T24.
		if ("FAILURE".equals(responseDetails.getReturnCode())) {
			return;
		}

		final JSubroutineParameters parameters = new JSubroutineParameters();

		// The context array goes first and an empty array second; the returned value in that
		// second slot is read below for error details.
		parameters.add(userSMS);
		parameters.add(new JDynArray());

		try {
			final JSubroutineParameters result = connection.call(
					"EB.LOAD.USER.CONTEXT", parameters);
			// Field 1 of the returned array is an error code and field 2 its text. An empty code
			// means the context loaded, while a non-empty one becomes a NON_FATAL_ERROR.
			final JDynArray info = (JDynArray) result.get(1);
			final String errorCode = info.get(1);
			final String errorText = info.get(2);
			if (!errorCode.isEmpty()) {
				responseDetails.addError(new Response(errorCode,
						"NON_FATAL_ERROR", errorText, ""));
			}
		} catch (final MissingInputHandlerException e) {
			// These two specific catches must stay ahead of the general Exception catch; each maps
			// its failure to its own FATAL_ERROR code.
			responseDetails.addError(new Response(
					"EB-ILLEGAL.DEBUGGER.INVOCATION.ERROR",
					"FATAL_ERROR",
					"Failed to load user sms because debugger invoked while processing request : "
							+ e.getMessage(), ""));
		} catch (final JSubroutineCoreDumpException e) {
			responseDetails.addError(new Response("EB-CORE.DUMP.ERROR",
					"FATAL_ERROR",
					"Failed to load user sms because process reached at irrecoverable state : T24 Error Ref ["
							+ e.getMessage() + "]", ""));
		} catch (final Exception e) {
			responseDetails
					.addError(new Response(
							"EB-FAIL.TO.LOAD.USER.SMS",
							"FATAL_ERROR",
							"Failed to load user sms to execute the request : "
									+ e.getMessage(), ""));
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.fendenor.soa.services.tafc.TAFCServiceHandler#
	 * unloadUserContext(com
	 * .jbase.jremote.JConnection,
	 * com.fendenor.soa.services.data.ResponseDetails)
	 */
	@Override
	public void unloadUserContext(final JConnection connection,
			final ResponseDetails responseDetails) {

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
	private void logMessage(final Level level, final String message) {
		logger.log(level, message);
	}
}
