package com.calnevel.cpr.data.IOData.External.Meteo;

import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.PolarSpeedVectorReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.TemperatureCelsiusReadOnlyInterface;

/**
 * Interface for object that contains the weather forecasts for a level covered by a single flight phase,
 * or a section of it defined by the MeteoProvisionFlightLayer class.
 */
public interface AirMeteoProfileReadOnlyInterface
{
    /**
     * Accessor for the temperature field.
     */
    public TemperatureCelsiusReadOnlyInterface getTemperature();

    /**
     * Accessor for the wind field.
     */
    public PolarSpeedVectorReadOnlyInterface getWind();

    /**
     * Accessor for the altRange field.
     */
    public MeteoProvisionFlightLayer getAltRange();

}
