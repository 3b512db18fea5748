/*
 * Read-only view of the fields that AbstractCDR stores, extended by both the CDR and the
 * predefined CDR interfaces.
 */
package com.calnevel.cpr.data.IOData.External.Airspace.CDRs;

import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.RouteNameReadOnlyInterface;

public interface AbstractCDRReadOnlyInterface {

    Boolean isAutoReplaceByAlternateRoute();

    CDRTimeTableReadOnlyInterface getPublishedPeriods();

    RouteNameReadOnlyInterface getTheCDRName();

}
