/*
 * Read-only access to the list of aircraft performance records held by a collection object.
 */
package com.calnevel.cpr.data.IOData.External.Aircraft.AircraftPerformances;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

public interface AircraftPerformancesColReadOnlyInterface {
	public ReadOnlyList<AircraftPerformanceReadOnlyInterface> getAircraftPerformances();
}
