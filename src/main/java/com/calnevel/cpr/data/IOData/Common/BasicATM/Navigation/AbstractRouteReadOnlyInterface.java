/*
 * Read-only view of a route: its name, flight-level limits, ordered geographical definition and
 * key. The two constants are size caps for significant points per route and for geographical
 * definition items, and the interface itself does not check them.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.RouteNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.FlightLevelRangeReadOnlyInterface;

public interface AbstractRouteReadOnlyInterface {
    int MAX_SIGN_POINTS_PER_ROUTE=50;
    int MAX_ROUTE_GEO_DEFINITION_ITEMS=20;
    RouteNameReadOnlyInterface getName();
    FlightLevelRangeReadOnlyInterface getFLLimits();
    ReadOnlyList<OrderedRouteGeoDefinitionReadOnlyInterface> getGeographicalDefinition();
    RouteNameReadOnlyInterface getKey();
}
