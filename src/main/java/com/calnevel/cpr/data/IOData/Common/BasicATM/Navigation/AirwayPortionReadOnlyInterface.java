/*
 * Read-only airway portion that holds the full airway and point objects rather than ids and names.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

public interface AirwayPortionReadOnlyInterface extends Comparable<AirwayPortionReadOnlyInterface> {

	AirwayReadOnlyInterface getAirway();

	SignificantPointReadOnlyInterface getFirstPoint();

	SignificantPointReadOnlyInterface getLastPoint();

}
