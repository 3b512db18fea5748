package com.calnevel.cpr.data.IOData.External.Aircraft.AirlinePerformances;

import com.calnevel.cpr.comw.proxy.common.DataWithKey;

/**
 * contains all airline performance preferences available for a given aircraft and operator.
 *
 */

public interface AirlinePerformancePreferencesReadOnlyInterface 
	extends
		DataWithKey<AirlinePreferenceKeyReadOnlyInterface>,
		Comparable<AirlinePerformancePreferencesReadOnlyInterface> {
	
	/**
	 * Interface fields are implicitly public static final, so every implementer shares this one
	 * value.
	 */
	static final int MAX_NUM_OF_AIR_PERFO = 3600;
	/**
	 * @return the aircraftAndOperator
	 */
	public abstract AirlinePreferenceKeyReadOnlyInterface getAircraftAndOperator();

	/**
	 * @return the cruise
	 */
	public abstract CruisePreferenceReadOnlyInterface getCruise();

	/**
	 * @return the climb
	 */
	public abstract ClimbPreferenceReadOnlyInterface getClimb();

	/**
	 * @return the descent
	 */
	public abstract DescentPreferenceReadOnlyInterface getDescent();

}
