package com.calnevel.cpr.data.IOData.Common.BasicATM.Params.FPMParamSpecificities;

import com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.Profile.Trajectory.TrajectoryPhase;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.DistanceNmReadOnlyInterface;

/**
 * The purpose of this read only interface is to provide at least getter-ish accessors to the fields it contains
 */
//=====================================================
public interface DistanceNmPhaseReadOnlyInterface
{
	/**
	 * Distance in nautical miles, paired with the trajectory phase it applies to. There is no
	 * setter.
	 */
	DistanceNmReadOnlyInterface getDist();
	TrajectoryPhase getPhase();
}
