/*
 * Wraps a short segment number, so values range from -32768 to 32767; the number is fixed at
 * construction.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.Basic;

public class FlightSegmentId implements FlightSegmentIdReadOnlyInterface {

    private final short segmentNumber;

    public FlightSegmentId( final short segmentNumber ) {
        this.segmentNumber = segmentNumber;
    }

    @Override
    public short getSegmentNumber() {
        return segmentNumber;
    }
}
