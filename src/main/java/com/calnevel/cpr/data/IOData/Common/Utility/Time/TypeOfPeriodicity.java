/*
 * Choice between a single weekday and a span within the week, where kind decides which of the two
 * stored values may be read.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.Time;

public class TypeOfPeriodicity implements TypeOfPeriodicityReadOnlyInterface {
    private final KindOfPeriodicity kind;
    private final DayInWeek weekDay;
    private final WeekPeriodReadOnlyInterface periodInWeek;

    /**
     * Argument order puts the week span before the weekday, unlike the fields; the value kind does
     * not select is kept but never returned.
     */
    public TypeOfPeriodicity(KindOfPeriodicity kind, WeekPeriodReadOnlyInterface periodInWeek, DayInWeek weekDay ) {
        this.kind = kind;
        this.periodInWeek = periodInWeek;
        this.weekDay = weekDay;
    }

    @Override
    public KindOfPeriodicity getKind() {
        return kind;
    }

    @Override
    public DayInWeek getWeekDay() {
        // Only WEEKDAY returns the day; other kinds throw UnsupportedOperationException, and a
        // null kind makes the switch throw NullPointerException.
        switch(kind) {
            case WEEKDAY:
                return weekDay;
            default: throw new UnsupportedOperationException();
        }
    }

    @Override
    public WeekPeriodReadOnlyInterface getPeriodInWeek() {
        // Mirrors getWeekDay: only PERIODINWEEK returns the span.
        switch(kind){
            case PERIODINWEEK:
                return periodInWeek;
            default: throw new UnsupportedOperationException();
        }
    }
}
