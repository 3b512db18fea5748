/*
 * Holds three correlation thresholds in final fields, set once by the constructor and returned by
 * the read-only getters: a minimum duration and a plain duration, both in seconds, plus an angle
 * in degrees.
 */
package com.calnevel.cpr.data.IOData.External.CORLMConfData.Coordinations;

import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AngleDegreesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.DurationSecondsReadOnlyInterface;

public class CoordinationCorrelParam  implements CoordinationCorrelParamReadOnlyInterface{
	private final DurationSecondsReadOnlyInterface inbMinimumTemporalThreshold;
	private final DurationSecondsReadOnlyInterface inbTemporalThreshold;
	private final AngleDegreesReadOnlyInterface angularThreshold;

	/**
	 * Arguments map in order to the minimum temporal, temporal and angular thresholds. No null
	 * check is made, and nothing here requires the minimum duration to be at most the other one.
	 */
	public CoordinationCorrelParam(final DurationSecondsReadOnlyInterface InbMinimumTemporalThreshold, final DurationSecondsReadOnlyInterface InbTemporalThreshold, final AngleDegreesReadOnlyInterface AngularThreshold) {
		this.inbMinimumTemporalThreshold = InbMinimumTemporalThreshold;
		this.inbTemporalThreshold = InbTemporalThreshold;
		this.angularThreshold = AngularThreshold;
	}

	@Override
	public DurationSecondsReadOnlyInterface getInbMinimumTemporalThreshold() {
		return inbMinimumTemporalThreshold;
	}

	@Override
	public DurationSecondsReadOnlyInterface getInbTemporalThreshold() {
		return inbTemporalThreshold;
	}

	@Override
	public AngleDegreesReadOnlyInterface getAngularThreshold() {
		return angularThreshold;
	}

}
