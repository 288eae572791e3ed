package com.fendenor.tafj.common;

/**
 * Stand-in for the TAFJ runtime's jVarFactory: creates jVars; null reads as "".
 */
public class jVarFactory {

  public static jVar get() {
    return new jVar("");
  }

  public static jVar get(Object value) {
    return new jVar(value == null ? "" : value.toString());
  }
}
