/*
 * Wraps a read-only list of aircraft classes as a single keyed entry whose key is the constant 1.
 */
package com.calnevel.cpr.data.IOData.External.Aircraft.Basic;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

public class AircraftClassesCol implements AircraftClassesColReadOnlyInterface {

	private ReadOnlyList<AircraftClassReadOnlyInterface> aircraftClasses = null;

	public AircraftClassesCol(ReadOnlyList<AircraftClassReadOnlyInterface> aircraftClasses) {
		super();
		this.aircraftClasses = aircraftClasses;
	}

	public ReadOnlyList<AircraftClassReadOnlyInterface> getAircraftClasses() {
		return aircraftClasses;
	}

	@Override
	public Integer getKey() {
		// A new Integer is built on each call, so compare keys with equals, not ==.
		return new Integer(1);
	}


}
