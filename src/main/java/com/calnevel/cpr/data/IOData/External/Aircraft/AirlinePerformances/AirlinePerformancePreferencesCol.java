/*
 * Holds the list of all airline performance preferences as one value object. The constructor keeps
 * the given ReadOnlyList reference unchanged and the getter returns that same reference.
 */
package com.calnevel.cpr.data.IOData.External.Aircraft.AirlinePerformances;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

/**
 * the collection of all airline performance preferences available
 *
 */

public class AirlinePerformancePreferencesCol implements
		AirlinePerformancePreferencesColReadOnlyInterface {

	/**
	 * Stays null only if the constructor is given null.
	 */
	private ReadOnlyList<AirlinePerformancePreferencesReadOnlyInterface> airlinePerfosPreferences = null;

	/**
	 * the constructor
	 * 
	 * @param aAirlinePerfosPreferences
	 */
	public AirlinePerformancePreferencesCol(
			ReadOnlyList<AirlinePerformancePreferencesReadOnlyInterface> aAirlinePerfosPreferences) {
		super();
		airlinePerfosPreferences = aAirlinePerfosPreferences;
	}

	@Override
	public ReadOnlyList<AirlinePerformancePreferencesReadOnlyInterface> getAirlinePerfosPreferences() {
		return airlinePerfosPreferences;
	}

}
