/*
 * Read-only access to a flight segment's short number.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.Basic;

public interface FlightSegmentIdReadOnlyInterface {
    public short getSegmentNumber();
}
