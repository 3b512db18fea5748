/*
 * Distance in kilometers built from a float, with all storage and behavior inherited from the
 * Kilometers base class.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities;

import com.calnevel.cpr.data.IOData.Common.Utility.Units.Kilometers;

/**
 *         Kilometers
 */
public class DistanceKm extends Kilometers implements DistanceKmReadOnlyInterface {

    public DistanceKm(float value) {
        super(value);
    }
}
