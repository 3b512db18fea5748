/*
 * Holds descent preferences: a low-altitude speed table, a high-altitude speed table and a
 * standard Mach table, each with low, average and high mass entries. Like the cruise and climb
 * counterparts, it stores the given references in final fields without checks and returns them
 * unchanged. The result is nine descent values reachable through altitude or Mach, then mass
 * class.
 */
package com.calnevel.cpr.data.IOData.External.Aircraft.AirlinePerformances;

public class DescentPreference implements DescentPreferenceReadOnlyInterface {
	/**
	 * Low- and high-altitude descent speeds are kept as separate tables, so each can differ per
	 * mass class.
	 */
	private final SpeedsPerMassReadOnlyInterface lowAltitudeDescentSpeed;
	private final SpeedsPerMassReadOnlyInterface highAltitudeDescentSpeed;
	private final MachsPerMassReadOnlyInterface standardDescentMachNumber;

	/**
	 * the constructor
	 * 
	 * @param anLowAltitudeDescentSpeed
	 * @param anHighAltitudeDescentSpeed
	 * @param anStandardDescentMachNumber
	 */
	public DescentPreference(
			SpeedsPerMassReadOnlyInterface anLowAltitudeDescentSpeed,
			SpeedsPerMassReadOnlyInterface anHighAltitudeDescentSpeed,
			MachsPerMassReadOnlyInterface anStandardDescentMachNumber
			) {
		super();
		lowAltitudeDescentSpeed = anLowAltitudeDescentSpeed;
		highAltitudeDescentSpeed = anHighAltitudeDescentSpeed;
		standardDescentMachNumber = anStandardDescentMachNumber;
	}

	/* (non-Javadoc)
	 * @see com.calnevel.cpr.data.IOData.External.Aircraft.AirlinePerformances.DescentPreferenceReadOnlyInterface#getLowAltitudeDescentSpeed()
	 */
	@Override
	public SpeedsPerMassReadOnlyInterface getLowAltitudeDescentSpeed() {
		return lowAltitudeDescentSpeed;
	}

	/* (non-Javadoc)
	 * @see com.calnevel.cpr.data.IOData.External.Aircraft.AirlinePerformances.DescentPreferenceReadOnlyInterface#getHighAltitudeDescentSpeed()
	 */
	@Override
	public SpeedsPerMassReadOnlyInterface getHighAltitudeDescentSpeed() {
		return highAltitudeDescentSpeed;
	}

	/* (non-Javadoc)
	 * @see com.calnevel.cpr.data.IOData.External.Aircraft.AirlinePerformances.DescentPreferenceReadOnlyInterface#getStandardDescentMachNumber()
	 */
	@Override
	public MachsPerMassReadOnlyInterface getStandardDescentMachNumber() {
		return standardDescentMachNumber;
	}
	
}
