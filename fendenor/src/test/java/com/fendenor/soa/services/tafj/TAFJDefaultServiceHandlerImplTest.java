/*
 * Tests the TAFJ service handler against a runtime that records what it is told, with T24 routines
 * placed in a shared jSession. initialise passes runtime properties on and runs
 * JF.INITIALISE.CONNECTION, and callbacks run until one fails. The operation stages release locks
 * and close the connection unless in a super transaction. loadUserContext sends the user context
 * to EB.LOAD.USER.CONTEXT and turns its answer into responses.
 */
package com.fendenor.soa.services.tafj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.fendenor.soa.services.RuntimeProperties;
import com.fendenor.soa.services.T24Routine;
import com.fendenor.soa.services.TestUserContext;
import com.fendenor.soa.services.data.Response;
import com.fendenor.soa.services.data.ResponseDetails;
import com.fendenor.soa.services.data.T24UserDetails;
import com.fendenor.tafj.api.client.TAFJRuntime;
import com.fendenor.tafj.common.jSession;
import com.fendenor.tafj.common.jVar;
import com.fendenor.tafj.runtime.jRunTime;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class TAFJDefaultServiceHandlerImplTest {

  /** The TAFJ runtime, noting what the library tells it. */
  static class RecordingRuntime extends TAFJRuntime {
    /**
     * Each overridden call appends one entry, name=value for a property and timeOut= for the
     * timeout, and does nothing else.
     */
    final List<String> told = new ArrayList<String>();

    /**
     * The runtime is built on the test's session, so routines put into that session are the ones
     * the handler's calls reach.
     */
    RecordingRuntime(jSession session) {
      super(session);
    }

    @Override
    public void setTimeOut(int timeOut) {
      told.add("timeOut=" + timeOut);
    }

    @Override
    public void setProperty(String name, String value) {
      told.add(name + "=" + value);
    }

    @Override
    public void releaseLocking() {
      told.add("releaseLocking");
    }

    @Override
    public void closeConnection() {
      told.add("closeConnection");
    }

    @Override
    public void shutdown() {
      told.add("shutdown");
    }
  }

  private final jSession session = new jSession();
  private final RecordingRuntime runtime = new RecordingRuntime(session);
  private final T24Routine initialiseConnection = new T24Routine();
  private final TAFJDefaultServiceHandlerImpl handler = new TAFJDefaultServiceHandlerImpl();

  @Test
  public void initialisePutsThePropertiesIntoTheRuntimeAndInitialisesT24() {
    session.putRoutine("JF.INITIALISE.CONNECTION", initialiseConnection);
    assertTrue(handler.initialise(runtime, new RuntimeProperties("methodTimeOut=30")));
    // methodTimeOut is multiplied by 1000 before reaching the runtime, so 30 becomes 30000, and it
    // is not passed on as a property.
    assertEquals(Arrays.asList("timeOut=30000"), runtime.told);
    assertEquals(1, initialiseConnection.calls.size());

    runtime.told.clear();
    assertTrue(handler.initialise(runtime, new RuntimeProperties("methodTimeOut=soon,OFS_SOURCE=GCS"), null));
    // A non-numeric timeout such as soon sets no timeout while OFS_SOURCE is still passed on; a
    // null third argument is accepted.
    assertEquals(Arrays.asList("OFS_SOURCE=GCS"), runtime.told);

    RuntimeProperties healthCheck = new RuntimeProperties("OFS_SOURCE=GCS");
    healthCheck.setHealthCheckMode(true);
    assertTrue(handler.initialise(runtime, healthCheck));
    // After three initialise calls the routine has run only twice.
    assertEquals(2, initialiseConnection.calls.size());
  }

  @Test
  public void initialiseStopsAtTheFirstCallbackThatFails() {
    TAFJServiceInitialisationHandler second = new TAFJServiceInitialisationHandler();
    handler.registerServiceCallBack(second);
    // Without JF.INITIALISE.CONNECTION in the session the first callback fails, so the second
    // never passes its property on.
    assertFalse(handler.initialise(runtime, new RuntimeProperties("OFS_SOURCE=GCS")));
    assertEquals(Arrays.asList("OFS_SOURCE=GCS"), runtime.told);

    session.putRoutine("JF.INITIALISE.CONNECTION", initialiseConnection);
    runtime.told.clear();
    assertTrue(handler.initialise(runtime, new RuntimeProperties("OFS_SOURCE=GCS")));
    // With the routine present both callbacks succeed, and each passes the same property on.
    assertEquals(Arrays.asList("OFS_SOURCE=GCS", "OFS_SOURCE=GCS"), runtime.told);

    handler.unregisterServiceCallBack(second);
    runtime.told.clear();
    assertTrue(handler.finalise(runtime));
    // After the second callback is removed, finalise shuts the runtime down once.
    assertEquals(Arrays.asList("shutdown"), runtime.told);
    handler.unregisterAllServiceCallback();
    assertTrue(handler.finalise(runtime));
    // With every callback removed, finalise still returns true and tells the runtime nothing more.
    assertEquals(Arrays.asList("shutdown"), runtime.told);
  }

  @Test
  public void operationsReleaseLocksAndCloseTheConnectionUnlessInASuperTransaction() {
    assertTrue(handler.operationInitialise(runtime, new RuntimeProperties()));
    assertTrue(handler.operationFinalise(runtime));
    // Each stage releases locks first and then closes the connection.
    assertEquals(Arrays.asList("releaseLocking", "closeConnection", "releaseLocking", "closeConnection"), runtime.told);

    runtime.told.clear();
    // init(true, null) puts the runtime into the state in which operationFinalise leaves both
    // locks and connection alone.
    runtime.init(true, null);
    assertTrue(handler.operationFinalise(runtime));
    assertEquals(0, runtime.told.size());
    // A null runtime gives false, not an exception.
    assertFalse(handler.operationFinalise(null));
  }

  private ResponseDetails loadUserContext(String answer) {
    // The routine writes the answer into its second argument, index 1, where the handler reads
    // T24's reply.
    T24Routine loadUserContext = new T24Routine(1, answer);
    session.putRoutine("EB.LOAD.USER.CONTEXT", loadUserContext);
    ResponseDetails response = new ResponseDetails();
    handler.loadUserContext(runtime,
        new TestUserContext(new T24UserDetails.Builder().setUser("INPUTTER").setPassword("pw").build(), null), response);
    // The first argument starts with user and password joined by the jVar separator: INPUTTER (8),
    // the separator (1) and pw (2) make 11 characters.
    assertEquals("INPUTTER\uF8FEpw", loadUserContext.calls.get(0).get(0).substring(0, 11));
    return response;
  }

  @Test
  public void loadUserContextCallsT24WithTheContext() {
    ResponseDetails response = loadUserContext("");
    assertEquals("SUCCESS", response.getReturnCode());
    // An empty answer means no responses and SUCCESS.
    assertEquals(0, response.getResponses().length);
  }

  @Test
  public void loadUserContextTurnsT24AnswersIntoResponses() {
    // Code and text joined by the separator become a NON_FATAL_ERROR response with an empty info.
    Response error = loadUserContext("EB-PASSWORD.INVALID\uF8FEINVALID PASSWORD").getResponses()[0];
    assertEquals("Response Code = EB-PASSWORD.INVALID, Response Type = NON_FATAL_ERROR, Response Text = INVALID PASSWORD, "
        + "Response Info = ", error.toString());

    ResponseDetails overdue = loadUserContext("EB-FEES\uF8FEYOUR MAINTENANCE FEES ARE OVERDUE");
    // EB-FEES comes back as a WARNING and leaves the return code at SUCCESS.
    assertEquals("SUCCESS", overdue.getReturnCode());
    assertEquals("WARNING", overdue.getResponses()[0].getResponseType());
    assertEquals("EB-FEES", overdue.getResponses()[0].getResponseCode());
  }

  @Test
  public void loadUserContextErrorPaths() {
    ResponseDetails noRuntime = new ResponseDetails();
    handler.loadUserContext(null, new TestUserContext(new T24UserDetails("INPUTTER", "pw"), null), noRuntime);
    // A null runtime and missing user details are each recorded with their own code.
    assertEquals("EB-JAVA.API.NOT.AVAILABLE", noRuntime.getResponses()[0].getResponseCode());

    ResponseDetails noUser = new ResponseDetails();
    handler.loadUserContext(runtime, new TestUserContext(null, null), noUser);
    assertEquals("EB-USER.CONTEXT.MISSING", noUser.getResponses()[0].getResponseCode());

    session.putRoutine("EB.LOAD.USER.CONTEXT", new jRunTime() {
      @Override
      public jVar invoke(Object... parameters) {
        throw new IllegalStateException("database down");
      }
    });
    ResponseDetails failing = new ResponseDetails();
    // A routine exception is recorded as EB-TAFJ.RUNTIME.EXCEPTION with FAILURE and is still
    // thrown to the caller.
    assertThrows(IllegalStateException.class, () -> handler.loadUserContext(runtime,
        new TestUserContext(new T24UserDetails("INPUTTER", "pw"), null), failing));
    assertEquals("EB-TAFJ.RUNTIME.EXCEPTION", failing.getResponses()[0].getResponseCode());
    assertEquals("FAILURE", failing.getReturnCode());
  }
}
