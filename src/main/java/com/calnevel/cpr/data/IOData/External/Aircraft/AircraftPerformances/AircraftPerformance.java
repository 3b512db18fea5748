/*
 * Gathers every per-type performance block (type data, aerodynamics, mass, thrust, flight
 * envelope, ground movement, fuel) under one ICAO type designator. Identity rests only on that
 * designator: getKey, compareTo, equals and hashCode all go through it. Two instances with the
 * same type but different data therefore count as equal and sort together. All fields are final
 * and are set only in the constructor.
 */
package com.calnevel.cpr.data.IOData.External.Aircraft.AircraftPerformances;

import com.calnevel.cpr.data.IOData.Common.BasicATM.Aircraft.ICAOAircraftTypeDesignatorReadOnlyInterface;

public class AircraftPerformance implements AircraftPerformanceReadOnlyInterface {

	private final ICAOAircraftTypeDesignatorReadOnlyInterface aircraftType;
	private final AircraftTypeDataReadOnlyInterface acTypeData;
	private final AircraftAerodynamicsReadOnlyInterface aerodynamics;
	private final AircraftMassReadOnlyInterface aircraftStandardMass;
	private final EngineThrustReadOnlyInterface aircraftEngineThrust;
	private final FlightEnvelopeReadOnlyInterface aircraftFlightEnvelope;
	private final GroundMovementPerformanceReadOnlyInterface groundPerformance;
	private final FuelConsumptionReadOnlyInterface aircraftFuelConsumption;

	public AircraftPerformance(ICAOAircraftTypeDesignatorReadOnlyInterface aircraftType,
			AircraftTypeDataReadOnlyInterface acTypeData, AircraftAerodynamicsReadOnlyInterface aerodynamics,
			AircraftMassReadOnlyInterface aircraftStandardMass, EngineThrustReadOnlyInterface aircraftEngineThrust,
			FlightEnvelopeReadOnlyInterface aircraftFlightEnvelope,
			GroundMovementPerformanceReadOnlyInterface groundPerformance,
			FuelConsumptionReadOnlyInterface aircraftFuelConsumption) {
		this.aircraftType = aircraftType;
		this.acTypeData = acTypeData;
		this.aerodynamics = aerodynamics;
		this.aircraftStandardMass = aircraftStandardMass;
		this.aircraftEngineThrust = aircraftEngineThrust;
		this.aircraftFlightEnvelope = aircraftFlightEnvelope;
		this.groundPerformance = groundPerformance;
		this.aircraftFuelConsumption = aircraftFuelConsumption;
	}

	@Override
	public ICAOAircraftTypeDesignatorReadOnlyInterface getAircraftType() {
		return aircraftType;
	}

	@Override
	public AircraftTypeDataReadOnlyInterface getAcTypeData() {
		return acTypeData;
	}

	@Override
	public AircraftAerodynamicsReadOnlyInterface getAerodynamics() {
		return aerodynamics;
	}

	@Override
	public AircraftMassReadOnlyInterface getAircraftStandardMass() {
		return aircraftStandardMass;
	}

	@Override
	public EngineThrustReadOnlyInterface getAircraftEngineThrust() {
		return aircraftEngineThrust;
	}

	@Override
	public FlightEnvelopeReadOnlyInterface getAircraftFlightEnvelope() {
		return aircraftFlightEnvelope;
	}

	@Override
	public GroundMovementPerformanceReadOnlyInterface getGroundPerformance() {
		return groundPerformance;
	}

	@Override
	public FuelConsumptionReadOnlyInterface getAircraftFuelConsumption() {
		return aircraftFuelConsumption;
	}

	/**
	 * Returning the type designator makes it the lookup key when this object is used as keyed
	 * data.
	 */
	@Override
	public ICAOAircraftTypeDesignatorReadOnlyInterface getKey() {
		return getAircraftType();
	}

	/**
	 * Orders by aircraft type alone; a null aircraftType here, or a null argument, makes this
	 * throw NullPointerException.
	 */
	@Override
	public int compareTo(AircraftPerformanceReadOnlyInterface o) {
		return aircraftType.compareTo(o.getAircraftType());
	}
	
	/**
	 * Only AircraftPerformance instances can be equal, even though compareTo accepts any
	 * implementation of the read-only interface; two such instances are equal exactly when
	 * compareTo returns 0, which keeps equals in step with the natural ordering.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		else if (obj instanceof AircraftPerformance) {
			return 0 == compareTo((AircraftPerformance)obj);
		} else {
			return false;
		}
	}
	
	/**
	 * Hashes the same designator that equals compares, so equal objects produce equal hash codes.
	 */
	@Override
	public int hashCode() {
		return getKey().hashCode();
	}
	
}
