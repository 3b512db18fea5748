package com.calnevel.cpr.data.IOData.External.Aircraft.AircraftPerformances;

import com.calnevel.cpr.data.IOData.Common.Utility.Units.MetersReadOnlyInterface;

/**
 * Provides the aircraft sizing information
 *
 */
public interface GroundMovementPerformanceReadOnlyInterface {


	/**
	 * @return wingSpan in meters
	 */
	MetersReadOnlyInterface getWingSpan();

	/**
	 * @return length in meters
	 */
	MetersReadOnlyInterface getLength();

	/**
	 * @return takeoffLength in meters
	 */
	MetersReadOnlyInterface getTakeoffLength();

	/**
	 * @return landingLength in meters
	 */
	MetersReadOnlyInterface getLandingLength();
}
