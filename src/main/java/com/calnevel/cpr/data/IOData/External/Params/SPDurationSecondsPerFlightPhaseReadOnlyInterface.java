/*
 * Read-only view of a phase-to-duration pair; lists of these form the all-phases duration table.
 */
package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.Profile.Trajectory.TrajectoryPhase;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationSecondsReadOnlyInterface;

public interface SPDurationSecondsPerFlightPhaseReadOnlyInterface {

	/**
	 * GETTER
	 */
	public TrajectoryPhase getFlightPhase();

	/**
	 * GETTER
	 */
	public SPDurationSecondsReadOnlyInterface getDurationSeconds();

}
