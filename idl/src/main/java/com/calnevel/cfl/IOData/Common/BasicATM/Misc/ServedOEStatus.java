/*
 * Two-valued constant class: ServedOEStatus_ACKNOWLEDGED is 0 and ServedOEStatus_SERVED is 1, both
 * registered in __array by the constructor so from_int returns the same instances.
 */
package com.calnevel.cfl.IOData.Common.BasicATM.Misc;

// The project's IDL-generated layer: enum ServedOEStatus.
public final class ServedOEStatus {
    private static final String[] __names = {"ServedOEStatus_ACKNOWLEDGED", "ServedOEStatus_SERVED"};
    /**
     * Declared ahead of the constants because their constructors store into it during static
     * initialization.
     */
    private static final ServedOEStatus[] __array = new ServedOEStatus[2];
    public static final ServedOEStatus ServedOEStatus_ACKNOWLEDGED = new ServedOEStatus(0);
    public static final ServedOEStatus ServedOEStatus_SERVED = new ServedOEStatus(1);
    private final int __value;

    private ServedOEStatus(int value) {
        __value = value;
        __array[value] = this;
    }

    /** @return the ordinal of this constant */
    public int value() {
        return __value;
    }

    /** @return the constant of that ordinal */
    public static ServedOEStatus from_int(int value) {
        // Only 0 and 1 pass; from_int(2) throws BAD_PARAM.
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
