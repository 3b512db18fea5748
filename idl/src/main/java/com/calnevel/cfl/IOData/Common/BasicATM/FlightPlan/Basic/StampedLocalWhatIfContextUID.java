/*
 * Pairs a technical Stamp with an int uniqueKey; a new instance has a default Stamp and uniqueKey
 * 0.
 */
package com.calnevel.cfl.IOData.Common.BasicATM.FlightPlan.Basic;

// The project's IDL-generated layer: struct StampedLocalWhatIfContextUID.
public final class StampedLocalWhatIfContextUID {
    public com.calnevel.cfl.IOData.Common.Utility.Technical.Stamp techStamp = new com.calnevel.cfl.IOData.Common.Utility.Technical.Stamp();
    public int uniqueKey;

    public StampedLocalWhatIfContextUID() {
    }
}
