/*
 * Read-only IOP id access, plus MAX_LENGTH, a bound of 20 for that id.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.Basic;

public interface IOPUIDReadOnlyInterface {
    public final static short MAX_LENGTH = 20;
    public String getTheIOPId();
}
