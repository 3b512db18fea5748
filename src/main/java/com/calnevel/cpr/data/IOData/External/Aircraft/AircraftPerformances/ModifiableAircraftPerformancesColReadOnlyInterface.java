package com.calnevel.cpr.data.IOData.External.Aircraft.AircraftPerformances;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

/**
 * Read-only view of a collection of Aircraft Performances Data for Sub Model Flight Duration and
 * Flight Duration .
 * 
 */
public interface ModifiableAircraftPerformancesColReadOnlyInterface {

	/**
	 * @return ModifiableAircraftPerformancesList is a list of ModifiableAircraftPerformances for Sub Model Flight Duration and Flight Duration 
	 */
	ReadOnlyList<ModifiableAircraftPerformancesReadOnlyInterface> getModifiableAircraftPerformancesList();
}
