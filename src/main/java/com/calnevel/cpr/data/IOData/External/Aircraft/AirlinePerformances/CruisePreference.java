/*
 * Holds cruise preferences as a low-altitude speed table, a high-altitude speed table and a
 * standard Mach table, each split into low, average and high aircraft mass. The references are
 * stored unchanged in final fields and returned as-is by the getters. A caller picks the altitude
 * table or the Mach table first, then the mass class, to reach a single cruise value.
 */
package com.calnevel.cpr.data.IOData.External.Aircraft.AirlinePerformances;

public class CruisePreference implements CruisePreferenceReadOnlyInterface {
	/**
	 * Both speed fields use the same three-mass speed table type; only the Mach field differs.
	 */
	private final SpeedsPerMassReadOnlyInterface lowAltitudeCruiseSpeed;
	private final SpeedsPerMassReadOnlyInterface highAltitudeCruiseSpeed;
	private final MachsPerMassReadOnlyInterface standardCruiseMachNumber;

	/**
	 * the constructor
	 * 
	 * @param anLowAltitudeCruiseSpeed
	 * @param anHighAltitudeCruiseSpeed
	 * @param anStandardCruiseMachNumber
	 */
	public CruisePreference(
			SpeedsPerMassReadOnlyInterface anLowAltitudeCruiseSpeed,
			SpeedsPerMassReadOnlyInterface anHighAltitudeCruiseSpeed,
			MachsPerMassReadOnlyInterface anStandardCruiseMachNumber
			) {
		super();
		lowAltitudeCruiseSpeed = anLowAltitudeCruiseSpeed;
		highAltitudeCruiseSpeed = anHighAltitudeCruiseSpeed;
		standardCruiseMachNumber = anStandardCruiseMachNumber;
	}

	/* (non-Javadoc)
	 * @see com.calnevel.cpr.data.IOData.External.Aircraft.AirlinePerformances.CruisePreferenceReadOnlyInterface#getLowAltitudeCruiseSpeed()
	 */
	@Override
	public SpeedsPerMassReadOnlyInterface getLowAltitudeCruiseSpeed() {
		return lowAltitudeCruiseSpeed;
	}

	/* (non-Javadoc)
	 * @see com.calnevel.cpr.data.IOData.External.Aircraft.AirlinePerformances.CruisePreferenceReadOnlyInterface#getHighAltitudeCruiseSpeed()
	 */
	@Override
	public SpeedsPerMassReadOnlyInterface getHighAltitudeCruiseSpeed() {
		return highAltitudeCruiseSpeed;
	}

	/* (non-Javadoc)
	 * @see com.calnevel.cpr.data.IOData.External.Aircraft.AirlinePerformances.CruisePreferenceReadOnlyInterface#getStandardCruiseMachNumber()
	 */
	@Override
	public MachsPerMassReadOnlyInterface getStandardCruiseMachNumber() {
		return standardCruiseMachNumber;
	}
	
}
