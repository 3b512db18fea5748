package com.calnevel.cpr.data.IOData.Common.BasicATM.Params.FPMParamSpecificities;

import com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.Profile.Trajectory.TrajectoryPhase;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AngleDegreesReadOnlyInterface;

/**
 * The purpose of this read only interface is to provide at least getter-ish accessors to the fields it contains
 */
//=====================================================
public interface AngleDegreesPhaseReadOnlyInterface
{
	/**
	 * Read-only view: callers get the angle and its phase but have no way to replace either.
	 */
	AngleDegreesReadOnlyInterface getAngle();
	TrajectoryPhase getPhase();
}
