package com.jbase.jremote;

import com.jbase.jremote.io.IByteObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Stand-in for jBASE jRemote's JDynArray: a dynamic array in the jBASE form, one byte a char in ISO-8859-1 with the
 * field, value and sub-value marks 0xFE, 0xFD and 0xFC.
 */
public class JDynArray implements IByteObject {

  private static final String[] MARKS = { "\u00FE", "\u00FD", "\u00FC" };

  private String value;

  public JDynArray() {
    this("");
  }

  public JDynArray(String value) {
    this.value = value == null ? "" : value;
  }

  public JDynArray(byte[] bytes) {
    this(new String(bytes, StandardCharsets.ISO_8859_1));
  }

  /**
   * The element at <field[, value[, subValue]]>, "" beyond the end.
   */
  public String get(int... position) {
    String text = value;
    for (int level = 0; level < position.length; level++) {
      List<String> parts = split(text, level);
      text = position[level] >= 1 && position[level] <= parts.size() ? parts.get(position[level] - 1) : "";
    }
    return text;
  }

  /**
   * Puts a new element at <field[, value[, subValue]]>: the later ones move on, missing ones are padded.
   */
  public void insert(String element, int... position) {
    value = insert(value, position, 0, element == null ? "" : element);
  }

  private static String insert(String text, int[] position, int level, String element) {
    List<String> parts = split(text, level);
    int index = position[level] - 1;
    if (level == position.length - 1) {
      while (parts.size() < index) {
        parts.add("");
      }
      parts.add(index, element);
    } else {
      while (parts.size() <= index) {
        parts.add("");
      }
      parts.set(index, insert(parts.get(index), position, level + 1, element));
    }
    return String.join(MARKS[level], parts);
  }

  private static List<String> split(String text, int level) {
    if (text.isEmpty()) {
      return new ArrayList<String>();
    }
    return new ArrayList<String>(Arrays.asList(text.split(Pattern.quote(MARKS[level]), -1)));
  }

  public int getNumberOfAttributes() {
    return split(value, 0).size();
  }

  public int getNumberOfValues(int field) {
    return split(get(field), 1).size();
  }

  public int getNumberOfSubValues(int field, int valueNum) {
    return split(get(field, valueNum), 2).size();
  }

  public byte[] getBytes() {
    return value.getBytes(StandardCharsets.ISO_8859_1);
  }

  @Override
  public String toString() {
    return value;
  }
}
