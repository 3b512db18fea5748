/*
 * Read-only view of an altitude range exposing its upper and lower bounds in feet.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities;

public interface AltitudeRangeReadOnlyInterface {

    AltitudeFeetReadOnlyInterface getUpper();

    AltitudeFeetReadOnlyInterface getLower();
}
