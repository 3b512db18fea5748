/*
 * Declares the read side of the VFR tuning values. getKey comes from DataWithKey<Boolean>, while
 * isDummyKey gives SFPLVFRTuning's same flag unboxed.
 */
package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.comw.proxy.common.DataWithKey;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationMinutesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.SPFlightLevelReadOnlyInterface;

public interface SFPLVFRTuningReadOnlyInterface extends DataWithKey<Boolean>
{
	public SPFlightLevelReadOnlyInterface getLevelLimitForVFRRouteMandatory();

	public SPDurationMinutesReadOnlyInterface getReportingPointTimeout();

	public SPDurationMinutesReadOnlyInterface getReportingATATimeout();

	public boolean isDefaultVFRRouteAssignment();

	public boolean isDummyKey();

}
