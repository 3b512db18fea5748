package com.calnevel.cpr.data.IOData.Common.BasicATM.Params.ConstraintParamSpecificities;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

/**
 * The purpose of this structure is to hold the time to react to a tactical input, on a per origin basis.
 * Each entry gives the delay for a voice radio link and for a CPDLC data link.
 */
//=====================================================
public class DurationSecondsForTacticalInputReactionTime implements DurationSecondsForTacticalInputReactionTimeReadOnlyInterface
{
	/**
	 * The constructor always assigns this field, so it stays null only if null is passed in.
	 */
	private ReadOnlyList<DurationSecondsForCommsPerOriginReadOnlyInterface> theDurationList=null;

	//------------------------------------------------------------
	public DurationSecondsForTacticalInputReactionTime( ReadOnlyList<DurationSecondsForCommsPerOriginReadOnlyInterface> theDurationComms)
	{
		// The list is kept by reference. Nothing here checks for one entry per origin, so
		// duplicate or absent origins pass through.
		theDurationList=theDurationComms;
	}

	//------------------------------------------------------------
	@Override
	public ReadOnlyList<DurationSecondsForCommsPerOriginReadOnlyInterface> getTheDurationList()
	{
		return theDurationList;
	}
}
