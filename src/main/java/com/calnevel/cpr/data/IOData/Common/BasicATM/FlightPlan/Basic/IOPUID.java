/*
 * Wraps one IOP id string, stored as given and returned unchanged; no length or null check happens
 * here.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.Basic;

public class IOPUID implements IOPUIDReadOnlyInterface {
    private final String theIOPId;

    public IOPUID(final String theIOPId) {
        this.theIOPId = theIOPId;
    }

    @Override
    public String getTheIOPId() {
        return theIOPId;
    }
}
