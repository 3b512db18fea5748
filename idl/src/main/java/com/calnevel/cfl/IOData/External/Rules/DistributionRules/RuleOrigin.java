/*
 * Models a two-valued enumeration as a class with one shared instance per ordinal. from_int maps
 * an ordinal back to its instance and toString maps an instance to its name, both through arrays
 * indexed by ordinal.
 */
package com.calnevel.cfl.IOData.External.Rules.DistributionRules;

// The project's IDL-generated layer: enum RuleOrigin.
public final class RuleOrigin {
    private static final String[] __names = {"RuleOrigin_OFFLINE", "RuleOrigin_ONLINE"};
    /**
     * This array and __names must be declared before the constants, because each constant's
     * constructor stores itself here during static initialisation.
     */
    private static final RuleOrigin[] __array = new RuleOrigin[2];
    public static final RuleOrigin RuleOrigin_OFFLINE = new RuleOrigin(0);
    public static final RuleOrigin RuleOrigin_ONLINE = new RuleOrigin(1);
    private final int __value;

    private RuleOrigin(int value) {
        __value = value;
        // Registering in __array is what makes from_int(0) return RuleOrigin_OFFLINE and
        // from_int(1) return RuleOrigin_ONLINE.
        __array[value] = this;
    }

    /** @return the ordinal of this constant */
    public int value() {
        return __value;
    }

    /** @return the constant of that ordinal */
    public static RuleOrigin from_int(int value) {
        // Any ordinal outside 0..1 throws BAD_PARAM; for example, from_int(2) throws.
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
