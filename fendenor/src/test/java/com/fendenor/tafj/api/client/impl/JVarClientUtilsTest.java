/*
 * Tests JVarClientUtils, obtained through getInstance, doing on a jVarClient what JVarUtils does
 * on a jVar. It covers typed getters and setters, element counts, nest-level refusals and object
 * mapping, and checks that tojVarAPI exposes the jVar under the client.
 */
package com.fendenor.tafj.api.client.impl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.fendenor.soa.exceptions.InvalidNestLevelException;
import com.fendenor.soa.services.data.converter.ResponseConverter;
import com.fendenor.tafj.api.client.jVarClient;
import com.fendenor.tafj.common.jVar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class JVarClientUtilsTest {

  private static final String FM = "\uF8FE";
  private static final String VM = "\uF8FD";
  private static final String SM = "\uF8FC";

  private final JVarClientUtils utils = JVarClientUtils.getInstance();

  @Test
  public void typedValuesListsAndObjectsOnAJVarClient() throws Exception {
    jVarClient client = jVarClientFactory.get();
    utils.setValue(client, 1, "EUR");
    utils.setValue(client, 2, 42);
    utils.setValue(client, 3, true);
    utils.setValue(client, 4, Arrays.asList("a", "b"));
    // Field 5 is skipped, so it reads as "" while the attribute count still reaches 6.
    utils.setValue(client, 6, new ResponseConverter("EB-X", "WARNING", "text", "info"));

    assertEquals("EUR", utils.getString(client, 1));
    assertEquals(Integer.valueOf(42), utils.getInteger(client, 2));
    assertTrue(utils.getBoolean(client, 3));
    // Field 4 holds a and b as values, so value 2 is b.
    assertEquals("b", utils.getString(client, 4, 2));
    List<String> strings = new ArrayList<String>();
    utils.getStringList(client, 4, strings);
    assertEquals(Arrays.asList("a", "b"), strings);
    assertEquals("", utils.getString(client, 5));
    assertEquals(6, utils.getNumberOfAttributes(client));
    assertEquals(2, utils.getNumberOfValues(client, 4));

    ResponseConverter object = new ResponseConverter();
    utils.fromJVar(client, 6, object);
    assertEquals("info", object.getResponseInfo());
  }

  @Test
  public void subValuesAndNestLevels() throws Exception {
    // Field 2 has the values 1 and 2/3, so value 2 holds the sub-values 2 and 3.
    jVarClient client = jVarClientFactory.get("x" + FM + "1" + VM + "2" + SM + "3");
    assertEquals(Integer.valueOf(3), utils.getInteger(client, 2, 2, 2));
    assertEquals(2, utils.getNumberOfSubValues(client, 2, 2));
    assertArrayEquals(new Integer[] { 2, 3 }, utils.getIntegerArray(client, 2, 2));
    // The text holds both FM and SM, so it fits neither a shift down nor a shift up within three
    // levels.
    assertThrows(InvalidNestLevelException.class, () -> utils.lower(client));
    assertThrows(InvalidNestLevelException.class, () -> utils.raise(client));
  }

  @Test
  public void tojVarAPIGivesTheJVarUnderTheClient() {
    jVarClient client = jVarClientFactory.get();
    // The jVar returned is the one the client wraps, so a later setValue on the client shows in
    // var. Setting field 2 of an empty value pads field 1 as empty, which gives FM + GBP.
    jVar var = utils.tojVarAPI(client);
    utils.setValue(client, 2, "GBP");
    assertEquals(FM + "GBP", var.toString());
  }
}
