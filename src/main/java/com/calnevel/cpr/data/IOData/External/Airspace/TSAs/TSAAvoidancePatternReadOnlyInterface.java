/*
 * Read-only view of an avoidance pattern as a list of route geo-definitions, with a declared item
 * limit of MAX_PATTERN_ITEMS.
 */
package com.calnevel.cpr.data.IOData.External.Airspace.TSAs;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.OrderedRouteGeoDefinitionReadOnlyInterface;

public interface TSAAvoidancePatternReadOnlyInterface {
	
	public static final short MAX_PATTERN_ITEMS = 10;
	
	public ReadOnlyList<OrderedRouteGeoDefinitionReadOnlyInterface> getPatternItems() ;
}
