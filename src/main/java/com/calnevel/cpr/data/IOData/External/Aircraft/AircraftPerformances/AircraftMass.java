/*
 * Holds four aircraft mass figures as an immutable value. They are set once in the constructor and
 * returned unchanged by the getters behind the read-only interface, and nothing checks their order
 * or whether they are null.
 */
package com.calnevel.cpr.data.IOData.External.Aircraft.AircraftPerformances;

import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.MassReadOnlyInterface;

public class AircraftMass implements AircraftMassReadOnlyInterface {
	
	private final MassReadOnlyInterface referenceMass;
	private final MassReadOnlyInterface minimumMass;
	private final MassReadOnlyInterface maximumMass;
	private final MassReadOnlyInterface maximumPayloadMass;
	
	/**
	 * Stores each argument by reference without validation, so null values and a minimum above the
	 * maximum are accepted alike.
	 */
	public AircraftMass(MassReadOnlyInterface referenceMass,
			MassReadOnlyInterface minimumMass,
			MassReadOnlyInterface maximumMass,
			MassReadOnlyInterface maximumPayloadMass) {
		
		this.referenceMass = referenceMass;
		this.minimumMass = minimumMass;
		this.maximumMass = maximumMass;
		this.maximumPayloadMass = maximumPayloadMass;
	}

	@Override
	public MassReadOnlyInterface getReferenceMass() {
		return referenceMass;
	}

	@Override
	public MassReadOnlyInterface getMinimumMass() {
		return minimumMass;
	}

	@Override
	public MassReadOnlyInterface getMaximumMass() {
		return maximumMass;
	}

	@Override
	public MassReadOnlyInterface getMaximumPayloadMass() {
		return maximumPayloadMass;
	}

}
