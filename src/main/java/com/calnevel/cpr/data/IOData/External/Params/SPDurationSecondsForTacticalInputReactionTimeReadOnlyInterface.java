/*
 * Read-only view of the reaction-time list, with one entry per tactical input type as its key.
 */
package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

public interface SPDurationSecondsForTacticalInputReactionTimeReadOnlyInterface {

	/**
	 * GETTER
	 */
	ReadOnlyList<SPDurationSecondsForCommsPerOriginReadOnlyInterface> getTheSPDurationSecondsList();

}
