/*
 * Checks the ten-place array UserContextCallbackConverter builds from a user context, in its
 * JDynArray and jVar forms. The cases are a T24 user with every field set, an SSO user with no
 * user data, and a context with no user.
 */
package com.fendenor.soa.services.data.converter;

import static org.junit.Assert.assertEquals;

import com.fendenor.soa.services.TestUserContext;
import com.fendenor.soa.services.data.ResponseDetails;
import com.fendenor.soa.services.data.SSOUserDetails;
import com.fendenor.soa.services.data.T24UserDetails;
import com.fendenor.soa.services.data.UserData;
import com.jbase.jremote.JDynArray;

import org.junit.Test;

public class UserContextCallbackConverterTest {

  @Test
  public void t24UserAndUserDataFillTheTenPlacesForTafcAndTafj() {
    TestUserContext context = new TestUserContext(new T24UserDetails.Builder().setUser("INPUTTER").setPassword("pw")
        .setCoCode("GB0010001").setPasswdAction("PROCESS.CHANGE").setNewPassword("new").setRepeatPassword("new")
        .setUserRole("TELLER").build(),
        new UserData.Builder().setLocalData("local").setConnectionAgentName("agent").setRequestContext("request").build());
    // The place order is user, password, company, local data, connection agent, password action,
    // new password, repeat password, role and request context.
    String[] expected = { "INPUTTER", "pw", "GB0010001", "local", "agent", "PROCESS.CHANGE", "new", "new", "TELLER",
        "request" };
    ResponseDetails response = new ResponseDetails();

    JDynArray dyn = UserContextCallbackConverter.getDynarray(context, response);
    // Both forms hold the same ten values and differ only in the separator between them.
    assertEquals(String.join("\u00FE", expected), dyn.toString());
    assertEquals(String.join("\uF8FE", expected), UserContextCallbackConverter.getjVarArray(context, response).toString());
    assertEquals("SUCCESS", response.getReturnCode());
  }

  @Test
  public void ssoUserHasNoPasswordAndAMissingContextIsAnError() {
    TestUserContext context = new TestUserContext(new SSOUserDetails("cn=john", "GB0010001"), null);
    JDynArray dyn = UserContextCallbackConverter.getDynarray(context, new ResponseDetails());
    // Nine separators for ten places: the principal is first, the password place is empty, the
    // company is third, and the remaining seven places stay empty.
    assertEquals("cn=john\u00FE\u00FEGB0010001\u00FE\u00FE\u00FE\u00FE\u00FE\u00FE\u00FE", dyn.toString());

    ResponseDetails response = new ResponseDetails();
    // With no user details the jVar is empty and a fatal EB-USER.CONTEXT.MISSING is recorded.
    assertEquals("", UserContextCallbackConverter.getjVarArray(new TestUserContext(null, null), response).toString());
    assertEquals("EB-USER.CONTEXT.MISSING", response.getResponses()[0].getResponseCode());
    assertEquals("FATAL_ERROR", response.getResponses()[0].getResponseType());
  }
}
