/*
 * Checked exception for a failed subroutine call, carrying either no message or a text message.
 */
package com.fendenor.soa.exceptions;

public class SubroutineCalledFailedException extends Exception {

    /**
     * 
     */
    public SubroutineCalledFailedException() {
        super();
    }

    /**
     * @param msg
     */
    public SubroutineCalledFailedException(String msg) {
        super(msg);
    }
}
