/*
 * Gives consumers read access to an aircraft's four mass figures without exposing the constructor
 * of the implementing class.
 */
package com.calnevel.cpr.data.IOData.External.Aircraft.AircraftPerformances;

import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.MassReadOnlyInterface;

public interface AircraftMassReadOnlyInterface {
	public MassReadOnlyInterface getReferenceMass();
	public MassReadOnlyInterface getMinimumMass();
	public MassReadOnlyInterface getMaximumMass();
	public MassReadOnlyInterface getMaximumPayloadMass();
}
