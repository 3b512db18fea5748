/*
 * Read-only view of a periodicity: a day-level period and its type.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.Time;

public interface TimesheetPeriodicityReadOnlyInterface {

    DayTimePeriodReadOnlyInterface getDayLevelPeriod();

    TypeOfPeriodicityReadOnlyInterface getPeriod();
}
