/*
 * Immutable pair of begin and end date-times with a readable text form; the constructor stores
 * both as passed, without checking their order or nulls.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.Time;

public class TimePeriod implements TimePeriodReadOnlyInterface {
    private final DateTimeReadOnlyInterface begin;
    private final DateTimeReadOnlyInterface end;

    public TimePeriod(DateTimeReadOnlyInterface begin, DateTimeReadOnlyInterface end) {
        this.begin = begin;
        this.end = end;
    }

    @Override
    public DateTimeReadOnlyInterface getBegin() {
        return begin;
    }

    @Override
    public DateTimeReadOnlyInterface getEnd() {
        return end;
    }

    @Override
    public String toString() {
        // Produces text such as "TimePeriod : begin=[A] end=[B] " with a trailing space; a null
        // begin or end makes this throw NullPointerException.
        StringBuffer builder = new StringBuffer();
        builder.append("TimePeriod ");
        builder.append(": ");
        builder.append("begin=[").append(begin.toString()).append("] ");
        builder.append("end=[").append(end.toString()).append("] ");
        return builder.toString();
    }
}
