package com.calnevel.cpr.data.IOData.External.Aircraft.AircraftPerformances;

import com.calnevel.cpr.data.IOData.Common.BasicATM.Aircraft.ThrustConsumptionKnotsReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Aircraft.ThurstConsumptionReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.FeetReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.KilogramsPerMinuteReadOnlyInterface;

/**
 * Provides information about fuel consumption of the aircraft during the flight
 *
 */

public class FuelConsumption implements FuelConsumptionReadOnlyInterface {

	/**
	 * These are the Ct and Cv parameters of the fuel consumption model. The type name
	 * ThurstConsumptionReadOnlyInterface is used as it stands.
	 */
	private final ThurstConsumptionReadOnlyInterface firstThrustConsumption;
	private final ThrustConsumptionKnotsReadOnlyInterface secondThrustConsumption;
	/**
	 * cruiseConsumption is a bare float, so its unit is not carried by the type.
	 */
	private final float cruiseConsumption;
	/**
	 * The first descent value is in kilograms per minute and the second is in feet.
	 */
	private final KilogramsPerMinuteReadOnlyInterface firstDescentConsumption;
	private final FeetReadOnlyInterface secondDescentConsumption;

	
	/**
	 * Constructor
	 * @param firstThrustConsumption is a parameter (Ct) of fuel consumption model
	 * @param secondThrustConsumption is a parameter (Cv) of fuel consumption model
	 * @param cruiseConsumption value of the cruise consumption
	 * @param firstDescentConsumption in kilograms by minutes
	 * @param secondDescentConsumption in feet
	 */

	public FuelConsumption(final ThurstConsumptionReadOnlyInterface firstThrustConsumption, final ThrustConsumptionKnotsReadOnlyInterface secondThrustConsumption, 
			final float cruiseConsumption, final KilogramsPerMinuteReadOnlyInterface firstDescentConsumption,final FeetReadOnlyInterface secondDescentConsumption){
		// Arguments are stored unchecked, so nulls pass straight through to the getters.
		this.firstThrustConsumption = firstThrustConsumption;
		this.secondThrustConsumption = secondThrustConsumption;
		this.cruiseConsumption = cruiseConsumption;
		this.firstDescentConsumption = firstDescentConsumption;
		this.secondDescentConsumption = secondDescentConsumption;
	}

	/**
	 * These getters have no own doc and return the stored values unchanged.
	 */
	@Override
	public ThurstConsumptionReadOnlyInterface getFirstThrustConsumption() {
		return firstThrustConsumption;
	}

	@Override
	public ThrustConsumptionKnotsReadOnlyInterface getSecondThrustConsumption() {
		return secondThrustConsumption;
	}

	@Override
	public float getCruiseConsumption() {
	
		return cruiseConsumption;
	}

	@Override
	public KilogramsPerMinuteReadOnlyInterface getFirstDescentConsumption() {
	
		return firstDescentConsumption;
	}

	@Override
	public FeetReadOnlyInterface getSecondDescentConsumption() {
		
		return secondDescentConsumption;
	}
}
