/*
 * Holds two acceleration limits in feet per second squared, one longitudinal and one normal, each
 * fixed at construction and returned unchanged.
 */
package com.calnevel.cpr.data.IOData.External.Aircraft.GlobalAircraftParameters;

import com.calnevel.cpr.data.IOData.Common.Utility.Units.FeetPerSecondSquaredReadOnlyInterface;

/**
 * 
 * 
 * Class to express maximum acceleration constraints
 * 
 */
public class MaxAcceleration implements MaxAccelerationReadOnlyInterface {

	private final FeetPerSecondSquaredReadOnlyInterface maxLongAcceleration;
	private final FeetPerSecondSquaredReadOnlyInterface maxNormalAcceleration;

	/**
	 * Both arguments share one type, so the compiler does not check their order: longitudinal
	 * comes first, then normal.
	 */
	public MaxAcceleration(FeetPerSecondSquaredReadOnlyInterface maxLongAcceleration,
			FeetPerSecondSquaredReadOnlyInterface maxNormalAcceleration) {
		super();
		this.maxLongAcceleration = maxLongAcceleration;
		this.maxNormalAcceleration = maxNormalAcceleration;
	}

	public FeetPerSecondSquaredReadOnlyInterface getMaxLongAcceleration() {
		return maxLongAcceleration;
	}

	public FeetPerSecondSquaredReadOnlyInterface getMaxNormalAcceleration() {
		return maxNormalAcceleration;
	}

}
