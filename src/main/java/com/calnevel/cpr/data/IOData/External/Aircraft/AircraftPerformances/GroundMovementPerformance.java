package com.calnevel.cpr.data.IOData.External.Aircraft.AircraftPerformances;

import com.calnevel.cpr.data.IOData.Common.Utility.Units.MetersReadOnlyInterface;

/**
 * Provides the aircraft sizing information
 *
 */
public class GroundMovementPerformance implements GroundMovementPerformanceReadOnlyInterface {

	/**
	 * All four distances are in meters, including the takeoff and landing lengths.
	 */
	private final MetersReadOnlyInterface wingSpan;
	private final MetersReadOnlyInterface length;
	private final MetersReadOnlyInterface takeoffLength;
	private final MetersReadOnlyInterface landingLength;

	/**
	 * Constructor
	 * @param wingSpan in meters
	 * @param length in meters
	 * @param takeoffLength in meters
	 * @param landingLength in meters
	 */
	public GroundMovementPerformance(final MetersReadOnlyInterface wingSpan, final MetersReadOnlyInterface length,final MetersReadOnlyInterface takeoffLength, final MetersReadOnlyInterface landingLength){
		// The values are stored as given, with no check that any length is positive or non-null.
		this.wingSpan = wingSpan;
		this.length = length;
		this.takeoffLength = takeoffLength;
		this.landingLength = landingLength;

	}

	/**
	 * @return wingSpan in meters
	 */
	@Override
	public MetersReadOnlyInterface getWingSpan() {
		
		return wingSpan;
	}

	/**
	 * @return length in meters
	 */
	@Override
	public MetersReadOnlyInterface getLength() {
		
		return length;
	}

	/**
	 * @return takeoffLength in meters
	 */
	@Override
	public MetersReadOnlyInterface getTakeoffLength() {
		
		return takeoffLength;
	}

	/**
	 * @return landingLength in meters
	 */
	@Override
	public MetersReadOnlyInterface getLandingLength() {
		
		return landingLength;
	}

}
