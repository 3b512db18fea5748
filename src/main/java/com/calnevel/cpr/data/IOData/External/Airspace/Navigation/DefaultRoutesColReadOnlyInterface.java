/*
 * Read-only contract for a default route collection keyed by a Boolean, exposing its list of
 * default routes.
 */
package com.calnevel.cpr.data.IOData.External.Airspace.Navigation;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.common.DataWithKey;

public interface DefaultRoutesColReadOnlyInterface extends DataWithKey<Boolean> {

	/** Returns the list of default routes. 
	 * @return ReadOnlyList<DefaultRouteReadOnlyInterface> */
	ReadOnlyList<DefaultRouteReadOnlyInterface> getDefaultRoutes();

}
