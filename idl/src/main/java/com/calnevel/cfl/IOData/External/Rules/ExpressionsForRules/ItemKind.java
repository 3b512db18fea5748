/*
 * Models the two item kinds as a class with one instance per ordinal. The constructor fills
 * __array for from_int, and toString reads __names at the same ordinal.
 */
package com.calnevel.cfl.IOData.External.Rules.ExpressionsForRules;

// The project's IDL-generated layer: enum ItemKind.
public final class ItemKind {
    private static final String[] __names = {"ItemKind_EXPRESSION", "ItemKind_MACRO"};
    /**
     * Declared before the constants so that it exists when their constructors write into it.
     */
    private static final ItemKind[] __array = new ItemKind[2];
    public static final ItemKind ItemKind_EXPRESSION = new ItemKind(0);
    public static final ItemKind ItemKind_MACRO = new ItemKind(1);
    private final int __value;

    private ItemKind(int value) {
        __value = value;
        // Afterwards, from_int(0) returns ItemKind_EXPRESSION and from_int(1) returns
        // ItemKind_MACRO.
        __array[value] = this;
    }

    /** @return the ordinal of this constant */
    public int value() {
        return __value;
    }

    /** @return the constant of that ordinal */
    public static ItemKind from_int(int value) {
        // Any ordinal other than 0 or 1 throws BAD_PARAM.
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
