package com.calnevel.cpr.data.IOData.Common.Utility.Units;

/**
 * @remark Measure of the temperature variation with altitude.
 */
public interface InverseCelsiusReadOnlyInterface {

    /**
     * Temperature variation value with no null marker.
     */
    float getValue();
}
