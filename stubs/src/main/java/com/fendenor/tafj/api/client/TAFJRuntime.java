package com.fendenor.tafj.api.client;

import com.fendenor.tafj.api.client.impl.jVarClientImpl;
import com.fendenor.tafj.common.jSession;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the TAFJ client API's TAFJRuntime: keeps the settings it is told and calls the routines its session
 * holds; locking, connection and shutdown have nothing to release here.
 */
public class TAFJRuntime {

  private final jSession session;
  private final Map<String, String> properties = new HashMap<String, String>();
  private boolean appServerMode;
  private String transactionMode;
  private boolean superTransaction;
  private String tenantId;
  private boolean idleSessionDetection;
  private int timeOut;

  public TAFJRuntime(jSession session) {
    this.session = session;
  }

  public void setAppServerMode(boolean appServerMode) {
    this.appServerMode = appServerMode;
  }

  public void setTransactionMode(String transactionMode) {
    this.transactionMode = transactionMode;
  }

  public void init(boolean superTransaction, String tenantId) {
    this.superTransaction = superTransaction;
    this.tenantId = tenantId;
  }

  public void setIdleSessionDetection(boolean idleSessionDetection) {
    this.idleSessionDetection = idleSessionDetection;
  }

  public void setTimeOut(int timeOut) {
    this.timeOut = timeOut;
  }

  public void setProperty(String name, String value) {
    properties.put(name, value);
  }

  public boolean isSuperTransaction() {
    return superTransaction;
  }

  public void releaseLocking() {
  }

  public void closeConnection() {
  }

  public void shutdown() {
  }

  /**
   * Runs the session's routine of that name; a jVarClientImpl argument passes its jVar by reference.
   */
  public void callJBC(String name, Object[] parameters) {
    Object[] arguments = new Object[parameters.length];
    for (int i = 0; i < parameters.length; i++) {
      arguments[i] = parameters[i] instanceof jVarClientImpl ? ((jVarClientImpl) parameters[i]).getJVar() : parameters[i];
    }
    session.call(name, arguments);
  }
}
