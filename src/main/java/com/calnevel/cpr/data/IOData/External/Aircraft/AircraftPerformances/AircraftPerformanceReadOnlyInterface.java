/*
 * Read-only contract for a per-type performance record that is comparable with other records and
 * keyed by its ICAO type designator through DataWithKey.
 */
package com.calnevel.cpr.data.IOData.External.Aircraft.AircraftPerformances;

import com.calnevel.cpr.comw.proxy.common.DataWithKey;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Aircraft.ICAOAircraftTypeDesignatorReadOnlyInterface;

public interface AircraftPerformanceReadOnlyInterface
	extends Comparable<AircraftPerformanceReadOnlyInterface>, DataWithKey<ICAOAircraftTypeDesignatorReadOnlyInterface> {
	
	/**
	 * Capacity constant for the number of aircraft types, 450; as an interface field it is
	 * implicitly public, static and final.
	 */
	static final short MAX_NUM_OF_ACR_TYPE = 450;
	
	public ICAOAircraftTypeDesignatorReadOnlyInterface getAircraftType();
	public AircraftTypeDataReadOnlyInterface getAcTypeData();
	public AircraftAerodynamicsReadOnlyInterface getAerodynamics();
	public AircraftMassReadOnlyInterface getAircraftStandardMass();
	public EngineThrustReadOnlyInterface getAircraftEngineThrust();
	public FlightEnvelopeReadOnlyInterface getAircraftFlightEnvelope();
	public GroundMovementPerformanceReadOnlyInterface getGroundPerformance();
	public FuelConsumptionReadOnlyInterface getAircraftFuelConsumption();
}
