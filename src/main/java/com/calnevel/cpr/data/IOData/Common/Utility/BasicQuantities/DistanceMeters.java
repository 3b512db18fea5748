/*
 * Distance in meters built from a float; all storage and behavior come from the Meters base class.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities;

import com.calnevel.cpr.data.IOData.Common.Utility.Units.Meters;

public class DistanceMeters extends Meters implements DistanceMetersReadOnlyInterface {

    public DistanceMeters(float value) {
        super(value);
    }
}
