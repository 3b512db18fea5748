/*
 * Holds two durations in seconds, one for radio telephone and one for CPDLC, both fixed at
 * construction and returned as given.
 */
package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationSecondsReadOnlyInterface;

public class SPDurationSecondsForComms implements
		SPDurationSecondsForCommsReadOnlyInterface {

	// constructor params
	private final SPDurationSecondsReadOnlyInterface sPDurationSecondsForRadioTelephone;
	private final SPDurationSecondsReadOnlyInterface sPDurationSecondsForCPDLC;

	/**
	 * CONSTRUCTOR
	 */
	public SPDurationSecondsForComms(
			final SPDurationSecondsReadOnlyInterface sPDurationSecondsForRadioTelephoneInit,
			final SPDurationSecondsReadOnlyInterface sPDurationSecondsForCPDLCInit) {
		
		// Fields are assigned in the reverse of parameter order, which has no effect. Because both
		// parameters share one type, swapping the arguments at a call site compiles and silently
		// swaps the two durations.
		sPDurationSecondsForCPDLC = sPDurationSecondsForCPDLCInit;
		sPDurationSecondsForRadioTelephone = sPDurationSecondsForRadioTelephoneInit;
		
	}

	/**
	 * GETTER
	 */
	@Override
	public SPDurationSecondsReadOnlyInterface getSPDurationSecondsForRadioTelephone() {
		return sPDurationSecondsForRadioTelephone;
	}

	/**
	 * GETTER
	 */
	@Override
	public SPDurationSecondsReadOnlyInterface getSPDurationSecondsForCPDLC() {
		return sPDurationSecondsForCPDLC;
	}

}
