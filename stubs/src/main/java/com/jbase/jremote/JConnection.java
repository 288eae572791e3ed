package com.jbase.jremote;

/**
 * Stand-in for jBASE jRemote's JConnection: a connection that calls subroutines on the jBASE server.
 */
public interface JConnection {

  JSubroutineParameters call(String name, JSubroutineParameters parameters) throws JRemoteException;

  void close() throws JRemoteException;
}
