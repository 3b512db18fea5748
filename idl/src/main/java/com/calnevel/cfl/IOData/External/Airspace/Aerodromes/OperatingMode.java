/*
 * Three runway operating modes, LANDING 0, TAKE_OFF 1 and BOTH 2, with ordinal lookup and names.
 */
package com.calnevel.cfl.IOData.External.Airspace.Aerodromes;

// The project's IDL-generated layer: enum OperatingMode.
public final class OperatingMode {
    /**
     * These two arrays come before the constants because each constructor writes itself into
     * __array; declared later, __array would be null and class initialisation would fail.
     */
    private static final String[] __names = {"OperatingMode_LANDING", "OperatingMode_TAKE_OFF", "OperatingMode_BOTH"};
    private static final OperatingMode[] __array = new OperatingMode[3];
    public static final OperatingMode OperatingMode_LANDING = new OperatingMode(0);
    public static final OperatingMode OperatingMode_TAKE_OFF = new OperatingMode(1);
    public static final OperatingMode OperatingMode_BOTH = new OperatingMode(2);
    private final int __value;

    private OperatingMode(int value) {
        __value = value;
        __array[value] = this;
    }

    /** @return the ordinal of this constant */
    public int value() {
        return __value;
    }

    /** @return the constant of that ordinal */
    public static OperatingMode from_int(int value) {
        // Valid ordinals are 0..2; from_int(3) throws BAD_PARAM.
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
