/*
 * Immutable record of three type-level attributes of an aircraft: engine type, engine count and
 * wake turbulence category. All three are fixed at construction and exposed through the read-only
 * interface.
 */
package com.calnevel.cpr.data.IOData.External.Aircraft.AircraftPerformances;

import com.calnevel.cpr.data.IOData.Common.BasicATM.Aircraft.AircraftEngineType;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Aircraft.AircraftTurbulence;

public class AircraftTypeData implements AircraftTypeDataReadOnlyInterface {

	private final AircraftEngineType engineType;
	/**
	 * Stored as a short with no range check, so a zero or negative count passes through unchanged.
	 */
	private final short numberOfEngines;
	private final AircraftTurbulence wakeTurbulenceCategory;
	
	public AircraftTypeData(AircraftEngineType engineType, short numberOfEngines,
			AircraftTurbulence wakeTurbulenceCategory) {
		super();
		this.engineType = engineType;
		this.numberOfEngines = numberOfEngines;
		this.wakeTurbulenceCategory = wakeTurbulenceCategory;
	}

	@Override
	public AircraftEngineType getEngineType() {
		return engineType;
	}

	@Override
	public short getNumberOfEngines() {
		return numberOfEngines;
	}

	@Override
	public AircraftTurbulence getWakeTurbulenceCategory() {
		return wakeTurbulenceCategory;
	}

}
