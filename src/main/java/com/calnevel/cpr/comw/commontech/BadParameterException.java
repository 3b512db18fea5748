package com.calnevel.cpr.comw.commontech;

/**
 * Thrown when a caller hands in a parameter that is not valid.
 */
public class BadParameterException extends Exception {

    private static final long serialVersionUID = 1L;

    /**
     * @param message
     *            what is wrong with the parameter
     */
    public BadParameterException(String message) {
        super(message);
    }
}
