/*
 * Holds the list of per-input-type communication durations. Unlike the per-phase lists, it has no
 * size check.
 */
package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

public class SPDurationSecondsForTacticalInputReactionTime implements
		SPDurationSecondsForTacticalInputReactionTimeReadOnlyInterface {

	// constructor param
	private ReadOnlyList<SPDurationSecondsForCommsPerOriginReadOnlyInterface> theSPDurationSecondsList = null;

	/**
	 * CONSTRUCTOR
	 */
	public SPDurationSecondsForTacticalInputReactionTime(
			final ReadOnlyList<SPDurationSecondsForCommsPerOriginReadOnlyInterface> theSPDurationSecondsListInit) {

		// Stored by reference with no call on it, so a null list is accepted here and surfaces
		// only when a caller uses the getter's result.
		theSPDurationSecondsList = theSPDurationSecondsListInit;

	}

	/** GETTER */
	@Override
	public ReadOnlyList<SPDurationSecondsForCommsPerOriginReadOnlyInterface> getTheSPDurationSecondsList() {
		return theSPDurationSecondsList;
	}

}
