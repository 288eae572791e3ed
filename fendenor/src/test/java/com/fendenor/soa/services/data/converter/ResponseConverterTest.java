/*
 * Round-trips a ResponseDetails and a single Response through each of three carriers: jVar, the
 * jVar client form and JDynArray. It compares the results by toString, which prints the return
 * code, the service name and each response's code, type, text and info.
 */
package com.fendenor.soa.services.data.converter;

import static org.junit.Assert.assertEquals;

import com.fendenor.soa.services.data.Response;
import com.fendenor.soa.services.data.ResponseDetails;
import com.fendenor.soa.utils.JDynUtils;
import com.fendenor.soa.utils.JVarUtils;
import com.fendenor.tafj.common.jVar;
import com.jbase.jremote.JDynArray;

import org.junit.Test;

public class ResponseConverterTest {

  /**
   * One response of each kind the converters must keep apart: an error, a warning and an override,
   * the last with its own code.
   */
  private static ResponseDetails details() {
    ResponseDetails details = new ResponseDetails();
    details.setServiceName("Customer");
    details.addError(new Response("EB-NO.ACCOUNT", "NON_FATAL_ERROR", "No account", "ACCT-1"));
    details.addWarning(new Response("EB-LIMIT", "WARNING", "Limit near", "90%"));
    details.addOverride("EB-OVERDRAFT", "Overdraft", "ACCT-2");
    return details;
  }

  @Test
  public void responseDetailsComeBackFromJVarJVarClientAndJDynArray() throws Exception {
    ResponseDetails details = details();

    jVar var = new ResponseDetailsConverter().toJVar(details);
    // Position (3, 2, 1) is field 3, second value, first subvalue: the code of the second
    // response, EB-LIMIT from the warning.
    assertEquals("EB-LIMIT", new JVarUtils().getString(var, 3, 2, 1));
    ResponseDetails fromJVar = new ResponseDetails();
    new ResponseDetailsConverter().fromJVar(fromJVar, var);

    ResponseDetails fromJVarClient = new ResponseDetails();
    new ResponseDetailsConverter().fromJVarClient(fromJVarClient, new ResponseDetailsConverter().toJVarClient(details));

    JDynArray dyn = new ResponseDetailsConverter().toJDyn(details);
    // Position (3, 3, 4) reaches the third response, the override, and its fourth part, the info
    // ACCT-2. With the jVar check this fits each response being a value of field 3, with code,
    // type, text and info as subvalues 1 to 4.
    assertEquals("ACCT-2", JDynUtils.getInstance().getString(dyn, 3, 3, 4));
    ResponseDetails fromJDyn = new ResponseDetails();
    new ResponseDetailsConverter().fromJDyn(fromJDyn, dyn);

    assertEquals(details.toString(), fromJVar.toString());
    assertEquals(details.toString(), fromJVarClient.toString());
    assertEquals(details.toString(), fromJDyn.toString());
  }

  @Test
  public void responseComesBackFromJVarJVarClientAndJDynArray() throws Exception {
    Response response = new Response("EB-LIMIT", "WARNING", "Limit near", "90%");
    ResponseConverter converter = new ResponseConverter();
    Response fromJVar = new Response();
    converter.fromJVar(fromJVar, converter.toJVar(response));
    Response fromJVarClient = new Response();
    converter.fromJVarClient(fromJVarClient, converter.toJVarClient(response));
    Response fromJDyn = new Response();
    converter.fromJDyn(fromJDyn, converter.toJDyn(response));

    assertEquals(response.toString(), fromJVar.toString());
    assertEquals(response.toString(), fromJVarClient.toString());
    assertEquals(response.toString(), fromJDyn.toString());
  }
}
