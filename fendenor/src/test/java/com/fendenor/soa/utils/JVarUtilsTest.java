/*
 * Tests JVarUtils reading and writing a jVar whose text is split by the field, value and sub-value
 * marks. It covers typed getters by position, element counts, list, array and object setters and
 * getters, and the lower and raise level shifts, including their refusal to go past sub-values.
 * Each test builds its own jVar through jVarFactory, either from a marked string or empty and then
 * filled by setValue, so the tests share no state.
 */
package com.fendenor.soa.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.fendenor.soa.exceptions.InvalidNestLevelException;
import com.fendenor.soa.services.data.converter.ResponseConverter;
import com.fendenor.tafj.common.jVar;
import com.fendenor.tafj.common.jVarFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class JVarUtilsTest {

  /**
   * These marks have the same values as ConstantsBasic's sFM, sVM and sSM, so the expected strings
   * are built the same way as the input.
   */
  private static final String FM = "\uF8FE";
  private static final String VM = "\uF8FD";
  private static final String SM = "\uF8FC";

  private final JVarUtils utils = new JVarUtils();

  @Test
  public void typedValuesAtFieldValueAndSubValue() throws Exception {
    // Field 1 is EUR. Field 2 has two values: 42, and 7/no/yes, so value 2 of field 2 holds three
    // sub-values.
    jVar var = jVarFactory.get("EUR" + FM + "42" + VM + "7" + SM + "no" + SM + "yes");
    assertEquals("EUR", utils.getString(var, 1));
    assertEquals(Integer.valueOf(42), utils.getInteger(var, 2, 1));
    assertEquals(Integer.valueOf(7), utils.getInteger(var, 2, 2, 1));
    // The sub-value "no" reads as false and "yes" as true.
    assertFalse(utils.getBoolean(var, 2, 2, 2));
    assertTrue(utils.getBoolean(var, 2, 2, 3));
    // A field past the end reads as "" for a string, but a missing value reads as null for an
    // integer.
    assertEquals("", utils.getString(var, 5));
    assertNull(utils.getInteger(var, 2, 3));
    // The counts are 2 fields, 2 values in field 2 and 3 sub-values in its value 2.
    assertEquals(2, utils.getNumberOfAttributes(var));
    assertEquals(2, utils.getNumberOfValues(var, 2));
    assertEquals(3, utils.getNumberOfSubValues(var, 2, 2));
  }

  @Test
  public void listsArraysAndObjectsComeBackFromTheirField() throws Exception {
    jVar var = jVarFactory.get();
    // A list is stored as the field's values joined by VM, as the first assert below shows.
    utils.setValue(var, 1, Arrays.asList("a", "b"));
    utils.setValue(var, 2, Arrays.asList(1, 2, 3));
    utils.setValue(var, 3, Arrays.asList(true, false));
    // A null Boolean leaves field 4 empty, so its string array has length 0.
    utils.setValue(var, 4, (Boolean) null);
    // A whole object goes into one field and comes back through fromJVar; the expected toString
    // gives the four constructor arguments in order.
    utils.setValue(var, 5, new ResponseConverter("EB-X", "WARNING", "text", "info"));
    utils.setValue(var, 6, Arrays.asList(new ResponseConverter("EB-1", "MESSAGE", "one", ""),
        new ResponseConverter("EB-2", "MESSAGE", "two", "")));
    assertEquals("a" + VM + "b", utils.getString(var, 1));

    List<String> strings = new ArrayList<String>();
    utils.getStringList(var, 1, strings);
    assertEquals(Arrays.asList("a", "b"), strings);
    assertArrayEquals(new Integer[] { 1, 2, 3 }, utils.getIntegerArray(var, 2));
    assertArrayEquals(new Boolean[] { true, false }, utils.getBooleanArray(var, 3));
    assertEquals(0, utils.getStringArray(var, 4).length);

    ResponseConverter object = new ResponseConverter();
    utils.fromJVar(var, 5, object);
    assertEquals("Response Code = EB-X, Response Type = WARNING, Response Text = text, Response Info = info", object.toString());
    ResponseConverter[] objects = new ResponseConverter[2];
    // The caller's preallocated array of two is filled from field 6, which holds the two objects
    // set above.
    utils.getJVarObjectArray(var, 6, objects, new ResponseConverter());
    assertEquals("two", objects[1].getResponseText());
  }

  @Test
  public void nestingBeyondSubValuesIsRefused() throws Exception {
    // lower moves each mark one level down (FM to VM, VM to SM) and raise moves it back up. Text
    // already holding SM can't go lower, text holding FM can't go higher, and a list element that
    // already contains VM can't be stored as a value.
    assertEquals("a" + VM + "b" + SM + "c", utils.lower(jVarFactory.get("a" + FM + "b" + VM + "c")).toString());
    assertEquals("a" + FM + "b" + VM + "c", utils.raise(jVarFactory.get("a" + VM + "b" + SM + "c")).toString());
    assertThrows(InvalidNestLevelException.class, () -> utils.lower(jVarFactory.get("a" + SM + "b")));
    assertThrows(InvalidNestLevelException.class, () -> utils.raise(jVarFactory.get("a" + FM + "b")));
    assertThrows(InvalidNestLevelException.class, () -> utils.setValue(jVarFactory.get(), 1, Arrays.asList("a" + VM + "b")));
  }
}
