/*
 * Models a nine-valued comparison enumeration as a class with one instance per ordinal 0..8. The
 * constructor registers each constant in __array so that from_int can look it up by ordinal.
 * toString reads __names at the same ordinal, so the two arrays must stay in the same order.
 */
package com.calnevel.cfl.IOData.External.Rules.ExpressionsForRules;

// The project's IDL-generated layer: enum Comparator.
public final class Comparator {
    /**
     * Entry i must name the constant built with ordinal i; for example, entry 3 is
     * Comparator_MINOR_OR_EQUAL, which matches new Comparator(3).
     */
    private static final String[] __names = {"Comparator_EQUALS", "Comparator_MINOR", "Comparator_HIGHER", "Comparator_MINOR_OR_EQUAL", "Comparator_HIGHER_OR_EQUAL", "Comparator_DIFFER", "Comparator_BEFORE", "Comparator_AFTER", "Comparator_BELONG_TO"};
    /**
     * The length 9 sets the valid range of from_int and must grow if a constant is added.
     */
    private static final Comparator[] __array = new Comparator[9];
    public static final Comparator Comparator_EQUALS = new Comparator(0);
    public static final Comparator Comparator_MINOR = new Comparator(1);
    public static final Comparator Comparator_HIGHER = new Comparator(2);
    public static final Comparator Comparator_MINOR_OR_EQUAL = new Comparator(3);
    public static final Comparator Comparator_HIGHER_OR_EQUAL = new Comparator(4);
    public static final Comparator Comparator_DIFFER = new Comparator(5);
    public static final Comparator Comparator_BEFORE = new Comparator(6);
    public static final Comparator Comparator_AFTER = new Comparator(7);
    public static final Comparator Comparator_BELONG_TO = new Comparator(8);
    private final int __value;

    private Comparator(int value) {
        __value = value;
        // Because __array is initialised earlier in the class, this store happens after the array
        // exists.
        __array[value] = this;
    }

    /** @return the ordinal of this constant */
    public int value() {
        return __value;
    }

    /** @return the constant of that ordinal */
    public static Comparator from_int(int value) {
        // Accepts 0..8 only; from_int(8) returns Comparator_BELONG_TO, and from_int(9) throws
        // BAD_PARAM.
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
