/*
 * Two-constant discriminator for TypeOfPeriodicity: ordinal 0 selects the periodInWeek branch, 1
 * the weekDay branch.
 */
package com.calnevel.cfl.IOData.Common.Utility.Time;

// The project's IDL-generated layer: enum KindOfPeriodicity.
public final class KindOfPeriodicity {
    /**
     * __names and __array precede the constants so the constructor's write into __array finds the
     * array already allocated.
     */
    private static final String[] __names = {"KindOfPeriodicity_PERIODINWEEK", "KindOfPeriodicity_WEEKDAY"};
    private static final KindOfPeriodicity[] __array = new KindOfPeriodicity[2];
    public static final KindOfPeriodicity KindOfPeriodicity_PERIODINWEEK = new KindOfPeriodicity(0);
    public static final KindOfPeriodicity KindOfPeriodicity_WEEKDAY = new KindOfPeriodicity(1);
    private final int __value;

    private KindOfPeriodicity(int value) {
        __value = value;
        __array[value] = this;
    }

    /** @return the ordinal of this constant */
    public int value() {
        return __value;
    }

    /** @return the constant of that ordinal */
    public static KindOfPeriodicity from_int(int value) {
        // Only 0 and 1 are valid; any other ordinal throws BAD_PARAM.
        if (value < 0 || value >= __array.length) {
            throw new org.omg.CORBA.BAD_PARAM();
        }
        return __array[value];
    }

    @Override
    public String toString() {
        // Name lookup relies on the __names order matching the ordinals.
        return __names[__value];
    }
}
