package com.fendenor.soa.services;

import com.fendenor.tafj.common.jVar;
import com.fendenor.tafj.runtime.jRunTime;

import java.util.ArrayList;
import java.util.List;

/** A T24 routine for the TAFJ session: records the arguments of each call and answers into one of them. */
public class T24Routine extends jRunTime {

  /**
   * One entry per invoke, in call order, holding each parameter's toString; a null parameter
   * throws here.
   */
  public final List<List<String>> calls = new ArrayList<List<String>>();
  private final int answerIndex;
  private final String answer;

  public T24Routine() {
    // -1 means invoke writes into no parameter.
    this(-1, null);
  }

  public T24Routine(int answerIndex, String answer) {
    this.answerIndex = answerIndex;
    this.answer = answer;
  }

  @Override
  public jVar invoke(Object... parameters) {
    List<String> arguments = new ArrayList<String>();
    for (Object parameter : parameters) {
      arguments.add(parameter.toString());
    }
    calls.add(arguments);
    // answerIndex must be within the call's parameters and point at a jVar, or the cast or index
    // fails.
    if (answerIndex >= 0) {
      ((jVar) parameters[answerIndex]).set(answer);
    }
    return _Sys_RetRoutine;
  }
}
