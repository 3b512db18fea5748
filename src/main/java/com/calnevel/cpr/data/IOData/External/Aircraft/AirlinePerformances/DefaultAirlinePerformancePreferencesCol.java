/*
 * Wraps the list of default airline performance preferences as a single keyed value. The
 * constructor keeps the given list reference and the getter returns it unchanged.
 */
package com.calnevel.cpr.data.IOData.External.Aircraft.AirlinePerformances;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

public class DefaultAirlinePerformancePreferencesCol 
	implements
		DefaultAirlinePerformancePreferencesColReadOnlyInterface {

	private ReadOnlyList<DefaultAirlinePerformancePreferencesReadOnlyInterface> 
		defaultAirlinePerformancePreferences = null;
	
	/**
	 * the constructor
	 * 
	 * @param aRefDefaultAirlinePerformancePreferences
	 */
	public DefaultAirlinePerformancePreferencesCol(
			ReadOnlyList<DefaultAirlinePerformancePreferencesReadOnlyInterface> 
				aRefDefaultAirlinePerformancePreferences) {
				super();
				defaultAirlinePerformancePreferences = aRefDefaultAirlinePerformancePreferences;
	}

	@Override
	public ReadOnlyList<DefaultAirlinePerformancePreferencesReadOnlyInterface> 
		getDefaultAirlinePerformancePreferences() {
		return defaultAirlinePerformancePreferences;
	}


	@Override
	public Boolean getKey() {
		// Every instance reports the same constant key, so all such collections share one key
		// value.
		return Boolean.TRUE;
	}

}
