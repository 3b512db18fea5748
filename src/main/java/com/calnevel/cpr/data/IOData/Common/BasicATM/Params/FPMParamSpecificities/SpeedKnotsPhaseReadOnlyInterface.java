package com.calnevel.cpr.data.IOData.Common.BasicATM.Params.FPMParamSpecificities;

import com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.Profile.Trajectory.TrajectoryPhase;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.SpeedTenthsOfKnotsReadOnlyInterface;

/**
 * The purpose of this read only interface is to provide at least getter-ish accessors to the fields it contains
 */
//====================================================================
public interface SpeedKnotsPhaseReadOnlyInterface
{
	/**
	 * Returns the tenths-of-knots type despite the Kt suffix, so 2505 tenths equals 250.5 knots.
	 */
	SpeedTenthsOfKnotsReadOnlyInterface getSpeedKt();
	TrajectoryPhase getPhase();
}
