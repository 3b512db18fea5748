/*
 * Distance in feet built from a float; all storage and behavior come from the Feet base class.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities;

import com.calnevel.cpr.data.IOData.Common.Utility.Units.Feet;

public class DistanceFeet extends Feet implements DistanceFeetReadOnlyInterface {

    public DistanceFeet(float value) {
        super(value);
    }

}
