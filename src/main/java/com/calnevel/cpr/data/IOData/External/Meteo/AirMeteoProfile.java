package com.calnevel.cpr.data.IOData.External.Meteo;

import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AngleDegrees;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.PolarSpeedVector;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.PolarSpeedVectorReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.SpeedTenthsOfKnots;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.TemperatureCelsius;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.TemperatureCelsiusReadOnlyInterface;

/**
 * Immutable object that contains the weather forecasts for a level covered by a single flight phase,
 * or a section of it defined by the MeteoProvisionFlightLayer class.
 */
public class AirMeteoProfile implements AirMeteoProfileReadOnlyInterface
{
    /**
     * Temperature
     */
    private final TemperatureCelsiusReadOnlyInterface _temperature;

    /** Wind vector (speed and direction) */
    private final PolarSpeedVectorReadOnlyInterface _wind;

    /**
     * Flight level expressed as an instance of MeteoProvisionFlightLayer enumerate type
     */
    private final MeteoProvisionFlightLayer _altRange;

    /**
     * The three objects are stored as given, with no copy and no null check. The profile is only
     * as unchanging as the temperature and wind passed in.
     */
    public AirMeteoProfile (final TemperatureCelsiusReadOnlyInterface temperature,
                            final PolarSpeedVectorReadOnlyInterface wind,
                            final MeteoProvisionFlightLayer altRange)
    {
        _temperature = temperature;
        _wind = wind;
        _altRange = altRange;
    }

    /**
     * Builds the quantities from raw values. Speed is wrapped as tenths of knots, so windSpeed_dkt
     * 125 means 12.5 knots. The direction is passed to AngleDegrees unchanged.
     */
    public AirMeteoProfile (final short temperature_C,
                            final short windDir_ddeg,
                            final int windSpeed_dkt,
                            final MeteoProvisionFlightLayer altRange)
    {
        _temperature = new TemperatureCelsius(temperature_C);
        _wind = new PolarSpeedVector(new SpeedTenthsOfKnots(windSpeed_dkt), new AngleDegrees(windDir_ddeg));
        _altRange = altRange;
    }

    @Override
    public TemperatureCelsiusReadOnlyInterface getTemperature()
    {
        return _temperature;
    }

    @Override
    public PolarSpeedVectorReadOnlyInterface getWind()
    {
        return _wind;
    }

    @Override
    public MeteoProvisionFlightLayer getAltRange()
    {
        return _altRange;
    }

}
