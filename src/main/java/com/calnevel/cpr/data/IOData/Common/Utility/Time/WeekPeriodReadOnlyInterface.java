/*
 * Read-only view of a weekly span: start and end days with times.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.Time;

public interface WeekPeriodReadOnlyInterface {

    DayInWeek getStartDay();
    DayInWeek getEndDay();

    HHMMReadOnlyInterface getStartTime();
    HHMMReadOnlyInterface getEndTime();

}
