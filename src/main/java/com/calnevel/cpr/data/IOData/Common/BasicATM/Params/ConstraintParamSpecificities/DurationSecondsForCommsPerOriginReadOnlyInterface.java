package com.calnevel.cpr.data.IOData.Common.BasicATM.Params.ConstraintParamSpecificities;

import com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.Profile.Constraints.ConstraintOrigin;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.DurationSecondsReadOnlyInterface;

/**
 * Read only access to the durations for radio telephone and CPDLC communications, on a per origin basis.
 */
//=====================================================
public interface DurationSecondsForCommsPerOriginReadOnlyInterface
{
	/**
	 * Getters only, so code holding this type cannot swap the durations or the origin.
	 */
	DurationSecondsReadOnlyInterface getValueForRadioTelephone();

	DurationSecondsReadOnlyInterface getValueForCPDLC();

	/**
	 * The origin identifies which per-origin entry this is.
	 */
	ConstraintOrigin getTheOrigin();
}
