/*
 * Models twelve numerical data items as a class with one instance per ordinal 0..11.
 * NumericalExpressionKind uses these constants as its discriminator and groups them three ways:
 * two distance items, two QNH pressure items, and the other eight as flight-level items. The
 * constructor fills __array so from_int can look up an ordinal, and toString reads __names at the
 * same index.
 */
package com.calnevel.cfl.IOData.External.Rules.ExpressionsForRules;

// The project's IDL-generated layer: enum NumericalDataItem.
public final class NumericalDataItem {
    /**
     * Index i must name the constant built with ordinal i; for example, index 8 is
     * NumericalDataItem_QNH_ADEP, which matches new NumericalDataItem(8).
     */
    private static final String[] __names = {"NumericalDataItem_AFL", "NumericalDataItem_AOR_ENTRY_LONGITUDINAL_DISTANCE", "NumericalDataItem_EFL", "NumericalDataItem_CLEARED_FL", "NumericalDataItem_ESTIMATED_FL", "NumericalDataItem_ECL", "NumericalDataItem_LONGITUDINAL_DISTANCE", "NumericalDataItem_PFL", "NumericalDataItem_QNH_ADEP", "NumericalDataItem_QNH_ADES", "NumericalDataItem_RFL", "NumericalDataItem_XFL"};
    /**
     * The length 12 sets from_int's valid range and must match the number of constants.
     */
    private static final NumericalDataItem[] __array = new NumericalDataItem[12];
    public static final NumericalDataItem NumericalDataItem_AFL = new NumericalDataItem(0);
    public static final NumericalDataItem NumericalDataItem_AOR_ENTRY_LONGITUDINAL_DISTANCE = new NumericalDataItem(1);
    public static final NumericalDataItem NumericalDataItem_EFL = new NumericalDataItem(2);
    public static final NumericalDataItem NumericalDataItem_CLEARED_FL = new NumericalDataItem(3);
    public static final NumericalDataItem NumericalDataItem_ESTIMATED_FL = new NumericalDataItem(4);
    public static final NumericalDataItem NumericalDataItem_ECL = new NumericalDataItem(5);
    public static final NumericalDataItem NumericalDataItem_LONGITUDINAL_DISTANCE = new NumericalDataItem(6);
    public static final NumericalDataItem NumericalDataItem_PFL = new NumericalDataItem(7);
    public static final NumericalDataItem NumericalDataItem_QNH_ADEP = new NumericalDataItem(8);
    public static final NumericalDataItem NumericalDataItem_QNH_ADES = new NumericalDataItem(9);
    public static final NumericalDataItem NumericalDataItem_RFL = new NumericalDataItem(10);
    public static final NumericalDataItem NumericalDataItem_XFL = new NumericalDataItem(11);
    private final int __value;

    private NumericalDataItem(int value) {
        __value = value;
        // Because static fields initialise in textual order, __array already exists when this
        // runs.
        __array[value] = this;
    }

    /** @return the ordinal of this constant */
    public int value() {
        return __value;
    }

    /** @return the constant of that ordinal */
    public static NumericalDataItem from_int(int value) {
        // Accepts 0..11; from_int(11) returns NumericalDataItem_XFL, and from_int(12) throws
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
