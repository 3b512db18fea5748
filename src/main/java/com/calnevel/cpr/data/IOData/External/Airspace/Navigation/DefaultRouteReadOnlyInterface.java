package com.calnevel.cpr.data.IOData.External.Airspace.Navigation;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.common.DataWithKey;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.OrderedRouteGeoDefinitionReadOnlyInterface;

/**
 * Keyed by a Short. The route selection criteria are returned by getTheRouteKey.
 */
public interface DefaultRouteReadOnlyInterface extends DataWithKey<Short> {

	/**
	 * Declared upper bound on default routes. 3000 fits within the short range.
	 */
	public static final short MAX_DEFAULT_ROUTES = 3000;

	/** Returns the DefaultRouteKey : critera for selecting the route. 
	 * @return DefaultRouteKeyReadOnlyInterface */
	DefaultRouteKeyReadOnlyInterface getTheRouteKey();

	/** Returns the default IFPS Standard Route geographical definition. 
	 * @return ReadOnlyList<OrderedRouteGeoDefinitionReadOnlyInterface> */
	ReadOnlyList<OrderedRouteGeoDefinitionReadOnlyInterface> getGeographicalDefinition();

}
