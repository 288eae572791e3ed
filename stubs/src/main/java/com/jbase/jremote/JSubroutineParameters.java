package com.jbase.jremote;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for jBASE jRemote's JSubroutineParameters: the arguments of a subroutine call, in order, counted from 0.
 */
public class JSubroutineParameters {

  private final List<JDynArray> parameters = new ArrayList<JDynArray>();

  public void add(JDynArray parameter) {
    parameters.add(parameter);
  }

  public JDynArray get(int index) {
    return parameters.get(index);
  }
}
