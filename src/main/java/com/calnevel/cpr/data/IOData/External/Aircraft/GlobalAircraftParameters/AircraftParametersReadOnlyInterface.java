/*
 * Read-only view of the global aircraft performance settings, keyed by a Boolean that isDummyKey
 * also returns in AircraftParameters.
 */
package com.calnevel.cpr.data.IOData.External.Aircraft.GlobalAircraftParameters;

import com.calnevel.cpr.comw.proxy.common.DataWithKey;

public interface AircraftParametersReadOnlyInterface extends DataWithKey<Boolean> {

	/**
	 * A plain float with no unit type, unlike the other settings, which are wrapped objects.
	 */
	public float getExpeditedDescentFactor();

	public MaxAccelerationReadOnlyInterface getMaximumAcceleration();

	public ThrustFactorsReadOnlyInterface getThurstFact();

	public BankAnglesReadOnlyInterface getNominalBankAngles();

	public ReducedPowerCoefficientReadOnlyInterface getMaxreducedPowerCoefficients();

	public AltitudeThresholdReadOnlyInterface getMaximumAltitudeThresholdByPhase();
	
	public SpeedThreasholdsReadOnlyInterface getSpeedThreas();
	
	public Boolean isDummyKey(); 

}
