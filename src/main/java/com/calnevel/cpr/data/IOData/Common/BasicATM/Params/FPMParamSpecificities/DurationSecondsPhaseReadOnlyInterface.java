package com.calnevel.cpr.data.IOData.Common.BasicATM.Params.FPMParamSpecificities;

import com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.Profile.Trajectory.TrajectoryPhase;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.DurationSecondsReadOnlyInterface;

/**
 * The purpose of this read only interface is to provide at least getter-ish accessors
 */
//================================================================
public interface DurationSecondsPhaseReadOnlyInterface
{
	/**
	 * The phase comes first here too, matching the constructor. The duration is exposed as
	 * getDelaySec.
	 */
	TrajectoryPhase getPhase();
	DurationSecondsReadOnlyInterface getDelaySec();
}
