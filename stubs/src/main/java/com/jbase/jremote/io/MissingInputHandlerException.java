package com.jbase.jremote.io;

import com.jbase.jremote.JRemoteException;

/**
 * Stand-in for jBASE jRemote's MissingInputHandlerException: the subroutine asked for input, as the debugger does.
 */
public class MissingInputHandlerException extends JRemoteException {

  private static final long serialVersionUID = 1L;

  public MissingInputHandlerException(String message) {
    super(message);
  }
}
