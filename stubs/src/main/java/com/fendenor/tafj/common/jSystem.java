package com.fendenor.tafj.common;

/**
 * Stand-in for the TAFJ runtime's jSystem: the Java field that a compiled routine declares for a BASIC variable.
 */
public class jSystem {

  public static String convertNameVar(String name) {
    return "_" + name.replace("$", "_d_").replace(".", "_");
  }
}
