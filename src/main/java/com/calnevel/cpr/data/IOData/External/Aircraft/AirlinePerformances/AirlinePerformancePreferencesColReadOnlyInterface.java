package com.calnevel.cpr.data.IOData.External.Aircraft.AirlinePerformances;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

/**
 * the collection of all airline performance preferences available
 *
 */

public interface AirlinePerformancePreferencesColReadOnlyInterface {

	/**
	 * Sole accessor. Unlike the entries it holds, this type carries no key.
	 */
	ReadOnlyList<AirlinePerformancePreferencesReadOnlyInterface> getAirlinePerfosPreferences();

}
