package com.calnevel.cpr.data.IOData.External.Meteo;

import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.PolarSpeedVectorReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.Pressure;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.TemperatureCelsiusReadOnlyInterface;

/**
 * This is a container class which contains for each pressure level:
 * meteo median flight level value in 100s of feet,
 * meteo flight level group in MeteoProvisionFlightLayer,
 * default temperature,
 * default wind vector
 */

public class MeteoDefaultValues
{
    /**
     * Meteo median flight level value in 100s of feet
     */
    private final short medianFL;

    /**
     * Meteo flight level group in MeteoProvisionFlightLayer
     */
    private final MeteoProvisionFlightLayer meteoPFL;

    /**
     * Default temperature
     */
    private final TemperatureCelsiusReadOnlyInterface temperature;

    /** Default wind vector
     */
    private final PolarSpeedVectorReadOnlyInterface wind;
    
    /** Pressure level.
     */
    private final Pressure pressure;

    /**
     * Constructor
     */
    public MeteoDefaultValues(final Pressure thePressure, final short theMedianFL, final MeteoProvisionFlightLayer theMeteoPFL, final TemperatureCelsiusReadOnlyInterface theTemperature, final PolarSpeedVectorReadOnlyInterface theWind )
    {
        // Values are stored as given. The pressure becomes this entry's map key in
        // MeteoDefaultValuesCol.
        pressure = thePressure;
        medianFL = theMedianFL;
        meteoPFL = theMeteoPFL;
        temperature = theTemperature;
        wind = theWind;
    }

    /**
     * Accessor for pressure field.
     */
    public Pressure getDefaultPressure()
    {
        return pressure;
    }

    /**
     * Accessor for medianFL field.
     */
    public short getDefaultMedianFL()
    {
        // Median flight level in hundreds of feet, e.g. 340 means 34,000 ft.
        return medianFL;
    }

    /**
     * Accessor for meteoPFL field.
     */
    public MeteoProvisionFlightLayer getDefaultMeteoPFL()
    {
        // Layer used by MeteoDefaultValuesCol.getDefaultMedianFL to find this entry.
        return meteoPFL;
    }

    /**
     * Accessor for temperature field.
     */
    public TemperatureCelsiusReadOnlyInterface getDefaultTemperature()
    {
        return temperature;
    }

    /**
     * Accessor for wind field.
     */
    public PolarSpeedVectorReadOnlyInterface getDefaultWind()
    {
        return wind;
    }

}
