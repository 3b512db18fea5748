/*
 * Models an IDL enum as a class with three singleton constants, ordinals 0 to 2; each constructor
 * registers its instance in __array, from_int looks ordinals up there and toString reads __names.
 */
package com.calnevel.cfl.IOData.External.OperationalConfiguration.MappingConf;

// The project's IDL-generated layer: enum MappingOrigin.
public final class MappingOrigin {
    private static final String[] __names = {"MappingOrigin_IN_ADVANCE", "MappingOrigin_NEXT", "MappingOrigin_PRE_DEF"};
    /**
     * Must precede the constants, whose constructors write into it while the class initialises.
     */
    private static final MappingOrigin[] __array = new MappingOrigin[3];
    public static final MappingOrigin MappingOrigin_IN_ADVANCE = new MappingOrigin(0);
    public static final MappingOrigin MappingOrigin_NEXT = new MappingOrigin(1);
    public static final MappingOrigin MappingOrigin_PRE_DEF = new MappingOrigin(2);
    private final int __value;

    private MappingOrigin(int value) {
        __value = value;
        __array[value] = this;
    }

    /** @return the ordinal of this constant */
    public int value() {
        return __value;
    }

    /** @return the constant of that ordinal */
    public static MappingOrigin from_int(int value) {
        // from_int(3) or from_int(-1) throws BAD_PARAM, while from_int(1) returns
        // MappingOrigin_NEXT.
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
