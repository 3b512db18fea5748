package com.calnevel.cpr.comw.commontech;

/**
 * Thrown, unchecked, when the system fails under a call (a lock, a parser that can't be set up).
 */
public class SystemException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    /**
     * @param message
     *            what failed
     */
    public SystemException(String message) {
        super(message);
    }
}
