package com.calnevel.cpr.data.IOData.External.Airspace.Navigation;

import com.calnevel.cpr.data.IOData.Common.BasicATM.BasicFlight.FlightRuleDefaultRoute;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.FlightLevelRangeReadOnlyInterface;

/**
 * Comparable so default routes can be sorted or looked up by their selection criteria.
 * DefaultRouteKey compares first point, last point, level range and rule, in that order.
 */
public interface DefaultRouteKeyReadOnlyInterface extends
		Comparable<DefaultRouteKeyReadOnlyInterface> {

	/** Returns the first point of the default route. 
	 * @return DefaultRoutePointReadOnlyInterface */
	DefaultRoutePointReadOnlyInterface getFirstPoint();

	/** Returns the last point of the default route. 
	 * @return DefaultRoutePointReadOnlyInterface */
	DefaultRoutePointReadOnlyInterface getLastPoint();

	/** Returns  the Flight Level Range. 
	 * @return FlightLevelRangeReadOnlyInterface */
	FlightLevelRangeReadOnlyInterface getFlightLevelRange();

	/** Returns  the Flight Rule. 
	 * @return FlightRuleDefaultRoute */
	FlightRuleDefaultRoute getFlightRule();
}
