package com.calnevel.cpr.data.IOData.External.Airspace.Navigation;

import com.calnevel.cpr.data.IOData.Common.BasicATM.BasicFlight.FlightRuleDefaultRoute;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.FlightLevelRangeReadOnlyInterface;

/**
 * Selection criteria for a default route: the two end points, the flight level range and the
 * flight rule.
 */
public class DefaultRouteKey implements DefaultRouteKeyReadOnlyInterface {

	/** The first point. */
	private final DefaultRoutePointReadOnlyInterface firstPoint;
	/** The last point. */
	private final DefaultRoutePointReadOnlyInterface lastPoint;
	/** The flight Level Range */
	private final FlightLevelRangeReadOnlyInterface flightLevelRange;
	/** The flight Rule */
	private final FlightRuleDefaultRoute flightRule;

	/** Constructor. 
	 * @param flightLevelRange
	 * @param flightRule
	 * @param firstPoint
	 * @param lastPoint */
	public DefaultRouteKey(
			FlightLevelRangeReadOnlyInterface flightLevelRange,
			FlightRuleDefaultRoute flightRule,
			DefaultRoutePointReadOnlyInterface firstPoint,
			DefaultRoutePointReadOnlyInterface lastPoint) {
		this.firstPoint = firstPoint;
		this.lastPoint = lastPoint;
		this.flightLevelRange = flightLevelRange;
		this.flightRule = flightRule;
	}

	/**
	 * Lexicographic order: first point, then last point, then flight level range, then flight
	 * rule. Each later field is compared only when all earlier ones are equal, so reordering these
	 * steps changes how routes sort. All four fields must be non-null.
	 */
	@Override
	public int compareTo(DefaultRouteKeyReadOnlyInterface o) {
		int result = 0;
		DefaultRouteKeyReadOnlyInterface comparable = o;

		if (result == 0) {
			result = firstPoint.compareTo(comparable.getFirstPoint());
		}
		if (result == 0) {
			result = lastPoint.compareTo(comparable.getLastPoint());
		}
		if (result == 0) {
			result = flightLevelRange.compareTo(comparable.getFlightLevelRange());
		}
		if (result == 0) {
			result = flightRule.compareTo(comparable.getFlightRule());
		}
		return result;
	}
	

	/** Returns the first point of the default route. 
	 * @return DefaultRoutePointReadOnlyInterface */
	@Override
	public DefaultRoutePointReadOnlyInterface getFirstPoint() {
		return firstPoint;
	}

	/** Returns the last point of the default route. 
	 * @return DefaultRoutePointReadOnlyInterface */
	@Override
	public DefaultRoutePointReadOnlyInterface getLastPoint() {
		return lastPoint;
	}

	/** Returns  the Flight Level Range. 
	 * @return FlightLevelRangeReadOnlyInterface */
	@Override
	public FlightLevelRangeReadOnlyInterface getFlightLevelRange() {
		return flightLevelRange;
	}

	/** Returns  the Flight Rule. 
	 * @return FlightRuleDefaultRoute */
	@Override
	public FlightRuleDefaultRoute getFlightRule() {
		return flightRule;
	}

}
