/*
 * Read-only view of a flight-level altitude, adding nothing to the flight-level view it extends.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities;

import com.calnevel.cpr.data.IOData.Common.Utility.Units.FlightLevelReadOnlyInterface;

public interface AltitudeFLReadOnlyInterface extends FlightLevelReadOnlyInterface {

}
