/*
 * Models the seven expression item kinds as a class with one instance per ordinal 0..6. These
 * constants serve as Expr's discriminator. The constructor fills __array so from_int can look up
 * an ordinal, and toString reads __names at the same index.
 */
package com.calnevel.cfl.IOData.External.Rules.ExpressionsForRules;

// The project's IDL-generated layer: enum ExpressionItemKind.
public final class ExpressionItemKind {
    /**
     * This order differs from the order of Expr's branches: ordinal 0 is STRING_DATA_ITEM, so that
     * is the kind a default Expr reports.
     */
    private static final String[] __names = {"ExpressionItemKind_STRING_DATA_ITEM", "ExpressionItemKind_NUMERICAL_DATA_ITEM", "ExpressionItemKind_TIME_DATA_ITEM", "ExpressionItemKind_ENUM_DATA_ITEM", "ExpressionItemKind_BOOL_DATA_ITEM", "ExpressionItemKind_OPERATOR_DATA_ITEM", "ExpressionItemKind_EXPRESSION_LEVEL"};
    /**
     * Its length of 7 bounds from_int and must match the number of constants.
     */
    private static final ExpressionItemKind[] __array = new ExpressionItemKind[7];
    public static final ExpressionItemKind ExpressionItemKind_STRING_DATA_ITEM = new ExpressionItemKind(0);
    public static final ExpressionItemKind ExpressionItemKind_NUMERICAL_DATA_ITEM = new ExpressionItemKind(1);
    public static final ExpressionItemKind ExpressionItemKind_TIME_DATA_ITEM = new ExpressionItemKind(2);
    public static final ExpressionItemKind ExpressionItemKind_ENUM_DATA_ITEM = new ExpressionItemKind(3);
    public static final ExpressionItemKind ExpressionItemKind_BOOL_DATA_ITEM = new ExpressionItemKind(4);
    public static final ExpressionItemKind ExpressionItemKind_OPERATOR_DATA_ITEM = new ExpressionItemKind(5);
    /**
     * Expr has no setter that assigns this kind.
     */
    public static final ExpressionItemKind ExpressionItemKind_EXPRESSION_LEVEL = new ExpressionItemKind(6);
    private final int __value;

    private ExpressionItemKind(int value) {
        __value = value;
        // Relies on __array being initialised before the constants above, since static fields
        // initialise in textual order.
        __array[value] = this;
    }

    /** @return the ordinal of this constant */
    public int value() {
        return __value;
    }

    /** @return the constant of that ordinal */
    public static ExpressionItemKind from_int(int value) {
        // Accepts 0..6; from_int(4) returns ExpressionItemKind_BOOL_DATA_ITEM, while from_int(7)
        // throws BAD_PARAM.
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
