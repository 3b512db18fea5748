/*
 * Pairs a wake turbulence category with the performance record of its reference aircraft type. It
 * exposes that category as its DataWithKey key, which makes the category this entry's lookup
 * value.
 */
package com.calnevel.cpr.data.IOData.External.Aircraft;

import com.calnevel.cpr.data.IOData.Common.BasicATM.Aircraft.AircraftTurbulence;
import com.calnevel.cpr.data.IOData.External.Aircraft.AircraftPerformances.AircraftPerformanceReadOnlyInterface;

public class DefaultPerformanceClass implements DefaultPerformanceClassReadOnlyInterface {

	private final AircraftTurbulence referenceWTC;
	private final AircraftPerformanceReadOnlyInterface refAircraftType;
	
	public DefaultPerformanceClass(AircraftTurbulence referenceWTC,
			AircraftPerformanceReadOnlyInterface refAircraftType) {
		this.referenceWTC = referenceWTC;
		this.refAircraftType = refAircraftType;
	}

	@Override
	public AircraftPerformanceReadOnlyInterface getRefAircraftType() {
		return refAircraftType;
	}

	@Override
	public AircraftTurbulence getReferenceWTC() {
		return referenceWTC;
	}

	/**
	 * Delegates to getReferenceWTC, so the key and the category cannot diverge.
	 */
	@Override
	public AircraftTurbulence getKey() {
		return getReferenceWTC();
	}

}
