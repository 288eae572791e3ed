/*
 * Checked exception for an invalid nest level; its four constructors mirror those of Exception, so
 * it can keep a message, a cause or both.
 */
package com.fendenor.soa.exceptions;

public class InvalidNestLevelException extends Exception {

    /**
     * serial version UID
     */
    private static final long serialVersionUID = 2893547226171588277L;

    /**
     * 
     */
    public InvalidNestLevelException() {
        super();
    }

    /**
     * @param msg
     */
    public InvalidNestLevelException(String msg) {
        super(msg);
    }
    
    /**
     * @param cause
     */
    public InvalidNestLevelException(Throwable cause) {
        // When the cause is not null, Exception also copies the cause's toString into the message.
        super(cause);
    }

    /**
     * @param message
     * @param cause
     */
    public InvalidNestLevelException(String message, Throwable cause) {
        super(message, cause);
    }
}
