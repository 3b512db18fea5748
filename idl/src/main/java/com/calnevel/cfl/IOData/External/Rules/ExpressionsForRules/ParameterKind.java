/*
 * Defines the seventeen tags that select a Parameter branch, as a final class of constants with
 * ordinals 0 to 16. Constructors fill a lookup array used by from_int, and toString reads the name
 * at the same index. Ordinals, array slots and the name table must therefore stay aligned.
 */
package com.calnevel.cfl.IOData.External.Rules.ExpressionsForRules;

// The project's IDL-generated layer: enum ParameterKind.
public final class ParameterKind {
    /**
     * Names are listed in ordinal order. Inserting a constant means inserting its name at the same
     * position, or toString reports the wrong label.
     */
    private static final String[] __names = {"ParameterKind_AERODROME_NAME", "ParameterKind_CDR_ID", "ParameterKind_DOWNSTREAM_OF_RESP_TRAVERSAL", "ParameterKind_FIRST_OF_A_SEGMENT", "ParameterKind_FLIGHT_LEVEL_LAYER", "ParameterKind_LAST_OF_A_SEGMENT", "ParameterKind_SFPL_RESPONSIBILITY_NAME", "ParameterKind_ENV_RESPONSIBILITY_NAME", "ParameterKind_LIST_OF_POINTS", "ParameterKind_NAUTICAL_VALUE", "ParameterKind_POINT_NAME", "ParameterKind_RUNWAY_NAME", "ParameterKind_STACK_AMA_NAME", "ParameterKind_TSA_NAME", "ParameterKind_TRANSACTION_APPLICATION_POINT", "ParameterKind_TRANSACTION_TRACK_POSITION", "ParameterKind_UPSTREAM_OF_RESP_TRAVERSAL"};
    /**
     * Declared before the constants because static fields initialise in textual order; placed
     * after them, the constructor would store into a null array. Its length of 17 must equal the
     * constant count.
     */
    private static final ParameterKind[] __array = new ParameterKind[17];
    public static final ParameterKind ParameterKind_AERODROME_NAME = new ParameterKind(0);
    public static final ParameterKind ParameterKind_CDR_ID = new ParameterKind(1);
    public static final ParameterKind ParameterKind_DOWNSTREAM_OF_RESP_TRAVERSAL = new ParameterKind(2);
    public static final ParameterKind ParameterKind_FIRST_OF_A_SEGMENT = new ParameterKind(3);
    public static final ParameterKind ParameterKind_FLIGHT_LEVEL_LAYER = new ParameterKind(4);
    public static final ParameterKind ParameterKind_LAST_OF_A_SEGMENT = new ParameterKind(5);
    public static final ParameterKind ParameterKind_SFPL_RESPONSIBILITY_NAME = new ParameterKind(6);
    public static final ParameterKind ParameterKind_ENV_RESPONSIBILITY_NAME = new ParameterKind(7);
    public static final ParameterKind ParameterKind_LIST_OF_POINTS = new ParameterKind(8);
    public static final ParameterKind ParameterKind_NAUTICAL_VALUE = new ParameterKind(9);
    public static final ParameterKind ParameterKind_POINT_NAME = new ParameterKind(10);
    public static final ParameterKind ParameterKind_RUNWAY_NAME = new ParameterKind(11);
    public static final ParameterKind ParameterKind_STACK_AMA_NAME = new ParameterKind(12);
    public static final ParameterKind ParameterKind_TSA_NAME = new ParameterKind(13);
    public static final ParameterKind ParameterKind_TRANSACTION_APPLICATION_POINT = new ParameterKind(14);
    public static final ParameterKind ParameterKind_TRANSACTION_TRACK_POSITION = new ParameterKind(15);
    public static final ParameterKind ParameterKind_UPSTREAM_OF_RESP_TRAVERSAL = new ParameterKind(16);
    private final int __value;

    private ParameterKind(int value) {
        __value = value;
        // Registration happens during class initialisation, so from_int finds every constant once
        // the class is loaded.
        __array[value] = this;
    }

    /** @return the ordinal of this constant */
    public int value() {
        return __value;
    }

    /** @return the constant of that ordinal */
    public static ParameterKind from_int(int value) {
        // Rejects ordinals outside 0 to 16 with BAD_PARAM. For example, from_int(4) returns
        // FLIGHT_LEVEL_LAYER, while from_int(17) throws.
        if (value < 0 || value >= __array.length) {
            throw new org.omg.CORBA.BAD_PARAM();
        }
        return __array[value];
    }

    @Override
    public String toString() {
        // Example: TSA_NAME has ordinal 13, and index 13 of the name table holds its own name.
        return __names[__value];
    }
}
