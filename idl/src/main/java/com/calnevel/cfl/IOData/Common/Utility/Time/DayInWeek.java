/*
 * Seven week-day constants, ordinals 0 for DayInWeek_MON through 6 for DayInWeek_SUN, with
 * from_int lookup and toString names.
 */
package com.calnevel.cfl.IOData.Common.Utility.Time;

// The project's IDL-generated layer: enum DayInWeek.
public final class DayInWeek {
    /**
     * Must stay ahead of the constants: the constructor writes into __array, which would still be
     * null if it were declared after them.
     */
    private static final String[] __names = {"DayInWeek_MON", "DayInWeek_TUE", "DayInWeek_WED", "DayInWeek_THU", "DayInWeek_FRI", "DayInWeek_SAT", "DayInWeek_SUN"};
    private static final DayInWeek[] __array = new DayInWeek[7];
    public static final DayInWeek DayInWeek_MON = new DayInWeek(0);
    public static final DayInWeek DayInWeek_TUE = new DayInWeek(1);
    public static final DayInWeek DayInWeek_WED = new DayInWeek(2);
    public static final DayInWeek DayInWeek_THU = new DayInWeek(3);
    public static final DayInWeek DayInWeek_FRI = new DayInWeek(4);
    public static final DayInWeek DayInWeek_SAT = new DayInWeek(5);
    public static final DayInWeek DayInWeek_SUN = new DayInWeek(6);
    private final int __value;

    private DayInWeek(int value) {
        __value = value;
        __array[value] = this;
    }

    /** @return the ordinal of this constant */
    public int value() {
        return __value;
    }

    /** @return the constant of that ordinal */
    public static DayInWeek from_int(int value) {
        // Accepts only 0..6; from_int(7) or from_int(-1) throws BAD_PARAM, and from_int(0), used
        // as the default by other structs, yields DayInWeek_MON.
        if (value < 0 || value >= __array.length) {
            throw new org.omg.CORBA.BAD_PARAM();
        }
        return __array[value];
    }

    @Override
    public String toString() {
        return __names[__value];
    }
}
