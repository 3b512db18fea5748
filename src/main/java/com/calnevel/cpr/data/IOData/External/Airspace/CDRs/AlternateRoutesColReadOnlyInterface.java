/*
 * Read-only access to the list held by AlternateRoutesCol.
 */
package com.calnevel.cpr.data.IOData.External.Airspace.CDRs;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

public interface AlternateRoutesColReadOnlyInterface {

    ReadOnlyList<AlternateRouteReadOnlyInterface> getAlternateRoutes();

}
