/*
 * Tests static name helpers. StringUtils changes the first letter and splits text on the TAFJ and
 * TAFC value and sub-value marks, and T24Utils turns dotted T24 names into CamelCase, preferring a
 * customised name from Properties when one is given.
 */
package com.fendenor.t24;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fendenor.soa.utils.StringUtils;

import java.util.Properties;

import org.junit.Test;

public class NamesTest {

  @Test
  public void stringUtilsChangeTheInitialAndSplitOnTheMarks() {
    assertEquals("Name", StringUtils.upperInitialCharacter("name"));
    assertEquals("nAME", StringUtils.lowerInitialCharacter("NAME"));
    // null gives "" rather than failing.
    assertEquals("", StringUtils.upperInitialCharacter(null));
    assertTrue(StringUtils.isNullOrEmpty(""));

    // A trailing mark keeps an empty last element.
    assertArrayEquals(new String[] { "a", "b", "" },
        StringUtils.getTextValuesForTAFJ("a" + StringUtils.sJVTM + "b" + StringUtils.sJVTM));
    assertArrayEquals(new String[] { "a", "b" }, StringUtils.getSubTextValuesForTAFJ("a" + StringUtils.sJVSTM + "b"));
    assertArrayEquals(new String[] { "a", "b" }, StringUtils.getTextValuesForTAFC("a" + StringUtils.sJDTM + "b"));
    assertArrayEquals(new String[] { "a", "b" }, StringUtils.getSubTextValuesForTAFC("a" + StringUtils.sJDSTM + "b"));
    // The TAFJ splitter ignores TAFC marks and returns the whole text as one element.
    assertArrayEquals(new String[] { "a" + StringUtils.sJDTM + "b" },
        StringUtils.getTextValuesForTAFJ("a" + StringUtils.sJDTM + "b"));
    // null gives one empty element, not an empty array.
    assertArrayEquals(new String[] { "" }, StringUtils.getTextValuesForTAFC(null));
  }

  @Test
  public void t24NamesBecomeCamelCase() {
    // Dots split words, "@" and "-" are dropped, a one-letter word is capitalised, and a comma
    // becomes an underscore with both sides capitalised.
    assertEquals("NameOfField", T24Utils.t24FieldNameToCamelCase("NAME.OF.FIELD"));
    assertEquals("Id", T24Utils.t24FieldNameToCamelCase("@ID"));
    assertEquals("ANumber1", T24Utils.t24FieldNameToCamelCase("a.-number1"));
    assertEquals("Co_Code", T24Utils.t24FieldNameToCamelCase("CO,CODE"));
    assertEquals("", T24Utils.t24FieldNameToCamelCase(""));
  }

  @Test
  public void customisedNamesComeFirst() {
    // An entity name is looked up as is and a field name as ENTITY.FIELD. Without a matching key,
    // the CamelCase conversion applies.
    Properties names = new Properties();
    names.setProperty("CUSTOMER", "Client");
    names.setProperty("CUSTOMER.SHORT.NAME", "nickName");
    assertEquals("Client", T24Utils.t24EntityNameToCustomisedName("CUSTOMER", names));
    assertEquals("FundsTransfer", T24Utils.t24EntityNameToCustomisedName("FUNDS.TRANSFER", names));
    assertEquals("nickName", T24Utils.t24FieldNameToCustomisedName("CUSTOMER", "SHORT.NAME", names));
    assertEquals("Name1", T24Utils.t24FieldNameToCustomisedName("CUSTOMER", "NAME.1", names));
  }
}
