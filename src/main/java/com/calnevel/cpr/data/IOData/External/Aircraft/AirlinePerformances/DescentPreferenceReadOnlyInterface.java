/*
 * Read-only access to the descent speed tables for low and high altitude and the descent Mach
 * table.
 */
package com.calnevel.cpr.data.IOData.External.Aircraft.AirlinePerformances;

public interface DescentPreferenceReadOnlyInterface {

	SpeedsPerMassReadOnlyInterface getLowAltitudeDescentSpeed();

	SpeedsPerMassReadOnlyInterface getHighAltitudeDescentSpeed();

	MachsPerMassReadOnlyInterface getStandardDescentMachNumber();

}
