/*
 * Checked exception for connectivity failures, carrying either no message or a text message passed
 * straight to Exception.
 */
package com.fendenor.soa.exceptions;

public class ConnectivityException extends Exception {

    /**
     * 
     */
    public ConnectivityException() {
        super();
    }

    /**
     * @param msg
     */
    public ConnectivityException(String msg) {
        super(msg);
    }
}
