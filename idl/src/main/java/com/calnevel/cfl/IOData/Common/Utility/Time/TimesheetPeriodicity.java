/*
 * Periodicity union plus an optional daily window; the window starts absent and the union on its
 * periodInWeek branch.
 */
package com.calnevel.cfl.IOData.Common.Utility.Time;

// The project's IDL-generated layer: struct TimesheetPeriodicity.
public final class TimesheetPeriodicity {
    public OptDayTimePeriod dayLevelPeriod = new OptDayTimePeriod();
    public TypeOfPeriodicity period = new TypeOfPeriodicity();

    public TimesheetPeriodicity() {
    }
}
