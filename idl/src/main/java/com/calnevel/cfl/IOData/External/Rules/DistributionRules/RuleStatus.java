/*
 * Models a two-valued enumeration as a class with one instance per ordinal. The constructor
 * registers each instance in __array so that from_int can look it up, and toString reads the
 * matching entry of __names.
 */
package com.calnevel.cfl.IOData.External.Rules.DistributionRules;

// The project's IDL-generated layer: enum RuleStatus.
public final class RuleStatus {
    private static final String[] __names = {"RuleStatus_ACTIVE", "RuleStatus_INACTIVE"};
    /**
     * The static order matters: this array must exist before the constants below run their
     * constructors and write into it.
     */
    private static final RuleStatus[] __array = new RuleStatus[2];
    public static final RuleStatus RuleStatus_ACTIVE = new RuleStatus(0);
    public static final RuleStatus RuleStatus_INACTIVE = new RuleStatus(1);
    private final int __value;

    private RuleStatus(int value) {
        __value = value;
        // After initialisation, from_int(0) returns RuleStatus_ACTIVE and from_int(1) returns
        // RuleStatus_INACTIVE.
        __array[value] = this;
    }

    /** @return the ordinal of this constant */
    public int value() {
        return __value;
    }

    /** @return the constant of that ordinal */
    public static RuleStatus from_int(int value) {
        // Rejects any ordinal outside 0..1 with BAD_PARAM; for example, from_int(-1) throws.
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
