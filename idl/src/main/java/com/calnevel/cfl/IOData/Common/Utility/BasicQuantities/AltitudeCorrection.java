/*
 * Fixed set of four AltitudeCorrection constants with ordinal lookup through from_int and display
 * names through toString.
 */
package com.calnevel.cfl.IOData.Common.Utility.BasicQuantities;

// The project's IDL-generated layer: enum AltitudeCorrection.
public final class AltitudeCorrection {
    /**
     * Declared before the constants because each constructor stores itself into __array; moved
     * below them, __array would still be null during static initialisation and the class would
     * fail to load.
     */
    private static final String[] __names = {"AltitudeCorrection_PLUS_0", "AltitudeCorrection_PLUS_10", "AltitudeCorrection_PLUS_20", "AltitudeCorrection_PLUS_10_FL100_FL180"};
    private static final AltitudeCorrection[] __array = new AltitudeCorrection[4];
    public static final AltitudeCorrection AltitudeCorrection_PLUS_0 = new AltitudeCorrection(0);
    public static final AltitudeCorrection AltitudeCorrection_PLUS_10 = new AltitudeCorrection(1);
    public static final AltitudeCorrection AltitudeCorrection_PLUS_20 = new AltitudeCorrection(2);
    public static final AltitudeCorrection AltitudeCorrection_PLUS_10_FL100_FL180 = new AltitudeCorrection(3);
    private final int __value;

    private AltitudeCorrection(int value) {
        __value = value;
        __array[value] = this;
    }

    /** @return the ordinal of this constant */
    public int value() {
        return __value;
    }

    /** @return the constant of that ordinal */
    public static AltitudeCorrection from_int(int value) {
        // Rejects ordinals outside 0..3, so from_int(4) throws BAD_PARAM while from_int(3) returns
        // AltitudeCorrection_PLUS_10_FL100_FL180.
        if (value < 0 || value >= __array.length) {
            throw new org.omg.CORBA.BAD_PARAM();
        }
        return __array[value];
    }

    @Override
    public String toString() {
        // Indexes __names by ordinal, so the name order must match the constructor arguments.
        return __names[__value];
    }
}
