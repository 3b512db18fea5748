/*
 * Three TSAStatus constants, each registered in __array by ordinal when built, so that from_int
 * returns the shared instance and toString looks up its name.
 */
package com.calnevel.cfl.IOData.Common.BasicATM.Airspace;

// The project's IDL-generated layer: enum TSAStatus.
public final class TSAStatus {
    private static final String[] __names = {"TSAStatus_LOCKED_OPEN", "TSAStatus_LOCKED_CLOSED", "TSAStatus_UNLOCKED"};
    private static final TSAStatus[] __array = new TSAStatus[3];
    public static final TSAStatus TSAStatus_LOCKED_OPEN = new TSAStatus(0);
    public static final TSAStatus TSAStatus_LOCKED_CLOSED = new TSAStatus(1);
    public static final TSAStatus TSAStatus_UNLOCKED = new TSAStatus(2);
    private final int __value;

    private TSAStatus(int value) {
        __value = value;
        // Runs during static initialization; for example, TSAStatus_UNLOCKED puts itself in slot
        // 2, which from_int(2) later returns.
        __array[value] = this;
    }

    /** @return the ordinal of this constant */
    public int value() {
        return __value;
    }

    /** @return the constant of that ordinal */
    public static TSAStatus from_int(int value) {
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
