/*
 * Read-only view of an aircraft type's engine type, number of engines and wake turbulence
 * category.
 */
package com.calnevel.cpr.data.IOData.External.Aircraft.AircraftPerformances;

import com.calnevel.cpr.data.IOData.Common.BasicATM.Aircraft.AircraftEngineType;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Aircraft.AircraftTurbulence;

public interface AircraftTypeDataReadOnlyInterface {
	public AircraftEngineType getEngineType();
	public short getNumberOfEngines();
	public AircraftTurbulence getWakeTurbulenceCategory();
}
