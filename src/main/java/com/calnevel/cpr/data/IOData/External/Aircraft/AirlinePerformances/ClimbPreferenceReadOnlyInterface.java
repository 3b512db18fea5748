/*
 * Read-only access to a climb preference's two altitude speed tables and its mass-indexed Mach
 * table.
 */
package com.calnevel.cpr.data.IOData.External.Aircraft.AirlinePerformances;

public interface ClimbPreferenceReadOnlyInterface {

	SpeedsPerMassReadOnlyInterface getLowAltitudeClimbSpeed();

	SpeedsPerMassReadOnlyInterface getHighAltitudeClimbSpeed();

	MachsPerMassReadOnlyInterface getStandardClimbMachNumber();

}
