/*
 * Read-only view of default performance preferences for one aircraft type, keyed and sorted by
 * that type rather than by an airline and type pair.
 */
package com.calnevel.cpr.data.IOData.External.Aircraft.AirlinePerformances;

import com.calnevel.cpr.comw.proxy.common.DataWithKey;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Aircraft.ICAOAircraftTypeDesignatorReadOnlyInterface;

/**
 * Offers the same cruise, climb and descent accessors as the airline-specific preferences
 * interface.
 */
public interface DefaultAirlinePerformancePreferencesReadOnlyInterface
	extends
		DataWithKey<ICAOAircraftTypeDesignatorReadOnlyInterface>,
		Comparable<DefaultAirlinePerformancePreferencesReadOnlyInterface> {

	/**
	 * @return the aircraftType
	 */
	ICAOAircraftTypeDesignatorReadOnlyInterface getAircraftType();

	
	/**
	 * @return the cruise
	 */
	CruisePreferenceReadOnlyInterface getCruise();

	/**
	 * @return the climb
	 */
	ClimbPreferenceReadOnlyInterface getClimb();

	/**
	 * @return the descent
	 */
	DescentPreferenceReadOnlyInterface getDescent();

}
