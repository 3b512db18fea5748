/*
 * Holds default cruise, climb and descent preferences keyed only by ICAO aircraft type, without an
 * airline. The aircraft type is both its DataWithKey key and its sort order. The constructor
 * stores all four references unchanged in final fields.
 */
package com.calnevel.cpr.data.IOData.External.Aircraft.AirlinePerformances;

import com.calnevel.cpr.data.IOData.Common.BasicATM.Aircraft.ICAOAircraftTypeDesignatorReadOnlyInterface;

public class DefaultAirlinePerformancePreferences
	implements DefaultAirlinePerformancePreferencesReadOnlyInterface {

	private final ICAOAircraftTypeDesignatorReadOnlyInterface aircraftType;
	private final CruisePreferenceReadOnlyInterface cruise;
	private final ClimbPreferenceReadOnlyInterface climb;
	private final DescentPreferenceReadOnlyInterface descent;
	
	public DefaultAirlinePerformancePreferences(
			ICAOAircraftTypeDesignatorReadOnlyInterface aAircraftType,
			CruisePreferenceReadOnlyInterface aCruise,
			ClimbPreferenceReadOnlyInterface aClimb,
			DescentPreferenceReadOnlyInterface aDescent) {
		super();
		aircraftType = aAircraftType;
		cruise = aCruise;
		climb = aClimb;
		descent = aDescent;
	}

	
	@Override
	public ICAOAircraftTypeDesignatorReadOnlyInterface getAircraftType() {
		return aircraftType;
	}


	@Override
	public CruisePreferenceReadOnlyInterface getCruise() {
		return cruise;
	}


	@Override
	public ClimbPreferenceReadOnlyInterface getClimb() {
		return climb;
	}


	@Override
	public DescentPreferenceReadOnlyInterface getDescent() {
		return descent;
	}


	@Override
	public ICAOAircraftTypeDesignatorReadOnlyInterface getKey() {
		return getAircraftType();
	}


	@Override
	public int compareTo(DefaultAirlinePerformancePreferencesReadOnlyInterface o) {
		// Orders by aircraft type alone, so two defaults for the same type compare as 0 whatever
		// their preference data. A null argument or a null stored type throws
		// NullPointerException.
		DefaultAirlinePerformancePreferencesReadOnlyInterface comparable = o;
		return aircraftType.compareTo(comparable
				.getAircraftType());
	}
}
