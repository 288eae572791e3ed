/*
 * Tests the TAFC service handler against a stub connection factory placed in an in-memory JNDI
 * context. loadUserContext sends the user context to the EB.LOAD.USER.CONTEXT subroutine and turns
 * its answers and exceptions into responses. Registered callbacks run in order until one fails.
 * Each test binds a fresh factory first, and the helper installs the subroutine before opening the
 * connection it is called on.
 */
package com.fendenor.soa.services.tafc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fendenor.soa.services.TestUserContext;
import com.fendenor.soa.services.data.ResponseDetails;
import com.fendenor.soa.services.data.T24UserDetails;
import com.fendenor.tocf.t24ra.outbound.T24ConnectionFactoryImpl;
import com.jbase.jremote.JConnection;
import com.jbase.jremote.JSubroutineCoreDumpException;
import com.jbase.jremote.JSubroutineParameters;
import com.jbase.jremote.io.MissingInputHandlerException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.naming.Context;
import javax.naming.InitialContext;

import org.junit.Before;
import org.junit.Test;

public class TAFCDefaultServiceHandlerImplTest {

  private final T24ConnectionFactoryImpl factory = new T24ConnectionFactoryImpl();
  private final TAFCDefaultServiceHandlerImpl handler = new TAFCDefaultServiceHandlerImpl();
  /**
   * Only user and password are set and there is no user data, which is enough for the success case
   * below.
   */
  private final TestUserContext context = new TestUserContext(new T24UserDetails("INPUTTER", "pw"), null);

  /** The JCA container: the T24 connection factory in JNDI. */
  static void bind(T24ConnectionFactoryImpl factory) throws Exception {
    // Selects the in-memory JNDI provider and makes its bindings shared, so a later lookup by the
    // code under test finds what is bound here.
    System.setProperty(Context.INITIAL_CONTEXT_FACTORY, "org.osjava.sj.MemoryContextFactory");
    System.setProperty("org.osjava.sj.jndi.shared", "true");
    // rebind replaces any earlier binding, so each test's own factory takes the place of the one
    // the previous test left.
    new InitialContext().rebind("java:comp/env/jca/t24ConnectionFactory", factory);
  }

  /**
   * JUnit creates a new instance for each test, so the factory field is new each time and has to
   * be bound again.
   */
  @Before
  public void bindFactory() throws Exception {
    bind(factory);
  }

  private ResponseDetails loadUserContext(T24ConnectionFactoryImpl.Subroutine subroutine) throws Exception {
    // What is registered under EB.LOAD.USER.CONTEXT decides what the handler's subroutine call
    // does.
    factory.putSubroutine("EB.LOAD.USER.CONTEXT", subroutine);
    ResponseDetails response = new ResponseDetails();
    handler.loadUserContext(new DefaultJCAHelper().getConnection(), context, response);
    return response;
  }

  @Test
  public void loadUserContextCallsT24WithTheContext() throws Exception {
    List<String> received = new ArrayList<String>();
    // Field 1 of the first parameter carries the user, INPUTTER.
    ResponseDetails response = loadUserContext(parameters -> received.add(parameters.get(0).get(1)));
    assertEquals(Arrays.asList("INPUTTER"), received);
    assertEquals("SUCCESS", response.getReturnCode());

    ResponseDetails error = loadUserContext(parameters -> {
      // A code in field 1 and text in field 2 of the second parameter become one NON_FATAL_ERROR
      // response with an empty info.
      parameters.get(1).insert("EB-PASSWORD.INVALID", 1);
      parameters.get(1).insert("INVALID PASSWORD", 2);
    });
    assertEquals("Response Code = EB-PASSWORD.INVALID, Response Type = NON_FATAL_ERROR, Response Text = INVALID PASSWORD, "
        + "Response Info = ", error.getResponses()[0].toString());
  }

  @Test
  public void loadUserContextFailures() throws Exception {
    // Each failure is recorded as a response and not thrown: a missing input handler, a core dump
    // and any other exception each get their own code.
    assertEquals("EB-ILLEGAL.DEBUGGER.INVOCATION.ERROR", loadUserContext(parameters -> {
      throw new MissingInputHandlerException("DEBUG");
    }).getResponses()[0].getResponseCode());
    assertEquals("EB-CORE.DUMP.ERROR", loadUserContext(parameters -> {
      throw new JSubroutineCoreDumpException("core.123");
    }).getResponses()[0].getResponseCode());
    assertEquals("EB-FAIL.TO.LOAD.USER.SMS", loadUserContext(parameters -> {
      throw new IllegalStateException("lost");
    }).getResponses()[0].getResponseCode());

    ResponseDetails noConnection = new ResponseDetails();
    // A null connection and a context without user details each give their own error code.
    handler.loadUserContext(null, context, noConnection);
    assertEquals("EB-CONNECTION.ERROR", noConnection.getResponses()[0].getResponseCode());
    ResponseDetails noUser = new ResponseDetails();
    handler.loadUserContext(new DefaultJCAHelper().getConnection(), new TestUserContext(null, null), noUser);
    assertEquals("EB-USER.CONTEXT.MISSING", noUser.getResponses()[0].getResponseCode());
  }

  /** A service's callback, noting the stages it is run in. */
  static class Stages implements TAFCServiceCallBack {
    /**
     * Each stage appends its name, so a test can see which stages this callback ran.
     */
    final List<String> stages = new ArrayList<String>();
    /**
     * Both stages return this value; false makes this callback the one that stops the chain.
     */
    private final boolean result;

    Stages(boolean result) {
      this.result = result;
    }

    public boolean initialise(JConnection connection) {
      stages.add("initialise");
      return result;
    }

    public boolean finalise(JConnection connection) {
      stages.add("finalise");
      return result;
    }
  }

  @Test
  public void callbacksRunUntilTheFirstFails() throws Exception {
    Stages failing = new Stages(false);
    Stages after = new Stages(true);
    // The constructor's callback runs first and the registered one after it, so the failing one
    // stops both initialise and finalise before the second runs.
    TAFCDefaultServiceHandlerImpl callbacks = new TAFCDefaultServiceHandlerImpl(failing);
    callbacks.registerServiceCallBack(after);
    JConnection connection = new DefaultJCAHelper().getConnection();
    assertFalse(callbacks.initialise(connection));
    assertFalse(callbacks.finalise(connection));
    assertEquals(0, after.stages.size());

    callbacks.unregisterServiceCallBack(failing);
    assertTrue(callbacks.initialise(connection));
    assertEquals(Arrays.asList("initialise"), after.stages);
    // With no callbacks left, finalise returns true and calls nothing.
    callbacks.unregisterAllServiceCallback();
    assertTrue(callbacks.finalise(connection));
    assertEquals(Arrays.asList("initialise", "finalise"), failing.stages);
    assertEquals(Arrays.asList("initialise"), after.stages);
  }
}
