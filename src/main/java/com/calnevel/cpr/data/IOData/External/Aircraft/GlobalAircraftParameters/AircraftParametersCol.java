/*
 * Holds exactly one aircraft parameters object, set at construction and never replaced.
 */
package com.calnevel.cpr.data.IOData.External.Aircraft.GlobalAircraftParameters;

/**
 * 
 * Holds the global aircraft performance parameters
 * 
 */
public class AircraftParametersCol implements AircraftParametersColReadOnlyInterface {

	private final AircraftParametersReadOnlyInterface theAircraftPerformances;

	public AircraftParametersCol(AircraftParametersReadOnlyInterface theAircraftPerformances) {
		super();
		this.theAircraftPerformances = theAircraftPerformances;
	}

	/**
	 * Returns the stored reference unchanged; unlike the parameters object, this holder defines no
	 * key.
	 */
	public AircraftParametersReadOnlyInterface getTheAircraftPerformances() {
		return theAircraftPerformances;
	}

}
