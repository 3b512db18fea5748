/*
 * Holds a TSA's summarised status: an optional comment, a level band as two shorts, and an
 * availability status that starts at from_int(0).
 */
package com.calnevel.cfl.IOData.External.Airspace.TSAs;

// The project's IDL-generated layer: struct SyntheticStatus.
public final class SyntheticStatus {
    public OptString comment = new OptString();
    public short lowerLevel;
    public com.calnevel.cfl.IOData.Common.BasicATM.Airspace.TSAAvailabilityStatus status = com.calnevel.cfl.IOData.Common.BasicATM.Airspace.TSAAvailabilityStatus.from_int(0);
    public short upperLevel;

    public SyntheticStatus() {
    }
}
