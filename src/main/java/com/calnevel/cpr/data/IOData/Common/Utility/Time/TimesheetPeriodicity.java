/*
 * Immutable pair of a day-level time period and a periodicity type; the getters return the stored
 * references unchanged, and nothing checks that either one is non-null.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.Time;

public class TimesheetPeriodicity implements  TimesheetPeriodicityReadOnlyInterface {

    private final DayTimePeriodReadOnlyInterface dayLevelPeriod;
    private final TypeOfPeriodicityReadOnlyInterface period;

    public TimesheetPeriodicity(DayTimePeriodReadOnlyInterface dayLevelPeriod, TypeOfPeriodicityReadOnlyInterface period) {
        this.dayLevelPeriod = dayLevelPeriod;
        this.period = period;
    }

    @Override
    public DayTimePeriodReadOnlyInterface getDayLevelPeriod() {
        return dayLevelPeriod;
    }

    @Override
    public TypeOfPeriodicityReadOnlyInterface getPeriod() {
        return period;
    }

}
