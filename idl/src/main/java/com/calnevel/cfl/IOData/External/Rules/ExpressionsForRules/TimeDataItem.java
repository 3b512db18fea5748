/*
 * Enumerates the ten time-valued data items a TimeExpression can test. It is a final class of
 * constants with ordinals 0 to 9, a lookup array filled by the constructors, and a parallel name
 * table read by toString.
 */
package com.calnevel.cfl.IOData.External.Rules.ExpressionsForRules;

// The project's IDL-generated layer: enum TimeDataItem.
public final class TimeDataItem {
    private static final String[] __names = {"TimeDataItem_AOI_ENTRY_TIME", "TimeDataItem_AOI_EXIT_TIME", "TimeDataItem_AOR_ENTRY_TIME", "TimeDataItem_AOR_EXIT_TIME", "TimeDataItem_ATD", "TimeDataItem_CTOT", "TimeDataItem_EOBDT", "TimeDataItem_ETA", "TimeDataItem_ETO", "TimeDataItem_ETOT"};
    /**
     * Declared ahead of the constants so it exists when their constructors store into it. Its
     * length of 10 must match the constant count.
     */
    private static final TimeDataItem[] __array = new TimeDataItem[10];
    public static final TimeDataItem TimeDataItem_AOI_ENTRY_TIME = new TimeDataItem(0);
    public static final TimeDataItem TimeDataItem_AOI_EXIT_TIME = new TimeDataItem(1);
    public static final TimeDataItem TimeDataItem_AOR_ENTRY_TIME = new TimeDataItem(2);
    public static final TimeDataItem TimeDataItem_AOR_EXIT_TIME = new TimeDataItem(3);
    public static final TimeDataItem TimeDataItem_ATD = new TimeDataItem(4);
    public static final TimeDataItem TimeDataItem_CTOT = new TimeDataItem(5);
    public static final TimeDataItem TimeDataItem_EOBDT = new TimeDataItem(6);
    public static final TimeDataItem TimeDataItem_ETA = new TimeDataItem(7);
    public static final TimeDataItem TimeDataItem_ETO = new TimeDataItem(8);
    public static final TimeDataItem TimeDataItem_ETOT = new TimeDataItem(9);
    private final int __value;

    private TimeDataItem(int value) {
        __value = value;
        __array[value] = this;
    }

    /** @return the ordinal of this constant */
    public int value() {
        return __value;
    }

    /** @return the constant of that ordinal */
    public static TimeDataItem from_int(int value) {
        // Ordinals outside 0 to 9 raise BAD_PARAM: from_int(9) gives TimeDataItem_ETOT, while
        // from_int(10) throws.
        if (value < 0 || value >= __array.length) {
            throw new org.omg.CORBA.BAD_PARAM();
        }
        return __array[value];
    }

    @Override
    public String toString() {
        // Example: TimeDataItem_ETA has ordinal 7, so its label is entry 7 of the name table.
        return __names[__value];
    }
}
