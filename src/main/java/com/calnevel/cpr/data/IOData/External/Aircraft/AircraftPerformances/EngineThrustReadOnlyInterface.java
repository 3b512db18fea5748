package com.calnevel.cpr.data.IOData.External.Aircraft.AircraftPerformances;

import com.calnevel.cpr.data.IOData.Common.BasicATM.Aircraft.FirstClimbThrustWithUnitReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Aircraft.ThirdClimbThrustWithUnitReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AltitudeFeetReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.SpeedTenthsOfKnotsReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.CelsiusReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.FeetReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.InverseCelsiusReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.MachsReadOnlyInterface;

/**
 * Provides information about the thrust during the flight
 *  
 */

public interface EngineThrustReadOnlyInterface {

	/**
	 * @return firstMaxClimbThrust
	 */
	FirstClimbThrustWithUnitReadOnlyInterface getFirstMaxClimbThrust();

	/**
	 * @return secondMaxClimbThrust
	 */
	FeetReadOnlyInterface getSecondMaxClimbThrust();

	/**
	 * @return thirdMaxClimbThrust
	 */
	ThirdClimbThrustWithUnitReadOnlyInterface getThirdMaxClimbThrust();

	/**
	 * @return firstThrustTemperatureCoefficient
	 */
	CelsiusReadOnlyInterface getFirstThrustTemperatureCoefficient();

	/**
	 * @return secondThrustTemperatureCoefficient
	 */
	InverseCelsiusReadOnlyInterface getSecondThrustTemperatureCoefficient();

	/**
	 * @return lowAltitudeDescentThrust
	 */
	float getLowAltitudeDescentThrust();
	
	/**
	 * @return highAltitudeDescentThrust
	 */
	float getHighAltitudeDescentThrust();
	
	/**
	 * @return transitionAltitude of the flight
	 */
	AltitudeFeetReadOnlyInterface getTransitionAltitude();
	
	/**
	 * @return approachThrust
	 */
	float getApproachThrust();
	
	/**
	 * @return landingThrust
	 */
	float getLandingThrust();
	
	/**
	 * @return descentSpeed
	 */
	SpeedTenthsOfKnotsReadOnlyInterface getDescentSpeed();
	
	/**
	 * @return descentMach
	 */
	MachsReadOnlyInterface getDescentMach();


}
