/*
 * Read-only access to per-phase altitude thresholds in feet, with one getter each for take-off,
 * initial climb, approach and landing.
 */
package com.calnevel.cpr.data.IOData.External.Aircraft.GlobalAircraftParameters;

import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AltitudeFeetReadOnlyInterface;

public interface AltitudeThresholdReadOnlyInterface {

	public AltitudeFeetReadOnlyInterface getTakeOffAltitude();
	public AltitudeFeetReadOnlyInterface getInitialClimbAltitude();
	public AltitudeFeetReadOnlyInterface getApproachAltitude();
	public AltitudeFeetReadOnlyInterface getLandingAltitude();
}
