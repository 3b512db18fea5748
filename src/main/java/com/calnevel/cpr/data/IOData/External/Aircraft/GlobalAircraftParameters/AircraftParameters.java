/*
 * Bundles the global aircraft performance settings into one immutable holder: an expedited descent
 * factor plus sub-objects for accelerations, thrust factors, bank angles, reduced power
 * coefficients, per-phase altitude thresholds and speed thresholds. Each constructor argument is
 * stored unchanged, without checks, and every getter returns the stored reference. The Boolean
 * passed first is both the key and the value returned by isDummyKey.
 */
package com.calnevel.cpr.data.IOData.External.Aircraft.GlobalAircraftParameters;

/**
 * Aircraft performances. The key is the dummy key given at construction.
 * 
 */
public class AircraftParameters implements AircraftParametersReadOnlyInterface {

	final private float expeditedDescentFactor;
	final private MaxAccelerationReadOnlyInterface maximumAcceleration;
	final private ThrustFactorsReadOnlyInterface thurstFact;
	final private BankAnglesReadOnlyInterface nominalBankAngles;
	final private ReducedPowerCoefficientReadOnlyInterface maxreducedPowerCoefficients;
	final private AltitudeThresholdReadOnlyInterface maximumAltitudeThresholdByPhase;
	final private SpeedThreasholdsReadOnlyInterface speedThreas;
	final private Boolean dummyKey;

	/**
	 * The dummy key comes first and the speed thresholds last, in a different order from the
	 * fields; because the arguments have distinct types, most swaps fail at compile time.
	 */
	public AircraftParameters(Boolean dummyKey, float expeditedDescentFactor,
			MaxAccelerationReadOnlyInterface maximumAcceleration, ThrustFactorsReadOnlyInterface thurstFact,
			BankAnglesReadOnlyInterface nominalBankAngles,
			ReducedPowerCoefficientReadOnlyInterface maxreducedPowerCoefficients,
			AltitudeThresholdReadOnlyInterface maximumAltitudeThresholdByPhase,
			SpeedThreasholdsReadOnlyInterface speedThreas) {
		super();
		this.expeditedDescentFactor = expeditedDescentFactor;
		this.maximumAcceleration = maximumAcceleration;
		this.thurstFact = thurstFact;
		this.nominalBankAngles = nominalBankAngles;
		this.maxreducedPowerCoefficients = maxreducedPowerCoefficients;
		this.maximumAltitudeThresholdByPhase = maximumAltitudeThresholdByPhase;
		this.speedThreas = speedThreas;
		this.dummyKey = dummyKey;
	}

	public float getExpeditedDescentFactor() {
		return expeditedDescentFactor;
	}

	public MaxAccelerationReadOnlyInterface getMaximumAcceleration() {
		return maximumAcceleration;
	}

	public ThrustFactorsReadOnlyInterface getThurstFact() {
		return thurstFact;
	}

	public BankAnglesReadOnlyInterface getNominalBankAngles() {
		return nominalBankAngles;
	}

	public ReducedPowerCoefficientReadOnlyInterface getMaxreducedPowerCoefficients() {
		return maxreducedPowerCoefficients;
	}

	public AltitudeThresholdReadOnlyInterface getMaximumAltitudeThresholdByPhase() {
		return maximumAltitudeThresholdByPhase;
	}

	/**
	 * Returns the same Boolean object as isDummyKey, including null if null was passed in.
	 */
	@Override
	public Boolean getKey() {
		return dummyKey;
	}

	@Override
	public SpeedThreasholdsReadOnlyInterface getSpeedThreas() {
		return speedThreas;
	}

	@Override
	public Boolean isDummyKey() {
		return dummyKey;
	}

}
