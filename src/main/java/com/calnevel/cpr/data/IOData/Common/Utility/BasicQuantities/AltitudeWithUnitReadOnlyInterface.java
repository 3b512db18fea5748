/*
 * Read-only view of an altitude in one of several units: getKind tells which of the four value
 * getters may be called, and instances order among themselves through Comparable.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities;

import com.calnevel.cpr.data.IOData.Common.Utility.Units.AltitudeUOM;

public interface AltitudeWithUnitReadOnlyInterface extends Comparable<AltitudeWithUnitReadOnlyInterface> {

    public AltitudeUOM getKind();

    public AltitudeFLReadOnlyInterface getValueFlightLevel();

    public AltitudeTensOfMetersReadOnlyInterface getValueMeters();

    public AltitudeFLReadOnlyInterface getValueHundredFeets();

    public AltitudeTensOfMetersReadOnlyInterface getValueMetricLevel();

    @Override
    public int compareTo(AltitudeWithUnitReadOnlyInterface o);
}
