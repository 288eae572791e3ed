/*
 * Exercises JCAHelper and DefaultJCAHelper against a T24 connection factory bound in an in-memory
 * JNDI context. It covers getting a connection, calling a subroutine by name, closing the
 * connection, and turning a failed lookup into JRemoteException.
 */
package com.fendenor.soa.services.tafc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.fendenor.tocf.t24ra.outbound.T24ConnectionFactoryImpl;
import com.jbase.jremote.JConnection;
import com.jbase.jremote.JDynArray;
import com.jbase.jremote.JRemoteException;
import com.jbase.jremote.JSubroutineNotFoundException;
import com.jbase.jremote.JSubroutineParameters;

import org.junit.Test;

public class JCAHelperTest {

  @Test
  public void helpersFindTheFactoryInJndiAndCallT24() throws Exception {
    T24ConnectionFactoryImpl factory = new T24ConnectionFactoryImpl();
    // The stub writes 1.17 into field 1 of the second parameter, whatever the first parameter
    // holds.
    factory.putSubroutine("GET.RATE", parameters -> parameters.get(1).insert("1.17", 1));
    TAFCDefaultServiceHandlerImplTest.bind(factory);

    JCAHelper helper = new JCAHelper();
    JConnection connection = helper.getConnection();
    JSubroutineParameters parameters = new JSubroutineParameters();
    parameters.add(new JDynArray("EUR"));
    parameters.add(new JDynArray());
    // The outer get(1) is the second parameter, and its get(1) is field 1, where the stub wrote
    // the rate.
    assertEquals("1.17", helper.processRequest(connection, "GET.RATE", parameters).get(1).get(1));
    assertThrows(JSubroutineNotFoundException.class, () -> helper.processRequest(connection, "NO.SUCH", parameters));
    helper.closeConnection(connection);

    JSubroutineParameters again = new JSubroutineParameters();
    again.add(new JDynArray("GBP"));
    again.add(new JDynArray());
    // DefaultJCAHelper reaches the same bound factory, so the same stub answers for GBP.
    assertEquals("1.17", new DefaultJCAHelper().getConnection().call("GET.RATE", again).get(1).get(1));
  }

  @Test
  public void aNamingFailureBecomesAJRemoteException() {
    DefaultJCAHelper unbound = new DefaultJCAHelper() {
      private static final long serialVersionUID = 1L;

      @Override
      protected String getCxFactoryName() {
        return "java:comp/env/jca/noSuchFactory";
      }
    };
    assertThrows(JRemoteException.class, () -> unbound.getConnection());
  }
}
