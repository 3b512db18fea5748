package com.calnevel.cpr.comw.dcpsinst;

/**
 * Thrown when a DDS call fails (participant, publisher, subscriber, topic, reader or writer not made, type not registered).
 */
public class DdsError extends Exception {

    private static final long serialVersionUID = 1L;

    /**
     * @param message what went wrong
     */
    public DdsError(String message) {
        super(message);
    }
}
