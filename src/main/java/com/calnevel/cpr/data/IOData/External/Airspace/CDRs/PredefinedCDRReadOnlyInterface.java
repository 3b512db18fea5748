/*
 * Read-only contract for a predefined CDR, keyed by airway portion, with declared limits for the
 * whole set and for each record's lists.
 */
package com.calnevel.cpr.data.IOData.External.Airspace.CDRs;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.common.DataWithKey;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.AirwayPortionReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.ATSUReadOnlyInterface;

public interface PredefinedCDRReadOnlyInterface extends AbstractCDRReadOnlyInterface, DataWithKey<AirwayPortionReadOnlyInterface> {

    /**
     * 3000 fits in a short, whose maximum is 32767; a value above that would need a wider type.
     */
    short MAX_CDR = 3000; // Max number of predefined CDRs

    short MAX_NB_ASSOCIATED_ATSUS = 5; // MAX number of ATSUs for a predefined CDR

    /**
     * Allows 5 alternate routes per CDR, far below the 500 declared overall in
     * AlternateRouteReadOnlyInterface.
     */
    short MAX_ALTERNATE_ROUTE_PER_CDR = 5;

    CDRCategory getCategory();

    ReadOnlyList<AlternateRouteReadOnlyInterface> getAlternateRoutes();

    ReadOnlyList<ATSUReadOnlyInterface> getATSUs();

    CDROneAvailabilityTimeTableReadOnlyInterface getAvailabilityTimeTable();

    AirwayPortionReadOnlyInterface getPortionOfAirway();

}
