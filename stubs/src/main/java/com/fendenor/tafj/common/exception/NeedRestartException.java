package com.fendenor.tafj.common.exception;

/**
 * Stand-in for the TAFJ runtime's NeedRestartException: the debugger asks a routine to start again.
 */
public class NeedRestartException extends RuntimeException {

  private static final long serialVersionUID = 1L;
}
