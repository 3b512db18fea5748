/*
 * Read-only view of an airway portion given by an airway id and the names of its first and last
 * points; being Comparable to its own type lets portions be sorted among themselves.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirwayUniqueIdReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.SignificantPointNameReadOnlyInterface;

public interface AirwayPortionPartialReadOnlyInterface extends Comparable<AirwayPortionPartialReadOnlyInterface> {

	AirwayUniqueIdReadOnlyInterface getAirway();

	SignificantPointNameReadOnlyInterface getFirstPoint();

	SignificantPointNameReadOnlyInterface getLastPoint();

}
