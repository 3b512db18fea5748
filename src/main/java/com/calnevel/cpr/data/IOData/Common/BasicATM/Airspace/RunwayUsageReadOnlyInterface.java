/*
 * Read-only view of a runway usage, adding the aerodrome id and the stands the runway serves.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

public interface RunwayUsageReadOnlyInterface {

	/**
	 * Ceiling on stands per runway, held in a short.
	 */
	final static short MAX_NB_STANDS_PER_RUNWAY = 1000;
	
	
	RunwayOperatingMode getOperatingMode();
	RunwayReadOnlyInterface getRunway();
	RunwayAvailability getAvailability();
	
	AirportUIDReadOnlyInterface getTheAerodromeId();
	ReadOnlyList<StandReadOnlyInterface> getAvailableStands();
}
