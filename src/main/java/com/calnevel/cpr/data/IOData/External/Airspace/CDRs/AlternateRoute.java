/*
 * Extends the generic route with two CDR-related flags. It also exposes the route's name as its
 * lookup key, which satisfies DataWithKey through its interface. The name, level limits and
 * geographical definition go straight to AbstractRoute.
 */
package com.calnevel.cpr.data.IOData.External.Airspace.CDRs;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.RouteNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.AbstractRoute;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.OrderedRouteGeoDefinitionReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.FlightLevelRangeReadOnlyInterface;

public class AlternateRoute extends AbstractRoute implements AlternateRouteReadOnlyInterface {

    /**
     * This is a primitive, so it is always true or false, unlike autoReplaceByCDR, which is boxed
     * and may be null.
     */
    private final boolean cdrIsShortening;

    private final Boolean autoReplaceByCDR;

    public AlternateRoute(RouteNameReadOnlyInterface name, FlightLevelRangeReadOnlyInterface FLLimits, ReadOnlyList<OrderedRouteGeoDefinitionReadOnlyInterface> geographicalDefinition, boolean cdrIsShortening, Boolean autoReplaceByCDR) {
        super(name, FLLimits, geographicalDefinition);
        this.cdrIsShortening = cdrIsShortening;
        this.autoReplaceByCDR = autoReplaceByCDR;
    }

    @Override
    public boolean isCdrIsShortening() {
        return cdrIsShortening;
    }

    @Override
    public Boolean isAutoReplaceByCDR() {
        return autoReplaceByCDR;
    }

    /**
     * The key delegates to the inherited getName, so alternate routes that report equal names
     * share a key.
     */
    @Override
    public RouteNameReadOnlyInterface getKey() {
        return this.getName();
    }

}
