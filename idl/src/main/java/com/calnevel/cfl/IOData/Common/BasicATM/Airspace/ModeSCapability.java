/*
 * Two ModeSCapability constants, each built once and stored in __array at its ordinal, so that
 * from_int returns the same shared instance for a given int.
 */
package com.calnevel.cfl.IOData.Common.BasicATM.Airspace;

// The project's IDL-generated layer: enum ModeSCapability.
public final class ModeSCapability {
    private static final String[] __names = {"ModeSCapability_ENABLED", "ModeSCapability_DISABLED"};
    private static final ModeSCapability[] __array = new ModeSCapability[2];
    public static final ModeSCapability ModeSCapability_ENABLED = new ModeSCapability(0);
    public static final ModeSCapability ModeSCapability_DISABLED = new ModeSCapability(1);
    private final int __value;

    private ModeSCapability(int value) {
        __value = value;
        __array[value] = this;
    }

    /** @return the ordinal of this constant */
    public int value() {
        return __value;
    }

    /** @return the constant of that ordinal */
    public static ModeSCapability from_int(int value) {
        // With two slots, from_int(1) returns ModeSCapability_DISABLED, while from_int(2) or
        // from_int(-1) throws BAD_PARAM instead of an array index error.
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
