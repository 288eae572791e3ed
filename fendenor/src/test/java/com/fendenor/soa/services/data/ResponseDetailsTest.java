/*
 * Checks how ResponseDetails derives its return code from the kinds of responses added, the
 * default codes each add method assigns, and the text toString produces.
 */
package com.fendenor.soa.services.data;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ResponseDetailsTest {

  @Test
  public void warningsAndMessagesKeepSuccessWhileErrorsFatalErrorsAndOverridesFail() {
    ResponseDetails details = new ResponseDetails();
    details.addWarning("Limit nearly reached");
    details.addMessage("Txn complete");
    // Warnings and messages leave the return code at SUCCESS, and each gets a default code,
    // EB-WARNING or EB-MESSAGE, when only text is given.
    assertEquals("SUCCESS", details.getReturnCode());
    assertEquals("EB-WARNING", details.getResponses()[0].getResponseCode());
    assertEquals("EB-MESSAGE", details.getResponses()[1].getResponseCode());

    details.addError("Missing account");
    assertEquals("FAILURE", details.getReturnCode());
    // reset clears both the responses and the failure, so the same object can be reused.
    details.reset();
    assertEquals("SUCCESS", details.getReturnCode());
    assertEquals(0, details.getResponses().length);

    details.addFatalError("Runtime down");
    assertEquals("FAILURE", details.getReturnCode());
    details.reset();
    // An override on its own is enough for FAILURE.
    details.addOverride("Overdraft", "ACCT-1");
    assertEquals("FAILURE", details.getReturnCode());
    assertEquals("EB-OVERRIDE", details.getResponses()[0].getResponseCode());
    assertEquals("OVERRIDE", details.getResponses()[0].getResponseType());
  }

  @Test
  public void toStringListsTheResponses() {
    ResponseDetails details = new ResponseDetails();
    details.setServiceName("Customer");
    details.addError("EB-X", "Bad");
    details.addFatalError("Worse");
    // Responses are numbered from 1, an unset info prints as null, and addFatalError with only
    // text gets the code EB-ERROR.
    assertEquals("Return Code = FAILURE\nService Name = Customer\n"
        + "Response 1 = Response Code = EB-X, Response Type = NON_FATAL_ERROR, Response Text = Bad, Response Info = null\n"
        + "Response 2 = Response Code = EB-ERROR, Response Type = FATAL_ERROR, Response Text = Worse, Response Info = null\n",
        details.toString());
  }
}
