package com.fendenor.tafj.common;

/**
 * Stand-in for the TAFJ runtime's Version: the version of this stand-in runtime.
 */
public class Version {

  public static final Version INSTANCE = new Version();

  public int getMajor() {
    return 0;
  }

  public int getMinor() {
    return 0;
  }
}
