package com.fendenor.tafj.api.client.impl;

import com.fendenor.tafj.api.client.jVarClient;
import com.fendenor.tafj.common.jVar;

/**
 * Stand-in for the TAFJ client API's jVarClientImpl: a jVarClient over a jVar.
 */
public class jVarClientImpl implements jVarClient {

  private final jVar var;

  jVarClientImpl(jVar var) {
    this.var = var;
  }

  public jVar getJVar() {
    return var;
  }

  @Override
  public void set(int field, int value, int subValue, String content) {
    var.set(field, value, subValue, content, null);
  }

  @Override
  public int count(char c) {
    return var.count(c);
  }

  @Override
  public String toString() {
    return var.toString();
  }
}
