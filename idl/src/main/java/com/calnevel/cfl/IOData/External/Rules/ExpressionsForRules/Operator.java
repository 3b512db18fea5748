/*
 * Represents a three-member enumeration as a final class whose constants carry ordinals 0 to 2.
 * Each constructor call registers its instance in a lookup array, which from_int reads back and
 * toString pairs with the name table.
 */
package com.calnevel.cfl.IOData.External.Rules.ExpressionsForRules;

// The project's IDL-generated layer: enum Operator.
public final class Operator {
    private static final String[] __names = {"Operator_AND_OP", "Operator_OR_OP", "Operator_NOT_OP"};
    private static final Operator[] __array = new Operator[3];
    public static final Operator Operator_AND_OP = new Operator(0);
    public static final Operator Operator_OR_OP = new Operator(1);
    public static final Operator Operator_NOT_OP = new Operator(2);
    private final int __value;

    private Operator(int value) {
        __value = value;
        __array[value] = this;
    }

    /** @return the ordinal of this constant */
    public int value() {
        return __value;
    }

    /** @return the constant of that ordinal */
    public static Operator from_int(int value) {
        // Ordinals outside 0 to 2 raise BAD_PARAM, so from_int(3) fails rather than returning
        // null.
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
