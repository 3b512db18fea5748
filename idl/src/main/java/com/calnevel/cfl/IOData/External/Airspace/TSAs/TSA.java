/*
 * Gathers one TSA record, nesting the synthetic status, timetable and request id types; every
 * reference field starts non-null, so a new instance is complete before being filled.
 */
package com.calnevel.cfl.IOData.External.Airspace.TSAs;

// The project's IDL-generated layer: struct TSA.
public final class TSA {
    public com.calnevel.cfl.IOData.Common.BasicATM.Airspace.TSAStatus TheTSAStatus = com.calnevel.cfl.IOData.Common.BasicATM.Airspace.TSAStatus.from_int(0);
    public String name = "";
    /**
     * TSAScope.from_int(0) yields TSAScope_IOP, so a scope that is never set reads as IOP.
     */
    public TSAScope scope = TSAScope.from_int(0);
    public SyntheticStatus syntheticStatus = new SyntheticStatus();
    public com.calnevel.cfl.IOData.Common.Utility.Technical.Stamp techStamp = new com.calnevel.cfl.IOData.Common.Utility.Technical.Stamp();
    public String textRemark = "";
    public com.calnevel.cfl.IOData.External.Airspace.Aerodromes.OptRequestId theLatestRequestId = new com.calnevel.cfl.IOData.External.Airspace.Aerodromes.OptRequestId();
    public com.calnevel.cfl.IOData.Common.BasicATM.Airspace.TSALockedAlarme theTSALockedAlarm = com.calnevel.cfl.IOData.Common.BasicATM.Airspace.TSALockedAlarme.from_int(0);
    /**
     * A new Timetable holds zero timesheets and both of its flags false.
     */
    public Timetable timetable = new Timetable();

    public TSA() {
    }
}
