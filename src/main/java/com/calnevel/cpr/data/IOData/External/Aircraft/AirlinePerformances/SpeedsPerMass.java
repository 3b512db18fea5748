/*
 * Holds three speeds of the tenths-of-knots speed type, one each for low, average and high
 * aircraft mass. Cruise, climb and descent preferences each hold one such table for low altitude
 * and one for high altitude. Fields are final and the constructor assigns the given references
 * without checks, so an instance keeps the same three values for its whole lifetime.
 */
package com.calnevel.cpr.data.IOData.External.Aircraft.AirlinePerformances;

import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.SpeedTenthsOfKnotsReadOnlyInterface;

public class SpeedsPerMass implements SpeedsPerMassReadOnlyInterface {

	/**
	 * The three mass values are independent: the class neither interpolates between them nor
	 * checks that they rise or fall with mass.
	 */
	private final SpeedTenthsOfKnotsReadOnlyInterface lowMassSpeed;

	private final SpeedTenthsOfKnotsReadOnlyInterface averageMassSpeed;

	private final SpeedTenthsOfKnotsReadOnlyInterface highMassSpeed;

	/**
	 * the constructor
	 * 
	 * @param anLowMassSpeed
	 * @param anAverageMassSpeed
	 * @param anHighMassSpeed
	 */

	public SpeedsPerMass(
			final SpeedTenthsOfKnotsReadOnlyInterface anLowMassSpeed,
			final SpeedTenthsOfKnotsReadOnlyInterface anAverageMassSpeed,
			final SpeedTenthsOfKnotsReadOnlyInterface anHighMassSpeed
			) {
		super();
		lowMassSpeed = anLowMassSpeed;
		averageMassSpeed = anAverageMassSpeed;
		highMassSpeed = anHighMassSpeed;
	}

	/* (non-Javadoc)
	 * @see com.calnevel.cpr.data.IOData.External.Aircraft.AirlinePerformances.SpeedsPerMassReadOnlyInterface#getLowMassSpeed()
	 */
	@Override
	public SpeedTenthsOfKnotsReadOnlyInterface getLowMassSpeed() {
		return lowMassSpeed;
	}

	/* (non-Javadoc)
	 * @see com.calnevel.cpr.data.IOData.External.Aircraft.AirlinePerformances.SpeedsPerMassReadOnlyInterface#getAverageMassSpeed()
	 */
	@Override
	public SpeedTenthsOfKnotsReadOnlyInterface getAverageMassSpeed() {
		return averageMassSpeed;
	}

	/* (non-Javadoc)
	 * @see com.calnevel.cpr.data.IOData.External.Aircraft.AirlinePerformances.SpeedsPerMassReadOnlyInterface#getHighMassSpeed()
	 */
	@Override
	public SpeedTenthsOfKnotsReadOnlyInterface getHighMassSpeed() {
		return highMassSpeed;
	}
	
}
