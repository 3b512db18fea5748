package com.calnevel.cpr.data.IOData.External.Meteo;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.dcps.StampedDataWithKey;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.StampReadOnlyInterface;

/**
 * This class is the root of the meteo data structure.
 *  This class contains all the meteo data for the next few hours of forecast.
 */
public interface MeteoDataReadOnlyInterface extends StampedDataWithKey<Short> {

    /**
     * Accessor for periodId.
     */
    public Short getPeriodId();

    /**
     * Accessor for tech info.
     */
    public StampReadOnlyInterface getTechStamp();

    /**
     * Accessor for theMeteoPrediction field.
     */
    public ReadOnlyList<MeteoPredictionReadOnlyInterface> getTheMeteoPrediction();

	/**
	 * This constant is the maximum number of meteo predictions.
	 */
    final static short MAX_FORECAST = 6;
	
	/**
	 * This constant is the maximum number of pressure layers.
	 */
    final static short MAX_PRESSURE_LAYERS = 9;
}
