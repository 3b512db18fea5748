/*
 * Read-only view of a period bounded by begin and end date-times.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.Time;

public interface TimePeriodReadOnlyInterface {
    DateTimeReadOnlyInterface getBegin();
    DateTimeReadOnlyInterface getEnd();
}
