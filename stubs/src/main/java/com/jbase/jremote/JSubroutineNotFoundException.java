package com.jbase.jremote;

/**
 * Stand-in for jBASE jRemote's JSubroutineNotFoundException: the server holds no subroutine of that name.
 */
public class JSubroutineNotFoundException extends JRemoteException {

  private static final long serialVersionUID = 1L;

  public JSubroutineNotFoundException(String message) {
    super(message);
  }
}
