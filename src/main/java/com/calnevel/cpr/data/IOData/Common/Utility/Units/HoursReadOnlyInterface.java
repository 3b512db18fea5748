package com.calnevel.cpr.data.IOData.Common.Utility.Units;

/**
 * @remark Hours are measured from midnight up to 23 hours (i.e. 24 hours).
 */
public interface HoursReadOnlyInterface {

    /**
     * @brief Hours when the value is null / unavailable.
     */
    public static final short NULL_HOURS = 0;

    public static final short MIN_HOURS = 0;

    public static final short MAX_HOURS = 23;

    /**
     * HOURS_PER_DAY is MAX_HOURS + 1. NULL_HOURS equals MIN_HOURS, so 0 also means midnight.
     */
    public static final short HOURS_PER_DAY = 24;

    short getValue();
}
