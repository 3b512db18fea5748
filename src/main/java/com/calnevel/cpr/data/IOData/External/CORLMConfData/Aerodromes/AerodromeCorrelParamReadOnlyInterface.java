/*
 * Read-only access to an aerodrome's correlation settings as held by AerodromeCorrelParam: three
 * duration thresholds and the decorelMeansArrival flag, with getters only.
 */
package com.calnevel.cpr.data.IOData.External.CORLMConfData.Aerodromes;

import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationSecondsReadOnlyInterface;

public interface AerodromeCorrelParamReadOnlyInterface {

	public SPDurationSecondsReadOnlyInterface getDepTemporalThreshold();
	public SPDurationSecondsReadOnlyInterface getGeoTempCheckArrFlights();
	public SPDurationSecondsReadOnlyInterface getArrTemporalThreshold();
	public boolean isDecorelMeansArrival();
	
}
