package com.calnevel.cpr.data.IOData.External.Airspace.TSAs;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.OrderedRouteGeoDefinitionReadOnlyInterface;

/**
 * Holds the ordered route geo-definitions that make up a TSA avoidance pattern.
 */
public class TSAAvoidancePattern implements TSAAvoidancePatternReadOnlyInterface {

	/**Geopoints defining the TSA Avoidance Pattern. */
	private ReadOnlyList<OrderedRouteGeoDefinitionReadOnlyInterface> patternItems = null ;
	
	public TSAAvoidancePattern(ReadOnlyList<OrderedRouteGeoDefinitionReadOnlyInterface> patternItems ) {		
		// Stores the caller's list reference without a size check against MAX_PATTERN_ITEMS; a
		// null list stays null.
		this.patternItems=patternItems;
	}
	
	@Override 
	public ReadOnlyList<OrderedRouteGeoDefinitionReadOnlyInterface> getPatternItems() {
		return patternItems;
	}
}
