/*
 * Read-only route geometry whose kind tells a caller which one of the three content getters it may
 * use.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

public interface RouteGeoDefinitionReadOnlyInterface {
	  
	  public abstract RouteGeoDefinitionKind getKind();
		
	  public abstract AirwayPortionReadOnlyInterface getPortionOfAirway();

	  public abstract ReadOnlyList<OrderedSignificantPointReadOnlyInterface> getSignificantPoints();

	  public abstract AirwayReadOnlyInterface getAirway();
	}
