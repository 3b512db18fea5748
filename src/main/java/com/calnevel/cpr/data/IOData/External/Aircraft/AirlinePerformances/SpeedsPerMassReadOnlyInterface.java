/*
 * Read-only access to one speed per mass class, the building block of every altitude speed table
 * in the cruise, climb and descent preferences.
 */
package com.calnevel.cpr.data.IOData.External.Aircraft.AirlinePerformances;

import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.SpeedTenthsOfKnotsReadOnlyInterface;

public interface SpeedsPerMassReadOnlyInterface {

	/**
	 * @return the lowMassSpeed
	 */
	public abstract SpeedTenthsOfKnotsReadOnlyInterface getLowMassSpeed();

	/**
	 * @return the averageMassSpeed
	 */
	public abstract SpeedTenthsOfKnotsReadOnlyInterface getAverageMassSpeed();

	/**
	 * @return the highMassSpeed
	 */
	public abstract SpeedTenthsOfKnotsReadOnlyInterface getHighMassSpeed();

}
