package com.calnevel.cpr.data.IOData.Common.BasicATM.Params.FPMParamSpecificities;

import com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.Profile.Trajectory.TrajectoryPhase;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AltitudeFLReadOnlyInterface;

/**
 * The purpose of this class is to represent, for a given phase, the altitude of reference in Flight Level.
 */
//=====================================================
public class AltitudeFLPhase implements AltitudeFLPhaseReadOnlyInterface
{
	/**
	 * A flight level counts hundreds of feet, which the name reflects: FL350 is 35,000 ft.
	 */
	private final AltitudeFLReadOnlyInterface alt100Ft;
	private final TrajectoryPhase phase;

	//----------------------------------------------------------
	public AltitudeFLPhase(
		AltitudeFLReadOnlyInterface alt100Ft,
		TrajectoryPhase phase)
	{
		// Both references are stored as given. The final fields fix the pairing of altitude and
		// phase once the object is built.
		this.alt100Ft = alt100Ft;
		this.phase = phase;
	}

	@Override
	public AltitudeFLReadOnlyInterface getAlt100Ft()
	{
		return alt100Ft;
	}

	@Override
	public TrajectoryPhase getPhase()
	{
		return phase;
	}
}
