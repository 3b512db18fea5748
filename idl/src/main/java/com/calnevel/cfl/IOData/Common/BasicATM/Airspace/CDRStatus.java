/*
 * Three CDRStatus constants, each created once at class load and registered by ordinal in __array,
 * so that from_int maps an int back to the shared instance and toString maps it to its name.
 */
package com.calnevel.cfl.IOData.Common.BasicATM.Airspace;

// The project's IDL-generated layer: enum CDRStatus.
public final class CDRStatus {
    private static final String[] __names = {"CDRStatus_LOCKED_OPEN", "CDRStatus_LOCKED_CLOSED", "CDRStatus_UNLOCKED"};
    /**
     * Declared before the constants because their constructors write into it; moving it below them
     * would make class initialization fail with a NullPointerException.
     */
    private static final CDRStatus[] __array = new CDRStatus[3];
    public static final CDRStatus CDRStatus_LOCKED_OPEN = new CDRStatus(0);
    public static final CDRStatus CDRStatus_LOCKED_CLOSED = new CDRStatus(1);
    public static final CDRStatus CDRStatus_UNLOCKED = new CDRStatus(2);
    private final int __value;

    private CDRStatus(int value) {
        __value = value;
        __array[value] = this;
    }

    /** @return the ordinal of this constant */
    public int value() {
        return __value;
    }

    /** @return the constant of that ordinal */
    public static CDRStatus from_int(int value) {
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
