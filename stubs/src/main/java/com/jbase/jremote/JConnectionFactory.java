package com.jbase.jremote;

/**
 * Stand-in for jBASE jRemote's JConnectionFactory: gives connections to the jBASE server.
 */
public interface JConnectionFactory {

  JConnection getConnection() throws JRemoteException;
}
