package com.calnevel.cpr.comw.dcpsinst;

/**
 * Thrown when a topic name is asked for with another type than the one it is already used with.
 */
public class TopicAlreadyUsed extends Exception {

    private static final long serialVersionUID = 1L;

    /**
     * @param message what went wrong
     */
    public TopicAlreadyUsed(String message) {
        super(message);
    }
}
