package com.calnevel.cpr.data.IOData.External.CORLMConfData.Coordinations;

import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AngleDegreesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.DurationSecondsReadOnlyInterface;

/**
 * Read-only view of the correlation thresholds: two durations in seconds, a minimum one and a
 * plain one, plus an angular threshold in degrees.
 */
public interface CoordinationCorrelParamReadOnlyInterface {
	DurationSecondsReadOnlyInterface getInbMinimumTemporalThreshold();

	DurationSecondsReadOnlyInterface getInbTemporalThreshold();

	AngleDegreesReadOnlyInterface getAngularThreshold();
}
