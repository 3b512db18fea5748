/*
 * Read-only view of one phase-to-distance pair, whose phase getter is named getFlighPhase.
 */
package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.Profile.Trajectory.TrajectoryPhase;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.SPDistanceNmReadOnlyInterface;

public interface SPDistanceNMPerFlightPhaseReadOnlyInterface {

	/**
	 * GETTER
	 */
	public TrajectoryPhase getFlighPhase();

	/**
	 * GETTER
	 */
	public SPDistanceNmReadOnlyInterface getDistance();

}
