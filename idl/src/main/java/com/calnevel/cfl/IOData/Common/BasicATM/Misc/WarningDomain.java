/*
 * Seven warning domains as ordered singletons: the constructor registers each at its ordinal in
 * __array, from_int turns an int back into that instance, and toString reads the matching entry of
 * __names.
 */
package com.calnevel.cfl.IOData.Common.BasicATM.Misc;

// The project's IDL-generated layer: enum WarningDomain.
public final class WarningDomain {
    /**
     * Names are listed in ordinal order; adding a domain means extending this array, the size of
     * __array and the constants together.
     */
    private static final String[] __names = {"WarningDomain_SFPL", "WarningDomain_ENV", "WarningDomain_TECH_SUP", "WarningDomain_FPM", "WarningDomain_FREETEXT", "WarningDomain_FDO", "WarningDomain_GGDC"};
    private static final WarningDomain[] __array = new WarningDomain[7];
    public static final WarningDomain WarningDomain_SFPL = new WarningDomain(0);
    public static final WarningDomain WarningDomain_ENV = new WarningDomain(1);
    public static final WarningDomain WarningDomain_TECH_SUP = new WarningDomain(2);
    public static final WarningDomain WarningDomain_FPM = new WarningDomain(3);
    public static final WarningDomain WarningDomain_FREETEXT = new WarningDomain(4);
    public static final WarningDomain WarningDomain_FDO = new WarningDomain(5);
    public static final WarningDomain WarningDomain_GGDC = new WarningDomain(6);
    private final int __value;

    private WarningDomain(int value) {
        __value = value;
        __array[value] = this;
    }

    /** @return the ordinal of this constant */
    public int value() {
        return __value;
    }

    /** @return the constant of that ordinal */
    public static WarningDomain from_int(int value) {
        // For example from_int(6) yields WarningDomain_GGDC and from_int(7) throws BAD_PARAM,
        // since the bound comes from __array.length.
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
