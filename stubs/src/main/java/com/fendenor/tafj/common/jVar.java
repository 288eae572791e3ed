package com.fendenor.tafj.common;

import com.fendenor.tafj.common.constants.ConstantsBasic;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Stand-in for the TAFJ runtime's jVar: a jBC variable, a string holding the TAFJ field, value and sub-value marks.
 */
public class jVar {

  private static final String[] MARKS = { ConstantsBasic.sFM, ConstantsBasic.sVM, ConstantsBasic.sSM };

  private String value;

  jVar(String value) {
    this.value = value;
  }

  public void set(String value) {
    this.value = value == null ? "" : value;
  }

  /**
   * Assigns value to <field, value, subValue>; a position of 0 stands for the whole level.
   */
  public void set(int field, int valueNum, int subValue, String value, Object unused) {
    this.value = replace(this.value, new int[] { field, valueNum, subValue }, 0, value == null ? "" : value);
  }

  private static String replace(String text, int[] position, int level, String value) {
    if (level == position.length || position[level] <= 0) {
      return value;
    }
    List<String> parts = new ArrayList<String>(Arrays.asList(text.split(Pattern.quote(MARKS[level]), -1)));
    while (parts.size() < position[level]) {
      parts.add("");
    }
    parts.set(position[level] - 1, replace(parts.get(position[level] - 1), position, level + 1, value));
    return String.join(MARKS[level], parts);
  }

  public int count(char c) {
    int count = 0;
    for (char each : value.toCharArray()) {
      if (each == c) {
        count++;
      }
    }
    return count;
  }

  public void reset() {
    value = "";
  }

  public void release() {
    value = "";
  }

  public void CLEAR() {
    value = "";
  }

  public String toExternalString() {
    return value;
  }

  @Override
  public String toString() {
    return value;
  }
}
