package com.calnevel.cpr.comw.commontech;

/**
 * Thrown when a caller hands in an index that is out of range.
 */
public class BadIndexException extends Exception {

    private static final long serialVersionUID = 1L;

    /**
     * @param message
     *            what is wrong with the index
     */
    public BadIndexException(String message) {
        super(message);
    }
}
