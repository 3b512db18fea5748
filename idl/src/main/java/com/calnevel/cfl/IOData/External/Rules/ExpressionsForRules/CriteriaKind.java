/*
 * Models the seven criteria kinds as a class with one instance per ordinal 0..6. The constructor
 * fills __array so that from_int can turn an ordinal back into its constant. toString uses __names
 * at the same index. IDLCriteria uses these constants as its discriminator, and
 * CriteriaKind_OPERATOR selects its operator branch.
 */
package com.calnevel.cfl.IOData.External.Rules.ExpressionsForRules;

// The project's IDL-generated layer: enum CriteriaKind.
public final class CriteriaKind {
    /**
     * The names must follow the ordinals given below: index 3 is CriteriaKind_OPERATOR, and index
     * 0 is the kind a default IDLCriteria starts with.
     */
    private static final String[] __names = {"CriteriaKind_CONTROL_RESPONSIBILITY_CRITERIA", "CriteriaKind_ENV_CRITERIA", "CriteriaKind_INFORMED_RESPONSIBILITY_CRITERIA", "CriteriaKind_OPERATOR", "CriteriaKind_SFPL_CRITERIA", "CriteriaKind_SFPL_SEGMENT_CRITERIA", "CriteriaKind_TRAJECTORY_POINT_CRITERIA"};
    /**
     * The length 7 bounds from_int, so it must match the number of constants.
     */
    private static final CriteriaKind[] __array = new CriteriaKind[7];
    public static final CriteriaKind CriteriaKind_CONTROL_RESPONSIBILITY_CRITERIA = new CriteriaKind(0);
    public static final CriteriaKind CriteriaKind_ENV_CRITERIA = new CriteriaKind(1);
    public static final CriteriaKind CriteriaKind_INFORMED_RESPONSIBILITY_CRITERIA = new CriteriaKind(2);
    public static final CriteriaKind CriteriaKind_OPERATOR = new CriteriaKind(3);
    public static final CriteriaKind CriteriaKind_SFPL_CRITERIA = new CriteriaKind(4);
    public static final CriteriaKind CriteriaKind_SFPL_SEGMENT_CRITERIA = new CriteriaKind(5);
    public static final CriteriaKind CriteriaKind_TRAJECTORY_POINT_CRITERIA = new CriteriaKind(6);
    private final int __value;

    private CriteriaKind(int value) {
        __value = value;
        // Works only because __names and __array are declared above the constants and so exist
        // before any constructor runs.
        __array[value] = this;
    }

    /** @return the ordinal of this constant */
    public int value() {
        return __value;
    }

    /** @return the constant of that ordinal */
    public static CriteriaKind from_int(int value) {
        // Valid ordinals are 0..6; from_int(6) returns CriteriaKind_TRAJECTORY_POINT_CRITERIA, and
        // from_int(7) throws BAD_PARAM.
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
