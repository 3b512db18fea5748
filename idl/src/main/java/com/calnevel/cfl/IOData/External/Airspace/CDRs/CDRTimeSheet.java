/*
 * One timetable entry for a CDR: open flag, id, time period, originator, and an optional level
 * band and periodicity, which both start absent.
 */
package com.calnevel.cfl.IOData.External.Airspace.CDRs;

// The project's IDL-generated layer: struct CDRTimeSheet.
public final class CDRTimeSheet {
    public boolean isOpen;
    public OptLevelBandValue levelBand = new OptLevelBandValue();
    public OriginatorKind originator = OriginatorKind.from_int(0);
    public OptTimesheetPeriodicity periodicity = new OptTimesheetPeriodicity();
    public short theTimeSheetId;
    public com.calnevel.cfl.IOData.Common.Utility.Time.TimePeriod timePeriod = new com.calnevel.cfl.IOData.Common.Utility.Time.TimePeriod();

    public CDRTimeSheet() {
    }
}
