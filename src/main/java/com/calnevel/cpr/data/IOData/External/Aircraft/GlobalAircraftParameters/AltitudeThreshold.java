/*
 * Stores four altitudes in feet, one for each flight phase: take-off, initial climb, approach and
 * landing. Every reference is final and is returned as given, with no ordering or range check
 * between the four values.
 */
package com.calnevel.cpr.data.IOData.External.Aircraft.GlobalAircraftParameters;

import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AltitudeFeetReadOnlyInterface;

/**
 * Maximum speed thresholds is different on various aircraft phases. Some of
 * them have to switch speed on certain altitude.
 * 
 * 
 */
public class AltitudeThreshold implements AltitudeThresholdReadOnlyInterface {

	private final AltitudeFeetReadOnlyInterface takeOffAltitude;
	private final AltitudeFeetReadOnlyInterface initialClimbAltitude;
	private final AltitudeFeetReadOnlyInterface approachAltitude;
	private final AltitudeFeetReadOnlyInterface landingAltitude;
	
	/**
	 * All four parameters share one type, so passing them in the wrong order still compiles; keep
	 * the order take-off, initial climb, approach, landing.
	 */
	public AltitudeThreshold(AltitudeFeetReadOnlyInterface takeOffAltitude,
			AltitudeFeetReadOnlyInterface initialClimbAltitude, AltitudeFeetReadOnlyInterface approachAltitude,
			AltitudeFeetReadOnlyInterface landingAltitude) {
		super();
		this.takeOffAltitude = takeOffAltitude;
		this.initialClimbAltitude = initialClimbAltitude;
		this.approachAltitude = approachAltitude;
		this.landingAltitude = landingAltitude;
	}

	public AltitudeFeetReadOnlyInterface getTakeOffAltitude() {
		return takeOffAltitude;
	}

	public AltitudeFeetReadOnlyInterface getInitialClimbAltitude() {
		return initialClimbAltitude;
	}

	public AltitudeFeetReadOnlyInterface getApproachAltitude() {
		return approachAltitude;
	}

	public AltitudeFeetReadOnlyInterface getLandingAltitude() {
		return landingAltitude;
	}
	

}
