/*
 * Read-only access to an ATSU volume's correlation thresholds as held by ATSUCorrelParam, with
 * getters only, so consumers cannot change the values.
 */
package com.calnevel.cpr.data.IOData.External.CORLMConfData.ATSUs;

import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.DistanceNmReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.DurationSecondsReadOnlyInterface;

public interface ATSUCorrelParamReadOnlyInterface {

	public DurationSecondsReadOnlyInterface getDynTemporalThreshold();
	public DistanceNmReadOnlyInterface getGeoCritCorrel();
	public DurationSecondsReadOnlyInterface getTempCritCorel();
	
}
