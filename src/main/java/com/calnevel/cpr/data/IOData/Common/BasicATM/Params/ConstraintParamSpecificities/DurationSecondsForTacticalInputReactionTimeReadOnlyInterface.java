package com.calnevel.cpr.data.IOData.Common.BasicATM.Params.ConstraintParamSpecificities;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

/**
 * The purpose of this read only interface is to provide at least a getter accessing the parameter contained in this class.
 */
//=====================================================
public interface DurationSecondsForTacticalInputReactionTimeReadOnlyInterface
{
	/**
	 * Entries carry their own origin, so finding the delay for one origin means scanning this
	 * list.
	 */
	ReadOnlyList<DurationSecondsForCommsPerOriginReadOnlyInterface> getTheDurationList();
}
