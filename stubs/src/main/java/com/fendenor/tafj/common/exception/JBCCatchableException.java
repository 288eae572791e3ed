package com.fendenor.tafj.common.exception;

/**
 * Stand-in for the TAFJ runtime's JBCCatchableException: a jBC error that a CATCH label may take.
 */
public class JBCCatchableException extends RuntimeException {

  private static final long serialVersionUID = 1L;

  public JBCCatchableException(String message) {
    super(message);
  }
}
