/*
 * Represents two originator constants; the constructor registers each in a lookup array by
 * ordinal, from_int reverses that lookup, and toString returns the name stored at the same index.
 */
package com.calnevel.cfl.IOData.External.Airspace.TSAs;

// The project's IDL-generated layer: enum TimesheetOriginator.
public final class TimesheetOriginator {
    private static final String[] __names = {"TimesheetOriginator_MANUAL", "TimesheetOriginator_AUTOMATIC"};
    /**
     * Has to be initialised before the two constants below, since their constructors write into
     * it.
     */
    private static final TimesheetOriginator[] __array = new TimesheetOriginator[2];
    public static final TimesheetOriginator TimesheetOriginator_MANUAL = new TimesheetOriginator(0);
    public static final TimesheetOriginator TimesheetOriginator_AUTOMATIC = new TimesheetOriginator(1);
    private final int __value;

    private TimesheetOriginator(int value) {
        __value = value;
        __array[value] = this;
    }

    /** @return the ordinal of this constant */
    public int value() {
        return __value;
    }

    /** @return the constant of that ordinal */
    public static TimesheetOriginator from_int(int value) {
        // Rejects anything outside 0 or 1, so from_int(2) throws BAD_PARAM.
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
