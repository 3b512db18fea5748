/*
 * Two TSALockedAlarme constants, each stored in __array at its ordinal during class load, so that
 * from_int can return the single shared instance for 0 or 1.
 */
package com.calnevel.cfl.IOData.Common.BasicATM.Airspace;

// The project's IDL-generated layer: enum TSALockedAlarme.
public final class TSALockedAlarme {
    private static final String[] __names = {"TSALockedAlarme_ON", "TSALockedAlarme_OFF"};
    /**
     * Its size must equal the number of constants; a third constant with ordinal 2 would overflow
     * this two-slot array in its constructor.
     */
    private static final TSALockedAlarme[] __array = new TSALockedAlarme[2];
    public static final TSALockedAlarme TSALockedAlarme_ON = new TSALockedAlarme(0);
    public static final TSALockedAlarme TSALockedAlarme_OFF = new TSALockedAlarme(1);
    private final int __value;

    private TSALockedAlarme(int value) {
        __value = value;
        __array[value] = this;
    }

    /** @return the ordinal of this constant */
    public int value() {
        return __value;
    }

    /** @return the constant of that ordinal */
    public static TSALockedAlarme from_int(int value) {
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
