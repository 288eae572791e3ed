package com.fendenor.soa.services.data.converter;

import com.jbase.jremote.JDynArray;
import com.fendenor.soa.services.UserContextCallBack;
import com.fendenor.soa.services.data.Response;
import com.fendenor.soa.services.data.ResponseDetails;
import com.fendenor.soa.services.data.SSOUserDetails;
import com.fendenor.soa.services.data.T24UserDetails;
import com.fendenor.soa.services.data.UserData;
import com.fendenor.soa.services.data.UserDetails;
import com.fendenor.tafj.api.client.impl.jVarClientFactory;
import com.fendenor.tafj.api.client.jVarClient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Utility class to perform the preliminaries to prepare the dynarry from the
 * UserContextCallBack for load user context.
 * 
 * 
 */
public class UserContextCallbackConverter {

	/**
	 * T24 user name is expected at this location
	 */
	public static final int USERNAME_INDEX = 0;

	/**
	 * T24 password is expected at this location
	 */
	public static final int PASSWORD_INDEX = 1;

	/**
	 * T24 Company code is expected at this location
	 */
	public static final int COMPANY_INDEX = 2;

	/**
	 * T24 local data is expected at this location
	 */
	public static final int LOCAL_DATA_INDEX = 3;

	/**
	 * T24 Connection name is expected at this location
	 */
	public static final int CONNECTION_AGENT_INDEX = 4;
	
	/**
	 * T24 password action is expected at this location
	 */
	public static final int PASSWD_ACTION_INDEX = 5;
	
	/**
	 * T24 new password is expected at this location
	 */
	public static final int NEW_PASSWD_INDEX = 6;
	
	/**
	 * T24 new password confirmation is expected at this location
	 */
	public static final int REPEAT_PASSWD_INDEX = 7;
	
	/**
	 * T24 user role is expected at this location
	 */
	public static final int USER_ROLE_INDEX = 8;
	
	/**
	 * T24 request context is expected at this location
	 */
	public static final int REQUEST_CONTEXT = 9;
	
	/**
	 * Size of the internal user context buffer
	 */
	public static final int USER_CONTEXT_SIZE = 10;
	
	/**
	 * Instance of logger required for logging
	 */
	private static final Logger logger = Logger.getLogger(UserContextCallbackConverter.class.getName());

	/**
	 * Method to prepare the dynarry before load user context into the TAFC
	 * runtime.
	 * 
	 * @param callBack
	 *            , callback hook used to get the security textt elements
	 * @param responseDetails
	 *            , destination container to capture the execution results
	 * 
	 * @return dynarry representation of the UserContextCallBack.
	 * 
	 */
	public static JDynArray getDynarray(final UserContextCallBack callBack,
			final ResponseDetails responseDetails) {
		// JDynArray positions are 1-based, so buffer slot i goes to attribute i + 1.
		// USERNAME_INDEX 0 lands in attribute 1 and REQUEST_CONTEXT 9 lands in attribute 10.
		final List<String> list = getList(callBack, responseDetails);
		final JDynArray dynArray = new JDynArray();
		// getList never returns null. A missing callback gives an empty list and so an empty
		// array, with the error in responseDetails.
		if (list != null) {
			for (int i = 0; i < list.size(); i++) {
				dynArray.insert(list.get(i), i + 1);
			}

		}
		return dynArray;
	}
	
	/**
	 * Method to prepare the TAFJRuntime before loading the User Context into
	 * TAFJ Runtime.
	 * 
	 * @param callBack
	 *            , callback hook used to get the security textt elements
	 * @param responseDetails
	 *            , destination container to capture the execution results
	 * 
	 * @return jVarClient representation of the UserContextCallBack.
	 * 
	 */
	public static jVarClient getjVarArray(final UserContextCallBack callBack,
			final ResponseDetails responseDetails) {
		final List<String> list = getList(callBack, responseDetails);
		final jVarClient jVarArray = jVarClientFactory.get();
		if (list != null) {
			for (int i = 0; i < list.size(); i++) {
				// Uses the same 1-based shift as getDynarray.
				jVarArray.set(i + 1, 1, 1, list.get(i));
			}

		}
		return jVarArray;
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
	private static void logMessage(final Level level, final String message) {
		logger.log(level, message);
	}
	/**
	 * Method to prepare the list required to load the user context.
	 * 
	 * @param callBack
	 *            , callback hook used to get the security textt elements
	 * @param responseDetails
	 *            , destination container to capture the execution results
	 * 
	 * @return list representation of the UserContextCallBack.
	 * 
	 */
	private static List<String> getList(final UserContextCallBack callBack,
			final ResponseDetails responseDetails) {
		// The error is added through addError, so the return code becomes failure even though the
		// type string says FATAL_ERROR.
		if (callBack == null || callBack.getUserDetails() == null) {
			responseDetails
					.addError(new Response(
							"EB-USER.CONTEXT.MISSING",
							"FATAL_ERROR",
							"T24 user context not found", ""));
			return new ArrayList<String>();
		}
		// The size must exceed the largest index (9). Pre-filling with "" makes unset slots come
		// out empty rather than null.
		final String[] userContextBuffer = new String[USER_CONTEXT_SIZE];
		for(int i=0;i<userContextBuffer.length;i++){
			userContextBuffer[i]="";
		}
		final UserDetails userDetails = callBack.getUserDetails();
		
		String t24User = "";
		String t24Pass = "";
		String coCode = "";
		String passwdAction = "";
		String newPasswd ="";
		String repeatPasswd ="";
		String userRole = "";
		
		try {
			// Any UserDetails that is not SSOUserDetails is cast to T24UserDetails. Another
			// subtype throws ClassCastException, which this method does not catch. The SSO path
			// leaves the password slots empty.
			if (userDetails instanceof SSOUserDetails) {
				logMessage(Level.FINE, "Authentication scheme in use : SSO");
				SSOUserDetails userDet = (SSOUserDetails)userDetails;
				t24User = userDet.getPrinciple();
				coCode = userDet.getCoCode();
				userRole = userDet.getUserRole();
				logMessage(Level.FINE, "T24 User Details = "+userDet.toString());
				
			} else {
				logMessage(Level.FINE, "Authentication scheme in use : T24 SIGN ON");
				T24UserDetails userDet = (T24UserDetails)userDetails;
				t24User = userDet.getUser();
				t24Pass = userDet.getPassword();
				coCode  = userDet.getCoCode();
				passwdAction = userDet.getPasswordAction();
				newPasswd = userDet.getNewPassword();
				repeatPasswd = userDet.getRepeatPassword();
				userRole = userDet.getUserRole();
				logMessage(Level.FINE, "T24 User Details = "+userDet.toString());
			}
		} catch (NullPointerException npe) {
			responseDetails.addError(new Response(
							"EB-USER.CONTEXT.MISSING",
							"FATAL_ERROR",
							"T24 User Context is not available. Unable to load/switch context.",
							""));
			// No slot has been assigned yet, so the caller gets ten empty strings together with
			// the error.
			return Arrays.asList(userContextBuffer);
		}
		try {

			// The user name has no null guard, unlike the other slots, so a null here stays null.
			userContextBuffer[USERNAME_INDEX] = t24User;
			userContextBuffer[PASSWORD_INDEX] = t24Pass != null ? t24Pass : "";
			userContextBuffer[COMPANY_INDEX] = coCode != null ? coCode : "";
			final UserData userData = callBack.getUserData();
			// With no user data, the local data, connection agent and request context slots stay
			// "". Values read from user data have no null guard.
			if (userData != null) {
				userContextBuffer[LOCAL_DATA_INDEX] = userData.getLocalData();
				userContextBuffer[CONNECTION_AGENT_INDEX] = userData.getConnectionAgentName();
				userContextBuffer[REQUEST_CONTEXT] = userData.getRequestContext();
			}
			userContextBuffer[PASSWD_ACTION_INDEX] = passwdAction != null ? passwdAction : "";	
			userContextBuffer[NEW_PASSWD_INDEX] = newPasswd != null ? newPasswd : "";
			userContextBuffer[REPEAT_PASSWD_INDEX] = repeatPasswd != null ? repeatPasswd : "";	
			userContextBuffer[USER_ROLE_INDEX] = userRole != null ? userRole : "";	
			
		} catch (final Exception e) {
			// Whatever was filled before the exception is still returned.
			responseDetails.addError(new Response(
					"EB-FAIL.TO.LOAD.USER.SMS", "FATAL_ERROR",
					"Failed to load user sms : " + e.getMessage(), ""));
		}
		
		return Arrays.asList(userContextBuffer);
	}

}
