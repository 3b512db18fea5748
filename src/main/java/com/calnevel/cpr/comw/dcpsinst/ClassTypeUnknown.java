package com.calnevel.cpr.comw.dcpsinst;

/**
 * Thrown when a Java class name is not one of the types known by the GeneratedTrList.
 */
public class ClassTypeUnknown extends Exception {

    private static final long serialVersionUID = 1L;

    /**
     * @param message what went wrong
     */
    public ClassTypeUnknown(String message) {
        super(message);
    }
}
