/*
 * Models an IDL enum as a class with two singleton constants, ordinals 0 and 1, registered in
 * __array by their constructors so from_int can map ordinals back to them.
 */
package com.calnevel.cfl.IOData.External.OperationalConfiguration.MappingConf;

// The project's IDL-generated layer: enum MappingType.
public final class MappingType {
    private static final String[] __names = {"MappingType_CURRENT", "MappingType_NEXT"};
    /**
     * Declared ahead of the constants so their constructors find it already allocated.
     */
    private static final MappingType[] __array = new MappingType[2];
    public static final MappingType MappingType_CURRENT = new MappingType(0);
    public static final MappingType MappingType_NEXT = new MappingType(1);
    private final int __value;

    private MappingType(int value) {
        __value = value;
        __array[value] = this;
    }

    /** @return the ordinal of this constant */
    public int value() {
        return __value;
    }

    /** @return the constant of that ordinal */
    public static MappingType from_int(int value) {
        // Only 0 and 1 pass; from_int(2) throws BAD_PARAM.
        if (value < 0 || value >= __array.length) {
            throw new org.omg.CORBA.BAD_PARAM();
        }
        return __array[value];
    }

    @Override
    public String toString() {
        // __names must follow ordinal order: ordinal 1 gives "MappingType_NEXT".
        return __names[__value];
    }
}
