/*
 * Converts one external air meteo profile into the internal read-only profile object. The
 * temperature is wrapped as Celsius, the wind speed and direction become a polar speed vector in
 * tenths of knots and degrees, and the flight layer is mapped from the external enum to the
 * internal enum through EnumConverter. MeteoCellToAoConverter calls it once for each cell
 * prediction.
 */
package com.calnevel.cpr.env.meteo.converter;

import com.calnevel.cfl.IOData.External.Meteo.AirMeteoProfile;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AngleDegrees;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.PolarSpeedVector;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.SpeedTenthsOfKnots;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.TemperatureCelsius;
import com.calnevel.cpr.data.IOData.External.Meteo.AirMeteoProfileReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Meteo.MeteoProvisionFlightLayer;
import com.calnevel.cpr.env.common.converter.EnumConverter;

public class AirMeteoProfileToAoConverter {
    /**
    * Converts a AirMeteoProfileAO from an AirMeteoProfile. 
    *
    * @param cflAirMeteoProfile The data type to convert.
    * @return The AirMeteoProfile converted into an AirMeteoProfileAO.
    */
    public static AirMeteoProfileReadOnlyInterface buildAOFromDataType(AirMeteoProfile cflAirMeteoProfile)
	throws AoCreationException {
	// Converting the flight layer to the CPR enum type
	EnumConverter<com.calnevel.cfl.IOData.External.Meteo.MeteoProvisionFlightLayer, MeteoProvisionFlightLayer> fLConverter = null;	
	com.calnevel.cpr.data.IOData.External.Meteo.AirMeteoProfile theAirMeteoProfile = null;
	TemperatureCelsius temperature = null;
	PolarSpeedVector windVector = null;
	// Starting value handed to enumCflToCpr below together with the external layer; the value that
	// call returns overwrites it.
	MeteoProvisionFlightLayer altitudeRange = MeteoProvisionFlightLayer.ABOVE_465;

	fLConverter = new EnumConverter<com.calnevel.cfl.IOData.External.Meteo.MeteoProvisionFlightLayer, MeteoProvisionFlightLayer>();

	temperature = new TemperatureCelsius(cflAirMeteoProfile.temperature);

	// Speed and direction are wrapped as given, without scaling; if wind is null, this line throws
	// NullPointerException.
	windVector = new PolarSpeedVector(new SpeedTenthsOfKnots(cflAirMeteoProfile.wind.speed), new AngleDegrees(cflAirMeteoProfile.wind.direction));

	altitudeRange = fLConverter.enumCflToCpr(cflAirMeteoProfile.altRange, altitudeRange);

	// Constructor arguments go in the order temperature, wind vector, altitude range.
	theAirMeteoProfile = new com.calnevel.cpr.data.IOData.External.Meteo.AirMeteoProfile(temperature, windVector, altitudeRange);

	return theAirMeteoProfile;
    }
}
