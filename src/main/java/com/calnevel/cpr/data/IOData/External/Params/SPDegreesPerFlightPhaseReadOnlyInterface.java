/*
 * Read-only view of a phase-to-degrees pair; lists of these make up the all-phases degree table.
 */
package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.Profile.Trajectory.TrajectoryPhase;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.SPDegreesReadOnlyInterface;

public interface SPDegreesPerFlightPhaseReadOnlyInterface {

	/**
	 * GETTER
	 */
	public TrajectoryPhase getFlightPhase();

	/**
	 * GETTER
	 */
	public SPDegreesReadOnlyInterface getDegrees();

}
