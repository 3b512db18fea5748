/*
 * Links a speed to the trajectory phase it applies to; both are set once in the constructor and
 * only read afterwards through the read-only interface getters.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Params.FPMParamSpecificities;

import com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.Profile.Trajectory.TrajectoryPhase;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.SpeedTenthsOfKnotsReadOnlyInterface;

/**
 * The purpose of this class is to indicate, for a given phase, the speed.
 */
//====================================================================
public class SpeedKnotsPhase implements SpeedKnotsPhaseReadOnlyInterface
{
	/**
	 * The field is typed SpeedTenthsOfKnotsReadOnlyInterface rather than a knots type, so its
	 * units come from that type, whatever the field and getter names suggest; it is stored
	 * unchecked.
	 */
	private final SpeedTenthsOfKnotsReadOnlyInterface speedKt;
	private final TrajectoryPhase phase;

	///--------------------------------------------------------
	public SpeedKnotsPhase(
		SpeedTenthsOfKnotsReadOnlyInterface speedKt,
		TrajectoryPhase phase)
	{
		this.speedKt = speedKt;
		this.phase = phase;
	}

	@Override
	public SpeedTenthsOfKnotsReadOnlyInterface getSpeedKt()
	{
		return speedKt;
	}

	@Override
	public TrajectoryPhase getPhase()
	{
		return phase;
	}
}
