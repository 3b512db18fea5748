/*
 * Wraps one list of alternate routes so it can be passed as a single object. The constructor
 * stores the list reference as given, and the getter returns it as is.
 */
package com.calnevel.cpr.data.IOData.External.Airspace.CDRs;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

public class AlternateRoutesCol implements AlternateRoutesColReadOnlyInterface {

    /**
     * The constructor always replaces this null initializer with its argument, which may itself be
     * null.
     */
    private ReadOnlyList<AlternateRouteReadOnlyInterface> alternateRoutes = null;

    public AlternateRoutesCol(ReadOnlyList<AlternateRouteReadOnlyInterface> alternateRoutes) {
        this.alternateRoutes = alternateRoutes;
    }

    @Override
    public ReadOnlyList<AlternateRouteReadOnlyInterface> getAlternateRoutes() {
        return alternateRoutes;
    }

}
