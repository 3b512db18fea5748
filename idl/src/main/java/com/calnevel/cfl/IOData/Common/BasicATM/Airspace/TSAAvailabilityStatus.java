/*
 * Two TSAAvailabilityStatus constants, registered by ordinal in __array as they are built, so that
 * value, from_int and toString all translate through the same ordinal.
 */
package com.calnevel.cfl.IOData.Common.BasicATM.Airspace;

// The project's IDL-generated layer: enum TSAAvailabilityStatus.
public final class TSAAvailabilityStatus {
    /**
     * The order must match the ordinals: toString of TSAAvailabilityStatus_INACTIVE (ordinal 1)
     * reads __names[1], and swapping entries would mislabel both constants.
     */
    private static final String[] __names = {"TSAAvailabilityStatus_ACTIVE", "TSAAvailabilityStatus_INACTIVE"};
    private static final TSAAvailabilityStatus[] __array = new TSAAvailabilityStatus[2];
    public static final TSAAvailabilityStatus TSAAvailabilityStatus_ACTIVE = new TSAAvailabilityStatus(0);
    public static final TSAAvailabilityStatus TSAAvailabilityStatus_INACTIVE = new TSAAvailabilityStatus(1);
    private final int __value;

    private TSAAvailabilityStatus(int value) {
        __value = value;
        __array[value] = this;
    }

    /** @return the ordinal of this constant */
    public int value() {
        return __value;
    }

    /** @return the constant of that ordinal */
    public static TSAAvailabilityStatus from_int(int value) {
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
