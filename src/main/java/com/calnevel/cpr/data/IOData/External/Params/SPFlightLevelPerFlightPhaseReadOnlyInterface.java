package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.Profile.Trajectory.TrajectoryPhase;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.SPFlightLevelReadOnlyInterface;

/**
 * Read-only view of a phase-to-flight-level pair, whose phase getter is named getFlighPhase.
 */
public interface SPFlightLevelPerFlightPhaseReadOnlyInterface {

	/**
	 * GETTER
	 */
	public TrajectoryPhase getFlighPhase();

	/**
	 * GETTER
	 */
	public SPFlightLevelReadOnlyInterface getFlightLevel();

}
