/*
 * Stores the three values common to both kinds of CDR record in this package: a route name, a
 * table of published periods and a flag for automatic replacement by an alternate route. The
 * constructor sets each one once, and the getters return it unchanged.
 */
package com.calnevel.cpr.data.IOData.External.Airspace.CDRs;

import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.RouteNameReadOnlyInterface;

public class AbstractCDR implements AbstractCDRReadOnlyInterface {

    /**
     * This field is boxed, so it may be null. CDR always passes a primitive here, while
     * PredefinedCDR passes on whatever Boolean it receives.
     */
    private final Boolean autoReplaceByAlternateRoute;
    private final RouteNameReadOnlyInterface theCDRName;
    private final CDRTimeTableReadOnlyInterface publishedPeriods;

    public AbstractCDR(Boolean autoReplaceByAlternateRoute, RouteNameReadOnlyInterface theCDRName, CDRTimeTableReadOnlyInterface publishedPeriods) {
        this.autoReplaceByAlternateRoute = autoReplaceByAlternateRoute;
        this.theCDRName = theCDRName;
        this.publishedPeriods = publishedPeriods;
    }

    @Override
    public Boolean isAutoReplaceByAlternateRoute() {
        return autoReplaceByAlternateRoute;
    }

    @Override
    public RouteNameReadOnlyInterface getTheCDRName() {
        return theCDRName;
    }

    @Override
    public CDRTimeTableReadOnlyInterface getPublishedPeriods() {
        return publishedPeriods;
    }

}
