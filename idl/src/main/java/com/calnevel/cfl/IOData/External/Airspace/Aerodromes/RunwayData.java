/*
 * One runway's rates, availability, operating mode, approach designators and optional online MAPP.
 */
package com.calnevel.cfl.IOData.External.Airspace.Aerodromes;

// The project's IDL-generated layer: struct RunwayData.
public final class RunwayData {
    public DurationSeconds arrivalRate = new DurationSeconds();
    /**
     * from_int(0) makes a new runway CLOSED and, below, puts it in LANDING mode.
     */
    public Availability availability = Availability.from_int(0);
    public DurationSeconds combinedRate = new DurationSeconds();
    public DurationSeconds departRate = new DurationSeconds();
    /**
     * Starts as an empty array, not null.
     */
    public InOperationIAPs[] inOperationIAPs = new InOperationIAPs[0];
    public OptOnLineMAPP mapp = new OptOnLineMAPP();
    public String name = "";
    public OperatingMode operatingMode = OperatingMode.from_int(0);

    public RunwayData() {
    }
}
