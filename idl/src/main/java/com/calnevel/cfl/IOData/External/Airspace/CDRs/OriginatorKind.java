/*
 * Models a closed set of three constants as a class: each constant registers itself in a lookup
 * array by ordinal, from_int maps an int back to that constant, and toString reads the name at the
 * same index.
 */
package com.calnevel.cfl.IOData.External.Airspace.CDRs;

// The project's IDL-generated layer: enum OriginatorKind.
public final class OriginatorKind {
    private static final String[] __names = {"OriginatorKind_PREDEFINED", "OriginatorKind_MANUAL", "OriginatorKind_AUTOMATIC"};
    /**
     * Must stay declared before the constants, because each constructor writes into this array
     * during static initialisation.
     */
    private static final OriginatorKind[] __array = new OriginatorKind[3];
    public static final OriginatorKind OriginatorKind_PREDEFINED = new OriginatorKind(0);
    public static final OriginatorKind OriginatorKind_MANUAL = new OriginatorKind(1);
    public static final OriginatorKind OriginatorKind_AUTOMATIC = new OriginatorKind(2);
    private final int __value;

    private OriginatorKind(int value) {
        __value = value;
        __array[value] = this;
    }

    /** @return the ordinal of this constant */
    public int value() {
        return __value;
    }

    /** @return the constant of that ordinal */
    public static OriginatorKind from_int(int value) {
        // Any ordinal outside 0 to 2 throws BAD_PARAM, so from_int(3) fails while from_int(1)
        // returns OriginatorKind_MANUAL.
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
