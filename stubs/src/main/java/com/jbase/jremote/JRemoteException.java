package com.jbase.jremote;

/**
 * Stand-in for jBASE jRemote's JRemoteException: a failure talking to the jBASE server.
 */
public class JRemoteException extends Exception {

  private static final long serialVersionUID = 1L;

  public JRemoteException(String message) {
    super(message);
  }
}
