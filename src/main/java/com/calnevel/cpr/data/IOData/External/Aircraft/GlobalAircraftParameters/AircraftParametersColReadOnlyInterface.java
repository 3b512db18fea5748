/*
 * Read-only access to the single global aircraft parameters object.
 */
package com.calnevel.cpr.data.IOData.External.Aircraft.GlobalAircraftParameters;

public interface AircraftParametersColReadOnlyInterface {
	public AircraftParametersReadOnlyInterface getTheAircraftPerformances();
}
