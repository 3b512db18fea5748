package com.calnevel.IODataFactory.cfl.IOData.Common.BasicATM.Aircraft;

import com.calnevel.cfl.IOData.Common.BasicATM.Aircraft.AircraftTurbulence;

/**
 * Factory of AircraftTurbulence default values.
 */
public final class AircraftTurbulenceFactory {

	private AircraftTurbulenceFactory() {
	}

	/**
	 * @return the default value: the first enumerator
	 */
	public static AircraftTurbulence create() {
		return AircraftTurbulence.from_int(0);
	}
}
