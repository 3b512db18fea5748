/*
 * Read-only view of an airway portion given by keys: the airway unique id plus the first and last
 * significant-point keys. Portions are comparable with one another, and AirwayPortionIDL orders
 * them field by field in that sequence.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirwayUniqueIdReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.SignificantPointKeyReadOnlyInterface;

public interface AirwayPortionIDLReadOnlyInterface extends Comparable<AirwayPortionIDLReadOnlyInterface>{
    AirwayUniqueIdReadOnlyInterface getAirway();
    SignificantPointKeyReadOnlyInterface getFirstPoint();
    SignificantPointKeyReadOnlyInterface getLastPoint();
}
