/*
 * Immutable holder for SFPL warning tuning: a reprocessing timeout duration and two flags, all set
 * once in the constructor and read back through the read-only interface. The dummyKey flag also
 * serves as the object's key, which getKey returns as a Boolean.
 */
package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationSecondsReadOnlyInterface;

public class SFPLWarningTuning implements
		SFPLWarningTuningReadOnlyInterface {

	// constructor params
	private final SPDurationSecondsReadOnlyInterface theAPLMsgsReprocessingTimeout;
	private final boolean sFPLCancellationConfirmation;
	/**
	 * Also returned by getKey, so this flag is both a setting and the value this object is keyed
	 * under.
	 */
	private final boolean dummyKey;

	/**
	 * CONSTRUCTOR
	 */
	public SFPLWarningTuning(
			final SPDurationSecondsReadOnlyInterface theAPLMsgsReprocessingTimeoutInit,
			final boolean sFPLCancellationConfirmationInit, final boolean dummyKeyInit) {
		
		theAPLMsgsReprocessingTimeout = theAPLMsgsReprocessingTimeoutInit;
		sFPLCancellationConfirmation = sFPLCancellationConfirmationInit;
		dummyKey = dummyKeyInit;
		
	}

	/**
	 * GETTER
	 */
	@Override
	public SPDurationSecondsReadOnlyInterface getTheAPLMsgsReprocessingTimeout() {
		return theAPLMsgsReprocessingTimeout;
	}

	/** GETTER */
	@Override
	public boolean isSFPLCancellationConfirmation() {
		return sFPLCancellationConfirmation;
	}
	
	@Override
	public boolean isDummyKey() {
		return dummyKey;
	}

	@Override
	public Boolean getKey() {
		// Autoboxes the primitive flag, so only two key values can exist; two instances built with
		// the same flag report equal keys.
		return isDummyKey();
	}

}
