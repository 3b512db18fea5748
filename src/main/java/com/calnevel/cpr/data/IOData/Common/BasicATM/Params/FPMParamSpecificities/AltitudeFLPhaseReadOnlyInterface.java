package com.calnevel.cpr.data.IOData.Common.BasicATM.Params.FPMParamSpecificities;

import com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.Profile.Trajectory.TrajectoryPhase;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AltitudeFLReadOnlyInterface;

/**
 * The purpose of this read only interface is to provide at least getter-ish accessors to the fields it contains.
 */
//=====================================================
public interface AltitudeFLPhaseReadOnlyInterface
{
	/**
	 * Altitude in flight levels of 100 ft each, so FL120 is 12,000 ft, for the paired phase.
	 */
	AltitudeFLReadOnlyInterface getAlt100Ft();
	TrajectoryPhase getPhase();
}
