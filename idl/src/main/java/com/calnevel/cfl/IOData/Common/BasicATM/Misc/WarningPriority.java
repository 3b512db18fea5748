/*
 * Five priorities as ordered singletons from WarningPriority_NORMAL at 0 to
 * WarningPriority_CRITICAL at 4; the constructor registers each in __array so from_int returns the
 * shared instance and toString its name.
 */
package com.calnevel.cfl.IOData.Common.BasicATM.Misc;

// The project's IDL-generated layer: enum WarningPriority.
public final class WarningPriority {
    private static final String[] __names = {"WarningPriority_NORMAL", "WarningPriority_WARNING", "WarningPriority_MINOR", "WarningPriority_MAJOR", "WarningPriority_CRITICAL"};
    /**
     * Sized to the constant count and declared before them, since each constructor writes its own
     * slot.
     */
    private static final WarningPriority[] __array = new WarningPriority[5];
    public static final WarningPriority WarningPriority_NORMAL = new WarningPriority(0);
    public static final WarningPriority WarningPriority_WARNING = new WarningPriority(1);
    public static final WarningPriority WarningPriority_MINOR = new WarningPriority(2);
    public static final WarningPriority WarningPriority_MAJOR = new WarningPriority(3);
    public static final WarningPriority WarningPriority_CRITICAL = new WarningPriority(4);
    private final int __value;

    private WarningPriority(int value) {
        __value = value;
        __array[value] = this;
    }

    /** @return the ordinal of this constant */
    public int value() {
        return __value;
    }

    /** @return the constant of that ordinal */
    public static WarningPriority from_int(int value) {
        // from_int(4) gives WarningPriority_CRITICAL; from_int(5) throws BAD_PARAM.
        if (value < 0 || value >= __array.length) {
            throw new org.omg.CORBA.BAD_PARAM();
        }
        return __array[value];
    }

    @Override
    public String toString() {
        // __value is always 0 to 4, so this index cannot overrun.
        return __names[__value];
    }
}
