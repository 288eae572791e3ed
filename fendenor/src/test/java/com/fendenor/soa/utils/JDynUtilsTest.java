/*
 * Tests JDynUtils on JDynArray values. It writes strings, numbers, booleans and lists at one- or
 * two-level positions and reads them back typed. It stores lists of JDynObject items and moves an
 * array one nesting level down or up.
 */
package com.fendenor.soa.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.fendenor.soa.exceptions.InvalidNestLevelException;
import com.jbase.jremote.JDynArray;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class JDynUtilsTest {

  /**
   * Three separators by depth: FM between top positions, VM between items inside one, and SM one
   * level further in.
   */
  private static final String FM = "\u00FE";
  private static final String VM = "\u00FD";
  private static final String SM = "\u00FC";

  private final JDynUtils utils = JDynUtils.getInstance();

  /** A caller's data type, carried as a JDynArray of currency and amount. */
  static class Amount implements JDynObject {
    String currency = "";
    String amount = "";

    Amount() {
    }

    Amount(String currency, String amount) {
      this.currency = currency;
      this.amount = amount;
    }

    public JDynArray toJDyn() {
      return new JDynArray(currency + FM + amount);
    }

    public void fromJDyn(JDynArray dyn) {
      currency = dyn.get(1);
      amount = dyn.get(2);
    }

    /**
     * Builds a new Amount from the array, so one blank instance can be handed to the utilities to
     * make every item.
     */
    public JDynObject get(JDynArray dyn) {
      Amount result = new Amount();
      result.fromJDyn(dyn);
      return result;
    }

    @Override
    public String toString() {
      return currency + " " + amount;
    }
  }

  @Test
  public void typedValuesAndListsOnAJDynArray() throws Exception {
    JDynArray dyn = new JDynArray();
    utils.setValue(dyn, 1, "EUR");
    utils.setValue(dyn, 2, 42);
    utils.setValue(dyn, 3, true);
    utils.setValue(dyn, 4, Arrays.asList("a", "b"));
    utils.setValue(dyn, 5, 2, Arrays.asList(7, 8));
    // Position 5, value 2 holds 7 and 8 as subvalues, so position 5 starts with an empty first
    // value: FM, VM, then 7 SM 8.
    assertEquals("EUR" + FM + "42" + FM + "true" + FM + "a" + VM + "b" + FM + VM + "7" + SM + "8", dyn.toString());
    // Byte 3 is the first separator after EUR; 0xFE read as a signed byte is -2, so each separator
    // takes one byte.
    assertEquals(-2, dyn.getBytes()[3]);

    assertEquals(Integer.valueOf(42), utils.getInteger(dyn, 2));
    assertEquals(true, utils.getBoolean(dyn, 3));
    assertEquals("b", utils.getString(dyn, 4, 2));
    assertEquals(Integer.valueOf(8), utils.getInteger(dyn, 5, 2, 2));
    // Value 3 of position 5 was never written and reads as an empty string.
    assertEquals("", utils.getString(dyn, 5, 3, 1));
    List<String> strings = new ArrayList<String>();
    utils.getStringList(dyn, 4, strings);
    assertEquals(Arrays.asList("a", "b"), strings);
    assertArrayEquals(new Integer[] { 7, 8 }, utils.getIntegerArray(dyn, 5, 2));
  }

  @Test
  public void objectListsAndArraysComeBack() throws Exception {
    List<Amount> amounts = Arrays.asList(new Amount("EUR", "10"), new Amount("GBP", "20"));
    JDynArray inField = new JDynArray("header");
    // The list is stored at field 2, leaving the header in field 1, and is read back from the same
    // field.
    utils.setJDynObjectList(inField, 2, amounts);
    List<Amount> fromField = new ArrayList<Amount>();
    utils.getJDynObjectList(inField, 2, fromField, new Amount());
    assertEquals("[EUR 10, GBP 20]", fromField.toString());

    JDynArray whole = new JDynArray();
    utils.setJDynObjectList(whole, amounts);
    // The caller sizes the array: two places for two items.
    Amount[] fromWhole = new Amount[2];
    utils.getJDynObjectArray(whole, fromWhole, new Amount());
    assertEquals("[EUR 10, GBP 20]", Arrays.toString(fromWhole));
  }

  @Test
  public void nestingBeyondSubValuesIsRefused() throws Exception {
    // lower moves every separator down one level, so a FM b VM c becomes a VM b SM c.
    assertEquals("a" + VM + "b" + SM + "c", utils.lower(new JDynArray("a" + FM + "b" + VM + "c")).toString());
    assertThrows(InvalidNestLevelException.class, () -> utils.lower(new JDynArray("a" + SM + "b")));
    // Lowering an array that already has SM, or raising one that has FM, leaves no level to move
    // to and throws.
    assertThrows(InvalidNestLevelException.class, () -> utils.raise(new JDynArray("a" + FM + "b")));
  }
}
