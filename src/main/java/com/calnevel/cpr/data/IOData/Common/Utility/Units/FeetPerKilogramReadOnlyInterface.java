package com.calnevel.cpr.data.IOData.Common.Utility.Units;

/**
* @remark Weight lapse rate expressed in feet/weight.
*/
public interface FeetPerKilogramReadOnlyInterface {

    /**
     * Lapse rate value in feet per kilogram, with no null marker.
     */
    float getValue();
}
