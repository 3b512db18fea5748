package com.calnevel.cpr.data.IOData.External.Meteo;

import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.Pressure;

import java.util.Map;

/**
 * Read-only access to default meteo values per pressure level. In MeteoDefaultValuesCol the
 * returned map is a copy.
 */
public interface MeteoDefaultValuesColReadOnlyInterface
{
    /**
     * Meteo default values map.
     */
    public Map<Pressure, MeteoDefaultValues> getDefaultValues();
    
    /**
     * Give access to default MedianFL matching the MeteoProvisionFlightLayer provided.
     */
    public short getDefaultMedianFL( final MeteoProvisionFlightLayer meteoProvisionFL);
}
