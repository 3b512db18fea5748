/*
 * Union of a week period and a single week day, with the held branch recorded in a
 * KindOfPeriodicity discriminator.
 */
package com.calnevel.cfl.IOData.Common.Utility.Time;

// The project's IDL-generated layer: union TypeOfPeriodicity.
public final class TypeOfPeriodicity {
    /**
     * Defaults to ordinal 0, PERIODINWEEK, matching the non-null default week period.
     */
    private KindOfPeriodicity __discriminator = KindOfPeriodicity.from_int(0);
    private WeekPeriod __periodInWeek = new WeekPeriod();
    private DayInWeek __weekDay = DayInWeek.from_int(0);

    public TypeOfPeriodicity() {
    }

    /** @return the kind of the branch held */
    public KindOfPeriodicity discriminator() {
        return __discriminator;
    }

    public WeekPeriod periodInWeek() {
        return __periodInWeek;
    }

    public void periodInWeek(WeekPeriod value) {
        __discriminator = KindOfPeriodicity.KindOfPeriodicity_PERIODINWEEK;
        __periodInWeek = value;
    }

    /**
     * Getters ignore the discriminator: weekDay() returns DayInWeek_MON, its default, even while
     * periodInWeek is the held branch.
     */
    public DayInWeek weekDay() {
        return __weekDay;
    }

    public void weekDay(DayInWeek value) {
        __discriminator = KindOfPeriodicity.KindOfPeriodicity_WEEKDAY;
        __weekDay = value;
    }
}
