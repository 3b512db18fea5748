/*
 * Read-only view of the radio telephone and CPDLC durations in seconds.
 */
package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationSecondsReadOnlyInterface;

public interface SPDurationSecondsForCommsReadOnlyInterface {

	/**
	 * GETTER
	 */
	SPDurationSecondsReadOnlyInterface getSPDurationSecondsForRadioTelephone();

	/**
	 * GETTER
	 */
	SPDurationSecondsReadOnlyInterface getSPDurationSecondsForCPDLC();

}
