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

public class FlightEnvelope implements FlightEnvelopeReadOnlyInterface {

	/**
	 * The speed is in tenths of knots, so 3500 stands for 350 knots.
	 */
	private final SpeedTenthsOfKnotsReadOnlyInterface maxOperatingSpeed;
	private final AircraftAltitudeFeetReadOnlyInterface maxOperatingAltitude;
	private final AircraftAltitudeFeetReadOnlyInterface maxAltitudeAtMTOW;
	/**
	 * Given its feet-per-kilogram unit, a weightGradient of 0.1 over 3000 kg amounts to 300 ft.
	 */
	private final FeetPerKilogramReadOnlyInterface weightGradient;
	/**
	 * Given its feet-per-degree unit, an altitudeTemperatureGradient of 50 over 4 °C amounts to
	 * 200 ft.
	 */
	private final FeetPerCelsiusReadOnlyInterface altitudeTemperatureGradient;
	private final MachsReadOnlyInterface maxOperatingMachNumber;

	/**
	 * Constructor
	 * @param maxOperatingSpeed in tenths of knots
	 * @param maxOperatingAltitude in feet
	 * @param maxAltitudeAtMTOW in feet
	 * @param weightGradient in feet per kilogram
	 * @param altitudeTemperatureGradient in feet per degree Celsius
	 * @param maxOperatingMachNumber in MACHS
	 */

	public FlightEnvelope(final SpeedTenthsOfKnotsReadOnlyInterface maxOperatingSpeed,
			final AircraftAltitudeFeetReadOnlyInterface maxOperatingAltitude,
			final AircraftAltitudeFeetReadOnlyInterface maxAltitudeAtMTOW,
			final FeetPerKilogramReadOnlyInterface weightGradient,
			final FeetPerCelsiusReadOnlyInterface altitudeTemperatureGradient,
			final MachsReadOnlyInterface maxOperatingMachNumber) {
		// All values are kept as given, without validation, and are never reassigned after
		// construction.
		this.maxOperatingSpeed = maxOperatingSpeed;
		this.maxOperatingAltitude = maxOperatingAltitude;
		this.maxAltitudeAtMTOW = maxAltitudeAtMTOW;
		this.weightGradient = weightGradient;
		this.altitudeTemperatureGradient = altitudeTemperatureGradient;
		this.maxOperatingMachNumber = maxOperatingMachNumber;

	}

	/**
	 * @return maxOperatingSpeed in tenths of knots
	 */
	@Override
	public SpeedTenthsOfKnotsReadOnlyInterface getMaxOperatingSpeed() {
		return maxOperatingSpeed;
	}

	/**
	 * @return maxOperatingAltitude in feet
	 */
	@Override
	public AircraftAltitudeFeetReadOnlyInterface getMaxOperatingAltitude() {
		return maxOperatingAltitude;
	}

	/**
	 * @return maxAltitudeAtMTOW in feet
	 */
	@Override
	public AircraftAltitudeFeetReadOnlyInterface getMaxAltitudeAtMTOW() {
		return maxAltitudeAtMTOW;
	}

	/**
	 * @return weightGradient in feet per kilogram
	 */
	@Override
	public FeetPerKilogramReadOnlyInterface getWeightGradient() {
		return weightGradient;
	}

	/**
	 * @return altitudeTemperatureGradient in feet per degree Celsius
	 */
	@Override
	public FeetPerCelsiusReadOnlyInterface getAltitudeTemperatureGradient() {
		return altitudeTemperatureGradient;
	}

	/**
	 * @return maxOperatingMachNumber in MACHS
	 */
	@Override
	public MachsReadOnlyInterface getMaxOperatingMachNumber() {
		return maxOperatingMachNumber;
	}
}
