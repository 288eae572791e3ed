/*
 * Runs a six-step demonstration that prints each result. First it registers routines by name in a
 * jSession and on a connection factory so that the sign-on outcome comes from signOn. Then it
 * initialises the TAFJ handler and loads one user context through it. It round-trips that response
 * through a jVar converter, invokes two routine classes, and loads the same context over a JCA
 * connection taken from an in-memory JNDI context. Last, it lists REST links. The routines must be
 * registered before the runtime and handlers use the session, and the JNDI properties must be set
 * before any InitialContext is created.
 */
package com.fendenor.example;

import com.fendenor.soa.restservices.RestLink;
import com.fendenor.soa.restservices.T24RestAdaptor;
import com.fendenor.soa.services.RuntimeProperties;
import com.fendenor.soa.services.UserContextCallBack;
import com.fendenor.soa.services.data.ResponseDetails;
import com.fendenor.soa.services.data.T24UserDetails;
import com.fendenor.soa.services.data.UserData;
import com.fendenor.soa.services.data.UserDetails;
import com.fendenor.soa.services.data.converter.ResponseDetailsConverter;
import com.fendenor.soa.services.tafc.DefaultJCAHelper;
import com.fendenor.soa.services.tafc.TAFCDefaultServiceHandlerImpl;
import com.fendenor.soa.services.tafj.TAFJDefaultServiceHandlerImpl;
import com.fendenor.soa.utils.JVarUtils;
import com.fendenor.t24.GetProxyInterface_14_cl;
import com.fendenor.t24.GetServiceResponseHandler_21_cl;
import com.fendenor.tafj.api.client.TAFJRuntime;
import com.fendenor.tafj.common.jSession;
import com.fendenor.tafj.common.jVar;
import com.fendenor.tafj.common.jVarFactory;
import com.fendenor.tafj.runtime.jRunTime;
import com.fendenor.tocf.t24ra.outbound.T24ConnectionFactoryImpl;
import com.jbase.jremote.JConnection;
import com.jbase.jremote.JDynArray;

import java.util.HashMap;

import javax.naming.Context;
import javax.naming.InitialContext;

/**
 * Does the host's part (T24, TAFJ and a JCA container, through the stand-ins of stubs/) so that the library can be
 * seen at work. Arguments: a T24 user and password.
 */
public class Example {

  /**
   * Defaults used when arguments are missing, and the only pair signOn accepts, so running with no
   * arguments signs on successfully.
   */
  private static final String USER = "INPUTTER";
  private static final String PASSWORD = "123456";

  /** What T24's sign on answers: "" when accepted, else an error code and text. */
  static String[] signOn(String user, String password) {
    // Both values must match exactly and case-sensitively; a null user or password simply fails,
    // because equals is called on the constants.
    if (USER.equals(user) && PASSWORD.equals(password)) {
      return new String[] { "", "" };
    }
    // For example, user "INPUTTER" with any other password yields code "EB-INVALID.PASSWORD" and
    // text "INVALID PASSWORD FOR USER INPUTTER".
    return new String[] { "EB-INVALID.PASSWORD", "INVALID PASSWORD FOR USER " + user };
  }

  public static void main(String[] args) throws Exception {
    // With one argument only the user changes and the default password is kept, which then fails
    // sign-on for any other user.
    String user = args.length > 0 ? args[0] : USER;
    String password = args.length > 1 ? args[1] : PASSWORD;
    final JVarUtils utils = new JVarUtils();

    // T24's routines, as the TAFJ runtime holds them
    jSession session = new jSession();
    // Registered with plain jRunTime instances that override nothing, so lookups by these names
    // succeed.
    session.putRoutine("JF.INITIALISE.CONNECTION", new jRunTime());
    session.putRoutine("ICustomerProxyAdaptor.create", new jRunTime());
    // Reads the user from field 1 and the password from field 2 of the first parameter, and writes
    // the error code and text into fields 1 and 2 of the second; an empty code means accepted.
    session.putRoutine("EB.LOAD.USER.CONTEXT", new jRunTime() {
      @Override
      public jVar invoke(Object... parameters) {
        jVar context = (jVar) parameters[0];
        String[] error = signOn(utils.getString(context, 1), utils.getString(context, 2));
        utils.setValue((jVar) parameters[1], 1, error[0]);
        utils.setValue((jVar) parameters[1], 2, error[1]);
        return _Sys_RetRoutine;
      }
    });

    // 1. TAFJ service initialisation
    TAFJRuntime runtime = new TAFJRuntime(session);
    TAFJDefaultServiceHandlerImpl tafjHandler = new TAFJDefaultServiceHandlerImpl();
    RuntimeProperties properties = new RuntimeProperties("methodTimeOut=30,OFS_SOURCE=GCS");
    System.out.println("1. TAFJ initialise (" + properties.getRuntimeProperties() + "): "
        + tafjHandler.initialise(runtime, properties));

    // 2. the user context on TAFJ
    UserContextCallBack context = new ExampleUserContext(new T24UserDetails.Builder().setUser(user)
        .setPassword(password).build());
    ResponseDetails tafjResponse = new ResponseDetails();
    // The outcome is written into tafjResponse rather than returned, so a fresh ResponseDetails is
    // needed for each load.
    tafjHandler.loadUserContext(runtime, context, tafjResponse);
    System.out.println("2. TAFJ user context for " + user + ":\n" + tafjResponse);

    // 3. the response details through a jVar and back
    ResponseDetailsConverter converter = new ResponseDetailsConverter();
    // Printing readBack beside the step 2 output shows what survives conversion to a jVar and
    // back.
    jVar converted = converter.toJVar(tafjResponse);
    ResponseDetails readBack = new ResponseDetails();
    new ResponseDetailsConverter().fromJVar(readBack, converted);
    System.out.println("3. Read back from the jVar:\n" + readBack);

    // 4. the jBC routines, as TAFJ starts them
    jVar proxy = jVarFactory.get();
    // The same proxy jVar is the output of both calls, so the Account result overwrites the
    // Customer one; each is printed straight after its call.
    GetProxyInterface_14_cl.INSTANCE(session).invoke(jVarFactory.get("Customer"), jVarFactory.get("create"), proxy);
    System.out.println("4. Proxy interface of Customer/create: \"" + proxy + "\"");
    GetProxyInterface_14_cl.INSTANCE(session).invoke(jVarFactory.get("Account"), jVarFactory.get("create"), proxy);
    System.out.println("   Proxy interface of Account/create: \"" + proxy + "\"");
    jVar handlerName = jVarFactory.get();
    GetServiceResponseHandler_21_cl.INSTANCE(session).invoke(handlerName);
    System.out.println("   Service response handler: " + handlerName);

    // 5. the user context on TAFC, through the T24 connection factory in JNDI
    T24ConnectionFactoryImpl factory = new T24ConnectionFactoryImpl();
    // Same contract as the session routine, but on JDynArray values, using get and insert with
    // 1-based positions.
    factory.putSubroutine("EB.LOAD.USER.CONTEXT", parameters -> {
      JDynArray userContext = parameters.get(0);
      String[] error = signOn(userContext.get(1), userContext.get(2));
      parameters.get(1).insert(error[0], 1);
      parameters.get(1).insert(error[1], 2);
    });
    // Must precede the InitialContext below; the shared flag makes bindings in the in-memory
    // context visible to other InitialContext instances in the JVM, so the factory bound under
    // this name can be found later.
    System.setProperty(Context.INITIAL_CONTEXT_FACTORY, "org.osjava.sj.MemoryContextFactory");
    System.setProperty("org.osjava.sj.jndi.shared", "true");
    new InitialContext().bind("java:comp/env/jca/t24ConnectionFactory", factory);
    JConnection connection = new DefaultJCAHelper().getConnection();
    ResponseDetails tafcResponse = new ResponseDetails();
    new TAFCDefaultServiceHandlerImpl().loadUserContext(connection, context, tafcResponse);
    System.out.println("5. TAFC user context for " + user + ":\n" + tafcResponse);

    // 6. the REST adaptor
    System.out.println("6. REST get of country GB:");
    // An empty raw HashMap is passed as the extra parameters; each returned link's XML is printed
    // on its own line.
    for (RestLink link : new T24RestAdaptor().get("COUNTRY", "get", "GB", new HashMap()).getLinks()) {
      System.out.println("   " + link.getLinkXml());
    }
  }

  /** The service's user context: the user signing on, with no user data. */
  static class ExampleUserContext implements UserContextCallBack {

    private static final long serialVersionUID = 1L;

    private UserDetails userDetails;
    private UserData userData;

    /**
     * userData stays null until setUserData is called.
     */
    ExampleUserContext(UserDetails userDetails) {
      this.userDetails = userDetails;
    }

    public void setUserDetails(UserDetails userDetails) {
      this.userDetails = userDetails;
    }

    public UserDetails getUserDetails() {
      return userDetails;
    }

    public void setUserData(UserData userData) {
      this.userData = userData;
    }

    public UserData getUserData() {
      return userData;
    }
  }
}
