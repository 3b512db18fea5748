package com.calnevel.cpr.data.IOData.Common.BasicATM.Params.FPMParamSpecificities;

import com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.Profile.Trajectory.TrajectoryPhase;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.VRCDFeetMinReadOnlyInterface;

/**
 * The purpose of this read only interface is to provide at least getter-ish methods to the fields it contains
 */
//============================================================
public interface VROCFeetMinPhaseReadOnlyInterface
{
	/**
	 * Vertical rate in feet per minute for the paired phase. 2000 ft/min is about 10.2 m/s.
	 */
	VRCDFeetMinReadOnlyInterface getRate();
	TrajectoryPhase getPhase();
}
