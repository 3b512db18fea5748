/*
 * Models eight ordered constants as a class: each private constructor call records its instance in
 * __array at its ordinal, so from_int maps 0 to 7 back to the shared constants and toString names
 * them.
 */
package com.calnevel.cfl.IOData.Common.BasicATM.Misc;

// The project's IDL-generated layer: enum OctantId.
public final class OctantId {
    private static final String[] __names = {"OctantId_I", "OctantId_J", "OctantId_K", "OctantId_L", "OctantId_M", "OctantId_N", "OctantId_O", "OctantId_P"};
    /**
     * Must stay declared before the constants: static initializers run in order, and the
     * constructors write into this array.
     */
    private static final OctantId[] __array = new OctantId[8];
    public static final OctantId OctantId_I = new OctantId(0);
    public static final OctantId OctantId_J = new OctantId(1);
    public static final OctantId OctantId_K = new OctantId(2);
    public static final OctantId OctantId_L = new OctantId(3);
    public static final OctantId OctantId_M = new OctantId(4);
    public static final OctantId OctantId_N = new OctantId(5);
    public static final OctantId OctantId_O = new OctantId(6);
    public static final OctantId OctantId_P = new OctantId(7);
    private final int __value;

    private OctantId(int value) {
        __value = value;
        __array[value] = this;
    }

    /** @return the ordinal of this constant */
    public int value() {
        return __value;
    }

    /** @return the constant of that ordinal */
    public static OctantId from_int(int value) {
        // For example from_int(3) returns OctantId_L, while from_int(8) or from_int(-1) throws
        // BAD_PARAM instead of an array index error.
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
