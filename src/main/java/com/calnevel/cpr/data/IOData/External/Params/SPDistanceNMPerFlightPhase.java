/*
 * Pairs one trajectory phase with a nautical-mile distance. Both are set once and returned as
 * given, with no validation.
 */
package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.Profile.Trajectory.TrajectoryPhase;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.SPDistanceNmReadOnlyInterface;

public class SPDistanceNMPerFlightPhase implements
		SPDistanceNMPerFlightPhaseReadOnlyInterface {

	// constructor params
	private final TrajectoryPhase flighPhase;
	private final SPDistanceNmReadOnlyInterface distance;

	/** CONSTRUCTOR */
	public SPDistanceNMPerFlightPhase(
			final TrajectoryPhase flighPhaseInit,
			final SPDistanceNmReadOnlyInterface distanceInit) {

		flighPhase = flighPhaseInit;
		distance = distanceInit;

	}

	/** GETTER */
	@Override
	public TrajectoryPhase getFlighPhase() {
		// Callers read the phase through getFlighPhase, not getFlightPhase as on the degree,
		// duration and feet-per-minute pairs.
		return flighPhase;
	}

	/** GETTER */
	@Override
	public SPDistanceNmReadOnlyInterface getDistance() {
		return distance;
	}

}
