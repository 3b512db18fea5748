/*
 * Holds an aerodrome's correlation settings: three duration thresholds (depTemporalThreshold,
 * geoTempCheckArrFlights, arrTemporalThreshold) plus the decorelMeansArrival flag. All four fields
 * are final and set once by the constructor.
 */
package com.calnevel.cpr.data.IOData.External.CORLMConfData.Aerodromes;

import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationSecondsReadOnlyInterface;

public class AerodromeCorrelParam implements AerodromeCorrelParamReadOnlyInterface {
	
	private final SPDurationSecondsReadOnlyInterface depTemporalThreshold;
	private final SPDurationSecondsReadOnlyInterface geoTempCheckArrFlights;
	private final SPDurationSecondsReadOnlyInterface arrTemporalThreshold;
	/**
	 * Primitive, so it cannot be null, unlike the three duration references, which are stored
	 * unchecked.
	 */
	private final boolean decorelMeansArrival;

	/**
	 * The three durations share one type, so passing them in the wrong order still compiles. Keep
	 * the order dep, geoTempCheckArrFlights, arr, then the flag.
	 */
	public AerodromeCorrelParam(final SPDurationSecondsReadOnlyInterface depTemporalThreshold,
			final SPDurationSecondsReadOnlyInterface geoTempCheckArrFlights,
			final SPDurationSecondsReadOnlyInterface arrTemporalThreshold,
			final boolean decorelMeansArrival) {
		super();
		this.depTemporalThreshold = depTemporalThreshold;
		this.geoTempCheckArrFlights = geoTempCheckArrFlights;
		this.arrTemporalThreshold = arrTemporalThreshold;
		this.decorelMeansArrival = decorelMeansArrival;
	}

	@Override
	public SPDurationSecondsReadOnlyInterface getDepTemporalThreshold() {
		return this.depTemporalThreshold;
	}

	@Override
	public SPDurationSecondsReadOnlyInterface getGeoTempCheckArrFlights() {
		return this.geoTempCheckArrFlights;
	}

	@Override
	public SPDurationSecondsReadOnlyInterface getArrTemporalThreshold() {
		return this.arrTemporalThreshold;
	}

	@Override
	public boolean isDecorelMeansArrival() {
		return this.decorelMeansArrival;
	}

}
