/*
 * Pairs an angle with the trajectory phase it applies to; both references are set once by the
 * constructor and are then only read back through the read-only interface getters.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Params.FPMParamSpecificities;

import com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.Profile.Trajectory.TrajectoryPhase;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AngleDegreesReadOnlyInterface;

/**
 * The purpose of this class is to indicate an angle (in degree), for a given phase.
 */
//=====================================================
public class AngleDegreesPhase implements AngleDegreesPhaseReadOnlyInterface
{
	private final AngleDegreesReadOnlyInterface angle;
	private final TrajectoryPhase phase;

	//----------------------------------------
	public AngleDegreesPhase(
		AngleDegreesReadOnlyInterface angle,
		TrajectoryPhase phase)
	{
		// Both references are stored as given, with no checks, so a null argument is simply
		// returned by the matching getter.
		this.angle = angle;
		this.phase = phase;
	}

	@Override
	public AngleDegreesReadOnlyInterface getAngle()
	{
		return angle;
	}

	@Override
	public TrajectoryPhase getPhase()
	{
		return phase;
	}
}
