/*
 * Read-only view of a periodicity kind and its kind-specific value.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.Time;

public interface TypeOfPeriodicityReadOnlyInterface {

    KindOfPeriodicity getKind();

    WeekPeriodReadOnlyInterface getPeriodInWeek();

    DayInWeek getWeekDay();
}
