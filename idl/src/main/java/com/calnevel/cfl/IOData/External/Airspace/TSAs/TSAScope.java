package com.calnevel.cfl.IOData.External.Airspace.TSAs;

// The project's IDL-generated layer: enum TSAScope.
public final class TSAScope {
    private static final String[] __names = {"TSAScope_IOP", "TSAScope_LOCAL"};
    private static final TSAScope[] __array = new TSAScope[2];
    public static final TSAScope TSAScope_IOP = new TSAScope(0);
    public static final TSAScope TSAScope_LOCAL = new TSAScope(1);
    private final int __value;

    private TSAScope(int value) {
        __value = value;
        __array[value] = this;
    }

    /** @return the ordinal of this constant */
    public int value() {
        return __value;
    }

    /** @return the constant of that ordinal */
    public static TSAScope from_int(int value) {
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
