/*
 * Checks how RuntimeProperties parses a comma-separated list of key=value pairs, its default when
 * given nothing, and its toString layout, plus that TAFJSessionProperties keeps added entries and
 * drops removed ones.
 */
package com.fendenor.soa.services;

import static org.junit.Assert.assertEquals;

import com.fendenor.soa.services.tafj.TAFJSessionProperties;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class RuntimePropertiesTest {

  @Test
  public void parsesPairsAndSkipsThoseWithoutAKey() {
    Map<String, String> expected = new HashMap<String, String>();
    expected.put("methodTimeOut", "30");
    expected.put("OFS_SOURCE", "BROWSERTC");
    expected.put("empty", "");
    // Traced: methodTimeOut=30 and OFS_SOURCE=BROWSERTC are kept, =orphan is dropped for its empty
    // key, noValue is dropped for lacking an equals sign, and empty= is kept with an empty value.
    assertEquals(expected,
        new RuntimeProperties("methodTimeOut=30,=orphan,noValue,OFS_SOURCE=BROWSERTC,empty=").getRuntimeProperties());
  }

  @Test
  public void nullOrEmptyGivesTheDefaultOfsSource() {
    Map<String, String> expected = Collections.singletonMap("OFS_SOURCE", "GCS");
    // The cast picks the String constructor; a null and an empty string both yield the single
    // entry OFS_SOURCE=GCS.
    assertEquals(expected, new RuntimeProperties((String) null).getRuntimeProperties());
    assertEquals(expected, new RuntimeProperties("").getRuntimeProperties());
  }

  @Test
  public void toStringShowsPropertiesAndModes() {
    RuntimeProperties properties = new RuntimeProperties("OFS_SOURCE", "GCS");
    properties.setAppServerMode(false);
    properties.setTransactionMode("LOCAL");
    properties.setSuperTransaction(true);
    assertEquals("OFS_SOURCE=GCS, \nApp Server Mode = false, Transaction Mode = LOCAL, Super Transaction = true",
        properties.toString());
  }

  @Test
  public void sessionPropertiesKeepWhatIsAddedAndNotWhatIsRemoved() {
    TAFJSessionProperties session = new TAFJSessionProperties();
    session.addSessionProperty("COMPANY", "GB0010001");
    session.addSessionProperty("LANGUAGE", "1");
    session.removeSessionProperty("LANGUAGE");
    assertEquals(Collections.singletonMap("COMPANY", "GB0010001"), session.getSessionProperties());
    // Setting the very map the object returned must leave the content unchanged.
    session.setSessionProperties(session.getSessionProperties());
    assertEquals(Collections.singletonMap("COMPANY", "GB0010001"), session.getSessionProperties());
  }
}
