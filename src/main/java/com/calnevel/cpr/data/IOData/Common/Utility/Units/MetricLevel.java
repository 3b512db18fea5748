/*
 * Wraps an int level and gives it a natural order; equality is defined through that order and the
 * hash is the raw value, so equal levels always share a hash.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.Units;

/**
 * Stores any int unchecked against MIN_METRIC_LEVEL and MAX_METRIC_LEVEL.
 */
public class MetricLevel implements MetricLevelReadOnlyInterface {

    private final int value;

    public MetricLevel(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }

    /**
     * Returns -1, 0 or 1 by direct comparison rather than by subtraction.
     */
    @Override
    public int compareTo(MetricLevelReadOnlyInterface o) {
        MetricLevelReadOnlyInterface comparable = o;
        int result = 0;

        if (result == 0) {
            // A null argument throws NullPointerException here; comparing 100 with 250 gives -1,
            // 250 with 100 gives 1, and equal values give 0.
            result = value < comparable.getValue() ? -1 : (value == comparable
                            .getValue() ? 0 : 1);
        }

        return result;
    }

    @Override
    public boolean equals(Object o) {
        // Accepts any MetricLevelReadOnlyInterface, so another implementation with the same value
        // is equal from this side, because only getValue is compared.
        return o == this || (o instanceof MetricLevelReadOnlyInterface && compareTo((MetricLevelReadOnlyInterface) o) == 0);
    }

    @Override
    public int hashCode() {
        // Using the value as the hash keeps it consistent with the order-based equals.
        return value;
    }

    @Override
    public String toString() {
        return "MetricLevel : value=[" + value + "] ";
    }
}
