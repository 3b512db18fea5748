/*
 * Associates a duration with a trajectory phase; unlike the other phase holders here, the
 * constructor takes the phase first and the value second, so argument order matters when building
 * one.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Params.FPMParamSpecificities;

import com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.Profile.Trajectory.TrajectoryPhase;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.DurationSecondsReadOnlyInterface;

/**
 * The purpose of this class is to contain a duration  (in second) for a given phase.
 */
public class DurationSecondsPhase implements DurationSecondsPhaseReadOnlyInterface
{
	private final TrajectoryPhase phase;
	private final DurationSecondsReadOnlyInterface delaySec;

	//-------------------------------------------------
	public DurationSecondsPhase(TrajectoryPhase phase, DurationSecondsReadOnlyInterface delaySec)
	{
		// Fields are final and assigned once; no checks are made, so a null phase or duration is
		// kept and later returned as is.
		this.phase = phase;
		this.delaySec = delaySec;
	}

	@Override
	public TrajectoryPhase getPhase()
	{
		return phase;
	}

	@Override
	public DurationSecondsReadOnlyInterface getDelaySec()
	{
		return delaySec;
	}
}
