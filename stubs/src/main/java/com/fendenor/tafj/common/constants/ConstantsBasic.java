package com.fendenor.tafj.common.constants;

/**
 * Stand-in for the TAFJ runtime's ConstantsBasic: the TAFJ field, value and sub-value marks.
 */
public class ConstantsBasic {

  public static final String sFM = "\uF8FE";
  public static final String sVM = "\uF8FD";
  public static final String sSM = "\uF8FC";
}
