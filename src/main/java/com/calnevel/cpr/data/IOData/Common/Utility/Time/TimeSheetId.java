/*
 * Immutable short identifier for a time sheet; any short, including negatives, is kept unchanged.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.Time;

public class TimeSheetId implements TimeSheetIdReadOnlyInterface {
    private final short value;

    public TimeSheetId(short value) {
        this.value = value;
    }

    @Override
    public short getValue() {
        return value;
    }
}
