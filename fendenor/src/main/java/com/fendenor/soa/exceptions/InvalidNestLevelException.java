package com.fendenor.soa.exceptions;

/**
 * Exception to deal with an invalid nest level.
 * 
 *
 */
public class InvalidNestLevelException extends Exception {

    /**
     * Nest level exception.
     */
    public InvalidNestLevelException() {
        super();
    }

    /**
     * Nest level exception with message.
     * 
     * @param message
     *            Exception message.
     */
    public InvalidNestLevelException(String message) {
        super(message);
    }

    /**
     * Nest level exception with a throwable.
     * 
     * @param t
     *            Throwable.
     */
    public InvalidNestLevelException(Throwable t) {
        // The message becomes t.toString(), or null when t is null.
        super(t);
    }

    /**
     * Nest level exception with throwable and message.
     * 
     * @param message
     *            Exception message.
     * @param t
     *            Throwable.
     */
    public InvalidNestLevelException(String message, Throwable t) {
        super(message, t);
    }

    /**
     * A fixed serial ID keeps serialized instances readable after recompiling. Change it only when
     * the serialized form must deliberately break.
     */
    private static final long serialVersionUID = 2893547226171588277L;
}
