package com.calnevel.cpr.data.IOData.External.Aircraft.GlobalAircraftParameters;

/**
 * 
 * This class is used to express that maximum reduction during the engine power
 * reduction associated to different aircraft types (turbo jets, piston engine,
 * jets)
 * 
 */
public class ReducedPowerCoefficient implements ReducedPowerCoefficientReadOnlyInterface {

	private final float maxRedTurbo;
	private final float maxRedPistons;
	private final float maxReductionJets;

	/**
	 * Three floats in the order turbo, pistons, jets. Swapping two still compiles, and no range is
	 * checked.
	 */
	public ReducedPowerCoefficient(float maxRedTurbo, float maxRedPistons, float maxReductionJets) {
		super();
		this.maxRedTurbo = maxRedTurbo;
		this.maxRedPistons = maxRedPistons;
		this.maxReductionJets = maxReductionJets;
	}

	@Override
	public float getMaxRedTurbo() {
		return maxRedTurbo;
	}

	@Override
	public float getMaxRedPistons() {
		return maxRedPistons;
	}

	@Override
	public float getMaxReductionJets() {
		return maxReductionJets;
	}

}
