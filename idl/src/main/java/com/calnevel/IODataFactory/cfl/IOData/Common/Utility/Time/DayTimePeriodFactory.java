package com.calnevel.IODataFactory.cfl.IOData.Common.Utility.Time;

// The project's IDL-generated layer: factory of DayTimePeriod.
public final class DayTimePeriodFactory {
    private DayTimePeriodFactory() {
    }

    /** @return a new, fully initialised DayTimePeriod */
    public static com.calnevel.cfl.IOData.Common.Utility.Time.DayTimePeriod create() {
        return new com.calnevel.cfl.IOData.Common.Utility.Time.DayTimePeriod();
    }
}
