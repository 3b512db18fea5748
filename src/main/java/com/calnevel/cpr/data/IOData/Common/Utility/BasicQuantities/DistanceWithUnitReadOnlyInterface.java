/*
 * Read-only view of a distance in one unit: getKind names the unit, and only the getter for that
 * unit is meant to be called.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities;

import com.calnevel.cpr.data.IOData.Common.Utility.Units.DistanceUOM;

public interface DistanceWithUnitReadOnlyInterface {

    public DistanceUOM getKind();

    public DistanceKmReadOnlyInterface getValueKm();

    public DistanceMetersReadOnlyInterface getValueMeters();

    public DistanceFeetReadOnlyInterface getValueFeet();

    public DistanceNmReadOnlyInterface getValueNm();
}
