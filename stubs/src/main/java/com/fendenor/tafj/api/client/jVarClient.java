package com.fendenor.tafj.api.client;

/**
 * Stand-in for the TAFJ client API's jVarClient: a dynamic array handed to and from the TAFJ runtime.
 */
public interface jVarClient {

  void set(int field, int value, int subValue, String content);

  int count(char c);
}
