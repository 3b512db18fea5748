package com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities;

/**
 * Bundles an unsigned short value (held as int) with its min and max bounds and a unit string.
 * The bounds are not checked against the value here.
 */
public class SPUnsignedShort implements SPUnsignedShortReadOnlyInterface {

    private final int min;
    private final int max;
    private final int value;
    private final String unit;

    /**
     * @param min
     * @param max
     * @param value
     * @param unit
     */
    public SPUnsignedShort(int min, int max, int value, String unit) {
        // Argument order is min, max, value, unit, as SPUnsignedShortXMLReader passes them.
        this.min = min;
        this.max = max;
        this.value = value;
        this.unit = unit;
    }

    @Override
    public int getMin() {
        return min;
    }

    @Override
    public int getMax() {
        return max;
    }

    @Override
    public int getValue() {
        return value;
    }

    @Override
    public String getUnit() {
        return unit;
    }

    @Override
    public String toString() {
        return "SPUnsignedShort : min=[" + min + "] max=[" + max + "] value=[" + value + "] unit=[" + unit + "] ";
    }
}
