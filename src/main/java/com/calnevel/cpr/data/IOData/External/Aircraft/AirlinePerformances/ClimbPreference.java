/*
 * Holds climb preferences as three mass-indexed tables: speeds at low altitude, speeds at high
 * altitude and a standard Mach number, each giving low, average and high mass values. The
 * constructor stores the references unchanged in final fields and the getters return them, so one
 * climb preference carries nine speed or Mach values in all.
 */
package com.calnevel.cpr.data.IOData.External.Aircraft.AirlinePerformances;

public class ClimbPreference implements ClimbPreferenceReadOnlyInterface {
	/**
	 * Each altitude table holds separate low, average and high mass speeds of the tenths-of-knots
	 * speed type.
	 */
	private final SpeedsPerMassReadOnlyInterface lowAltitudeClimbSpeed;
	private final SpeedsPerMassReadOnlyInterface highAltitudeClimbSpeed;
	/**
	 * A Mach table, unlike the two speed tables above it.
	 */
	private final MachsPerMassReadOnlyInterface standardClimbMachNumber;

	/**
	 * the constructor
	 * 
	 * @param anLowAltitudeClimbSpeed
	 * @param anHighAltitudeClimbSpeed
	 * @param anStandardClimbMachNumber
	 */
	public ClimbPreference(
			SpeedsPerMassReadOnlyInterface anLowAltitudeClimbSpeed,
			SpeedsPerMassReadOnlyInterface anHighAltitudeClimbSpeed,
			MachsPerMassReadOnlyInterface anStandardClimbMachNumber
			) {
		super();
		lowAltitudeClimbSpeed = anLowAltitudeClimbSpeed;
		highAltitudeClimbSpeed = anHighAltitudeClimbSpeed;
		standardClimbMachNumber = anStandardClimbMachNumber;
	}

	/* (non-Javadoc)
	 * @see com.calnevel.cpr.data.IOData.External.Aircraft.AirlinePerformances.ClimbPreferenceReadOnlyInterface#getLowAltitudeClimbSpeed()
	 */
	@Override
	public SpeedsPerMassReadOnlyInterface getLowAltitudeClimbSpeed() {
		return lowAltitudeClimbSpeed;
	}

	/* (non-Javadoc)
	 * @see com.calnevel.cpr.data.IOData.External.Aircraft.AirlinePerformances.ClimbPreferenceReadOnlyInterface#getHighAltitudeClimbSpeed()
	 */
	@Override
	public SpeedsPerMassReadOnlyInterface getHighAltitudeClimbSpeed() {
		return highAltitudeClimbSpeed;
	}

	/* (non-Javadoc)
	 * @see com.calnevel.cpr.data.IOData.External.Aircraft.AirlinePerformances.ClimbPreferenceReadOnlyInterface#getStandardClimbMachNumber()
	 */
	@Override
	public MachsPerMassReadOnlyInterface getStandardClimbMachNumber() {
		return standardClimbMachNumber;
	}
	
}
