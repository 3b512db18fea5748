/*
 * Wraps a read-only list of performance records and hands back that same list reference from its
 * getter, with no copying, sorting or null check.
 */
package com.calnevel.cpr.data.IOData.External.Aircraft.AircraftPerformances;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

public class AircraftPerformancesCol implements AircraftPerformancesColReadOnlyInterface {

	/**
	 * The null initializer is always overwritten by the only constructor.
	 */
	private ReadOnlyList<AircraftPerformanceReadOnlyInterface> aircraftPerformances = null;
	
	public AircraftPerformancesCol(ReadOnlyList<AircraftPerformanceReadOnlyInterface> aircraftPerformances) {
		this.aircraftPerformances = aircraftPerformances;
	}

	@Override
	public ReadOnlyList<AircraftPerformanceReadOnlyInterface> getAircraftPerformances() {
		return aircraftPerformances;
	}

}
