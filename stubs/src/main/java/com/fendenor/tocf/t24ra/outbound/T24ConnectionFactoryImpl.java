package com.fendenor.tocf.t24ra.outbound;

import com.jbase.jremote.JConnection;
import com.jbase.jremote.JConnectionCallbackHandler;
import com.jbase.jremote.JRemoteException;
import com.jbase.jremote.JSubroutineNotFoundException;
import com.jbase.jremote.JSubroutineParameters;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the TOCF resource adapter's T24ConnectionFactoryImpl and the T24 server behind it: its connections call
 * the T24 subroutines put here with putSubroutine.
 */
public class T24ConnectionFactoryImpl {

  /** A T24 subroutine: reads and changes its parameters, and may fail as jRemote does. */
  public interface Subroutine {
    void call(JSubroutineParameters parameters) throws JRemoteException;
  }

  private final Map<String, Subroutine> subroutines = new HashMap<String, Subroutine>();

  public void putSubroutine(String name, Subroutine subroutine) {
    subroutines.put(name, subroutine);
  }

  public JConnection getConnection(JConnectionCallbackHandler handler) {
    return new JConnection() {
      @Override
      public JSubroutineParameters call(String name, JSubroutineParameters parameters) throws JRemoteException {
        Subroutine subroutine = subroutines.get(name);
        if (subroutine == null) {
          throw new JSubroutineNotFoundException(name);
        }
        subroutine.call(parameters);
        return parameters;
      }

      @Override
      public void close() {
      }
    };
  }
}
