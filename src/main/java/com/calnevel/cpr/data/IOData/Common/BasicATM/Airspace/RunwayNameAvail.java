/*
 * Immutable record of a runway name with its availability and operating mode, exposed through the
 * read-only interface. It keeps no equals or hashCode of its own, so two instances holding the
 * same values are still distinct.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace;

public class RunwayNameAvail implements RunwayNameAvailReadOnlyInterface{
	
	private final RunwayNameReadOnlyInterface theRunwayName;
	private final RunwayAvailability theRunwayAvailability;
	private final RunwayOperatingMode theRunwayOperatingMode;

	public RunwayNameAvail(RunwayNameReadOnlyInterface theRunwayName,
			RunwayAvailability theRunwayAvailability,
			RunwayOperatingMode theRunwayOperatingMode) {
		super();
		// References are stored as given, null included.
		this.theRunwayName = theRunwayName;
		this.theRunwayAvailability = theRunwayAvailability;
		this.theRunwayOperatingMode = theRunwayOperatingMode;
	}

	@Override
	public RunwayNameReadOnlyInterface getTheRunwayName() {
		return theRunwayName;
	}

	@Override
	public RunwayAvailability getTheRunwayAvailability() {
		return theRunwayAvailability;
	}

	@Override
	public RunwayOperatingMode getTheRunwayOperatingMode() {
		return theRunwayOperatingMode;
	}
	
}
