/*
 * One CDR record on an airway portion: status, optional alternate routes, timetable and
 * replacement flag, plus a version stamp and optional latest request id.
 */
package com.calnevel.cfl.IOData.External.Airspace.CDRs;

// The project's IDL-generated layer: struct CDR.
public final class CDR {
    /**
     * Every Opt field starts absent until its value setter is called.
     */
    public OptStringSeq alternateRoutes = new OptStringSeq();
    public OptBoolean autoReplaceByAlternateRoute = new OptBoolean();
    /**
     * CDRTypeSupport passes this field's name to its base constructor.
     */
    public com.calnevel.cfl.IOData.Common.BasicATM.Navigation.AirwayPortionIDL portionOfAirway = new com.calnevel.cfl.IOData.Common.BasicATM.Navigation.AirwayPortionIDL();
    public OptCDRTimeTable publishedPeriods = new OptCDRTimeTable();
    public com.calnevel.cfl.IOData.Common.Utility.Technical.Stamp techStamp = new com.calnevel.cfl.IOData.Common.Utility.Technical.Stamp();
    public String theCDRName = "";
    public com.calnevel.cfl.IOData.Common.BasicATM.Airspace.CDRStatus theCDRStatus = com.calnevel.cfl.IOData.Common.BasicATM.Airspace.CDRStatus.from_int(0);
    /**
     * Reuses the optional request id type from the aerodromes package.
     */
    public com.calnevel.cfl.IOData.External.Airspace.Aerodromes.OptRequestId theLatestRequestId = new com.calnevel.cfl.IOData.External.Airspace.Aerodromes.OptRequestId();
    public boolean timeTableTimesheetSaturation;
    public boolean timeTableWithIntersaction;

    public CDR() {
    }
}
