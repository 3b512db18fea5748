/*
 * Read-only access to the longitudinal and normal acceleration limits, both in feet per second
 * squared.
 */
package com.calnevel.cpr.data.IOData.External.Aircraft.GlobalAircraftParameters;

import com.calnevel.cpr.data.IOData.Common.Utility.Units.FeetPerSecondSquaredReadOnlyInterface;

public interface MaxAccelerationReadOnlyInterface {

	public FeetPerSecondSquaredReadOnlyInterface getMaxLongAcceleration();

	public FeetPerSecondSquaredReadOnlyInterface getMaxNormalAcceleration();

}
