/*
 * Immutable span within the week, from a start day and time to an end day and time; the
 * constructor does not check that start precedes end or that values are non-null.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.Time;

public class WeekPeriod implements WeekPeriodReadOnlyInterface {
    private final DayInWeek startDay;
    private final DayInWeek endDay;
    private final HHMMReadOnlyInterface startTime;
    private final HHMMReadOnlyInterface endTime;

    /**
     * Both days come first, then both times.
     */
    public WeekPeriod(DayInWeek startDay, DayInWeek endDay, HHMMReadOnlyInterface startTime, HHMMReadOnlyInterface endTime) {
        this.startDay = startDay;
        this.endDay = endDay;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public DayInWeek getStartDay() {
        return startDay;
    }

    @Override
    public DayInWeek getEndDay() {
        return endDay;
    }

    @Override
    public HHMMReadOnlyInterface getStartTime() {
        return startTime;
    }

    @Override
    public HHMMReadOnlyInterface getEndTime() {
        return endTime;
    }
}
