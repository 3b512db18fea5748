/*
 * Wraps one int identifier fixed at construction; with no equals override, two instances holding
 * the same value are still distinct objects.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.Technical;

public class DescriptionId implements DescriptionIdReadOnlyInterface {

    private final int value;

    public DescriptionId(int value) {
        super();
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
