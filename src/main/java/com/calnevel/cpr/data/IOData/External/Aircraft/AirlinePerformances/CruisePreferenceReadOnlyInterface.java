/*
 * Read-only access to the cruise speed tables for low and high altitude and the cruise Mach table.
 */
package com.calnevel.cpr.data.IOData.External.Aircraft.AirlinePerformances;

public interface CruisePreferenceReadOnlyInterface {

	SpeedsPerMassReadOnlyInterface getLowAltitudeCruiseSpeed();

	SpeedsPerMassReadOnlyInterface getHighAltitudeCruiseSpeed();

	MachsPerMassReadOnlyInterface getStandardCruiseMachNumber();

}
