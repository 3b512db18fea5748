/*
 * Immutable holder pairing a time period with a periodicity; both references are stored as passed,
 * with no null or consistency check, and the getters return those same references.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.Time;

public class TimeSheet implements TimeSheetReadOnlyInterface {
    private final TimePeriodReadOnlyInterface timePeriod;
    private final TimesheetPeriodicityReadOnlyInterface periodicity;

    public TimeSheet(TimePeriodReadOnlyInterface timePeriod, TimesheetPeriodicityReadOnlyInterface periodicity) {
        this.timePeriod = timePeriod;
        this.periodicity = periodicity;
    }

    @Override
    public TimePeriodReadOnlyInterface getTimePeriod() {
        return timePeriod;
    }

    @Override
    public TimesheetPeriodicityReadOnlyInterface getPeriodicity() {
        return periodicity;
    }
}
