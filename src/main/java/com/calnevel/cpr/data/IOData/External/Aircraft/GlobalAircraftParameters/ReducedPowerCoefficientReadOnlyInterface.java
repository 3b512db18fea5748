/*
 * Read-only access to three float power reduction coefficients: turbo, pistons and jets.
 */
package com.calnevel.cpr.data.IOData.External.Aircraft.GlobalAircraftParameters;

public interface ReducedPowerCoefficientReadOnlyInterface {

	public float getMaxRedTurbo();

	public float getMaxRedPistons();
	
	public float getMaxReductionJets();

}
