/*
 * Drives three jBC-style routines through their INSTANCE(session) entry point, with the session's
 * routine table standing for the routines a server holds. Each helper wraps plain strings as jVars
 * and reads back the output jVar that the routine writes into. The tests check which routine name
 * comes back, that a found or missing answer is cached so a later registration doesn't change it,
 * and that the response handler falls back to a default while its named common is empty.
 */
package com.fendenor.t24;

import static org.junit.Assert.assertEquals;

import com.fendenor.soa.services.T24Routine;
import com.fendenor.tafj.common.jSession;
import com.fendenor.tafj.common.jVar;
import com.fendenor.tafj.common.jVarFactory;

import org.junit.Test;

public class T24RoutinesTest {

  /**
   * JUnit 4 makes a new test instance for each test method, so routines registered in one test
   * don't reach another.
   */
  private final jSession session = new jSession();

  private String proxyInterface(String service, String operation) {
    jVar name = jVarFactory.get();
    // The last argument is the output: it receives the proxy routine name, or stays empty when
    // there is none.
    GetProxyInterface_14_cl.INSTANCE(session).invoke(jVarFactory.get(service), jVarFactory.get(operation), name);
    return name.toString();
  }

  private String serviceOperation(String service, String operation, String interfaceName) {
    jVar name = jVarFactory.get();
    CheckServiceOperationExist_22_cl.INSTANCE(session).invoke(jVarFactory.get(service), jVarFactory.get(operation),
        jVarFactory.get(interfaceName), name);
    return name.toString();
  }

  @Test
  public void getProxyInterfaceNamesTheAdaptorWhenItExists() {
    session.putRoutine("ICustomerProxyAdaptor.create", new T24Routine());
    // The name is built as "I" + service + "ProxyAdaptor." + operation, and it is returned only
    // when that routine is registered.
    assertEquals("ICustomerProxyAdaptor.create", proxyInterface("Customer", "create"));
    assertEquals("", proxyInterface("Customer", "delete"));
    assertEquals("", proxyInterface("Account", "create"));
    assertEquals("", proxyInterface("", "create"));

    session.putRoutine("IAccountProxyAdaptor.create", new T24Routine());
    // Account/create was already looked up and found missing, so registering it afterwards still
    // gives "". The cache dump keeps it as Exist : false, lists entries sorted by name, and has no
    // entry for the empty-service call.
    assertEquals("", proxyInterface("Account", "create"));
    assertEquals("Service : IAccountProxyAdaptor.create - Exist : false\n"
        + "Service : ICustomerProxyAdaptor.create - Exist : true\nService : ICustomerProxyAdaptor.delete - Exist : false\n",
        ((GetProxyInterface_14_cl) GetProxyInterface_14_cl.INSTANCE(session))._checkProxyCache.toString());
  }

  @Test
  public void checkServiceOperationExistNamesTheRoutineOfEachInterface() {
    session.putRoutine("ICustomerProxyAdaptor.create", new T24Routine());
    session.putRoutine("Customer.create", new T24Routine());
    session.putRoutine("T24CustomerImpl.create", new T24Routine());
    // The interface kind picks the name pattern: PROXY gives I<service>ProxyAdaptor.<op>, API
    // gives <service>.<op> and IMPL gives T24<service>Impl.<op>. Any other kind gives "".
    assertEquals("ICustomerProxyAdaptor.create", serviceOperation("Customer", "create", "PROXY"));
    assertEquals("Customer.create", serviceOperation("Customer", "create", "API"));
    assertEquals("T24CustomerImpl.create", serviceOperation("Customer", "create", "IMPL"));
    assertEquals("", serviceOperation("Customer", "create", "SOAP"));
    assertEquals("", serviceOperation("Customer", "delete", "API"));

    session.putRoutine("Customer.delete", new T24Routine());
    // The earlier miss is kept, as in the proxy cache. The 4 entries are the three hits plus the
    // Customer.delete miss; the SOAP call added none.
    assertEquals("", serviceOperation("Customer", "delete", "API"));
    CheckServiceOperationCache cache =
        ((CheckServiceOperationExist_22_cl) CheckServiceOperationExist_22_cl.INSTANCE(session))._checkServiceOperationCache;
    assertEquals(4, cache.numOfServiceOperationsInCache());
    assertEquals(false, cache.checkCache("Customer.delete"));
  }

  @Test
  public void getServiceResponseHandlerTakesTheCommonOrTheDefault() {
    jVar handler = jVarFactory.get();
    GetServiceResponseHandler_21_cl.INSTANCE(session).invoke(handler);
    // With the named common still empty, the default HandleServiceResponse is returned; once the
    // common is set, its value is used instead.
    assertEquals("HandleServiceResponse", handler.toString());

    session.getCommonNamed("SOA.RESPONSE.COMMON", 0, "SOA$SERVICE.RESPONSE.HANDLER").set("HandleCustomerResponse");
    GetServiceResponseHandler_21_cl.INSTANCE(session).invoke(handler);
    assertEquals("HandleCustomerResponse", handler.toString());
  }
}
