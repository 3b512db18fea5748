package com.calnevel.cpr.data.IOData.Common.Utility.Units;

/**
 * @remark Temperature lapse rate expressed in feet per Celsius.
 */
public interface FeetPerCelsiusReadOnlyInterface {

    /**
     * Lapse rate value in feet per degree Celsius, with no null marker.
     */
    float getValue();
}
