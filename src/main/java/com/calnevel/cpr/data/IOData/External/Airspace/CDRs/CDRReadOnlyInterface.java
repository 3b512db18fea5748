/*
 * Read-only contract for a CDR record. It combines the shared CDR getters with StampedDataWithKey,
 * keyed by airway portion id, and adds a stamp, a status, a request id and two timetable flags.
 */
package com.calnevel.cpr.data.IOData.External.Airspace.CDRs;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.dcps.StampedDataWithKey;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.CDRStatus;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.RouteNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.AirwayPortionIDLReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.RequestIdReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.StampReadOnlyInterface;

public interface CDRReadOnlyInterface extends AbstractCDRReadOnlyInterface, StampedDataWithKey<AirwayPortionIDLReadOnlyInterface> {

    StampReadOnlyInterface getTechStamp();

    /**
     * These are names, the same type AlternateRouteReadOnlyInterface uses as its key, so each name
     * can be matched against an alternate route's key.
     */
    ReadOnlyList<RouteNameReadOnlyInterface> getAlternateRoutes();

    CDRStatus getTheCDRStatus();

    AirwayPortionIDLReadOnlyInterface getPortionOfAirway();

    boolean isTimeTableWithIntersaction();

    boolean isTimeTableTimesheetSaturation();

    RequestIdReadOnlyInterface getTheLatestRequestId();
}
