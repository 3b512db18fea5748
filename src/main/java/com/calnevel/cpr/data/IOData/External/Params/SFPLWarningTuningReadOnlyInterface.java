package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.comw.proxy.common.DataWithKey;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationSecondsReadOnlyInterface;

/**
 * KEY: <Boolean>
 */
public interface SFPLWarningTuningReadOnlyInterface extends
		DataWithKey<Boolean> {

	/**
	 * GETTER
	 */
	public SPDurationSecondsReadOnlyInterface getTheAPLMsgsReprocessingTimeout();

	/**
	 * GETTER
	 */
	public boolean isSFPLCancellationConfirmation();
	
	/**
	 * GETTER
	 */
	public boolean isDummyKey();

}
