/*
 * Describes one timesheet entry: a level band, an id, a time period, an optional periodicity and
 * an originator.
 */
package com.calnevel.cfl.IOData.External.Airspace.TSAs;

// The project's IDL-generated layer: struct TSATimesheet.
public final class TSATimesheet {
    public short lowerLevel;
    /**
     * from_int(0) gives TimesheetOriginator_MANUAL, so a timesheet whose originator is never set
     * reads as manual.
     */
    public TimesheetOriginator originator = TimesheetOriginator.from_int(0);
    public com.calnevel.cfl.IOData.External.Airspace.CDRs.OptTimesheetPeriodicity periodicity = new com.calnevel.cfl.IOData.External.Airspace.CDRs.OptTimesheetPeriodicity();
    public int theTimesheetId;
    public com.calnevel.cfl.IOData.Common.Utility.Time.TimePeriod timePeriod = new com.calnevel.cfl.IOData.Common.Utility.Time.TimePeriod();
    public short upperLevel;

    public TSATimesheet() {
    }
}
