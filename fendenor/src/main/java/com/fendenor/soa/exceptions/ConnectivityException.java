package com.fendenor.soa.exceptions;

/**
 * Exception that are associated with connection failure with T24 connector.
 * 
 *
 */
public class ConnectivityException extends Exception {

    /**
     * Connectivity exception.
     */
    public ConnectivityException() {
        // No cause is set here, so initCause can still attach one exactly once.
        super();
    }

    /**
     * Connectivity exception with message.
     * 
     * @param message
     *            Exception message.
     */
    public ConnectivityException(String message) {
        super(message);
    }
}
