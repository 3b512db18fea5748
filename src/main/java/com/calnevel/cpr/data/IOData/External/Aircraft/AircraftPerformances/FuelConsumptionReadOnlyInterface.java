package com.calnevel.cpr.data.IOData.External.Aircraft.AircraftPerformances;

import com.calnevel.cpr.data.IOData.Common.BasicATM.Aircraft.ThrustConsumptionKnotsReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Aircraft.ThurstConsumptionReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.FeetReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.KilogramsPerMinuteReadOnlyInterface;

/**
 * Provides information about fuel consumption of the aircraft during the flight
 * 
 */

public interface FuelConsumptionReadOnlyInterface {
	
	/**
	 * @return firstThrustConsumption
	 */
	ThurstConsumptionReadOnlyInterface getFirstThrustConsumption();
	
	/**
	 * @return secondThrustConsumption
	 */	
	ThrustConsumptionKnotsReadOnlyInterface getSecondThrustConsumption();	
	
	/**
	 * @return cruiseConsumption
	 */	
	float getCruiseConsumption();		
	
	/**
	 * @return firstDescentConsumption
	 */	
	KilogramsPerMinuteReadOnlyInterface getFirstDescentConsumption();	
	
	/**
	 * @return secondDescentConsumption
	 */	
	FeetReadOnlyInterface getSecondDescentConsumption();		

}
