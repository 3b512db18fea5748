/*
 * Start and end day with hour-minute times; the days default to DayInWeek_MON and the times to
 * 00:00.
 */
package com.calnevel.cfl.IOData.Common.Utility.Time;

// The project's IDL-generated layer: struct WeekPeriod.
public final class WeekPeriod {
    public DayInWeek endDay = DayInWeek.from_int(0);
    public HHMM endTime = new HHMM();
    public DayInWeek startDay = DayInWeek.from_int(0);
    public HHMM startTime = new HHMM();

    public WeekPeriod() {
    }
}
