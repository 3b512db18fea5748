/*
 * Wraps one warning tuning object behind its own read-only interface. The constructor keeps the
 * given reference and the getter returns that same reference.
 */
package com.calnevel.cpr.data.IOData.External.Params;

public class SFPLWarningTuningCol implements
		SFPLWarningTuningColReadOnlyInterface {

	// constructor params
	private final SFPLWarningTuningReadOnlyInterface warningParams;

	/**
	 * CONSTRUCTOR
	 */
	public SFPLWarningTuningCol(
			final SFPLWarningTuningReadOnlyInterface warningParamsInit) {
		warningParams = warningParamsInit;
	}

	/**
	 * GETTER
	 */
	@Override
	public SFPLWarningTuningReadOnlyInterface getWarningParams() {
		return warningParams;
	}

}
