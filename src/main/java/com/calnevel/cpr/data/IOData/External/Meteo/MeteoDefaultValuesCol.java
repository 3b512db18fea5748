/*
 * Builds a fixed table of nine default meteo entries keyed by pressure level, filled once by the
 * constructor, and answers lookups over it. Each entry ties a pressure to a median flight level in
 * hundreds of feet, a flight-layer group, a default temperature and a zero wind. Callers can read
 * the whole table or the median flight level for one layer.
 */
package com.calnevel.cpr.data.IOData.External.Meteo;

import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AngleDegrees;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.PolarSpeedVector;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.Pressure;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.SpeedTenthsOfKnots;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.TemperatureCelsius;

import java.util.HashMap;
import java.util.Map;

/**
 * Default meteo values for each pressure level.
 */

public class MeteoDefaultValuesCol implements MeteoDefaultValuesColReadOnlyInterface
{    
    /**
     * Meteo default values map.
     */
    private Map<Pressure, MeteoDefaultValues> defaultValuesMap = null;
    
    /**
     * Constructor
     */
    public MeteoDefaultValuesCol()
    {
        defaultValuesMap = new HashMap<Pressure, MeteoDefaultValues>();
        
        // Must run after the map is created: fillMap checks the map for null and adds nothing if
        // it is missing.
        fillMap();
    }
    

    /**
     * Give access to a copy of defaultValuesMap
     */
    @Override
    public Map<Pressure, MeteoDefaultValues> getDefaultValues()
    {
        // HashMap's copy constructor copies only the mappings, so callers can add or remove keys
        // without changing this table, but the MeteoDefaultValues objects inside are shared.
        return new HashMap<Pressure, MeteoDefaultValues>(defaultValuesMap);
    }
    
    /**
     * Give access to default MedianFL matching the MeteoProvisionFlightLayer provided
     */
    @Override
    public short getDefaultMedianFL( final MeteoProvisionFlightLayer meteoProvisionFL)
    {
        // Stays 0 when no entry has the requested layer, so 0 doubles as the not-found result.
        short defMedian = 0;
        
        // HashMap iteration order is unspecified; a later match would overwrite an earlier one,
        // but fillMap gives each layer to exactly one entry, so at most one match occurs.
        for(Map.Entry<Pressure, MeteoDefaultValues> entry : defaultValuesMap.entrySet())
        {
            // For enum constants compareTo returns 0 only for the same constant; for example
            // FROM_270_TO_320 matches the 300 entry and yields 300.
            if(entry.getValue().getDefaultMeteoPFL().compareTo(meteoProvisionFL)==0)
            {
                defMedian = entry.getValue().getDefaultMedianFL();
            }
        }
        
        return defMedian;
    }

    
    /**
     *  Fill the default values map with static data
     */
    private void fillMap()
    {
        // One variable is reused for each entry; the map keeps its own reference to every object
        // put in it.
        MeteoDefaultValues temp = null;
        if(defaultValuesMap!=null)
        {
            // Entries run from lowest pressure (100, median 530) to highest (850, median 50), so
            // median flight level falls as pressure rises; every default wind is speed 0 at angle
            // 0.
            temp = new MeteoDefaultValues(new Pressure(100.0f), (short) 530, MeteoProvisionFlightLayer.ABOVE_465, new TemperatureCelsius((short) -57), new PolarSpeedVector(new SpeedTenthsOfKnots(0), new AngleDegrees((short) 0)) );
            defaultValuesMap.put(temp.getDefaultPressure(), temp);
            
            temp = new MeteoDefaultValues(new Pressure(150.0f), (short) 450, MeteoProvisionFlightLayer.FROM_420_TO_465, new TemperatureCelsius((short) -57), new PolarSpeedVector(new SpeedTenthsOfKnots(0), new AngleDegrees((short) 0)) );
            defaultValuesMap.put(temp.getDefaultPressure(), temp);
            
            // The three lowest pressures (100, 150, 200) share the same default temperature of
            // -57.
            temp = new MeteoDefaultValues(new Pressure(200.0f), (short) 390, MeteoProvisionFlightLayer.FROM_365_TO_420, new TemperatureCelsius((short) -57), new PolarSpeedVector(new SpeedTenthsOfKnots(0), new AngleDegrees((short) 0)) );
            defaultValuesMap.put(temp.getDefaultPressure(), temp);
            
            temp = new MeteoDefaultValues(new Pressure(250.0f), (short) 340, MeteoProvisionFlightLayer.FROM_320_TO_365, new TemperatureCelsius((short) -52), new PolarSpeedVector(new SpeedTenthsOfKnots(0), new AngleDegrees((short) 0)) );
            defaultValuesMap.put(temp.getDefaultPressure(), temp);
            
            temp = new MeteoDefaultValues(new Pressure(300.0f), (short) 300, MeteoProvisionFlightLayer.FROM_270_TO_320, new TemperatureCelsius((short) -44), new PolarSpeedVector(new SpeedTenthsOfKnots(0), new AngleDegrees((short) 0)) );
            defaultValuesMap.put(temp.getDefaultPressure(), temp);
            
            temp = new MeteoDefaultValues(new Pressure(400.0f), (short) 240, MeteoProvisionFlightLayer.FROM_210_TO_270, new TemperatureCelsius((short) -33), new PolarSpeedVector(new SpeedTenthsOfKnots(0), new AngleDegrees((short) 0)) );
            defaultValuesMap.put(temp.getDefaultPressure(), temp);
            
            temp = new MeteoDefaultValues(new Pressure(500.0f), (short) 180, MeteoProvisionFlightLayer.FROM_140_TO_210, new TemperatureCelsius((short) -21), new PolarSpeedVector(new SpeedTenthsOfKnots(0), new AngleDegrees((short) 0)) );
            defaultValuesMap.put(temp.getDefaultPressure(), temp);
            
            temp = new MeteoDefaultValues(new Pressure(700.0f), (short) 100, MeteoProvisionFlightLayer.FROM_75_TO_140, new TemperatureCelsius((short) -5), new PolarSpeedVector(new SpeedTenthsOfKnots(0), new AngleDegrees((short) 0)) );
            defaultValuesMap.put(temp.getDefaultPressure(), temp);
            
            temp = new MeteoDefaultValues(new Pressure(850.0f), (short) 50, MeteoProvisionFlightLayer.BELOW_75, new TemperatureCelsius((short) 5), new PolarSpeedVector(new SpeedTenthsOfKnots(0), new AngleDegrees((short) 0)) );
            defaultValuesMap.put(temp.getDefaultPressure(), temp);
        }
        
    }
    
}
