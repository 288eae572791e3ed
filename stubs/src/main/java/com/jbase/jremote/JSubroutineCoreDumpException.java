package com.jbase.jremote;

/**
 * Stand-in for jBASE jRemote's JSubroutineCoreDumpException: the subroutine dumped core on the server.
 */
public class JSubroutineCoreDumpException extends JRemoteException {

  private static final long serialVersionUID = 1L;

  public JSubroutineCoreDumpException(String message) {
    super(message);
  }
}
