/*
 * Ties a distance to the trajectory phase it belongs to; the two references are fixed at
 * construction and read back through the read-only interface, with no setter to change them.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Params.FPMParamSpecificities;

import com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.Profile.Trajectory.TrajectoryPhase;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.DistanceNmReadOnlyInterface;

/**
 * The purpose of this class is to contain a distance (in NM) for a given phase.
 */
//=====================================================
public class DistanceNmPhase implements DistanceNmPhaseReadOnlyInterface
{
	private final DistanceNmReadOnlyInterface dist;
	private final TrajectoryPhase phase;

	//------------------------------------------------
	public DistanceNmPhase(
		DistanceNmReadOnlyInterface dist,
		TrajectoryPhase phase)
	{
		// Stored directly, without validation or copying, so the getter returns the same distance
		// instance the caller passed in, null included.
		this.dist = dist;
		this.phase = phase;
	}

	@Override
	public DistanceNmReadOnlyInterface getDist()
	{
		return dist;
	}

	@Override
	public TrajectoryPhase getPhase()
	{
		return phase;
	}
}
