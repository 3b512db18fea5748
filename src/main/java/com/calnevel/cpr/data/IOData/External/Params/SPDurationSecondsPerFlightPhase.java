/*
 * Pairs one trajectory phase with a duration in seconds. Both are fixed at construction and
 * returned unchanged, with no validation.
 */
package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.Profile.Trajectory.TrajectoryPhase;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationSecondsReadOnlyInterface;

public class SPDurationSecondsPerFlightPhase implements
		SPDurationSecondsPerFlightPhaseReadOnlyInterface {

	// constructor params
	private final TrajectoryPhase flightPhase;
	/**
	 * Together with flightPhase, this makes up one element of the list held by
	 * SPDurationSecondsForAllPhases.
	 */
	private final SPDurationSecondsReadOnlyInterface durationSeconds;

	/** CONSTRUCTOR */
	public SPDurationSecondsPerFlightPhase(
			final TrajectoryPhase flightPhaseInit,
			final SPDurationSecondsReadOnlyInterface durationSecondsInit) {
		
		flightPhase = flightPhaseInit;
		durationSeconds = durationSecondsInit;
		
	}

	/** GETTER */
	@Override
	public TrajectoryPhase getFlightPhase() {
		return flightPhase;
	}

	/** GETTER */
	@Override
	public SPDurationSecondsReadOnlyInterface getDurationSeconds() {
		return durationSeconds;
	}

}
