/*
 * Holds three correlation thresholds for an ATSU volume: two duration values and one distance
 * value. All three fields are final and set once by the constructor.
 */
package com.calnevel.cpr.data.IOData.External.CORLMConfData.ATSUs;

import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.DistanceNmReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.DurationSecondsReadOnlyInterface;

public class ATSUCorrelParam implements ATSUCorrelParamReadOnlyInterface {
	
	private final DurationSecondsReadOnlyInterface dynTemporalThreshold;
	private final DistanceNmReadOnlyInterface geoCritCorrel;
	private final DurationSecondsReadOnlyInterface tempCritCorel;
	
	/**
	 * The two duration parameters share a type, so swapping dynTemporalThreshold and tempCritCorel
	 * still compiles. Keep the order dyn, geo, temp. Arguments are stored with no null or range
	 * check.
	 */
	public ATSUCorrelParam(final DurationSecondsReadOnlyInterface dynTemporalThreshold,
			final DistanceNmReadOnlyInterface geoCritCorrel, final DurationSecondsReadOnlyInterface tempCritCorel) {
		super();
		this.dynTemporalThreshold = dynTemporalThreshold;
		this.geoCritCorrel = geoCritCorrel;
		this.tempCritCorel = tempCritCorel;
	}
	
	@Override
	public DurationSecondsReadOnlyInterface getDynTemporalThreshold() {
		return this.dynTemporalThreshold;
	}
	@Override
	public DistanceNmReadOnlyInterface getGeoCritCorrel() {
		return this.geoCritCorrel;
	}
	@Override
	public DurationSecondsReadOnlyInterface getTempCritCorel() {
		return this.tempCritCorel;
	}
	
	

}
