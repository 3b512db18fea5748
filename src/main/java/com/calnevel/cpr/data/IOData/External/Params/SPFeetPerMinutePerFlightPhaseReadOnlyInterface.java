/*
 * Read-only view of a phase-to-rate pair; lists of these form the all-phases feet-per-minute
 * table.
 */
package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.Profile.Trajectory.TrajectoryPhase;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.SPFeetPerMinuteReadOnlyInterface;

public interface SPFeetPerMinutePerFlightPhaseReadOnlyInterface {

	/**
	 * GETTER
	 */
	public TrajectoryPhase getFlightPhase();

	/**
	 * GETTER
	 */
	public SPFeetPerMinuteReadOnlyInterface getFeetPerMinute();

}
