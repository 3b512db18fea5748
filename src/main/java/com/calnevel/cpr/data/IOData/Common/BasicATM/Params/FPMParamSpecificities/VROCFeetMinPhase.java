/*
 * Holds a vertical rate together with the trajectory phase it applies to; both references are
 * fixed at construction and exposed only through the read-only interface getters.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Params.FPMParamSpecificities;

import com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.Profile.Trajectory.TrajectoryPhase;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.VRCDFeetMinReadOnlyInterface;

/**
 * The purpose of this class is to contain a vertical speed in feet/min, for a given phase.
 */
//============================================================
public class VROCFeetMinPhase implements VROCFeetMinPhaseReadOnlyInterface
{
	/**
	 * The rate is held through VRCDFeetMinReadOnlyInterface, so its units and any range rules
	 * belong to that type; this holder stores it unchecked, and a null is returned as is.
	 */
	private final VRCDFeetMinReadOnlyInterface rate;
	private final TrajectoryPhase phase;

	//-----------------------------------------------------
	public VROCFeetMinPhase(
		VRCDFeetMinReadOnlyInterface rate,
		TrajectoryPhase phase)
	{
		this.rate = rate;
		this.phase = phase;
	}

	@Override
	public VRCDFeetMinReadOnlyInterface getRate()
	{
		return rate;
	}

	@Override
	public TrajectoryPhase getPhase()
	{
		return phase;
	}
}
