/*
 * Stores two float coefficients, one for takeoff thrust and one for maximum cruise thrust, in
 * final fields set once by the constructor and returned unchanged by the getters.
 */
package com.calnevel.cpr.data.IOData.External.Aircraft.GlobalAircraftParameters;

public class ThrustFactors implements ThrustFactorsReadOnlyInterface  {

	public ThrustFactors(float takeoffThrustCoeff, float maxCruiseThrustCoeff) {
		super();
		this.takeoffThrustCoeff = takeoffThrustCoeff;
		this.maxCruiseThrustCoeff = maxCruiseThrustCoeff;
	}

	private final float     takeoffThrustCoeff;

	@Override
	public float getTakeoffThrustCoeff() {
		return takeoffThrustCoeff;
	}

	
	private final float     maxCruiseThrustCoeff;

	@Override
	public float getMaxCruiseThrustCoeff() {
		return maxCruiseThrustCoeff;
	}

	
}
