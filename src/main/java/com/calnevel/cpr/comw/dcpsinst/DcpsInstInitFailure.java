package com.calnevel.cpr.comw.dcpsinst;

/**
 * Thrown when a DcpsInstancier (or its GeneratedTrList) can't be initialised.
 */
public class DcpsInstInitFailure extends Exception {

    private static final long serialVersionUID = 1L;

    /**
     * @param message what went wrong
     */
    public DcpsInstInitFailure(String message) {
        super(message);
    }
}
