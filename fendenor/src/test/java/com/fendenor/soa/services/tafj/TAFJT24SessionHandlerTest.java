/*
 * Tests TAFJT24SessionHandler on a jSession holding stub routines. initialise runs
 * JF.INITIALISE.CONNECTION, and loadUserSMS calls JF.VALIDATE.SIGN.ON and turns a non-empty reply
 * into a security violation.
 */
package com.fendenor.soa.services.tafj;

import static org.junit.Assert.assertEquals;

import com.fendenor.soa.services.T24Routine;
import com.fendenor.soa.services.data.ResponseDetails;
import com.fendenor.soa.services.data.SSOUserDetails;
import com.fendenor.soa.services.data.T24UserDetails;
import com.fendenor.tafj.common.jSession;

import java.util.Arrays;

import org.junit.Test;

public class TAFJT24SessionHandlerTest {

  private final jSession session = new jSession();

  @Test
  public void initialiseAndSignOnThroughT24() {
    T24Routine initialise = new T24Routine();
    // Index 2 is the third argument, where the sign-on reply is written; an empty reply counts as
    // success.
    T24Routine signOn = new T24Routine(2, "");
    session.putRoutine("JF.INITIALISE.CONNECTION", initialise);
    session.putRoutine("JF.VALIDATE.SIGN.ON", signOn);
    TAFJT24SessionHandler handler = new TAFJT24SessionHandler(session);
    handler.initialise();
    assertEquals(1, initialise.calls.size());

    ResponseDetails response = new ResponseDetails();
    handler.loadUserSMS(new T24UserDetails("INPUTTER", "pw"), response);
    handler.loadUserSMS(new SSOUserDetails("cn=john"), response);
    // A T24 user passes user and password, while an SSO user passes its principal with an empty
    // password; the third argument is recorded empty, before the stub writes its reply.
    assertEquals(Arrays.asList("INPUTTER", "pw", ""), signOn.calls.get(0));
    assertEquals(Arrays.asList("cn=john", "", ""), signOn.calls.get(1));
    assertEquals("SUCCESS", response.getReturnCode());
  }

  @Test
  public void aSignOnErrorIsASecurityViolation() {
    session.putRoutine("JF.VALIDATE.SIGN.ON", new T24Routine(2, "PASSWORD EXPIRED"));
    ResponseDetails response = new ResponseDetails();
    new TAFJT24SessionHandler(session).loadUserSMS(new T24UserDetails("INPUTTER", "pw"), response);
    // The reply text becomes the response text under EB-SECURITY.VIOLATION, with a null info.
    assertEquals("Response Code = EB-SECURITY.VIOLATION, Response Type = NON_FATAL_ERROR, Response Text = PASSWORD EXPIRED, "
        + "Response Info = null", response.getResponses()[0].toString());
    assertEquals("FAILURE", response.getReturnCode());
  }
}
