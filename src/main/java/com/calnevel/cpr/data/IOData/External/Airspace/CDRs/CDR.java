/*
 * Represents one CDR record. To the shared CDR fields it adds a technical stamp, a request id, a
 * status, the airway portion it covers, alternate route names and two timetable flags. The airway
 * portion doubles as the record's key, and getStamp converts the technical stamp into the proxy
 * layer's stamp type, so the object fits StampedDataWithKey. The constructor sets every field
 * once; only getStamp computes a value on demand.
 */
package com.calnevel.cpr.data.IOData.External.Airspace.CDRs;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.dcps.Stamp;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.CDRStatus;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.RouteNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.AirwayPortionIDLReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.RequestIdReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.StampReadOnlyInterface;

public class CDR extends AbstractCDR implements CDRReadOnlyInterface {

    private final StampReadOnlyInterface techStamp;

    /**
     * Holds route names only, unlike PredefinedCDR, which holds full alternate route objects.
     */
    private ReadOnlyList<RouteNameReadOnlyInterface> alternateRoutes = null;

    private final CDRStatus theCDRStatus;

    private final AirwayPortionIDLReadOnlyInterface portionOfAirway;

    private final boolean timeTableWithIntersaction;

    private final boolean timeTableTimesheetSaturation;

    private final RequestIdReadOnlyInterface theLatestRequestId;

    /**
     * Takes a primitive autoReplaceByAlternateRoute, so the inherited Boolean is autoboxed and is
     * never null for this class.
     */
    public CDR(boolean autoReplaceByAlternateRoute, RouteNameReadOnlyInterface theCDRName, CDRTimeTableReadOnlyInterface publishedPeriods, StampReadOnlyInterface techStamp, RequestIdReadOnlyInterface theLatestRequestId, AirwayPortionIDLReadOnlyInterface portionOfAirway, ReadOnlyList<RouteNameReadOnlyInterface> alternateRoutes, CDRStatus theCDRStatus, boolean timeTableWithIntersaction, boolean timeTableTimesheetSaturation) {
        super(autoReplaceByAlternateRoute, theCDRName, publishedPeriods);
        this.techStamp = techStamp;
        this.theLatestRequestId = theLatestRequestId;
        this.alternateRoutes = alternateRoutes;
        this.theCDRStatus = theCDRStatus;
        this.portionOfAirway = portionOfAirway;
        this.timeTableWithIntersaction = timeTableWithIntersaction;
        this.timeTableTimesheetSaturation = timeTableTimesheetSaturation;
    }

    @Override
    public StampReadOnlyInterface getTechStamp() {
        return techStamp;
    }

    @Override
    public RequestIdReadOnlyInterface getTheLatestRequestId() {
        return theLatestRequestId;
    }

    @Override
    public ReadOnlyList<RouteNameReadOnlyInterface> getAlternateRoutes() {
        return alternateRoutes;
    }

    @Override
    public CDRStatus getTheCDRStatus() {
        return theCDRStatus;
    }

    /**
     * The key and getPortionOfAirway return the same field, so a CDR is identified by its airway
     * portion id.
     */
    @Override
    public AirwayPortionIDLReadOnlyInterface getKey() {
        return this.getPortionOfAirway();
    }

    /**
     * Copies the item version and collection version of techStamp into a new Stamp on every call.
     * If techStamp is null, this throws NullPointerException.
     */
    public com.calnevel.cpr.comw.proxy.dcps.StampReadOnlyInterface getStamp() {
        return new Stamp(this.getTechStamp().getItemVersion(), this.getTechStamp().getCollectionVersion());
    }

    @Override
    public AirwayPortionIDLReadOnlyInterface getPortionOfAirway() {
        return portionOfAirway;
    }

    @Override
    public boolean isTimeTableWithIntersaction() {
        return timeTableWithIntersaction;
    }

    @Override
    public boolean isTimeTableTimesheetSaturation() {
        return timeTableTimesheetSaturation;
    }

}
