/*
 * Pairs one trajectory phase with a flight level. Both are set once and returned as given, with no
 * validation.
 */
package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.Profile.Trajectory.TrajectoryPhase;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.SPFlightLevelReadOnlyInterface;

public class SPFlightLevelPerFlightPhase implements
		SPFlightLevelPerFlightPhaseReadOnlyInterface {

	// constructor params
	private final TrajectoryPhase flighPhase;
	private final SPFlightLevelReadOnlyInterface flightLevel;

	/** CONSTRUCTOR */
	public SPFlightLevelPerFlightPhase(
			final TrajectoryPhase flighPhaseInit,
			final SPFlightLevelReadOnlyInterface flightLevelInit) {

		flighPhase = flighPhaseInit;
		flightLevel = flightLevelInit;

	}

	/** GETTER */
	@Override
	public TrajectoryPhase getFlighPhase() {
		// Like the distance pair, this exposes the phase as getFlighPhase rather than
		// getFlightPhase.
		return flighPhase;
	}

	/** GETTER */
	@Override
	public SPFlightLevelReadOnlyInterface getFlightLevel() {
		return flightLevel;
	}

}
