/*
 * Read-only view of a time sheet: its period and its periodicity.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.Time;

public interface TimeSheetReadOnlyInterface {

    TimePeriodReadOnlyInterface getTimePeriod();

    TimesheetPeriodicityReadOnlyInterface getPeriodicity();
}
