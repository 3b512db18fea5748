package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

/**
 * Class that associates an order to a RouteGeoDefinition. This association is used in
 * - RouteGeoDefinition-based  Route forward legs definitions. 
 */
public class OrderedRouteGeoDefinition implements OrderedRouteGeoDefinitionReadOnlyInterface {

	private final int order;
	private final RouteGeoDefinitionReadOnlyInterface routeGeoDefinition;
	
	public OrderedRouteGeoDefinition(
			int order,
			RouteGeoDefinitionReadOnlyInterface routeGeoDefinition) {
		this.order = order;
		this.routeGeoDefinition = routeGeoDefinition;
	}

	@Override
	public int getOrder() {
		return this.order;
	}

	@Override
	public RouteGeoDefinitionReadOnlyInterface getRouteGeoDefinition() {
		return this.routeGeoDefinition;
	}
	
	/**
	 * Takes the concrete class, not the interface, so it cannot sort plain
	 * OrderedRouteGeoDefinitionReadOnlyInterface values; equal orders give 0.
	 */
	public static int orderComparator(OrderedRouteGeoDefinition first, OrderedRouteGeoDefinition second) {
		return Integer.valueOf(first.getOrder()).compareTo(second.getOrder());
	}
}
