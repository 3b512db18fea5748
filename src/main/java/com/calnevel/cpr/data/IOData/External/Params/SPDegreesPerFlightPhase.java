/*
 * Pairs one trajectory phase with a degree value. Both are fixed at construction, and nothing
 * checks them, so either may be null.
 */
package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.Profile.Trajectory.TrajectoryPhase;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.SPDegreesReadOnlyInterface;

public class SPDegreesPerFlightPhase implements
		SPDegreesPerFlightPhaseReadOnlyInterface {

	// constructor params
	private final TrajectoryPhase flightPhase;
	/**
	 * Together with flightPhase, this makes up one element of the list that SPDegreesForAllPhases
	 * stores.
	 */
	private final SPDegreesReadOnlyInterface degrees;

	/**
	 * CONSTRUCTOR
	 */
	public SPDegreesPerFlightPhase(
			final TrajectoryPhase flightPhaseInit,
			final SPDegreesReadOnlyInterface degreesInit) {

		flightPhase = flightPhaseInit;
		degrees = degreesInit;

	}

	/**
	 * GETTER
	 */
	@Override
	public TrajectoryPhase getFlightPhase() {
		return flightPhase;
	}

	/**
	 * GETTER
	 */
	@Override
	public SPDegreesReadOnlyInterface getDegrees() {
		return degrees;
	}

}
