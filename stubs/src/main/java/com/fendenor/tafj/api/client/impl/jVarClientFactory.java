package com.fendenor.tafj.api.client.impl;

import com.fendenor.tafj.api.client.jVarClient;
import com.fendenor.tafj.common.jVarFactory;

/**
 * Stand-in for the TAFJ client API's jVarClientFactory: creates jVarClients; null reads as "".
 */
public class jVarClientFactory {

  public static jVarClient get() {
    return new jVarClientImpl(jVarFactory.get());
  }

  public static jVarClient get(Object value) {
    return new jVarClientImpl(jVarFactory.get(value));
  }
}
