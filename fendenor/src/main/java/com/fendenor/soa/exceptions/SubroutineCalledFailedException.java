package com.fendenor.soa.exceptions;

/**
 * Exception that occurs when a subroutine service has failed.
 * 
 *
 */
public class SubroutineCalledFailedException extends Exception {

    /**
     * Subroutine exception.
     */
    public SubroutineCalledFailedException() {
        // Without a message, getMessage() returns null; code that prints it should expect that.
        super();
    }

    /**
     * Subroutine exception with message.
     * 
     * @param message
     *            Exception message.
     */
    public SubroutineCalledFailedException(String message) {
        super(message);
    }
}
