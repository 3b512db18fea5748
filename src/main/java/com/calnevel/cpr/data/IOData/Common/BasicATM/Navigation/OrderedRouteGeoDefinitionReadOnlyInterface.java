package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

/**
 * Class that associates an order to a RouteGeoDefinition. This association is used in
 * - RouteGeoDefinition-based  Route forward legs definitions. 
 */
public interface OrderedRouteGeoDefinitionReadOnlyInterface {

		/**
		 * This interface is not Comparable, so sequences are sorted by this value with
		 * orderComparator.
		 */
		public int getOrder();

		public RouteGeoDefinitionReadOnlyInterface getRouteGeoDefinition();
}
