/*
 * Holds how one runway is used at an aerodrome: operating mode, availability, the runway itself,
 * the stands it serves and the aerodrome id. All values are set once in the constructor and only
 * read afterwards; it defines no equality of its own, so instances compare by identity.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

public class RunwayUsage implements RunwayUsageReadOnlyInterface {
	
	////////////////////////////////////////////////////////////////
	// Fields
	////////////////////////////////////////////////////////////////
	private final RunwayOperatingMode operatingMode;
	private final RunwayAvailability availability;
	private final RunwayReadOnlyInterface runway;
	/**
	 * Not final, but the constructor is its only writer, so the null initializer is always
	 * overwritten.
	 */
	private ReadOnlyList<StandReadOnlyInterface> availableStands = null;
	private final AirportUIDReadOnlyInterface theAerodromeId;

	////////////////////////////////////////////////////////////////
	// Construction
	////////////////////////////////////////////////////////////////
	public RunwayUsage(
			RunwayOperatingMode operatingMode,
			RunwayAvailability availability,
			RunwayReadOnlyInterface runway,
			ReadOnlyList<StandReadOnlyInterface> availableStands,
			AirportUIDReadOnlyInterface theAerodromeId) {
		super();
		this.operatingMode = operatingMode;
		this.availability = availability;
		this.runway = runway;
		// The stand list is kept by reference, not copied; null is accepted and returned as is.
		this.availableStands = availableStands;
		this.theAerodromeId = theAerodromeId;
	}

	////////////////////////////////////////////////////////////////
	// Getters
	////////////////////////////////////////////////////////////////
	@Override public RunwayOperatingMode getOperatingMode() {
		return operatingMode;
	}
	
	@Override public RunwayReadOnlyInterface getRunway() {
		return runway;
	}

	@Override public RunwayAvailability getAvailability() {
		return availability;
	}
	
	@Override public ReadOnlyList<StandReadOnlyInterface> getAvailableStands() {
		return availableStands;
	}

	@Override
	public AirportUIDReadOnlyInterface getTheAerodromeId() {
		return theAerodromeId;
	}
	
}
