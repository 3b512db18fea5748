/*
 * Pairs one trajectory phase with a feet-per-minute rate. Both are set once and returned as given,
 * with no validation.
 */
package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.Profile.Trajectory.TrajectoryPhase;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.SPFeetPerMinuteReadOnlyInterface;

public class SPFeetPerMinutePerFlightPhase implements
		SPFeetPerMinutePerFlightPhaseReadOnlyInterface {

	// constructor params
	private final TrajectoryPhase flightPhase;
	/**
	 * Together with flightPhase, this makes up one element of the list held by
	 * SPFeetPerMinuteForAllPhases.
	 */
	private final SPFeetPerMinuteReadOnlyInterface feetPerMinute;

	/** CONSTRUCTOR */
	public SPFeetPerMinutePerFlightPhase(
			final TrajectoryPhase flightPhaseInit,
			final SPFeetPerMinuteReadOnlyInterface feetPerMinuteInit) {
		
		flightPhase = flightPhaseInit;
		feetPerMinute = feetPerMinuteInit;
		
	}

	/** GETTER */
	@Override
	public TrajectoryPhase getFlightPhase() {
		return flightPhase;
	}

	/** GETTER */
	@Override
	public SPFeetPerMinuteReadOnlyInterface getFeetPerMinute() {
		return feetPerMinute;
	}

}
