/*
 * Runway availability constants, CLOSED at ordinal 0 and OPEN at 1, so a default of from_int(0)
 * means closed.
 */
package com.calnevel.cfl.IOData.External.Airspace.Aerodromes;

// The project's IDL-generated layer: enum Availability.
public final class Availability {
    /**
     * Declared first so the constructors can register themselves into an already allocated
     * __array.
     */
    private static final String[] __names = {"Availability_CLOSED", "Availability_OPEN"};
    private static final Availability[] __array = new Availability[2];
    public static final Availability Availability_CLOSED = new Availability(0);
    public static final Availability Availability_OPEN = new Availability(1);
    private final int __value;

    private Availability(int value) {
        __value = value;
        __array[value] = this;
    }

    /** @return the ordinal of this constant */
    public int value() {
        return __value;
    }

    /** @return the constant of that ordinal */
    public static Availability from_int(int value) {
        // Any ordinal other than 0 or 1 throws BAD_PARAM.
        if (value < 0 || value >= __array.length) {
            throw new org.omg.CORBA.BAD_PARAM();
        }
        return __array[value];
    }

    @Override
    public String toString() {
        // Returns the __names entry at the ordinal.
        return __names[__value];
    }
}
