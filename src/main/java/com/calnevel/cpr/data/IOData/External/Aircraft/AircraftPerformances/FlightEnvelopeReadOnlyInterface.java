package com.calnevel.cpr.data.IOData.External.Aircraft.AircraftPerformances;

import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AircraftAltitudeFeetReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.SpeedTenthsOfKnotsReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.FeetPerCelsiusReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.FeetPerKilogramReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.MachsReadOnlyInterface;

/**
 * Provides information about the aircraft flight envelope
 *
 */

public interface FlightEnvelopeReadOnlyInterface {

	/**
	 * @return maxOperatingSpeed in tenths of knots
	 */
	SpeedTenthsOfKnotsReadOnlyInterface getMaxOperatingSpeed();

	/**
	 * @return maxOperatingAltitude in feet
	 */
	AircraftAltitudeFeetReadOnlyInterface getMaxOperatingAltitude();

	/**
	 * @return maxAltitudeAtMTOW in feet
	 */
	AircraftAltitudeFeetReadOnlyInterface getMaxAltitudeAtMTOW();

	/**
	 * @return weightGradient in feet per kilogram
	 */
	FeetPerKilogramReadOnlyInterface getWeightGradient();

	/**
	 * @return altitudeTemperatureGradient in feet per degree Celsius
	 */
	FeetPerCelsiusReadOnlyInterface getAltitudeTemperatureGradient();

	/**
	 * @return maxOperatingMachNumber in MACHS
	 */
	MachsReadOnlyInterface getMaxOperatingMachNumber();

}
