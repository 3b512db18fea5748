/*
 * Read-only view of the single warning tuning object held by the wrapper.
 */
package com.calnevel.cpr.data.IOData.External.Params;

public interface SFPLWarningTuningColReadOnlyInterface {

	/**
	 * GETTER
	 */
	public SFPLWarningTuningReadOnlyInterface getWarningParams();

}
