package com.calnevel.cpr.data.IOData.Common.BasicATM.Params.ConstraintParamSpecificities;

import com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.Profile.Constraints.ConstraintOrigin;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.DurationSecondsReadOnlyInterface;

/**
 * The purpose of this structure is to give a duration associated to a constraint origin.
 * The duration differs depending on whether the communication uses the radio telephone or CPDLC,
 * hence one value for each.
 */
//=====================================================
public class DurationSecondsForCommsPerOrigin implements DurationSecondsForCommsPerOriginReadOnlyInterface
{
	/**
	 * Both durations are held side by side so a caller picks one by link type. Neither is derived
	 * from the other.
	 */
	private final DurationSecondsReadOnlyInterface valueForRadioTelephone;
	private final DurationSecondsReadOnlyInterface valueForCPDLC;
	/**
	 * The origin tells which entry this is when several sit in one per-origin list.
	 */
	private final ConstraintOrigin theOrigin;

	//---------------------------------------------------------------------
	public DurationSecondsForCommsPerOrigin(
		DurationSecondsReadOnlyInterface valueForRadioTelephone,
		DurationSecondsReadOnlyInterface valueForCPDLC,
		ConstraintOrigin theOrigin)
	{
		// Arguments are stored as passed, with no null check or copy. A null comes back unchanged
		// from its getter.
		this.valueForRadioTelephone = valueForRadioTelephone;
		this.valueForCPDLC = valueForCPDLC;
		this.theOrigin = theOrigin;
	}

	@Override
	public DurationSecondsReadOnlyInterface getValueForRadioTelephone()
	{
		return valueForRadioTelephone;
	}

	@Override
	public DurationSecondsReadOnlyInterface getValueForCPDLC()
	{
		return valueForCPDLC;
	}

	@Override
	public ConstraintOrigin getTheOrigin()
	{
		return theOrigin;
	}
}
