package com.fendenor.soa.services.tafj;

import com.fendenor.soa.services.data.Response;
import com.fendenor.soa.services.data.ResponseDetails;
import com.fendenor.soa.services.data.SSOUserDetails;
import com.fendenor.soa.services.data.T24UserDetails;
import com.fendenor.soa.services.data.UserDetails;
import com.fendenor.tafj.common.jSession;
import com.fendenor.tafj.common.jVar;
import com.fendenor.tafj.common.jVarFactory;
import com.fendenor.tafj.runtime.jRunTime;

/**
 * TAFJT24SessionHandler -
 *
 * This class will maintain the T24 Session Information
 */
public class TAFJT24SessionHandler extends jRunTime {

	public TAFJT24SessionHandler(jSession jsession){
		// The session must be set before any CALL_AT below.
		super.init(jsession);
	}

	/**
	 * initialise - Calls JF.INITIALISE.CONNECTION to set up the connection
	 * 
	 */
	public void initialise(){
		jVar jVarDummy = jVarFactory.get();
		// The subroutine takes one argument, and its result is not read.
		CALL_AT("JF.INITIALISE.CONNECTION", new Object[] {jVarDummy});
	}

	/**
	 * loadUserSMS - Call T24 TAFC (JF.VALIDATE.SIGN.ON) for User Validation and Input
	 * @param userDetails - Type of Authentication T24 or SSO (Single Sign On) and corresponding Authentication Details 
	 * @param responseDetails - For Handling T24 TAFC Validation Failure with T24 Error Message
	 */
	public void loadUserSMS(UserDetails userDetails,ResponseDetails responseDetails){
		jVar jVarContext;
		jVar jVarPassword;
		// Any UserDetails that is not SSO is cast to T24UserDetails. Another subtype throws
		// ClassCastException.
		if(userDetails instanceof SSOUserDetails){
			// SSO users sign on with their principle and an empty password
			jVarContext = jVarFactory.get(((SSOUserDetails)userDetails).getPrinciple());
			jVarPassword = jVarFactory.get("");
		} else {
			jVarContext = jVarFactory.get(((T24UserDetails)userDetails).getUser());
			jVarPassword = jVarFactory.get(((T24UserDetails)userDetails).getPassword());
		}
	    
		jVar jVarError = jVarFactory.get(); 
	    
	    CALL_AT("JF.VALIDATE.SIGN.ON", new Object[] {jVarContext,jVarPassword,jVarError});

	    // An empty error means sign-on was accepted. Any text is recorded as a non-fatal error,
	    // and nothing is thrown.
	    String response = jVarError.toString();
	    if (!response.equals("")) {
	    	responseDetails.addError(new Response("EB-SECURITY.VIOLATION","NON_FATAL_ERROR",response,null));
	    }
	}
}
