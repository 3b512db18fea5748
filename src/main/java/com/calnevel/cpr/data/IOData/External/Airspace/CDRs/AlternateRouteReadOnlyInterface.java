/*
 * Read-only view of an alternate route, keyed by route name through DataWithKey.
 */
package com.calnevel.cpr.data.IOData.External.Airspace.CDRs;

import com.calnevel.cpr.comw.proxy.common.DataWithKey;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.RouteNameReadOnlyInterface;

public interface AlternateRouteReadOnlyInterface extends DataWithKey<RouteNameReadOnlyInterface> {

    /**
     * Declared limit; no class in this package compares a list size against it.
     */
    short MAX_NB_ALTERNATE_ROUTES = 500; // Max number of alternate routes

    boolean isCdrIsShortening();

    Boolean isAutoReplaceByCDR();

}
